/*
 * Click handler that opens an image viewer for the list of image URLs stored as the clicked view's
 * tag, starting at a preset index.
 */
package com.torvevo.jurong.ui.liveroom.listener;

import android.content.Context;
import android.view.View;

import com.torvevo.jurong.ui.handler.OpenHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OnClickImage implements View.OnClickListener {

    /**
     * Held weakly so a listener attached to a view does not keep the context alive; it stays null
     * when built with a null context, and every click is then ignored.
     */
    private WeakReference<Context> mContext;
    int index;

    public OnClickImage(Context context) {
        if (context != null) {
            mContext = new WeakReference<>(context);
        }
    }

    /**
     * Returns this so the index can be set inline where the listener is created.
     */
    public OnClickImage setIndex(int i) {

        this.index = i;

        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {

        if (mContext == null) {
            return;
        }

        Context context = mContext.get();
        if (context == null) {
            return;
        }

        // Any failure here, such as a tag that is not a list, is printed and the click is ignored.
        try {

            List<String> listImages = (List<String>) view.getTag();
            OpenHandler.openImagesActivity(context, (ArrayList) listImages, index);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
