/*
 * Live channel data: the channel name and stream URL, with no extra fields.
 */
package com.tj.tjplayer.video.tv;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 直播：频道名与直播流地址
 */
public class TvVideoModel extends BaseVideoModel {

    public TvVideoModel(String title, String url) {
        super(title, url);
    }
}
