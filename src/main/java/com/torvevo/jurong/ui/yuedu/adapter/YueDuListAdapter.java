/*
 * Binds a list of Column items to RecyclerView rows that show each column's name and image. Every
 * row gets the same click listener, and the Column stored in the row's tag decides what a click
 * opens. A column with subcolumns starts YueDuSeListActivity; any other column goes to
 * OpenHandler. setType picks one row layout for the whole adapter and must be called before rows
 * are created.
 */
package com.torvevo.jurong.ui.yuedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.yuedu.activity.YueDuSeListActivity;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YueDuListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

	/**
	 * Starts empty so getItemCount works before any data is set. setColumnList may later replace
	 * it with null, and getItemCount then returns 0.
	 */
	private List<Column> columns = new ArrayList<Column>();
	private LayoutInflater inflater;
	/**
	 * Defaults to 0, which selects the main list layout.
	 */
	private int type;

	public YueDuListAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller must
	 * refresh the adapter after setting new data.
	 */
	public void setColumnList(List<Column> columns) {
		this.columns = columns;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored. type 0 inflates read_main_list_item and any other value inflates
		// read_sec_list_item. Holders created before a later setType call keep their old layout.
		View mView = type==0 ? inflater.inflate(R.layout.read_main_list_item, null) : inflater.inflate(R.layout.read_sec_list_item, null);

		ViewHolder holder = new ViewHolder(mView);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		Column col = columns.get(position);
		if (viewHolder != null) {
			// The Column travels in the tag so that one shared listener can tell which item was
			// clicked.
			viewHolder.itemView.setTag(col);
			viewHolder.itemView.setOnClickListener(onClickListener);
		}
		if (col != null) {
			viewHolder.title.setText(col.getName());
			// Loads the image at column_img into the row's image view.
			imageLoader.displayImage(col.getColumn_img(), viewHolder.img, options);
		}
	}

	@Override
	public int getItemCount() {
		if (columns != null) {
			return columns.size();
		}
		return 0;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		
        @ViewInject(R.id.text_name)
        private TextView title;
        @ViewInject(R.id.image_book_grid)
        private ImageView img;
        
        private View view;

        public ViewHolder(View convertView) {
            super(convertView);
            // xUtils fills the @ViewInject fields from convertView by id, so title and img are
            // only usable after this call.
            x.view().inject(this, convertView);
            view = convertView;
        }
    }
	
	/**
	 * 栏目点击事件
	 * */
	 private View.OnClickListener onClickListener = new View.OnClickListener(){  
	  
	        @Override  
	        public void onClick(View v) {
	        	Intent intent = null;
	            Column col = (Column) v.getTag();
	            // A column with subcolumns opens YueDuSeListActivity and passes the Column as the
	            // "column" extra. Otherwise OpenHandler opens the content itself, intent stays
	            // null and nothing is started here.
	            if (col.isExistSubcolumn()) {
	                intent = new Intent(v.getContext(), YueDuSeListActivity.class);
	                intent.putExtra("column", col);
	            } else {
	                OpenHandler.openMultipleContent(v.getContext(), col);
	            }
	            if(null != intent){
	            	v.getContext().startActivity(intent);
	            }
	        }  
	    };
}
