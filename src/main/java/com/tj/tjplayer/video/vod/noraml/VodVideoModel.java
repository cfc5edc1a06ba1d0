/*
 * On-demand video data: the base title and URL, plus a cover image and a cache-while-playing flag,
 * all fixed at construction.
 */
package com.tj.tjplayer.video.vod.noraml;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 点播视频：标题、地址、封面图，是否边播边缓存
 */
public class VodVideoModel extends BaseVideoModel {
    private final String thumb;
    private final boolean cacheWithPlay;

    public VodVideoModel(String title, String url, String thumb, boolean cacheWithPlay) {
        super(title, url);
        this.thumb = thumb;
        this.cacheWithPlay = cacheWithPlay;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isCacheWithPlay() {
        return cacheWithPlay;
    }
}
