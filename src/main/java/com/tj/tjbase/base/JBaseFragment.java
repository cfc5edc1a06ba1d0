/*
 * Base for fragments. It inflates getLayout in onCreateView and keeps the root so findViewById
 * works, then runs initEventAndData in onViewCreated. When immersionBarEnabled is overridden to
 * return true, the status bar is applied again whenever the fragment becomes visible, whether
 * through onResume, a visibility hint or a show transaction. It owns one progress dialog, which is
 * dismissed along with the view.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Fragment 基类：onCreateView 加载 getLayout()，onViewCreated 里 initEventAndData()。
 * immersionBarEnabled() 为 true 时，页面对用户可见时调用 initImmersionBar()。
 */
public abstract class JBaseFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach.
     */
    protected Context mContext;
    private View mRootView;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 离开页面后 mContext 为 null：回调里据此不再用它建视图
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * Searches only the inflated root, and returns null before onCreateView has run.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView != null ? mRootView.<T>findViewById(id) : null;
    }

    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * The default applies ImmersionBar's own defaults; override it to style the bar for this page.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    private void updateImmersionBar() {
        // Every condition must hold: the bar is enabled, the view is inflated, the visible hint is
        // true, the fragment is not hidden and it is attached to an activity.
        if (immersionBarEnabled() && mRootView != null && getUserVisibleHint() && !isHidden() && getActivity() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateImmersionBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed; in that case onResume does the
        // update instead.
        if (isVisibleToUser && isResumed()) {
            updateImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again, because while hidden the bar belongs to the
        // page in front.
        if (!hidden) {
            updateImmersionBar();
        }
    }

    protected void showDialog(String msg) {
        // Without an activity there is no window to show the dialog in.
        if (getActivity() == null) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed together with the view, so the dialog does not outlive the page.
        dismissDialog();
        super.onDestroyView();
    }

    /**
     * Check this before touching the UI from a callback: it is false once the fragment is detached
     * or while its activity is finishing.
     */
    protected boolean isFragmentStateAvailable() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }
}
