/*
 * Discover fragment that shows channel ids 1 to 9 as a three-column grid and, on a tap, passes the
 * tapped item's id to OpenHandler.openFindItemActivity to open its module.
 */
package com.torvevo.jurong.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.adapter.FindChannelGridViewAdapter;
import com.torvevo.jurong.ui.base.BaseFragment;
import com.torvevo.jurong.ui.handler.OpenHandler;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 发现fragment
 */
@ContentView(R.layout.fragment_find)
public class FindFragment extends BaseFragment {

	@ViewInject(R.id.gv_find_channel)
	private GridView mGridView;
	@ViewInject(R.id.base_title)
	private TextView tvTitle;
	private FindChannelGridViewAdapter mGridViewAdapter;

	private static final int GRIDVIEWNUM = 3;// 每行几个数据
	/**
	 * The channel numbers handed to the adapter; with three columns they fill three rows.
	 */
	public static final Integer findChannleId[] ={1,2,3,4,5,6,7,8,9};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initview();
	}

	private void initview() {
		tvTitle.setText("发现");
		mGridView.setOnItemClickListener(new OnItemLiserner());
		mGridViewAdapter = new FindChannelGridViewAdapter(context);
		mGridView.setAdapter(mGridViewAdapter);
		mGridView.setNumColumns(GRIDVIEWNUM);
		// The array is a non-null static, so this branch always runs and loads the ids into the
		// adapter.
		if (findChannleId!= null) {
			mGridViewAdapter.setFindChannleId(findChannleId);
			mGridViewAdapter.notifyDataSetChanged();
		}
	}

	/***
	 * GridView 点击 Item，按频道编号打开相应模块
	 */
	private class OnItemLiserner implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			// The adapter item is cast to Integer and used as the channel number; an item of any
			// other type would throw ClassCastException here.
			Integer mImg = (Integer) parent.getItemAtPosition(position);
			OpenHandler.openFindItemActivity(context, mImg);
		}
	}

}
