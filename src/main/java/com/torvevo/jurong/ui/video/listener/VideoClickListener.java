/*
 * TemplateVideoDetailAdapter calls it with the RelatedList bound to the tapped row.
 */
package com.torvevo.jurong.ui.video.listener;

import com.torvevo.jurong.ui.video.bean.RelatedList;

/**
 * 视频详情列表里点击一条相关视频
 */
public interface VideoClickListener {

    void onRelatedClickPosition(RelatedList relatedList);
}
