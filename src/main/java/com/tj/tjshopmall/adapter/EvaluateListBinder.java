/*
 * Binds one user evaluation row: the avatar as a circle, the member name, the comment text and up
 * to three photos from the pics list. Photos after the third are ignored. Each photo slot is shown
 * and loaded only when the list is long enough to reach it.
 */
package com.tj.tjshopmall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.UserEcaluationBean;

public class EvaluateListBinder extends QuickItemBinder<UserEcaluationBean> {

    @Override
    public int getLayoutId() {
        return R.layout.user_ecaluation_item;
    }

    @Override
    public void convert(BaseViewHolder holder, UserEcaluationBean evaluationBean) {
        if (evaluationBean != null) {
            // The avatar is loaded as a circular image from the user photo URL.
            GlideUtils.loadUserPhotoCircleImage((ImageView) holder.getView(R.id.image_photo), evaluationBean.getUser_photo());

            holder.setText(R.id.tv_username, evaluationBean.getMember_name());

            holder.setText(R.id.tv_content, evaluationBean.getComment());


            ImageView iv_photo1 = (ImageView) holder.getView(R.id.iv_photo1);
            ImageView iv_photo2 = (ImageView) holder.getView(R.id.iv_photo2);
            ImageView iv_photo3 = (ImageView) holder.getView(R.id.iv_photo3);

            // True only for a non-null list with at least one entry. This flag alone decides the
            // three sq_ views further down.
            boolean isHasData = evaluationBean.getPics() != null && evaluationBean.getPics().size() > 0;
            if (isHasData) {
                String photoOne = "";
                String photoTwo = "";
                String photoThree = "";

                // The size decides which slots appear. For example, picSize 2 hides iv_photo3 and
                // shows iv_photo1 and iv_photo2 with entries 0 and 1. Inside this branch picSize
                // is at least 1, so iv_photo1 is always made visible here.
                int picSize = evaluationBean.getPics().size();

                if (picSize > 2) {
                    photoThree = evaluationBean.getPics().get(2);
                    iv_photo3.setVisibility(View.VISIBLE);
                } else {
                    iv_photo3.setVisibility(View.GONE);
                }

                if (picSize > 1) {
                    photoTwo = evaluationBean.getPics().get(1);
                    iv_photo2.setVisibility(View.VISIBLE);
                } else {
                    iv_photo2.setVisibility(View.GONE);
                }

                if (picSize > 0) {
                    photoOne = evaluationBean.getPics().get(0);
                    iv_photo1.setVisibility(View.VISIBLE);
                } else {
                    iv_photo1.setVisibility(View.GONE);
                }

                // Only non-empty URLs are loaded, with a corner radius of 2. A slot whose list
                // entry is an empty string is left visible but not loaded.
                if (!TextUtils.isEmpty(photoThree)) {
                    GlideUtils.loaderRoundImage(photoThree, iv_photo3, 2);
                }
                if (!TextUtils.isEmpty(photoTwo)) {
                    GlideUtils.loaderRoundImage(photoTwo, iv_photo2, 2);
                }

                if (!TextUtils.isEmpty(photoOne)) {
                    GlideUtils.loaderRoundImage(photoOne, iv_photo1, 2);
                }

            }

            // The three sq_ views follow isHasData only. They are all shown for any non-empty
            // list, even one with a single photo, and all hidden when the list is null or empty.
            holder.getView(R.id.sq_one).setVisibility(isHasData ? View.VISIBLE : View.GONE);
            holder.getView(R.id.sq_two).setVisibility(isHasData ? View.VISIBLE : View.GONE);
            holder.getView(R.id.sq_three).setVisibility(isHasData ? View.VISIBLE : View.GONE);


        }
    }
}
