/*
 * Works as a collect button whose ImageView selected state means "collected". setCollectionBean
 * must be called first: it stores the bean and sets the initial state from the server flag or a
 * local record. For a logged-in user, a click sends the opposite action to the server. Only when
 * the server replies with success does collectLocally mirror the change in the local store and
 * flip the selected state.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.ex.DbException;

/**
 * 收藏按钮：已登录时点击在收藏和取消收藏之间切换（服务器上会员的收藏和本地收藏），选中状态表示已收藏
 */
public class CollectionLayout extends FrameLayout {

    /**
     * Its selected flag is the only record of the current state, and both the request action and
     * the local write branch on it.
     */
    private final ImageView ivCollect;
    private CollectionBean collectionBean;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivCollect = new ImageView(context);
        ivCollect.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivCollect.setImageResource(R.drawable.tjbase_selector_collect);
        addView(ivCollect, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollect();
            }
        });
    }

    /**
     * 服务器返回已收藏或本地已收藏时显示为已收藏
     */
    public void setCollectionBean(CollectionBean collectionBean) {
        this.collectionBean = collectionBean;
        // The state starts from the server flag, and a local record can only turn it on, never
        // off.
        boolean isCollect = collectionBean.isCollect();
        try {
            // On a database error the server flag alone decides the state.
            isCollect = isCollect || new HistoryDao().getOneUserCollection(collectionBean.getId()) != null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        ivCollect.setSelected(isCollect);
    }

    /**
     * 未登录时去登录；已登录时先在服务器上收藏或取消收藏，服务器成功后再改本地收藏
     */
    private void onClickCollect() {
        // Clicks before setCollectionBean do nothing.
        if (collectionBean == null) return;
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
            return;
        }
        // A selected button sends "cancelCollection". Otherwise the action is null, which BaseApi
        // leaves out, so the request is a plain collect.
        BaseApi.addMemberCollection(collectionBean.getTypeContent(), collectionBean.getContentId(), collectionBean.getTitle(),
                collectionBean.getImageUrl(), collectionBean.getPublishTime(), ivCollect.isSelected() ? "cancelCollection" : null, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The local state changes only after the server confirms. A failure reply
                        // shows the server's message and leaves the button as it was.
                        if (BaseJsonParser.isSuccess(result)) {
                            collectLocally();
                        } else {
                            ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A network error leaves both the button and the local store unchanged.
                        ToastUtils.showToast("收藏失败");
                    }
                });
    }

    private void collectLocally() {
        try {
            HistoryDao historyDao = new HistoryDao();
            // The flag still shows the state from before the click, so "selected" means this
            // successful request was a cancel.
            if (ivCollect.isSelected()) {
                historyDao.deleteCollection(collectionBean.getId());
                ToastUtils.showToast("取消收藏");
            } else {
                // saveData is called with false here, whereas HistoryHandler passes true for
                // browsing history.
                historyDao.saveData(false, new UserHistory(collectionBean.getId(), collectionBean.getContentId(), collectionBean.getTypeContent(),
                        collectionBean.getTitle(), collectionBean.getPublishTime(), collectionBean.getImageUrl(), collectionBean.getFromFlag()));
                ToastUtils.showToast("收藏成功");
            }
            // The flag flips only after the local write succeeds. If the write throws, the server
            // has already changed but the button keeps its old state.
            ivCollect.setSelected(!ivCollect.isSelected());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
