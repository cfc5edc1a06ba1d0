/*
 * Binds a list of RainbowBean rows to holders made by RainbowContentTypeFactory. View types are
 * assigned lazily: the first time getItemViewType sees a combination of content type and item
 * type, that combination gets the next index and its bean is kept as a sample. onCreateViewHolder
 * then builds the holder from that sample. Every bind hands the holder this adapter and the shared
 * video helper and builder before its data.
 */
package com.tj.tjjrr.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 媒体号一个栏目的内容：每行按它的类型由 RainbowContentTypeFactory 创建，视频行在列表共用的播放器里播放
 */
public class MediaContentListAdapter extends RecyclerView.Adapter<BaseRainbowViewHolder> {

    /**
     * Stored by reference, not copied, so changes the owner makes to this list are what later
     * binds and counts see.
     */
    private final List<RainbowBean> list;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * The index in this list is the view type. Entries are only added, never removed, so a type
     * number stays stable for the adapter's life.
     */
    private final List<RainbowBean> typeSamples = new ArrayList<>();

    public MediaContentListAdapter(Context context, List<RainbowBean> list) {
        this.list = list;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * 行的类型由内容类型和样式决定，创建时按该类型的样本行选择
     */
    @Override
    public int getItemViewType(int position) {
        RainbowBean bean = list.get(position);
        // Linear scan; e.g. rows typed (A,1), (B,2), (A,1) get view types 0, 1, 0, and the samples
        // list holds the first two beans.
        for (int i = 0; i < typeSamples.size(); i++) {
            RainbowBean sample = typeSamples.get(i);
            if (Objects.equals(sample.getTypeContent(), bean.getTypeContent())
                    && Objects.equals(sample.getItemType(), bean.getItemType())) {
                return i;
            }
        }
        typeSamples.add(bean);
        return typeSamples.size() - 1;
    }

    @NonNull
    @Override
    public BaseRainbowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RainbowBean bean = typeSamples.get(viewType);
        return RainbowContentTypeFactory.getViewHolder(parent, bean.getTypeContent(), bean.getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRainbowViewHolder holder, int position) {
        holder.setAdapter(this);
        // setVideoHelper should run before the first bind, since each bind passes whatever helper
        // and builder are current at that moment.
        holder.setSmallVideoHelper(smallVideoHelper);
        holder.setGsySmallVideoHelperBuilder(gsySmallVideoHelperBuilder);
        holder.setItemData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
