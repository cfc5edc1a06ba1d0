/*
 * Base fragment that injects xUtils-annotated views either while creating its own view or, if a
 * subclass builds the view itself, once that view exists. The injected flag links the two paths so
 * injection happens on only one of them.
 */
package com.torvevo.jurong.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.utils.ToastUtils;

import org.xutils.x;

/**
 * xUtils 注解（@ContentView、@ViewInject、@Event）的 Fragment 基类。
 * 子类自己 onCreateView 时，注解的视图在 onViewCreated 里注入
 */
public class BaseFragment extends Fragment {

    protected Context context;
    /**
     * Set true only when this class's onCreateView runs, meaning the views were already injected
     * there.
     */
    private boolean injected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        // The annotated layout is inflated and injected in one step, and its root becomes the
        // fragment's view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag stays false only when a subclass overrides onCreateView without calling super,
        // so the view it returned is injected here instead.
        if (!injected) {
            x.view().inject(this, view);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
