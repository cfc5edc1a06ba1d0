/*
 * Maps between enum constants and the numeric contentType in both directions.
 */
package com.tj.tjbase.bean;

/**
 * 内容类型，value() 是接口里的 contentType
 */
public enum TypeContent {
    NEWS(1),
    GALLERY(2),
    AUDIO(3),
    VIDEO(4),
    SPECIAL(5),
    ACTIVITY(6),
    LIVEROOM(7),
    VOTE(8),
    SURVEY(9),
    LOTTERY(10);

    private final int value;

    TypeContent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * 未知的值返回 NEWS
     */
    public static TypeContent valueOf(int value) {
        // Overloads Enum.valueOf(String) with a numeric lookup: 4 gives VIDEO, while 11 matches no
        // constant and falls back to NEWS.
        for (TypeContent type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NEWS;
    }
}
