/*
 * Backs the user's browsing-history list, with the same row layout and flow as the collect list.
 * Each UserHistory row reports taps to MyHistoryOnItemClick and shows a delete icon only in edit
 * mode. The inner MyViewHolder fills the row with image, content name, time and a content-type
 * badge. The edit flag is shared by all rows: setEditable changes it and rebinds the whole list,
 * and isEditable reads it back.
 */
package com.tj.tjuser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.MyHistoryOnItemClick;

import java.util.List;

public class UserHistoryAdapter extends BaseMultiItemQuickAdapter<UserHistory, BaseViewHolder> {
    /**
     * Null disables both the row tap and the delete tap.
     */
    private MyHistoryOnItemClick listener;
    private boolean isEditable = false;

    public UserHistoryAdapter(List<UserHistory> data,MyHistoryOnItemClick listener) {
        super(data);
        this.listener=listener;
        // Only NEWS is registered, so the row layout is chosen from each item's type and shared
        // with the collect list.
        addItemType(TypeContent.NEWS.value(), R.layout.tjuser_item_usernews_history);
    }

    /**
     * Reports the flag last passed to setEditable, and is false until then.
     */
    public boolean isEditable() {
        return isEditable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserHistory item) {
        // Re-tagged on each bind so a recycled row's tap resolves to the bean it shows now.
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    UserHistory his = (UserHistory) v.getTag();
                    listener.onItemClick(his);
                }
            }
        });
        ImageView imageViewdelete = helper.itemView.findViewById(R.id.delete_ornot_history);
        // A 150-pixel shift to the right goes with the visible delete icon, and resetting to 0
        // undoes it on rows that were bound in edit mode.
        if (isEditable)
            helper.getView(R.id.tr_content).setTranslationX(150 );
        else
            helper.getView(R.id.tr_content).setTranslationX(0);
        imageViewdelete.setVisibility(isEditable?View.VISIBLE:View.GONE);
        imageViewdelete.setTag(item);
        // Delete taps pass the bean itself rather than an index into the data.
        imageViewdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    UserHistory his = (UserHistory) v.getTag();
                    listener.onItemDeleteClick(his);
                }
            }
        });
        MyViewHolder myViewHolder = new MyViewHolder(helper.itemView);
        myViewHolder.setData(item);
    }

    /**
     * Rebinds every row so all of them switch offset and delete icon together.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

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

        public void setData(UserHistory news) {
            GlideUtils.loaderRoundImage(news.getImgurl(), item_newshistory_pic, 2);
            item_newshistory_title.setText(news.getContentname());
            item_newshistorytime.setText(news.getPublishTime());
            int contenttype = news.getContenttype();
            // NEWS hides the badge and every other type shows it. Only AUDIO, GALLERY and VIDEO
            // then choose an icon, so any other non-NEWS type stays visible with the image the
            // view already held.
            image_type.setVisibility(TypeContent.NEWS.value()== contenttype?View.GONE:View.VISIBLE);
            if(TypeContent.AUDIO.value()== contenttype){
                image_type.setImageResource(R.mipmap.tjuser_leftb_icon_radio);
            }else if(TypeContent.GALLERY.value()== contenttype){
                image_type.setImageResource(R.mipmap.tjuser_leftb_icon_gallery);
            }else if(TypeContent.VIDEO.value()== contenttype){
                image_type.setImageResource(R.mipmap.tjuser_leftb_icon_video);
            }
        }
    }

}
