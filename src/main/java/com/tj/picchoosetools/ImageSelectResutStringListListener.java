/*
 * Turns the picker's result callback into a plain list of file paths, kept in the order the picker
 * returned them. On Android Q and later each path comes from getAndroidQToPath, otherwise from
 * getPath. A cancelled pick also calls callBack with an empty list, so subclasses handle both
 * outcomes in one place.
 */
package com.tj.picchoosetools;

import android.os.Build;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 图片选择使用,将图片选择工具类中的图片选择结果转为String数组
 */
public abstract class ImageSelectResutStringListListener implements OnResultCallbackListener<LocalMedia> {
    @Override
    public void onResult(List<LocalMedia> result) {
        ArrayList<String> picPathList=new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            LocalMedia localMedia = result.get(i);
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = localMedia.getAndroidQToPath();
            }else {
                path=localMedia.getPath();
            }
            picPathList.add(path);
        }
        callBack(picPathList);


    }
    @Override
    public void onCancel() {
        callBack(new ArrayList<>());
    }

    public abstract void callBack(List<String> picPathList);
}
