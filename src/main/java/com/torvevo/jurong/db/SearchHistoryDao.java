/*
 * Stores service-search keywords in the app's xUtils database, keeping one row per word. Adding an
 * existing word only moves its time forward, so the history read back lists each word once, newest
 * first.
 */
package com.torvevo.jurong.db;

import com.torvevo.jurong.ui.find.bean.ServiceKeyWord;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 服务搜索历史
 */
public class SearchHistoryDao {
    private DbManager db;

    public SearchHistoryDao() {
        try {
            db = x.getDb(TJBase.getInstance().getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加关键字：已有的只更新时间
     */
    public void addServiceKeyWord(ServiceKeyWord serviceKeyWord) throws DbException {
        // The match is exact equality on word, so words differing only in case or spacing become
        // separate rows; when one matches, only its time is replaced.
        ServiceKeyWord keyWord = db.selector(ServiceKeyWord.class).where("word", "=", serviceKeyWord.getWord()).findFirst();
        if (keyWord != null) {
            keyWord.setTime(serviceKeyWord.getTime());
            db.update(keyWord);
        } else {
            db.save(serviceKeyWord);
        }
    }

    /**
     * 历史关键字，按时间倒序
     */
    public List<ServiceKeyWord> getServiceKeyWordHistories() throws DbException {
        return db.selector(ServiceKeyWord.class).orderBy("time", true).findAll();
    }

    /**
     * Removes every ServiceKeyWord row at once; no single keyword can be deleted through this
     * class.
     */
    public void deteleAllServiceKeyWord() throws DbException {
        db.delete(ServiceKeyWord.class);
    }
}
