package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's point of interest (not served by any registry): a named place
 * near a fix. The device stand-in knows no places, so its fixes carry none.
 */
public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
