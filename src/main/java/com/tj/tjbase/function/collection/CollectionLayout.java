package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.ex.DbException;

/**
 * 收藏按钮：点击在本地收藏和取消收藏之间切换，选中状态表示已收藏
 */
public class CollectionLayout extends FrameLayout {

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
        boolean isCollect = collectionBean.isCollect();
        try {
            isCollect = isCollect || new HistoryDao().getOneUserCollection(collectionBean.getId()) != null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        ivCollect.setSelected(isCollect);
    }

    private void onClickCollect() {
        if (collectionBean == null) return;
        try {
            HistoryDao historyDao = new HistoryDao();
            if (ivCollect.isSelected()) {
                historyDao.deleteCollection(collectionBean.getId());
                ToastUtils.showToast("取消收藏");
            } else {
                historyDao.saveData(false, new UserHistory(collectionBean.getId(), collectionBean.getContentId(), collectionBean.getTypeContent(),
                        collectionBean.getTitle(), collectionBean.getPublishTime(), collectionBean.getImageUrl(), collectionBean.getFromFlag()));
                ToastUtils.showToast("收藏成功");
            }
            ivCollect.setSelected(!ivCollect.isSelected());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
