/*
 * Shows a grid of comment pictures. TYPE_IMAGE items load their upload URL into an image view,
 * while TYPE_EMPTY items use the add-picture layout and get no binding. Binding an image item also
 * stores that row's tvBar TextView on the MyFile, so code holding the item can reach the view
 * later.
 */
package com.tj.tjshopmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.MyFile;

import java.util.List;

public class UploadCommedPicAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

  public UploadCommedPicAdapter(List<MyFile> data) {
    super(data);
    addItemType(MyFile.TYPE_IMAGE, R.layout.tjshopmall_item_selected_file_img);
    addItemType(MyFile.TYPE_EMPTY, R.layout.tjshopmall_add_img_item);


  }



  @Override
  protected void convert(BaseViewHolder helper,  MyFile item) {

    switch (helper.getItemViewType()) {

      case MyFile.TYPE_IMAGE:

        final ImageView ivImage = helper.getView(R.id.image);
        // Because holders are recycled, the item keeps whichever tvBar was bound to it last.
        item.setTvBar((TextView) helper.getView(R.id.tvBar));
        // The picture comes from picUrlUpload, not from the File path that MyFile extends.
        GlideUtils.loadImage(ivImage, item.getPicUrlUpload());
         break;

    }
  }



  public void showAdd() {
  }

  public void HideAdd() {
    List<MyFile> data = getData();
    int count = data.size();

  }


}
