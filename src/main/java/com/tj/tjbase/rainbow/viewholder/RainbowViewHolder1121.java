/*
 * Binds a web-link row: the parent class fills the row from a RainbowBean, and this class makes
 * the whole row clickable. A tap opens a web link page through TJWebProviderImplWrap with the
 * bean's content id and from-flag, plus the bean's own id only when that flag is nonzero.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

/**
 * 网页链接
 */
public class RainbowViewHolder1121 extends BaseRainbowTextImgViewHolder {
    public RainbowViewHolder1121(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params and does not
        // receive the view here.
        this(inflater.inflate(R.layout.item_rainbow_1_12_1_layout, parent, false));
    }
    public RainbowViewHolder1121(View itemView) {
        super(itemView);
    }
    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // The listener is replaced on every bind, so a reused row opens the bean it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A from-flag of 0 sends 0 as the last argument instead of the bean id. For
                // example, flag 3 with id 57 passes 3 and 57, but flag 0 with id 57 passes 0 and
                // 0.
                if (rainbowBean.getTypeFlag().getmFromFlag() != 0) {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),
                            rainbowBean.getContentId(),
                            rainbowBean.getTypeFlag().getmFromFlag(),
                            rainbowBean.getId());
                } else {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),
                            rainbowBean.getContentId(),
                            rainbowBean.getTypeFlag().getmFromFlag(),
                            0);
                }
            }
        });
    }
}
