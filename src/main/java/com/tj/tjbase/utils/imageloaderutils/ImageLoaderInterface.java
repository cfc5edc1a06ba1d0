/*
 * Interface fields are implicitly public static final, so implementers share one ImageLoader
 * singleton and one options set. That set uses the default background while loading and on
 * failure, with memory and disk caching.
 */
package com.tj.tjbase.utils.imageloaderutils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tj.tjbase.R;

/**
 * Universal-Image-Loader 的加载器与显示选项（TJBase.init 时初始化）
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.tjbase_default_bg)
            .showImageOnFail(R.mipmap.tjbase_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
