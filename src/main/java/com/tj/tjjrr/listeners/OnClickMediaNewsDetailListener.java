/*
 * Callback that receives the clicked media content item as its bean.
 */
package com.tj.tjjrr.listeners;

import com.tj.tjjrr.bean.MediaNewestListBean;

/**
 * 点击媒体号的一条内容
 */
public interface OnClickMediaNewsDetailListener {

    void onItemClickMediaNewsDetail(MediaNewestListBean bean);
}
