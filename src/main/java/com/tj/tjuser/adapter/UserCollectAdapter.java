/*
 * Backs the user's collected-items list, where each UserCollectBean row gets its layout from its
 * item type. convert makes a row tap report the bound bean to MyCollectOnItemClick, and shows a
 * delete icon only in edit mode. It then hands the row view to the inner MyViewHolder, which fills
 * in the image, title, time and a content-type badge. One edit flag is shared by all rows, and
 * setEditable changes it and rebinds the list so every row switches at once.
 */
package com.tj.tjuser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.List;

public class UserCollectAdapter extends BaseMultiItemQuickAdapter<UserCollectBean, BaseViewHolder> {
    /**
     * May be null, and both click handlers check it before calling, so taps are then ignored.
     */
    private MyCollectOnItemClick listener;
    private boolean isEditable = false;

    public UserCollectAdapter(List<UserCollectBean> data, MyCollectOnItemClick listener) {
        super(data);
        this.listener = listener;
        // Only the NEWS type is mapped to a layout, and rows of that type use the row layout
        // shared with the history list.
        addItemType(TypeContent.NEWS.value(), R.layout.tjuser_item_usernews_history);
    }


    @Override
    protected void convert(BaseViewHolder helper, final UserCollectBean item) {
        // The tag is reset on every bind, so when a recycled row is tapped the handler reads the
        // bean shown there now, not one bound earlier.
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    UserCollectBean his = (UserCollectBean) v.getTag();
                    listener.onItemClick(his);
                }
            }
        });
        ImageView imageViewdelete = helper.itemView.findViewById(R.id.delete_ornot_history);
        // In edit mode the content is shifted 150 pixels to the right while the delete icon shows.
        // Outside edit mode the offset goes back to 0, which a recycled row needs after edit mode
        // ends.
        if (isEditable)
            helper.getView(R.id.tr_content).setTranslationX(150);
        else
            helper.getView(R.id.tr_content).setTranslationX(0);
        imageViewdelete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        imageViewdelete.setTag(item);
        imageViewdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    UserCollectBean his = (UserCollectBean) v.getTag();
                    listener.onItemDeleteClick(his);
                }
            }
        });
        // A new holder wraps the same item view on every bind and looks up its four child views
        // before filling them.
        MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);
        myViewHolder.setData(item);
    }

    /**
     * Rebinds every row so the offset and the delete icon follow the new flag at once.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_newshistory_pic;
        private TextView item_newshistory_title;
        private TextView item_newshistorytime;
        private ImageView image_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_newshistory_pic = itemView.findViewById(R.id.item_newshistory_pic);
            item_newshistory_title = itemView.findViewById(R.id.item_newshistory_title);
            item_newshistorytime = itemView.findViewById(R.id.item_newshistorytime);
            image_type = itemView.findViewById(R.id.image_type);

        }

        public void setData(UserCollectBean news) {
            GlideUtils.loaderRoundImage(news.getPicUrl(), item_newshistory_pic, 2);
            item_newshistory_title.setText(news.getTitle());
            item_newshistorytime.setText(news.getPublishTime());
            // Compared against the TypeContent values, and NEWS hides the badge before the
            // branches below run.
            int contenttype = news.getContentType();
            // The badge is shown only for AUDIO, GALLERY and VIDEO, each with its own icon. Every
            // other type hides it.
            image_type.setVisibility(TypeContent.NEWS.value() == contenttype ? View.GONE : View.VISIBLE);
            if (TypeContent.AUDIO.value() == contenttype) {
                image_type.setImageResource(R.mipmap.tjuser_leftb_icon_radio);
            } else if (TypeContent.GALLERY.value() == contenttype) {
                image_type.setImageResource(R.mipmap.tjuser_leftb_icon_gallery);
            } else if (TypeContent.VIDEO.value() == contenttype) {
                image_type.setImageResource(R.mipmap.tjuser_leftb_icon_video);
            } else {
                image_type.setVisibility(View.GONE);
            }
        }
    }

}
