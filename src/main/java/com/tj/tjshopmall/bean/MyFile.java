/*
 * A java.io.File that is also a list entry. fileType serves as the adapter view type: 0 for the
 * add tile and 1 for an image. It also carries the uploaded picture URL, a sort order, a span
 * size, a result id and a reference to the TextView bound for the row.
 */
package com.tj.tjshopmall.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity {


    /**
     * 空字段,代表添加器
     */
    public static final int TYPE_EMPTY = 0;
    /**
     * 图片字段
     */
    public static final int TYPE_IMAGE = 1;
    public static final int SPAN_SIZE_ONE = 1;
    public static final int SPAN_SIZE_TWO = 2;
    private int    fileType;
    private int spanSize;
    private int    resultId;
    private String picUrlUpload;
    private int    imgSort;
    /**
     * Set by the adapter while binding, so it refers to a live view from the list.
     */
    private TextView tvBar;

    public int getImgSort() {
        return imgSort;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType( int fileType) {
        this.fileType = fileType;
    }

    private static final long serialVersionUID = 1L;


    /**
     * Each constructor sets fileType from its type argument, while spanSize, resultId and imgSort
     * start at 0. This one copies only the absolute path of the given File.
     */
    public MyFile(File object, int type) {
        super(object.getAbsolutePath());
        fileType = type;
    }

    public MyFile(File dir, String name, int type) {
        super(dir, name);
        fileType = type;
    }

    public MyFile(String path, String name, int type) {
        super(path, name);
        fileType = type;
    }

    public MyFile(String path, int type) {
        super(path);
        fileType = type;
    }

    public MyFile(URI uri, int type) {
        super(uri);
        fileType = type;
    }

    /**
     * Classifies the argument, not this object. Names ending in "userphone_commed_icon.png" or
     * ".jpg" give TYPE_IMAGE, anything else gives -1, and the match is case-sensitive, so "x.jpg"
     * gives 1 but "x.JPG" gives -1.
     */
    public int getFileType(File file) {
        if (file.getName().endsWith("userphone_commed_icon.png")
            || file.getName().endsWith(".jpg")) {
            return TYPE_IMAGE;
        }
        return -1;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Returns fileType, so setFileType changes the layout the adapter chooses the next time the
     * row is bound.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public String getPicUrlUpload() {
        return picUrlUpload;
    }

    public void setPicUrlUpload(String picUrlUpload) {
        this.picUrlUpload = picUrlUpload;
    }
}
