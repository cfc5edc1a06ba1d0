/*
 * Immutable set of ids and type codes needed to open one piece of content; it is Serializable, so
 * it can travel in Intent extras or a Bundle.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 打开一条内容所需的基本信息（交给 TJAppProvider.handleOpenContent）
 */
public class BaseContent implements Serializable {

    private int id;
    private int contentId;
    private int typeContent;
    private int fromFlag;

    /**
     * All four values are fixed here, and there are no setters.
     */
    public BaseContent(int id, int contentId, int typeContent, int fromFlag) {
        this.id = id;
        this.contentId = contentId;
        this.typeContent = typeContent;
        this.fromFlag = fromFlag;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getTypeContent() {
        return typeContent;
    }

    public int getFromFlag() {
        return fromFlag;
    }
}
