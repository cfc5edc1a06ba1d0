/*
 * Plain data holder for one banner entry, carrying an id, name, image and type, all kept as
 * strings with no validation; ShopMallMultiEntity keeps a list of these for its banner rows.
 */
package com.tj.tjshopmall.bean;

public class ShopBannerBean {
    private String commend_id;
    private String commend_name;
    private String commend_image;
    /**
     * Stored as a string, so any numeric type code arrives unparsed.
     */
    private String commend_type;


    public String getCommend_id() {
        return commend_id;
    }

    public void setCommend_id(String commend_id) {
        this.commend_id = commend_id;
    }

    public String getCommend_name() {
        return commend_name;
    }

    public void setCommend_name(String commend_name) {
        this.commend_name = commend_name;
    }

    public String getCommend_image() {
        return commend_image;
    }

    public void setCommend_image(String commend_image) {
        this.commend_image = commend_image;
    }

    public String getCommend_type() {
        return commend_type;
    }

    public void setCommend_type(String commend_type) {
        this.commend_type = commend_type;
    }
}
