/*
 * Maps resource kinds to integer codes, IMG as 1 and VIDEO as 2, and valueOf(int) reverses this,
 * returning IMG for any unknown code such as 0 or 3.
 */
package com.torvevo.jurong.ui.video.bean;

public enum  ResourceType {

    IMG(1),

    VIDEO(2);

    private int value = 0;

    public int getValue() {
        return value;
    }

    private ResourceType(int value) {
        this.value = value;
    }

    public static ResourceType valueOf(int value) {
        switch (value) {
            case 1:
                return IMG;
            case 2:
                return VIDEO;
            default:
                return IMG;
        }
    }
}
