/*
 * Maps two ad kinds to integer codes, BEFORE_AD as 1 and PAUSE_AD as 2, and valueOf(int) reverses
 * this, returning BEFORE_AD for any other code.
 */
package com.torvevo.jurong.ui.video.bean;

public enum  AdType {

    BEFORE_AD(1),

    PAUSE_AD(2);

    private int value = 0;

    private AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AdType valueOf(int value) {
        switch (value) {
            case 1:
                return BEFORE_AD;
            case 2:
                return PAUSE_AD;
            default:
                return BEFORE_AD;
        }
    }
}
