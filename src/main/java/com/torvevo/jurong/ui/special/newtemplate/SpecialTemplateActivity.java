/*
 * The activity only hosts SpecialListFragment and passes its intent extras as the fragment's
 * arguments. The fragment, built on SpecialStyleFragment, reads the special id and calls
 * requestData. In bindData it fills the inflated view stub with one title row per content item,
 * and each row opens its item through OpenHandler.
 */
package com.torvevo.jurong.ui.special.newtemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvevo.jurong.R;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.ui.handler.OpenHandler;

/**
 * 专题页：SpecialStyleFragment 加载专题的头部、样式和分享，本页在其下逐条列出专题的内容，点开即打开该内容
 */
public class SpecialTemplateActivity extends AppCompatActivity {

    public static void launchActivity(Context context, int specialId) {
        Intent intent = new Intent(context, SpecialTemplateActivity.class);
        // Stored under the fragment's key because onCreate hands all extras over as the fragment's
        // arguments.
        intent.putExtra(SpecialListFragment.KEY_SPECIAL_ID, specialId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            SpecialListFragment fragment = new SpecialListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    public static class SpecialListFragment extends SpecialStyleFragment {

        private LinearLayout llTopList;

        @Override
        protected void initViewStub() {
            // The stub's layout root must be a LinearLayout or this cast fails.
            llTopList = (LinearLayout) mViewStub.inflate();
        }

        @Override
        protected void initData() {
            // A missing key reads as 0; if the intent had no extras at all, getArguments is null.
            mSpecialId = getArguments().getInt(KEY_SPECIAL_ID);
            requestData();
        }

        @Override
        protected void bindData() {
            // Clearing first keeps repeat binds from duplicating rows; a null content list leaves
            // the list empty.
            llTopList.removeAllViews();
            if (mCurrentSpecial.getContentList() == null) {
                return;
            }
            for (final Content content : mCurrentSpecial.getContentList()) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_top_content, llTopList, false);
                item.setText(content.getTitle());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(getActivity(), content);
                    }
                });
                llTopList.addView(item);
            }
        }
    }
}
