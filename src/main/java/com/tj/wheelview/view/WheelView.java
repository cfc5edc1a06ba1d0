/*
 * Draws a vertical wheel of text items with the selected one in the middle between two divider
 * lines. Touch drags shift an offset and step currentItem every half item. When the gesture ends,
 * the offset is reset and the listener is told the new index if it changed. Setters that change
 * size request layout, while color and label setters only redraw.
 */
package com.tj.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖直排列的文字项，中间一项为选中项，上下拖动换项，松手时通知选中
 */
public class WheelView extends View {

    /**
     * 分割线：FILL 占满宽度，WRAP 只包住选中的文字
     */
    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Number of rows the measured height holds. The middle one is the selected item.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private String label = "";
    private int currentItem;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * lastY is the previous touch Y, offset is the drag shift in pixels within one item, and
     * downItem is the index at touch down, used to decide whether to notify.
     */
    private float lastY;
    private float offset;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setItems(List<String> items) {
        this.items = items;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setCurrentItem(int currentItem) {
        // The index is clamped into range. For example, 9 with 5 items becomes 4. With no items,
        // min gives -1 and max lifts it to 0.
        this.currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    /**
     * @param size 单位 sp
     */
    public void setTextSize(float size) {
        // The value is converted from sp to pixels for this screen. For example, 18 sp at a scale
        // of 2 gives 36 px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is five item heights. For example, 36 px text times 1.6 gives 57.6 px
        // per row, so the view asks for 288 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        // Half the ascent plus descent moves each baseline so the text is centered on its row's
        // center line rather than sitting on it.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        // i runs from -3 to 3, one row past each visible edge, so a row sliding in during a drag
        // is already drawn. Out-of-range indexes are skipped.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index >= 0 && index < items.size()) {
                paint.setColor(i == 0 ? textColorCenter : textColorOut);
                canvas.drawText(items.get(index) + label, centerX, centerY + i * itemHeight + offset + baseline, paint);
            }
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && !items.isEmpty()) {
            // The width is half the selected text plus half the text size on each side. The empty
            // check above keeps get from running on an empty list.
            float half = paint.measureText(items.get(currentItem) + label) / 2 + textSize / 2;
            left = centerX - half;
            right = centerX + half;
        }
        paint.setColor(dividerColor);
        // The two lines sit half an item above and below the center, framing the selected row.
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downItem = currentItem;
                // Stops a scrolling parent from taking the gesture once it has started on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes offset positive, which moves toward earlier items.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each half item of drag steps one index and moves offset back by a full item. For
                // example, with 57.6 px rows, a 40 px drag down gives one step up and an offset of
                // -17.6. The loop handles fast moves that cover several items.
                while (offset > itemHeight / 2 && currentItem > 0) {
                    currentItem--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && currentItem < items.size() - 1) {
                    currentItem++;
                    offset += itemHeight;
                }
                // At the first or last item, the loops cannot step, so the clamp stops the text
                // from drifting more than half a row.
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                break;
            default:
                // Every action other than down and move ends the drag here. The wheel snaps to its
                // current item and notifies only when the index differs from the one at touch
                // down.
                offset = 0;
                if (currentItem != downItem && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        invalidate();
        return true;
    }
}
