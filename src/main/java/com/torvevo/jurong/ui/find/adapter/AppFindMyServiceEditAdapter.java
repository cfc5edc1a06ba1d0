/*
 * Shows a list of service buttons that can be reordered and removed. Rows share one layout and are
 * bound by EditViewHolder. In edit mode each row shows a remove marker. Tapping the marker deletes
 * the item from mList and reports it through serviceDelete. Outside edit mode, tapping a row
 * reports itemClick instead. onMove reorders mList in place, and both paths rebind the affected
 * rows so that the positions captured in their click listeners stay in step with the list.
 */
package com.torvevo.jurong.ui.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.Collections;
import java.util.List;

public class AppFindMyServiceEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list object itself, so the swaps and removals made here change the
     * caller's list directly.
     */
    private List<AppFindButtonBean> mList;
    private EditServiceDeleteCallback editServiceDeleteCallback;
    //是不是处于编辑状态
    private boolean isEditStatus = false;

    /**
     * isEditStatus is private and is set only here, so the mode stays fixed for the adapter's
     * lifetime.
     */
    public AppFindMyServiceEditAdapter(List<AppFindButtonBean> mList, boolean isEditStatus, EditServiceDeleteCallback editServiceDeleteCallback) {
        this.mList = mList;
        this.editServiceDeleteCallback = editServiceDeleteCallback;
        this.isEditStatus = isEditStatus;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_find_home_button_layout, parent, false);
        return new EditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read at the holder's adapter position rather than the bind argument, so the
        // row gets the entry at its current index.
        if (holder instanceof EditViewHolder) {
            ((EditViewHolder) holder).onBindViewHolder(holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()));
        }
    }

    /**
     * 移动列表项
     * @param fromPosition fromPosition
     * @param toPosition toPosition
     */
    public void onMove(int fromPosition, int toPosition) {
        // Moving with adjacent swaps keeps the order of the rows in between. For example, moving 1
        // to 4 swaps (1,2), (2,3) and (3,4), so the item lands at 4 and the old items 2 to 4 each
        // shift up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        // The move notification gives the animation. The range change rebinds every row from the
        // lower index through the higher one, so each row's captured position matches its new
        // index; moving 1 to 4 rebinds 4 rows starting at 1.
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        private ImageView columnImg;
        private View view_status;
        private View ll_item;
        private TextView columnName;

        public EditViewHolder(@NonNull View view) {
            super(view);
            columnName = view.findViewById(R.id.tv_name);
            columnImg=view.findViewById(R.id.iv_photo);
            view_status=view.findViewById(R.id.view_status);
            ll_item=view.findViewById(R.id.ll_item);
        }

        /**
         * The position is captured by the remove listener below, so a row must be rebound whenever
         * its index shifts.
         */
        public void onBindViewHolder(final int position, final AppFindButtonBean buttonBean) {
            columnName.setText(buttonBean.getName());
            GlideUtils.loadCircleImage(columnImg,buttonBean.getPictureUrl());
            // 设置状态
            view_status.setSelected(true);
            // 如果该栏目处于编辑状态，显示关闭（停用）按钮
            if (isEditStatus) {
                view_status.setVisibility(View.VISIBLE);
            } else {
                view_status.setVisibility(View.GONE);
            }
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode, taps on the row body are ignored and only the remove marker
                    // reacts.
                    if (isEditStatus) return;
                    if (editServiceDeleteCallback != null) {
                        editServiceDeleteCallback.itemClick(buttonBean);
                    }
                }
            });

            view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a stale captured position, for example a second tap after the
                    // list has already shrunk.
                    if (position >= 0 && position < mList.size()) {
                        mList.remove(position);
                        // Removing the last remaining item triggers a full refresh. Otherwise the
                        // rows after the removed one are rebound so that their captured positions
                        // drop by one. For example, removing index 2 from 6 items leaves 5 and
                        // rebinds 3 rows starting at 2.
                        if (mList.size() <= 0) {
                            notifyDataSetChanged();
                        }else {
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, mList.size() - position);
                        }
                        // The callback runs after the removal, so the receiver sees mList without
                        // the item and gets its old index.
                        if (editServiceDeleteCallback != null) {
                            editServiceDeleteCallback.serviceDelete(position, buttonBean);
                        }
                    }
                }
            });
        }
    }

    public interface EditServiceDeleteCallback {
        void serviceDelete(int position, AppFindButtonBean buttonBean);

        /**
         *  此方法只在非编辑状态回调
         * @param buttonBean
         */
        void itemClick(AppFindButtonBean buttonBean);
    }
}
