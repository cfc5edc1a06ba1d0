/*
 * Fills one row of the appeal detail list from a title/content pair. Most rows show both texts
 * unchanged. The row titled "工单状态" is different: its status code is turned into a readable label
 * and given a color on the content view.
 */
package com.tj.tj12345.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tj12345.R;
import com.tj.tj12345.bean.AppealDetailBean;

/**
 * 诉求详情列表项
 */
public class AppealDetailBinder extends QuickItemBinder<AppealDetailBean> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, AppealDetailBean appealDetailBean) {
        String title = appealDetailBean.getTitle();
        String content = appealDetailBean.getContent();
        // A null title would throw here, so every bean must carry a title.
        if (title.equals("工单状态")) {
            // infoType 同列表标签：0 待办、1 在办、2 已办
            if (!"2".equals(content)) {
                baseViewHolder.setTextColor(R.id.tv_content, getContext().getResources().getColor(R.color.tj12345_color_EDAE25));
                content = "处理中";
            } else {
                baseViewHolder.setTextColor(R.id.tv_content, getContext().getResources().getColor(R.color.tj12345_color_DF3435));
                content = "已处理";
            }
        }

        // Both setText calls run for every row, so a recycled view never keeps old text.
        baseViewHolder.setText(R.id.tv_title, title);
        baseViewHolder.setText(R.id.tv_content, content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tj12345_recycler_item_detail;
    }
}
