/*
 * Placeholder fragment that adds nothing to BaseFragment beyond the inherited view setup.
 */
package com.torvevo.jurong.ui.basic;

import android.os.Bundle;
import android.view.View;

import com.torvevo.jurong.ui.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
