/*
 * Like button view that shows a selectable icon and either a label or the like count for a bound
 * Top. setTopData binds the item and refreshes from the local like table. A click hands the item
 * to TopHandler, and the completion changes the count by one, stores it back on the Top, refreshes
 * the view and notifies the optional TopReshCallbackInterface.
 */
package com.tj.tjbase.function.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;

//点赞
public class TopLayout extends ConstraintLayout {
    private TopReshCallbackInterface topReshCallbackInterface;

    private ImageView ivTop;
    private TextView tvTopText;
    private Top top;
    private int totalCount;

    public void setTopReshCallbackInterface(TopReshCallbackInterface topReshCallbackInterface) {
        this.topReshCallbackInterface = topReshCallbackInterface;
    }

    public TopLayout(Context context) {
        this(context, null);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the inflated layout to this view, so the child views exist before the
        // attributes are applied.
        View mView = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_top, this, true);
        initView(mView);

        // Attributes are read only when the view is inflated from XML; the one-argument
        // constructor keeps the layout's defaults and the label 赞.
        if (attrs != null) {
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.TopLayout);

            boolean show_text = type.getBoolean(R.styleable.TopLayout_textVisiablity, true);
            tvTopText.setVisibility(show_text ? VISIBLE : GONE);

            String labelText = type.getString(R.styleable.TopLayout_top_text);

            if (TextUtils.isEmpty(labelText)) {
                labelText = "赞";
            }
            // Field initializers such as topText run before this body, so this assignment is not
            // overwritten.
            topText = labelText;
            setTopText(topText);

            int top_iv = type.getResourceId(R.styleable.TopLayout_top_bg, R.drawable.tjbase_selector_top);
            ivTop.setBackgroundResource(top_iv);
        }
    }

    private void initView(View mView) {
        ivTop = mView.findViewById(R.id.iv_top);
        tvTopText = mView.findViewById(R.id.iv_top_text);

        ivTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (top != null) {
                    try {
                        TopHandler.handleTop(top, new TopCallbackInterface() {
                            @Override
                            public void onComplete(boolean isSuc) {
                                // The count is read from the Top, not from totalCount: a Top count
                                // of 5 becomes 6 after a like and 4 after a cancel, and the
                                // listener gets flag 1 or 0 with that total.
                                totalCount = top.getTopCount();
                                totalCount = isSuc ? totalCount + 1 : totalCount - 1;
                                top.setTopCount(totalCount);
                                initTopStatus();
                                if (topReshCallbackInterface != null) {
                                    topReshCallbackInterface.onReshComplete(isSuc ? 1 : 0, totalCount);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initTopStatus() {
        try {
            if (top != null) {
                // The selected state comes from the local like table, so the selector background
                // shows liked only after a confirmed save.
                setTopBg(TopHandler.exist(top));


                int count = top.getTopCount();
                // A zero count shows the label text instead of the number.
                if (count == 0) {
                    setTopText("" + topText);
                } else {
                    setTopText(String.valueOf(count));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBg(boolean isTop) {
        if (this.ivTop != null) {
            this.ivTop.setSelected(isTop);
        }
    }

    /**
     * Set only when a click completes, so it is 0 until the first one.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTopData(Top top) {
        // A null item is ignored and the previous binding stays.
        if (top == null) return;
        this.top = top;
        initTopStatus();
    }

    private String topText = "赞";

    public void setTopText(String content) {
        if (this.tvTopText != null) this.tvTopText.setText(content);
    }
}
