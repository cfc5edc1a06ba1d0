/*
 * Binds the single mine-page row that carries all feature entries. It lays the entries out in a
 * grid with span columns, and a tap on an entry opens the screen chosen by that entry's state.
 */
package com.tj.tjuser.bean;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.R;
import com.tj.tjuser.adapter.UserMuneSimSelectAdapter;
import com.tj.tjuser.jumpsign.UserMuneJumpType;
import com.tj.tjuser.listeners.MyOnItemClickListener;

/**
 * 我的功能区binder：一行里按 span 列排开各入口，点击按入口的跳转类型打开
 */
public class UserMinMuneGridBinder extends QuickItemBinder<UserMuneSelectBean> {
    /**
     * Column count of the grid. It is fixed by the constructor and read each time a row is bound.
     */
    private int span;

    public UserMinMuneGridBinder(int span) {
        this.span = span;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_sim_mune_grid;
    }

    /**
     * Each bind builds a new adapter and layout manager, so the grid always reflects the list held
     * by the row bean passed in. The click handler closes over this bind's adapter.
     */
    @Override
    public void convert(BaseViewHolder holder, UserMuneSelectBean data) {
        RecyclerView rvGrid = holder.getView(R.id.rv_grid);
        final UserMuneSimSelectAdapter adapter = new UserMuneSimSelectAdapter(getContext());
        adapter.setUserMuneSelectBeanList(data.getMuneSelectBeanList());
        adapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a tap arriving after the item has left the adapter. Without it,
                // getItem would be asked for position -1.
                if (position != RecyclerView.NO_POSITION) {
                    UserMuneJumpType.launchUserMineActivity(getContext(), adapter.getItem(position).getState());
                }
            }
        });
        rvGrid.setLayoutManager(new GridLayoutManager(getContext(), span));
        rvGrid.setAdapter(adapter);
    }
}
