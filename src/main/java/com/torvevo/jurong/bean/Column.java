/*
 * Column entry mapped by Gson from data.list in the child-column and audio-video column replies.
 * Its type checks come from two sources. isAudioType reads the JSON columnType. The live, radio,
 * newspaper, live-room and activity checks compare typeColumn, which setType fills; when
 * typeColumn is unset, all five return false.
 */
package com.torvevo.jurong.bean;

import com.tj.tjbase.bean.TypeColumn;

import java.io.Serializable;

/**
 * 栏目（子栏目、视听页的栏目）。columnType 是接口里的栏目类型（3 为音频）；
 * typeColumn 只有视听页固定插入的栏目才有（电视、广播、报纸、直播间、活动）
 */
public class Column implements Serializable {

    /** 接口里音频栏目的类型 */
    public static final int COLUMN_TYPE_AUDIO = 3;

    private int id;
    private String name;
    private boolean existSubcolumn;
    /**
     * The underscore name matches the JSON key Gson maps it from.
     */
    private String column_img;
    private int columnType;
    private TypeColumn typeColumn;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public String getColumn_img() {
        return column_img;
    }

    /**
     * The only way shown here to fill typeColumn; it does not change columnType.
     */
    public void setType(TypeColumn typeColumn) {
        this.typeColumn = typeColumn;
    }

    public boolean isLiveType() {
        return typeColumn == TypeColumn.LIVE;
    }

    public boolean isRadioType() {
        return typeColumn == TypeColumn.RADIO;
    }

    public boolean isNewsPager() {
        return typeColumn == TypeColumn.NEWSPAGER;
    }

    public boolean isLiveRoomType() {
        return typeColumn == TypeColumn.LIVEROOM;
    }

    public boolean isHuoDong() {
        return typeColumn == TypeColumn.HUODONG;
    }

    public boolean isAudioType() {
        return columnType == COLUMN_TYPE_AUDIO;
    }
}
