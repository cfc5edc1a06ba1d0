/*
 * An event carrying an int code; APP_FIND_SERVICE_EDIT_CODE is the value defined here, but the
 * constructor accepts any int.
 */
package com.torvevo.jurong.ui.find.bean;

import com.tj.tjbase.utils.even.EventMessage;

public class AppFindServiceEventMessage extends EventMessage {

    public static final int APP_FIND_SERVICE_EDIT_CODE = 1001;           //更改服务列表

    public AppFindServiceEventMessage(int code) {
        super(code);
    }

}
