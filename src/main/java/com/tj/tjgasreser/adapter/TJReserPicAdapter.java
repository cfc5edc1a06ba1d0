/*
 * Lists selected files in one grid whose two view types, 1 and 0, share one layout. Only type-1
 * rows are filled: the row's tvBar view is handed to the TjGasMyFile, and GlideUtils loads the
 * image from the file's absolute path.
 */
package com.tj.tjgasreser.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjgasreser.R;
import com.tj.tjgasreser.bean.TjGasMyFile;

import java.util.List;

public class TJReserPicAdapter extends BaseMultiItemQuickAdapter<TjGasMyFile, BaseViewHolder> {

    public TJReserPicAdapter(List<TjGasMyFile> list) {
        super(list);
        addItemType(1, R.layout.tjgas_item_selected_file_img);
        addItemType(0, R.layout.tjgas_item_selected_file_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjGasMyFile item) {
        int itemViewType = helper.getItemViewType();
        // Type-0 rows skip binding entirely, so they show the bare layout with no image loaded.
        if (itemViewType == 1) {
            ImageView imageView = helper.getView(R.id.image);
            // The item stores a reference to this row's tvBar view through setTvBar.
            item.setTvBar(helper.getView(R.id.tvBar));
            GlideUtils.loadImage(imageView,item.getAbsolutePath());
        }
    }
}
