/*
 * Builds a 48dp title bar in code. It has a back icon at the start, a centered single-line title,
 * and at the end a row with a secondary icon, a main icon and a text. All side items start hidden:
 * the back icon appears once its click listener is set, while the right items appear only through
 * their visibility setters. The title comes from the mainTitle attribute or from setMainTitle.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 标题栏：左侧返回图标、居中标题、右侧文字和两个图标。
 * 返回图标在设置了点击监听后才显示；右侧各项默认隐藏，由调用方打开。
 * 标题可在布局里用 app:mainTitle 设置。
 */
public class WrapToolbar extends FrameLayout {

    private final ImageView leftImage;
    private final TextView mainTitle;
    private final TextView rightText;
    private final ImageView rightImage;
    private final ImageView subRightImage;

    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    public interface rightImgClickListenter {
        void rightImageclick();
    }

    public interface rightTextClickListenter {
        void rightTextclick();
    }

    public interface subRightImgClickListenter {
        void subRightImageclick();
    }

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All sizes derive from this 48dp: the bar's minimum height, each icon's square size, and
        // half of the title's side margin.
        int size = dp(48);
        setMinimumHeight(size);
        // A background set in XML is kept. Only a view without one gets white.
        if (getBackground() == null) setBackgroundColor(getResources().getColor(R.color.white));

        // The back icon uses a built-in drawable. The right icons start without one and need
        // setRightImageResource or setSubRightImageResource.
        leftImage = newImage(R.mipmap.tjbase_black_back);
        leftImage.setVisibility(GONE);
        addView(leftImage, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        mainTitle = new TextView(context);
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mainTitle.setTextColor(getResources().getColor(R.color.tjbase_toolbar_title));
        mainTitle.setSingleLine();
        mainTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // 96dp margins on each side keep a long title from running under the icons; the title is
        // cut with an ellipsis instead. For example, on a 360dp-wide bar the title gets at most
        // 168dp.
        titleParams.leftMargin = titleParams.rightMargin = size * 2;
        addView(mainTitle, titleParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        // The row's order is secondary icon, main icon, then text, so the text sits at the far
        // end.
        subRightImage = newImage(0);
        rightImage = newImage(0);
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(getResources().getColor(R.color.tjbase_toolbar_title));
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        right.addView(subRightImage, new LinearLayout.LayoutParams(size, size));
        right.addView(rightImage, new LinearLayout.LayoutParams(size, size));
        // The text gets the full icon height, so its tap area spans the height of the bar.
        right.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
            // A missing attribute gives null, which the TextView shows as empty text.
            setMainTitle(type.getString(R.styleable.WrapToolbar_mainTitle));
            type.recycle();
        }
    }

    /**
     * Every image gets 12dp padding, so a 48dp square shows a 24dp area with the icon centered and
     * not upscaled. Each image starts hidden, and a res of 0 leaves it without an image.
     */
    private ImageView newImage(int res) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setPadding(dp(12), dp(12), dp(12), dp(12));
        if (res != 0) image.setImageResource(res);
        image.setVisibility(GONE);
        return image;
    }

    private int dp(int value) {
        // The cast truncates. For example, 12dp at density 2.625 is 31.5, which gives 31px.
        return (int) (getResources().getDisplayMetrics().density * value);
    }

    public void setMainTitle(String title) {
        mainTitle.setText(title);
    }

    public void setLeftImgClickListenter(final leftImgClickListenter listenter) {
        // Setting the listener is what makes the back icon visible. Passing null still shows it,
        // and taps then do nothing.
        leftImage.setVisibility(VISIBLE);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.LeftImageclick();
            }
        });
    }

    public void setRightImgClickListenter(final rightImgClickListenter listenter) {
        // Does not change visibility. Call setRightIconVisibility(true) as well, or the icon stays
        // hidden.
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.rightImageclick();
            }
        });
    }

    /**
     * Does not show the text. setRightTextVisibility(true) is needed as well.
     */
    public void setRightTextClickListenter(final rightTextClickListenter listenter) {
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.rightTextclick();
            }
        });
    }

    /**
     * Does not show the icon. setSubRightIconVisibility(true) is needed as well.
     */
    public void setSubRightImgClickListenter(final subRightImgClickListenter listenter) {
        subRightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.subRightImageclick();
            }
        });
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextVisibility(boolean visible) {
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Takes a color int, not a resource id.
     */
    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightIconVisibility(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageResource(int res) {
        rightImage.setImageResource(res);
    }

    public void setSubRightIconVisibility(boolean visible) {
        subRightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSubRightImageResource(int res) {
        subRightImage.setImageResource(res);
    }
}
