/*
 * Lists user messages as rows that show a formatted time and the message content. A delete view,
 * shown only while the edit flag is set, hands the message id to ItemDeleteCallBack, and a row tap
 * branches on the message type. setEdit and setCallBack only store state, so an edit-mode change
 * shows up on the next bind.
 */
package com.tj.tjuser.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserMessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserMessageAdapter extends BaseQuickAdapter<UserMessageBean.DataBean.ArrJsonBean, BaseViewHolder> {
    private boolean isEdit;
    private ItemDeleteCallBack callBack;
    /**
     * Starts at -1 and takes the content id of the last tapped type-3 message.
     */
    private  int contentId=-1;
    public UserMessageAdapter(List<UserMessageBean.DataBean.ArrJsonBean> data) {
        super(R.layout.tjuser_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserMessageBean.DataBean.ArrJsonBean item) {
        // getMessageTime is read as milliseconds since the epoch.
        String time = stampToDate(item.getMessageTime());
        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_content, item.getMessageContent());
        View view = helper.getView(R.id.view_delete);
        view.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Passes the message id, not the adapter position.
                    callBack.itemDelete(item.getMessageId());
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int consumeType = item.getMessageType();//消息类型
                int contentId = item.getMessageType();
                // Types 1 and 2 do nothing, 3 records the content id, 4 through 7 show a toast
                // saying the message cannot be clicked, and any other value does nothing.
                switch (consumeType) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        UserMessageAdapter.this.contentId = item.getContentId();
                        break;
                    case 4:
                        ToastUtils.showToast("此条消息不能点击");
                        break;
                    case 5:
                    case 6:
                    case 7:
                        ToastUtils.showToast("此条消息不能点击");
                        break;
                }

            }
        });

    }

    /**
     * Formats in the device's default time zone with a new formatter on each call; for example, 0
     * in UTC gives 1970-01-01 00:00:00.
     */
    public String stampToDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemDeleteCallBack {
        void itemDelete(int id);
    }
}
