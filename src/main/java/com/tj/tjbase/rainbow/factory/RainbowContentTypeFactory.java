/*
 * Chooses and inflates the view holder for one list row from its itemType string. Exact matches
 * pick the web-link holder or the video holder. Any other value, including null, falls back to the
 * text-and-image holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowTextImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1121;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;

/**
 * 按行类型创建彩虹列表的行：1_12_1 网页链接，1_9_1 视频，其余为文字加图片的内容行
 */
public class RainbowContentTypeFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, TypeContent typeContent, String itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if ("1_12_1".equals(itemType)) {
            return new RainbowViewHolder1121(inflater, parent);
        } else if ("1_9_1".equals(itemType)) {
            return new RainbowViewHolder191(inflater, parent);
        }
        // The fallback inflates item_rainbow_1_12_1_layout itself, whose view ids the
        // text-and-image holder looks up.
        return new BaseRainbowTextImgViewHolder(inflater.inflate(R.layout.item_rainbow_1_12_1_layout, parent, false));
    }
}
