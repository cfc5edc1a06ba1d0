/*
 * Sets equal offsets on each side of every item, and these add up between neighbours.
 */
package com.torvevo.jurong.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留 space 像素的间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, a space of 8 leaves 16 px between neighbours and 8 px at the list edges.
        outRect.set(space, space, space, space);
    }
}
