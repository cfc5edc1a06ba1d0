/*
 * Event that carries a code, handed to EventMessage, plus the column it concerns; the column is
 * whatever the sender passed and may be null.
 */
package com.torvevo.jurong.bean;

import com.tj.tjbase.utils.even.EventMessage;

/**
 * 栏目消息：1001 栏目已更新（重新加载），1002 切换到 columnBean
 */
public class ColumnEventMessageBean extends EventMessage {

    private ColumnBean columnBean;

    public ColumnEventMessageBean(int code, ColumnBean columnBean) {
        super(code);
        this.columnBean = columnBean;
    }

    public ColumnBean getColumnBean() {
        return columnBean;
    }
}
