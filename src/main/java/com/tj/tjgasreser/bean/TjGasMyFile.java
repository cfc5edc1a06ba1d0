/*
 * Extends File so that one object serves as both the upload part and the image path. It implements
 * MultiItemEntity so that an adapter picks its layout from fileType. fileId stays null until the
 * caller sets it after a successful upload.
 */
package com.tj.tjgasreser.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * 预约页面的图片：0 为添加按钮，1 为已上传的图片（带文件服务器返回的 fileId）
 */
public class TjGasMyFile extends File implements MultiItemEntity {

    /**
     * File is Serializable, so a version id is declared here.
     */
    private static final long serialVersionUID = 1L;
    private int fileType;
    private int spanSize;
    private String fileId;
    private TextView tvBar;

    public TjGasMyFile(String path, int type) {
        super(path);
        fileType = type;
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int getItemType() {
        return fileType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }
}
