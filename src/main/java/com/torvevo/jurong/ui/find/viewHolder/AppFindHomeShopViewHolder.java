/*
 * Binds one shop item row: title, subtitle, remaining count, a Glide-loaded photo, and a price
 * area whose visible views depend on an exchange-type code. Setters return the holder so a binding
 * can be chained from onCreateViewHolder. setContext must run before setImageUrl, because the
 * image is only loaded once a context is stored.
 */
package com.torvevo.jurong.ui.find.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AppFindHomeShopViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private JImageView iv_photo;
    private TextView tv_title;
    private TextView tv_subtitle;
    private TextView tv_num;
    private TextView tv_price;
    private TextView tv_money;
    private TextView tv_add;
    private Context context;

    /**
     * Inflates the row without attaching it to parent, as RecyclerView requires, and wraps it in a
     * new holder.
     */
    public static AppFindHomeShopViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindHomeShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_home_shop_layout, parent, false));
    }

    public AppFindHomeShopViewHolder(View view) {
        super(view);
        this.itemView = view;
        iv_photo = view.findViewById(R.id.iv_photo);
        tv_title = view.findViewById(R.id.tv_title);
        tv_subtitle = view.findViewById(R.id.tv_subtitle);
        tv_num = view.findViewById(R.id.tv_num);
        tv_price = view.findViewById(R.id.tv_price);
        tv_add = view.findViewById(R.id.tv_add);
        tv_money = view.findViewById(R.id.tv_money);
    }


    public AppFindHomeShopViewHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AppFindHomeShopViewHolder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText("");
        }
        return this;
    }

    public AppFindHomeShopViewHolder setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            tv_subtitle.setText(subTitle);
        } else {
            tv_subtitle.setText("");
        }
        return this;
    }

    /**
     * Wraps the count in the remaining-stock wording. A null or empty count shows the same wording
     * with 0, so the label is never blank.
     */
    public AppFindHomeShopViewHolder setNum(String num) {
        if (!TextUtils.isEmpty(num)) {
            tv_num.setText("剩余" + num + "个");
        } else {
            tv_num.setText("剩余0个");
        }
        return this;
    }

    /**
     * Does nothing until setContext has supplied a context. A null or empty URL is passed on to
     * GlideUtils unchanged.
     */
    public AppFindHomeShopViewHolder setImageUrl(String imgeUrl) {
        if (context != null && iv_photo != null) {
            GlideUtils.loaderImage(context, imgeUrl, iv_photo);
        }
        return this;
    }

    /**
     * Picks which of tv_price, tv_money and tv_add are visible for the exchange type. When
     * exchangeType is null or empty, no visibility or text is changed here, so the row keeps
     * whatever this holder last showed. For example, type "2" with an empty exchangeMoney shows
     * only tv_money, reading "0元".
     */
    public AppFindHomeShopViewHolder setPriceOrMoney(String exchangeType, String exchangeVirtual, String exchangeMoney) {
        if (!TextUtils.isEmpty(exchangeType)) {
            if (exchangeType.equals("1")) {//虚拟
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(TextUtils.isEmpty(exchangeVirtual) ? "0" : exchangeVirtual);
            } else if (exchangeType.equals("2")) {//金钱
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                tv_money.setText((TextUtils.isEmpty(exchangeMoney) ? "0" : exchangeMoney) + "元");
            } else if (exchangeType.equals("3")) {//混合兑换
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_money.setText((TextUtils.isEmpty(exchangeMoney) ? "0" : exchangeMoney) + "元");
                tv_price.setText(TextUtils.isEmpty(exchangeVirtual) ? "0" : exchangeVirtual);
            } else {//不可以兑换
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }
}
