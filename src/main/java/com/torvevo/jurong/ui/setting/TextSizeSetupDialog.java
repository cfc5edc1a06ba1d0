package com.torvevo.jurong.ui.setting;

import com.tj.tjbase.function.handler.TextSizeSetupHandler;

/**
 * 正文字号设置框（见基础库 TextSizeSetupHandler，由 OpenHandler.openTextSizeSetupDialog 打开）
 */
public class TextSizeSetupDialog {

    /**
     * 选好字号后回调新的缩放比例
     */
    public interface onTextSizeSetupChangeListener extends TextSizeSetupHandler.onTextSizeSetupChangeListener {
    }
}
