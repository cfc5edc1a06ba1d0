/*
 * Stores search keywords in the local database that TJBase configures, keeping one row per
 * distinct word. Adding a word that already exists only refreshes its time, and the history is
 * read back newest first. The constructor opens the DbManager; if that throws, the exception is
 * only printed and db stays null for every later call.
 */
package com.tj.tjshopmall.db;

import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ShopSearchHistoryDao {
    private DbManager db;

    public ShopSearchHistoryDao() {
        try {
            db = x.getDb(TJBase.getInstance().getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the first row whose word column equals the given word, or null when none matches;
     * addKeyWord uses it to decide between update and insert.
     */
    public ShopKeyWord exist(String word) throws DbException {
        return db.selector(ShopKeyWord.class).where("word", "=", word).findFirst();
    }

    /**
     * 添加关键字
     * 先判断该关键字是否添加，如果添加则更新时间，如果没有添加则重新添加
     *
     * @param shopKeyWord
     * @throws DbException
     */
    public void addKeyWord(ShopKeyWord shopKeyWord) throws DbException {
        ShopKeyWord keyWord = exist(shopKeyWord.getWord());
        if (keyWord != null) {
            // Only the time is copied onto the stored row, so other fields of the passed object
            // are not saved when the word already exists.
            keyWord.setTime(shopKeyWord.getTime());
            db.update(keyWord);
        } else {
            db.save(shopKeyWord);
        }
    }

    /**
     * 删除某一项历史信息
     *
     * @param word
     * @throws DbException
     */
    public void deteleKeyWord(String word) throws DbException {
        // Matches on exact word equality, so every row holding this word is removed.
        WhereBuilder b = WhereBuilder.b("word", "=", word);
        db.delete(ShopKeyWord.class, b);
    }

    /**
     * 获取历史关键字，按时间倒序
     *
     * @return 历史关键字列表
     * @throws DbException
     */
    public List<ShopKeyWord> getHistories() throws DbException {
        // The true flag sorts time descending, so the most recently added or refreshed word comes
        // first.
        return db.selector(ShopKeyWord.class).orderBy("time", true).findAll();
    }


    /**
     * Passing only the class with no condition removes every ShopKeyWord row.
     */
    public void deteleAll() throws DbException {
        db.delete(ShopKeyWord.class);
    }

}
