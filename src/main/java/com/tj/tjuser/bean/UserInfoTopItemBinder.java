/*
 * Binds the top card of the mine list, switching between a logged-in panel and a login-options
 * panel, and turns taps on the card into listener calls. convert reads the login state from
 * User.getInstance() rather than from the item's stored user. It takes check-in visibility,
 * check-in state and the score from the item. Every clickable view routes to this binder's
 * onClick, which picks one of the two constructor listeners by view id. The check-in flag travels
 * from convert to onClick as the tag of the check-in text.
 */
package com.tj.tjuser.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;

/**
 * 顶部登录binder
 */
public class UserInfoTopItemBinder extends QuickItemBinder<UserInfoTopItemBean> implements View.OnClickListener {
    /**
     * Receives the four login-method taps; either listener may be null, and onClick checks before
     * each call.
     */
    private OnMineLoginClickListener onMineLoginClickListener;
    private OnMineUserTopClickListener onMineUserTopClickListener;

    public UserInfoTopItemBinder(OnMineLoginClickListener mineLoginClickListener,
                                 OnMineUserTopClickListener onMineUserTopClickListener) {
        this.onMineLoginClickListener = mineLoginClickListener;
        this.onMineUserTopClickListener = onMineUserTopClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_login_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfoTopItemBean data) {
        // The check-in row shows only when the item enables it, whatever the login state.
        holder.getView(R.id.rel_bookin).setVisibility(data.isHasBookin() ? View.VISIBLE : View.GONE);
        final RelativeLayout rl_nologin = holder.getView(R.id.rl_nologin);
        // The gray filter is applied here and again after the default background is set in the
        // non-custom theme branch below.
        GrayUitls.setViewGray(rl_nologin, getContext());
        final RelativeLayout rl_login = holder.getView(R.id.rl_login);
        GrayUitls.setViewGray(rl_login, getContext());
        final ViewGroup trBookin = holder.getView(R.id.tr_bookin);
        // All login icons, the avatar and the check-in text share this binder as their listener,
        // so onClick tells them apart by id.
        holder.getView(R.id.iv_phone_login).setOnClickListener(this);
        holder.getView(R.id.iv_qq_login).setOnClickListener(this);
        holder.getView(R.id.iv_weixin_login).setOnClickListener(this);
        holder.getView(R.id.iv_weibo_login).setOnClickListener(this);
        ImageView avatar = (ImageView) holder.getView(R.id.useravatar);
        avatar.setOnClickListener(this);
        TextView loginText = (TextView) holder.getView(R.id.loginText);
        TextView bookinText = (TextView) holder.getView(R.id.bookinText);
        TextView tvIntegralNum = holder.getView(R.id.tv_integral_num);
        User userInfo = User.getInstance();
        if (userInfo != null && userInfo.isLogined()) {
            rl_login.setVisibility(View.VISIBLE);
            rl_nologin.setVisibility(View.GONE);
            GlideUtils.loadUserPhotoCircleImage(avatar, userInfo.getPhotoUrl());
            String nickName = userInfo.getUsername();
            // Trimming makes a name of only spaces count as empty, so it falls through to the
            // phone number.
            if (!TextUtils.isEmpty(nickName)) {
                nickName = nickName.trim();
            }
            if (TextUtils.isEmpty(nickName) || nickName.length() == 0) {
                String mobile = userInfo.getPhone();
                // Phones of 10 characters or fewer show blank; longer ones are masked, e.g.
                // 12345678901 becomes 123****8901, keeping the first three characters and
                // everything from index 7.
                if (TextUtils.isEmpty(mobile) || mobile.length() <= 10) {
                    loginText.setText("");
                } else {
                    nickName = mobile.substring(0, 3) + "****" + mobile.substring(7);
                    loginText.setText(nickName);
                }
            } else {
                loginText.setText(nickName);
            }
            // The score text is the label resource with the total appended directly; no separator
            // is added here.
            tvIntegralNum.setText(getContext().getResources().getString(R.string.tjuser_ic_score_str) + data.getTotalScore());
            if (data.isBookin()) {
                bookinText.setText("已签到");
            } else {
                bookinText.setText("签到");
            }
            // The tag is set in this branch together with the listener, so onClick reads the
            // check-in state as it was when this row was bound.
            bookinText.setTag(Boolean.valueOf(data.isBookin()));
            bookinText.setOnClickListener(this);
        } else {
            rl_nologin.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.GONE);
            loginText.setText(getContext().getResources().getString(R.string.tjuser_login_phone_str));
        }

        // The check-in button background follows the gray theme flag on every bind.
        trBookin.setBackground(getContext().getResources().getDrawable(GrayUitls.
                isThemeGrey() ? R.drawable.tjuser_common_bg_bookinicon_gray : R.drawable.tjuser_common_bg_bookinicon));
        //初始化配置
        if (AppThemeManager.getInstance().isCustomTheme()) {//自定义主题
            String topPictureUrl = AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
            // The background image loads asynchronously; when it is ready the same drawable goes
            // on both panels, so they keep their previous background until then.
            Glide.with(getContext()).asBitmap().load(topPictureUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                    rl_login.setBackground(bitmapDrawable);
                    rl_nologin.setBackground(bitmapDrawable);
                }
            });
        } else {
            rl_login.setBackgroundResource(R.drawable.tjuser_user_mine_simp_bg);
            rl_nologin.setBackgroundResource(R.drawable.tjuser_user_mine_simp_bg);
            GrayUitls.setViewGray(rl_login, getContext());
            GrayUitls.setViewGray(rl_nologin, getContext());
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_phone_login) {//手机登陆
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginPhone();
            }

        } else if (v.getId() == R.id.iv_qq_login) {//QQ登陆
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginQQ();
            }

        } else if (v.getId() == R.id.iv_weixin_login) {//微信登陆
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginWeixin();
            }

        } else if (v.getId() == R.id.iv_weibo_login) {//微博登陆
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginWeibo();
            }

        } else if(v.getId() == R.id.useravatar){//点击头像查看个人信息
            if(onMineUserTopClickListener != null){
                onMineUserTopClickListener.onClickUserInfo();
            }

        }else if(v.getId() == R.id.bookinText){//签到
            if(onMineUserTopClickListener != null){
                // The tag holds the Boolean set in convert; it is unboxed here and passed with the
                // view so the listener can act on the current check-in state.
                boolean isBookin = (boolean) v.getTag();
                onMineUserTopClickListener.onClickBookin(v, isBookin);
            }
        }
    }
}
