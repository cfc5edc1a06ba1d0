/*
 * Shows a video's description in one TextView. setContent_info must be called before the view is
 * created, because init reads content_info only once, in onViewCreated; later calls do not change
 * the screen. Null or empty text shows a fixed placeholder, and any other text is rendered as
 * HTML.
 */
package com.torvevo.jurong.ui.video.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

public class VideoInfoFragment extends BaseFragment {

    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;
    private String content_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videodet_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(content_info)) {
            detail_info.setText("暂无视频简介");
        }else {
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    public void setContent_info(String content) {
        this.content_info = content;
    }
}
