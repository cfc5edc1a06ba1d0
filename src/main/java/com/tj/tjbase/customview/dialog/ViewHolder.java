/*
 * Finds child views of one root view by id and caches each result in a SparseArray, so repeated
 * getView calls for the same id skip findViewById.
 */
package com.tj.tjbase.customview.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 对话框的控件查找（缓存已找到的控件）
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // When findViewById also returns null, null is stored, so the next call for that id
        // searches again.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong T fails only where the caller assigns the result.
        return (T) view;
    }
}
