/*
 * Holds the state for the top user card of the mine screen: the user, whether the score and
 * check-in areas show, whether today's check-in is done, and the score total. By default the score
 * area shows and check-in stays hidden until set.
 */
package com.tj.tjuser.bean;

import com.tj.tjbase.bean.User;

/**
 * 顶部登录bean
 */
public class UserInfoTopItemBean {
    private User userInfo;//用户信息
    private boolean isHasScoreView = true;//是否有分数
    private boolean isHasBookin = false;//是否有签到
    private boolean isBookin = false;//是否已领取签到
    /**
     * The total shown after the score label; it stays 0 until set.
     */
    private int totalScore;


    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isHasScoreView() {
        return isHasScoreView;
    }

    public void setHasScoreView(boolean hasScoreView) {
        isHasScoreView = hasScoreView;
    }

    public boolean isHasBookin() {
        return isHasBookin;
    }

    public void setHasBookin(boolean hasBookin) {
        isHasBookin = hasBookin;
    }

    public boolean isBookin() {
        return isBookin;
    }

    public void setBookin(boolean bookin) {
        isBookin = bookin;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
