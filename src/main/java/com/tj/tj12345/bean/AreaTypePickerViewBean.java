/*
 * Holds one region or appeal-type choice as a name and a code. The picker shows the name, and
 * callers read the code.
 */
package com.tj.tj12345.bean;

/**
 * 诉求区域 / 诉求类型选择器的一项：名称和编码
 */
public class AreaTypePickerViewBean {
    private String name;
    private String code;

    public AreaTypePickerViewBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * 选择器滚轮显示名称
     */
    @Override
    public String toString() {
        return name;
    }
}
