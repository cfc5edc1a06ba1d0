/*
 * Base for dialogs built as DialogFragments. A subclass supplies the content through layoutRes or
 * layoutView and may wire it up in viewHandler. Callers chain setters for the manager, gravity,
 * size scales, cancelability and background, then call show. The settings live only in fields and
 * are applied in onStart each time the dialog starts, and setFragmentManager must come before
 * show, or show does nothing.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.R;

/**
 * 对话框基类（DialogFragment）：子类给出布局（layoutRes 或 layoutView）和 viewHandler，
 * 位置、宽高比例（占屏幕的比例，0 为自适应）、可否取消、背景由链式 set 方法设置，show() 显示
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends DialogFragment {

    /**
     * Used only by show(). Without it, nothing is shown.
     */
    private FragmentManager fragmentManager;
    private int gravity = Gravity.CENTER;
    /**
     * A fraction of the screen. For example, 0.8 on a 1080px-wide screen gives 864px, while 0 or
     * less wraps the content.
     */
    private float widthScale;
    private float heightScale;
    private boolean cancelableAll = true;
    private int backgroundDrawableRes = R.drawable.tjbase_shape_dialog_bg;

    protected abstract int layoutRes();

    protected abstract View layoutView();

    protected abstract ViewHandlerListener viewHandler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window title, so only the subclass layout is shown.
        setStyle(STYLE_NO_TITLE, 0);
        // 重建（如转屏）时由空构造方法生成，调用方 set 的布局、回调和样式都已不在：不再显示
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-zero layoutRes wins. layoutView is called only when layoutRes returns 0.
        View view = layoutRes() != 0 ? inflater.inflate(layoutRes(), container, false) : layoutView();
        ViewHandlerListener handler = viewHandler();
        if (view != null && handler != null) {
            // Each onCreateView wraps the view in a new ViewHolder, so the handler runs again
            // whenever the view is recreated.
            handler.convertView(new ViewHolder(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart because the dialog and its window exist by now, and setters called
        // after creation are still picked up.
        setCancelable(cancelableAll);
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.setCanceledOnTouchOutside(cancelableAll);
        Window window = dialog.getWindow();
        // 0 gives a transparent window, so the layout draws its own background.
        if (backgroundDrawableRes == 0) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            window.setBackgroundDrawableResource(backgroundDrawableRes);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = widthScale > 0 ? (int) (dm.widthPixels * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        // Scales use the full display metrics. For example, 0.5 on a 2400px-tall screen gives
        // 1200px.
        params.height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return self();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public T setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    public T setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return self();
    }

    /**
     * 返回键和点外部是否可关闭
     */
    public T setCancelableAll(boolean cancelableAll) {
        this.cancelableAll = cancelableAll;
        return self();
    }

    /**
     * 窗口背景，0 为透明
     */
    public T setBackgroundDrawableRes(int backgroundDrawableRes) {
        this.backgroundDrawableRes = backgroundDrawableRes;
        return self();
    }

    public T show() {
        // Skips showing once the manager has saved its state, since committing a transaction then
        // throws. The fragment tag is the subclass's simple name.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            show(fragmentManager, getClass().getSimpleName());
        }
        return self();
    }
}
