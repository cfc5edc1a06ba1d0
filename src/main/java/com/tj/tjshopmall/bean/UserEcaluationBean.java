/*
 * Carries one user evaluation: name, comment text, photo, score and time as strings, plus a list
 * of picture strings. ServiceDetailEntity holds one of these.
 */
package com.tj.tjshopmall.bean;

import java.util.List;

public class UserEcaluationBean {
    private String member_name ;
    private String comment ;
    private String user_photo ;
    /**
     * Score and time stay strings, so any arithmetic or date handling must parse them first.
     */
    private String amount_score ;
    private String add_time;
    /**
     * Null until setPics is called; the getter returns the stored list itself.
     */
    private List<String> pics;

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getAmount_score() {
        return amount_score;
    }

    public void setAmount_score(String amount_score) {
        this.amount_score = amount_score;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
