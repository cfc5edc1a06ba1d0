/*
 * Lets a member reorder their home columns: subscribed and unsubscribed columns load into two
 * grids, and taps move columns between the grids while editing. In browse mode, tapping a
 * subscribed column posts event 1002 with that column and closes the page. The right toolbar text
 * switches from 编辑 to 完成 and then saves the subscribed grid's ids in order. A successful save
 * posts event 1001 so the home page reloads. The editing flag shared by the listeners decides
 * whether a tap navigates or edits.
 */
package com.torvevo.jurong.ui.composite;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.ColumnBean;
import com.torvevo.jurong.bean.ColumnEventMessageBean;
import com.torvevo.jurong.bean.NetColumnDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目管理：点我的栏目切换到该栏目（消息 1002）；编辑时点我的栏目移到更多栏目，点更多栏目加入我的栏目，
 * 完成后保存（需登录）并通知首页重新加载（消息 1001）。extra "selectColumn" 为当前栏目
 */
public class ColumnEditActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private ColumnAdapter myAdapter;
    private ColumnAdapter moreAdapter;
    private ColumnBean selectColumn;
    /**
     * Starts false and becomes true through the right text or a tap in the more grid; nothing here
     * sets it back, since a successful save closes the page.
     */
    private boolean editing;

    @Override
    protected int getLayout() {
        return R.layout.activity_column_edit;
    }

    @Override
    protected void initEventAndData() {
        selectColumn = (ColumnBean) getIntent().getSerializableExtra("selectColumn");
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightText("编辑");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Once editing, every tap on 完成 calls save again, including while an earlier save
                // is still in flight.
                if (editing) {
                    save();
                } else {
                    editing = true;
                    wrapToolbar.setRightText("完成");
                }
            }
        });
        myAdapter = new ColumnAdapter();
        moreAdapter = new ColumnAdapter();
        GridView gvMy = findViewById(R.id.gv_my_column);
        GridView gvMore = findViewById(R.id.gv_more_column);
        gvMy.setAdapter(myAdapter);
        gvMore.setAdapter(moreAdapter);
        gvMy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ColumnBean column = myAdapter.getItem(position);
                if (!editing) {
                    // Posting before finish lets the home page switch to this column as this page
                    // closes.
                    EventBusUtil.postEvent(new ColumnEventMessageBean(1002, column));
                    finish();
                } else if (column.getSubscribed() != 2) {
                    // ArrayAdapter notifies its grid on add and remove by default, so both grids
                    // redraw right away.
                    myAdapter.remove(column);
                    moreAdapter.add(column);
                }
            }
        });
        gvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap here moves the column even in browse mode and switches on editing, so the
                // change can then be saved with 完成.
                ColumnBean column = moreAdapter.getItem(position);
                moreAdapter.remove(column);
                myAdapter.add(column);
                if (!editing) {
                    editing = true;
                    wrapToolbar.setRightText("完成");
                }
            }
        });
        // Loaded once when the page is set up. A reply that is not a success, or a network error,
        // leaves both grids empty, and the columns are appended in the server's order.
        Api.getListMemberSubscribe(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.isSuccess(result)) {
                    NetColumnDataBean data = JsonParser.getSubscribeColumnData(result);
                    myAdapter.addAll(data.getNetSubscribeColumnList());
                    moreAdapter.addAll(data.getNetUnSubscribeColumnList());
                }
            }
        });
    }

    /**
     * A member who is not logged in is sent to log in and stays in editing mode; after logging in
     * they tap 完成 again to save.
     */
    private void save() {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        List<String> ids = new ArrayList<>();
        // Ids follow the grid's order, so columns 3, 7 and 12 shown in that order are sent as
        // "3,7,12"; an empty grid sends an empty string.
        for (int i = 0; i < myAdapter.getCount(); i++) {
            ids.add(String.valueOf(myAdapter.getItem(i).getColumnId()));
        }
        Api.saveMemberSubscribe(TextUtils.join(",", ids), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The server's message is shown whether or not the save succeeded.
                ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                if (JsonParser.isSuccess(result)) {
                    // The page closes only on success; after a failed save it stays open, so the
                    // user can retry.
                    EventBusUtil.postEvent(new ColumnEventMessageBean(1001, null));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show a fixed message instead of a server message.
                ToastUtils.showToast("保存失败");
            }
        });
    }

    /**
     * 栏目名的格子，当前栏目为主题色
     */
    private class ColumnAdapter extends ArrayAdapter<ColumnBean> {

        ColumnAdapter() {
            // Each cell is item_column_edit, with tv_column_name as the text view ArrayAdapter
            // fills.
            super(ColumnEditActivity.this, R.layout.item_column_edit, R.id.tv_column_name);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The text is set from getColumnName, because ArrayAdapter would otherwise show the
            // bean's toString.
            TextView view = (TextView) super.getView(position, convertView, parent);
            ColumnBean column = getItem(position);
            view.setText(column.getColumnName());
            // A cell is highlighted only when its column equals selectColumn, so with no
            // selectColumn extra no cell is highlighted.
            view.setTextColor(ContextCompat.getColor(getContext(),
                    column.equals(selectColumn) ? R.color.color_theme : R.color.main_tab_text_color_normal));
            return view;
        }
    }
}
