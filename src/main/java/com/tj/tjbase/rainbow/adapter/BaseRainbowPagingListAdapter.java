/*
 * Extends the paged list adapter with one shared pair of video objects. setVideoHelper stores the
 * small-window GSYVideoHelper and its builder, and the getters hand them out, so rows can play
 * through one player for the whole list.
 */
package com.tj.tjbase.rainbow.adapter;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.pagingList.PagingListBaseAdapter;
import com.tj.tjbase.pagingList.PagingListViewInterface;

/**
 * 彩虹分页列表适配器，另外保存列表共用的小窗播放帮助类，供视频行取用
 */
public class BaseRainbowPagingListAdapter extends PagingListBaseAdapter {

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public BaseRainbowPagingListAdapter(PagingListViewInterface pagingListViewInterface) {
        super(pagingListViewInterface);
    }

    /**
     * Both values are replaced together; until this is called, both getters return null.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }
}
