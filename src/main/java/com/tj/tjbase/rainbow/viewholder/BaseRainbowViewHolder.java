/*
 * Base for the row holders of the column list. Subclasses implement setItemData to bind a
 * RainbowBean. The adapter, the shared video helper and its builder are handed in through setters
 * and stay null if never set. RainbowViewHolder191 checks the two helpers before using them.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;

/**
 * 彩虹列表各行的基类：持有列表适配器和列表共用的小窗播放帮助类
 */
public abstract class BaseRainbowViewHolder extends RecyclerView.ViewHolder {

    protected RecyclerView.Adapter adapter;
    protected GSYVideoHelper smallVideoHelper;
    protected GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public BaseRainbowViewHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public abstract void setItemData(RainbowBean rainbowBean);
}
