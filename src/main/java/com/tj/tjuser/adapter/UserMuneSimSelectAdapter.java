/*
 * Shows a small menu of UserMuneSelectBean entries in a RecyclerView, each with a title and an
 * optional mipmap icon. The list and the click listener are set after construction. Each holder
 * gets the listener when it is created, and a row tap reports the view and its adapter position.
 * getItem lets the receiver map that position back to its bean.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserMuneSelectBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

public class UserMuneSimSelectAdapter extends RecyclerView.Adapter<UserMuneSimSelectAdapter.MyViewHolder> {

    private Context context;
    /**
     * Null until set, and the adapter reports zero items while it is null.
     */
    private List<UserMuneSelectBean> userMuneSelectBeanList;
    private MyOnItemClickListener listener;

    public UserMuneSimSelectAdapter(Context context) {
        this.context = context;

    }

    public void setUserMuneSelectBeanList(List<UserMuneSelectBean> userMuneSelectBeanList) {
        // Only replaces the reference, so rows change once the adapter is notified.
        this.userMuneSelectBeanList = userMuneSelectBeanList;
    }

    public void setListener(MyOnItemClickListener listener) {
        // Holders already created keep the listener they were built with, so this takes full
        // effect only if set before rows are created.
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder (LayoutInflater.from(context).inflate(R.layout.tjuser_mine_sim_mune_hview_item, parent, false),listener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(userMuneSelectBeanList!=null){
            UserMuneSelectBean bean=userMuneSelectBeanList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            int resId=bean.getResIdByMipmap();
            // Only positive ids are applied; otherwise the icon keeps whatever a recycled holder
            // last showed.
            if(resId>0){
                holder.ivIcon.setImageResource(resId);
            }
        }
    }

    @Override
    public int getItemCount() {

        return  userMuneSelectBeanList!=null? userMuneSelectBeanList.size():0;
    }

    public UserMuneSelectBean getItem(int position){
        // Returns null when the list is unset or empty, while a position outside a non-empty list
        // throws from List.get.
        if(userMuneSelectBeanList!=null&& userMuneSelectBeanList.size()>0){
            return  userMuneSelectBeanList.get(position);
        }
        return  null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvTitle;
        ImageView ivIcon;
        MyOnItemClickListener myOnItemClickListener;
        public MyViewHolder(View itemView,MyOnItemClickListener myOnItemClickListener) {
            super(itemView);
            this.myOnItemClickListener=myOnItemClickListener;
            tvTitle=itemView.findViewById(R.id.tv_userhtitle);
            ivIcon=itemView.findViewById(R.id.ic_userhicon);
            // Applied once per holder when it is created, not on each bind.
            GrayUitls.setGray(ivIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if(myOnItemClickListener!=null){

                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, and that value is passed on unchanged.
                myOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
