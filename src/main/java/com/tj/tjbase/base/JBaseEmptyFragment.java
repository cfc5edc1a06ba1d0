/*
 * Placeholder fragment used when a module supplies no page; it adds no content.
 */
package com.tj.tjbase.base;

import androidx.fragment.app.Fragment;

/**
 * 空白页：模块没有提供页面时的占位
 */
public class JBaseEmptyFragment extends Fragment {

    /**
     * Public no-argument constructor lets the framework recreate this fragment.
     */
    public JBaseEmptyFragment() {
    }
}
