/*
 * A single callback that receives a ViewHolder and the dialog that owns it.
 */
package com.tj.tjbase.customview.dialog;

/**
 * 对话框视图创建后，由调用方找控件、绑定事件
 */
public interface ViewHandlerListener {

    void convertView(ViewHolder holder, BaseDialog<?> dialog);
}
