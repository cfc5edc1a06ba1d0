/*
 * Binds a content row to a title, a source-and-time line and a rounded image, and opens the
 * content on tap. A recommendation slot is shown through its first item; if that list is null or
 * empty, the slot bean itself is shown. Each bind installs a new tap handler for the bean bound
 * last.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 文字加图片的内容行（布局 item_rainbow_1_12_1_layout）：标题、来源和时间、右侧图片，点击打开内容。
 * 推荐位显示它的第一条推荐内容。
 */
public class BaseRainbowTextImgViewHolder extends BaseRainbowViewHolder {

    private TextView tvTitle;
    private TextView tvInfo;
    private ImageView ivImg;

    public BaseRainbowTextImgViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_rainbow_title);
        tvInfo = itemView.findViewById(R.id.tv_rainbow_info);
        ivImg = itemView.findViewById(R.id.iv_rainbow_img);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        if (rainbowBean instanceof RainbowRecommendBean) {
            RainbowRecommendBean recommendBean = (RainbowRecommendBean) rainbowBean;
            if (recommendBean.getRecommendList() != null && recommendBean.getRecommendList().size() > 0) {
                rainbowBean = recommendBean.getRecommendList().get(0);
            }
        }
        final RainbowBean content = rainbowBean;
        tvTitle.setText(content.getTitle());
        // Two spaces separate the source from the time, and an empty source drops the separator as
        // well. For source X and time 10:00 the line reads "X  10:00"; with no source it reads
        // just "10:00".
        String source = TextUtils.isEmpty(content.getSource()) ? "" : content.getSource() + "  ";
        tvInfo.setText(source + (content.getPublishTime() == null ? "" : content.getPublishTime()));
        // Setting visibility on every bind keeps a recycled row from keeping the previous row's
        // image state.
        ivImg.setVisibility(TextUtils.isEmpty(content.getImgUrl()) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderRoundImage(content.getImgUrl(), ivImg, 4);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built from the bean's id, contentId, content type value and
                // from-flag, then routed through the app provider wrapper.
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),
                        new BaseContent(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTypeFlag().getmFromFlag()));
            }
        });
    }
}
