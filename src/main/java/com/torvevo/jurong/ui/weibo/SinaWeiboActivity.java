/*
 * Shows Weibo or traffic entries in a grid, chosen by the intent's "type" extra: 3 is Weibo and 4
 * is traffic, and the value selects the title, the CisApi list index and the JSON bean to parse.
 * initView sets up the adapter and click listener before initData starts the request. On success
 * the parsed list becomes both jjweiboList and the adapter's list, so a clicked position indexes
 * the same data that is shown. A click opens WebActivity with the item's title and URL, and the
 * loading layout is hidden when the request ends.
 */
package com.torvevo.jurong.ui.weibo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.cisapi.CisApi;
import com.torvevo.jurong.listener.CallBack;
import com.torvevo.jurong.ui.base.BaseActivity;
import com.torvevo.jurong.ui.weibo.bean.JjtrafficBean;
import com.torvevo.jurong.ui.weibo.bean.JjweiboBean;
import com.torvevo.jurong.ui.weibo.bean.WeiboListItem;
import com.torvevo.jurong.view.CircleImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjweb.WebActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_jjweibo_list)
public class SinaWeiboActivity extends BaseActivity {

    @ViewInject(R.id.gridView)
    private GridView gridView;
    private WeibolistAdapter adapter;
    private JjweiboBean jjweiboBean;
    private List<WeiboListItem> jjweiboList;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    /**
     * Read from the "type" extra and defaults to 0; only 3 and 4 get a title and parsed data.
     */
    private int type;
    private JjtrafficBean jitrafficBean;
    @ViewInject(R.id.title)
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    @Override
    protected void initStatusBar() {
        // Colors the status bar with the theme color and uses light icons.
        ImmersionBar.with(this)
                .statusBarColorInt(this.getResources().getColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }
    @Event(R.id.ti_title_back)
    private void backClick(View view) {
        this.finish();
    }

    private void initView() {
        int jj_type = getIntent().getIntExtra("type",0);
        this.type = jj_type;
        // Any other type keeps the title text from the layout.
        if(3 == type){
            titleView.setText("微博");
        }else if(4 == type){
            titleView.setText("交通");
        }
        adapter = new WeibolistAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MyOnItemClickListener());
    }
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Indexes jjweiboList directly; this matches the grid because the adapter holds that
            // same list.
            WeiboListItem item = jjweiboList.get(position);
            Intent intent = new Intent(SinaWeiboActivity.this, WebActivity.class);
            intent.putExtra("title",item.getTitle());
            intent.putExtra("loadUrl", item.getUrl());
            startActivity(intent);
        }
    }

    private void initData() {
        // Maps type 3 to index 0 and every other type to 1, so type 4 asks for index 1.
        int postion =type==3?0:1;
        CisApi.get_weibo_list(postion,new CallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                String weibo_jjlist = result;
                // An empty response leaves the bean, the list and the grid as they were.
                if(!TextUtils.isEmpty(weibo_jjlist)){
                    Gson gson = new Gson();
                    if(3 == type){
                        jjweiboBean = gson.fromJson(weibo_jjlist,JjweiboBean.class);
                        jjweiboList = jjweiboBean.getWeibo_lists();
                    }else if(4 == type){
                        jitrafficBean = gson.fromJson(weibo_jjlist,JjtrafficBean.class);
                        jjweiboList = jitrafficBean.getContent_lists();
                    }
                    // The adapter's previous list is cleared and then replaced; a null or empty
                    // parsed list skips this and keeps the old items.
                    if(jjweiboList!=null&&jjweiboList.size()>0){
                        adapter.clear();
                        adapter.setWeibo_lists(jjweiboList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success and after failure, so the loading layout is hidden
                // either way.
                loading_layout.setVisibility(View.GONE);
            }
        });
    }
    class WeibolistAdapter extends BaseAdapter {
        private List<WeiboListItem> weibo_lists ;
        public void setWeibo_lists(List<WeiboListItem> weibo_lists) {
            this.weibo_lists = weibo_lists;
        }
        /**
         * Empties the list object itself, which after setWeibo_lists is the same object as
         * jjweiboList.
         */
        public void clear(){
            if(weibo_lists!=null)this.weibo_lists.clear();
        }
        @Override
        public int getCount() {
            // Before the first successful load the list is null, so the grid shows nothing.
            if (weibo_lists == null)return 0;
            return weibo_lists.size();
        }
        @Override
        public Object getItem(int position) {
            if (weibo_lists == null)return null;
            return weibo_lists.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only once per
            // inflated row.
            if (convertView == null){
                convertView =View.inflate(SinaWeiboActivity.this, R.layout.item_weibolist,null);
                vh = new ViewHolder();
                vh.iv_weiboitem_icon = convertView.findViewById(R.id.iv_compereitem_icon);
                vh.tv_weiboitem_name = convertView.findViewById(R.id.tv_compereitem_name);

                convertView.setTag(vh);
            }else{
                vh = (ViewHolder) convertView.getTag();
            }
            WeiboListItem item = weibo_lists.get(position);
            // The shared ImageLoaderInterface loads the icon asynchronously with its common
            // display options.
            ImageLoaderInterface.imageLoader.displayImage(item.getImg_url(),vh.iv_weiboitem_icon, ImageLoaderInterface.options);
            vh.tv_weiboitem_name.setText(item.getTitle());
            return convertView;
        }
    }

    class ViewHolder {
        ImageView iv_weiboitem_icon;
        TextView tv_weiboitem_name;
    }



}
