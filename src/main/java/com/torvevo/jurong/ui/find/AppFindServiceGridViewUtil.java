/*
 * Binds a list of AppFindButtonBean items to a GridView through an inner BaseAdapter and reports
 * clicks to a FindButtonClickListener. Nothing appears until setFindButtonList is called: it
 * creates and attaches a fresh adapter, stores the listener and the edit flag, and copies the
 * given items into the internal list, hiding the grid when there are none. In edit mode, cell
 * clicks are ignored and only the status marker reports toggles. Otherwise the marker is hidden
 * and cell clicks are reported.
 */
package com.torvevo.jurong.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AppFindServiceGridViewUtil {

    private Context context;
    private GridView gridView;
    private GridAdapter adapter;
    /**
     * Internal list that the adapter reads; it is refilled on every setFindButtonList call.
     */
    private List<AppFindButtonBean> list = new ArrayList<>();
    private boolean isEditor = false;
    private FindButtonClickListener labelListener;

    public AppFindServiceGridViewUtil(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }


    /**
     * 初始化网格控件
     */
    private void initGridView() {
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                // In edit mode a tap on the cell does nothing; toggles come only from the status
                // marker.
                if (isEditor) {
                    return;
                }
                if (labelListener != null) {
                    labelListener.findButtonClick(list.get(positon));
                }
            }
        });
    }


    /**
     * Each call attaches a new adapter and replaces the listener. The list is cleared first, so
     * null or empty input leaves an empty, hidden grid.
     */
    public void setFindButtonList(List<AppFindButtonBean> newList, boolean isEditor, FindButtonClickListener labelListener) {
        initGridView();
        this.labelListener = labelListener;
        list.clear();
        this.isEditor = isEditor;
        if (newList != null && newList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            list.addAll(newList);
            adapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
        }

    }

    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            // Every item reports id 0, so only the position identifies a cell.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell reuses the holder stored in its tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_button_layout, null);
                holder.columnName = convertView.findViewById(R.id.tv_name);
                holder.columnImg = convertView.findViewById(R.id.iv_photo);
                holder.view_status = convertView.findViewById(R.id.view_status);
                holder.ll_item = convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.columnName.setText(list.get(position).getName());
            // The marker's selected state shows whether the item is added.
            holder.view_status.setSelected(list.get(position).isAdded());
            holder.view_status.setVisibility(isEditor ? View.VISIBLE : View.GONE);

            // The listener is reattached on every bind, because a recycled cell may now show
            // another position.
            holder.view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelListener != null && isEditor) {
                        labelListener.buttonStatusChange(position, list.get(position));
                    }
                }
            });
            // Picks the image: the "more" icon first, then a local resource when isLoadImage is
            // set and the id is not -1, otherwise a circular image loaded from the picture URL.
            if (list.get(position).isMore()) {
                GlideUtils.loadImage(holder.columnImg, R.mipmap.ic_app_find_service_more);
            } else {
                if (list.get(position).isLoadImage() && list.get(position).getResloadImage() != -1) {
                    GlideUtils.loadImage(holder.columnImg, list.get(position).getResloadImage());
                } else {
                    GlideUtils.loadCircleImage(holder.columnImg, list.get(position).getPictureUrl());
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView columnName;
            ImageView columnImg;
            View view_status;
            View ll_item;
        }

    }

    /**
     * findButtonClick fires for cell taps outside edit mode; buttonStatusChange fires for marker
     * taps in edit mode, with the grid position and its item.
     */
    public interface FindButtonClickListener {
        void findButtonClick(AppFindButtonBean user);

        void buttonStatusChange(int postion, AppFindButtonBean user);
    }
}
