package com.tj.tjjrr.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.List;

/**
 * 媒体号一个栏目的内容：每行按它的类型由 RainbowContentTypeFactory 创建，视频行在列表共用的播放器里播放
 */
public class MediaContentListAdapter extends RecyclerView.Adapter<BaseRainbowViewHolder> {

    private final List<RainbowBean> list;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public MediaContentListAdapter(Context context, List<RainbowBean> list) {
        this.list = list;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * 行的类型就是位置，创建时按这一行的内容类型和样式选择
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public BaseRainbowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RainbowBean bean = list.get(viewType);
        return RainbowContentTypeFactory.getViewHolder(parent, bean.getTypeContent(), bean.getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRainbowViewHolder holder, int position) {
        holder.setAdapter(this);
        holder.setSmallVideoHelper(smallVideoHelper);
        holder.setGsySmallVideoHelperBuilder(gsySmallVideoHelperBuilder);
        holder.setItemData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
