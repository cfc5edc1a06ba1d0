/*
 * One row of the service_keyword table, mapped by xUtils annotations; word and time are plain
 * columns written through their setters.
 */
package com.torvevo.jurong.ui.find.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 服务搜索历史关键字
 */
@Table(name = "service_keyword")
public class ServiceKeyWord {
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
