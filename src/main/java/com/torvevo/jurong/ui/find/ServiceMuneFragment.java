/*
 * Shows the service menu screen, whose search bar opens the search screen, and uses ImmersionBar
 * to keep its top bar clear of the status bar.
 */
package com.torvevo.jurong.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.search.activity.SearchActivity;
import com.tj.tjbase.base.JBaseFragment;

/**
 * 服务菜单
 */
public class ServiceMuneFragment extends JBaseFragment {
	private LinearLayout ll_search;
	private LinearLayout llTop;
	@Override
	protected void initEventAndData() {
		ll_search = findViewById(R.id.ll_search);
		llTop = findViewById(R.id.top_layout);
		ll_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, SearchActivity.class));

			}
		});
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		// setTitleBar pads the top layout by the status bar's height, so the layout is not drawn
		// beneath the status bar.
		ImmersionBar.setTitleBar(this,llTop);
	}

	@Override
	protected int getLayout() {
		return R.layout.service_mune_fragment;
	}

	@Override
	public boolean immersionBarEnabled() {
		return true;
	}
}
