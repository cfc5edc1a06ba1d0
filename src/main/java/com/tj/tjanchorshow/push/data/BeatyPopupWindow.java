/*
 * Builds and immediately shows a popup holding a beauty-level seek bar. The popup is two thirds of
 * the screen wide and sits centred above the parent view. Slider changes and dismissal go to a
 * PopupWindowCallBack that is registered after construction, so changes made before
 * setmPopupWindowCallBack are not reported. showPopupWindow can show the same window again as a
 * drop-down under another view.
 */
package com.tj.tjanchorshow.push.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.tj.tjanchorshow.R;

public class BeatyPopupWindow {

    private static final String TAG = BeatyPopupWindow.class.getSimpleName();
    private Context context;
    private final SeekBar seekBarBeauty;
    private PopupWindow popupWindow;
    private PopupWindowCallBack callBack;
    /**
     * Starting seek bar progress passed in by the caller.
     */
    private int lastPostion = 0;

    public BeatyPopupWindow(Context context, View parent, int lastPostion) {

        this.context = context;
        this.lastPostion = lastPostion;

        //加载需要的布局文件

        View view = LayoutInflater.from(context).inflate(R.layout.tjanchorshow_pop_beaty_layout, null);

        seekBarBeauty = view.findViewById(R.id.beautyLevel_seekBar);
        // Set before the listener is attached, so the starting value does not trigger
        // onProgressChanged.
        seekBarBeauty.setProgress(lastPostion);

        seekBarBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // callBack stays null until setmPopupWindowCallBack is called.
                if (null != callBack) {
                    callBack.seekBarChangeCallBack( progress );
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //测量布局尺寸
        view.measure(0, 0);
        view.getMeasuredWidth();
        // measure(0, 0) passes UNSPECIFIED specs, so this is the layout's natural height. It is
        // used both as the window height and as the upward offset below.
        int newHeight = view.getMeasuredHeight();



        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Example: on a 1080-pixel-wide screen the popup is 720 pixels wide.
        int xPos = getScreenWidth(context)*2/3;

        //初始化并设置宽高，设置焦点，设置外部是否可点击
        popupWindow = new PopupWindow(view, xPos, newHeight, false);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置背景，使外部点击生效
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        popupWindow.setContentView(view);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the content view closes the popup. Returning false lets
                // the event continue to normal handling, such as the seek bar's.
                popupWindow.dismiss();
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != callBack) {
                    callBack.dismissCallBack();
                }
            }
        });

        //设置显示位置：水平居中于 parent，显示在其上方
        int xoff = location[0] + parent.getWidth()/2 - xPos/2;
        // Example: a parent at x 400 and y 1500 that is 280 wide, with a popup 720 wide and 300
        // high, gives xoff 400 + 140 - 360 = 180 and yoff 1200. The popup's bottom edge then meets
        // the parent's top.
        int yoff = location[1] - newHeight;
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xoff, yoff);

    }

    public void setmPopupWindowCallBack( PopupWindowCallBack callBack ) {
        this.callBack = callBack;
    }



    public void showPopupWindow(View clickView) {
        // Below Android 7.0 the drop-down keeps the height measured in the constructor.
        if( Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            popupWindow.showAsDropDown(clickView);
        }else {
            //适配 android 7.0
            Rect rect = new Rect();
            clickView.getGlobalVisibleRect(rect);
            // Space from the bottom of the anchor's visible area to the bottom of the screen, e.g.
            // 1920 - 1500 = 420 pixels.
            int h =clickView.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(clickView);
        }
    }

    /**
     * Requires an Activity context, because the cast throws ClassCastException otherwise.
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager()
                .getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;

    }

    /**
     * Implemented by the owner to receive slider levels and dismissal.
     */
    public interface PopupWindowCallBack {
        public void seekBarChangeCallBack( int level );
        public void dismissCallBack();
    }
}
