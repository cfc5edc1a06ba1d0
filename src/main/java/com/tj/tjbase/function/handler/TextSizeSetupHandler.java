/*
 * Offers four body text sizes and stores the choice as a zoom percentage through ConfigKeep.
 * TEXT_SIZE_TEXTS and TEXT_ZOOMS are parallel arrays that map each label index to a zoom.
 * currentIndex turns the stored zoom back into an index, and both the label lookup and the
 * dialog's preselected row use it.
 */
package com.tj.tjbase.function.handler;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.common.ConfigKeep;

/**
 * 正文字号设置：选择结果保存为网页的文字缩放比例（ConfigKeep.getTextZoom）
 */
public class TextSizeSetupHandler {

    /**
     * This array must stay the same length and order as TEXT_ZOOMS, because index i in one matches
     * index i in the other.
     */
    private static final String[] TEXT_SIZE_TEXTS = {"小", "标准", "大", "特大"};
    private static final int[] TEXT_ZOOMS = {85, 100, 115, 130};

    private Context mContext;
    private FragmentManager fragmentManager;
    private onTextSizeSetupChangeListener listener;

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int curTextSizeSetup);
    }

    public TextSizeSetupHandler(Context context, FragmentManager fragmentManager, onTextSizeSetupChangeListener listener) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    /**
     * 当前字号的名称
     */
    public static String initTextSizeText() {
        return TEXT_SIZE_TEXTS[currentIndex()];
    }

    private static int currentIndex() {
        // The zoom is 100 when nothing is stored.
        int zoom = ConfigKeep.getTextZoom(100);
        for (int i = 0; i < TEXT_ZOOMS.length; i++) {
            if (TEXT_ZOOMS[i] == zoom) return i;
        }
        // A stored zoom that is not in the table, such as 120, falls back to index 1, the entry
        // for 100.
        return 1;
    }

    /**
     * 弹出字号选择框，选中后保存并回调新的缩放比例
     */
    public void openTextSizeSetupDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("正文字号")
                .setSingleChoiceItems(TEXT_SIZE_TEXTS, currentIndex(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, so it indexes TEXT_ZOOMS directly: row 2 stores
                        // 115.
                        ConfigKeep.setTextZoom(TEXT_ZOOMS[which]);
                        dialog.dismiss();
                        // The listener receives the zoom, for example 115, not the row index.
                        if (listener != null) listener.onTextSizeSetupChange(TEXT_ZOOMS[which]);
                    }
                })
                .show();
    }
}
