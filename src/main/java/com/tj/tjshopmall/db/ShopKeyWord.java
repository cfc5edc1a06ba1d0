package com.tj.tjshopmall.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 商城搜索历史关键字
 */
@Table(name = "shop_keyword")
public class ShopKeyWord {
    /**
     * Generated by the database on insert, with no getter or setter here.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "word")
    private String word;
    @Column(name = "time")
    private long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
