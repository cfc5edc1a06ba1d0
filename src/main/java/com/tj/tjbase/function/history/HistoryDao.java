/*
 * Stores browsing history and favourites in one UserHistory table through an xUtils DbManager,
 * telling them apart by the history column. Each save method deletes any row of the same kind with
 * the same contentid and then inserts, so a repeat save replaces a row and does not add another.
 * saveData sets the timestamp and picks the kind. Each DbException is printed and swallowed, and
 * queries then return null.
 */
package com.tj.tjbase.function.history;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryDao {

    public static final String TAG = "HistoryDao";
    /**
     * Fetched once in the constructor from the app's dao config; creating a HistoryDao can throw
     * DbException.
     */
    private DbManager db;
    /**
     * Written to the history column; every query filters on it, so one contentid can exist once as
     * history and once as a favourite.
     */
    public static final int HISTORY = 1;//历史记录标识
    public static final int COLLECTION = 2;//收藏标识

    public HistoryDao() throws DbException {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * 保存一条历史记录数据
     */
    public void saveHistory(UserHistory data) {
        try {
            // Example: saving contentid 42 twice. The first call finds nothing and inserts; the
            // second finds that row, deletes every history row for 42, then inserts the new data,
            // so one row with the newer fields is left.
            if (getOneUserHistory(data.getContentid()) != null) {
                deleteHistory(data.getContentid());
                data.setHistory(HISTORY);
                db.save(data);
            } else {
                data.setHistory(HISTORY);
                db.save(data);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存的所有历史记录
     */
    public List<UserHistory> getHistoryList() {
        try {
            // The true flag asks for descending order on time, so the newest visits come first.
            return db.selector(UserHistory.class).where("history", "=", HISTORY).orderBy("time", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按内容类型获取保存的历史记录
     */
    public List<UserHistory> getHistoryListByType(int type) {
        try {
            // Unlike getHistoryList, this applies no ordering.
            return db.selector(UserHistory.class).where("contenttype", "=", type).and("history", "=", HISTORY).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据指定ID删除历史记录
     */
    public void deleteHistory(int id) {
        try {
            x.Ext.setDebug(true);
            // Removes every row with this contentid and the history mark; favourite rows for the
            // same id are left alone.
            WhereBuilder b = WhereBuilder.b("contentid", "=", id).and("history", "=", HISTORY);
            db.delete(UserHistory.class, b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据指定ID获取一条历史记录
     */
    public UserHistory getOneUserHistory(int id) {
        try {
            // Returns null both when nothing matches and when the query fails, so callers cannot
            // tell the two apart.
            return db.selector(UserHistory.class).where("contentid", "=", id).and("history", "=", HISTORY).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存一条收藏记录数据
     */
    public void saveCollection(UserHistory data) {
        try {
            if (getOneUserCollection(data.getContentid()) != null) {
                deleteCollection(data.getContentid());
                data.setHistory(COLLECTION);
                db.save(data);
            } else {
                data.setHistory(COLLECTION);
                db.save(data);
            }
            // Reports the favourite with its id and content type; this is skipped if db.save
            // throws, because control jumps to the catch.
            TJAppProviderImplWrap.getInstance().addJSSUtilsCOLLECT(data.getContentid(), data.getContenttype());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存的所有收藏数据列表
     */
    public List<UserHistory> getCollectionList() {
        try {
            // Favourites come back unordered, unlike the history list.
            return db.selector(UserHistory.class).where("history", "=", COLLECTION).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按内容类型获取保存的收藏数据列表
     */
    public List<UserHistory> getCollectionListByType(int type) {
        try {
            return db.selector(UserHistory.class).where("contenttype", "=", type).and("history", "=", COLLECTION).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据指定ID删除收藏数据
     */
    public void deleteCollection(int id) {
        try {
            x.Ext.setDebug(true);
            WhereBuilder b = WhereBuilder.b("contentid", "=", id).and("history", "=", COLLECTION);
            db.delete(UserHistory.class, b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据指定ID获取一条收藏数据
     */
    public UserHistory getOneUserCollection(int id) {
        try {
            return db.selector(UserHistory.class).where("contentid", "=", id).and("history", "=", COLLECTION).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 保存记录，并写入当前时间
     * @param status true 保存为历史记录，false 保存为收藏
     */
    public void saveData(boolean status, UserHistory userHistory) {
        // Stamps the current time in epoch milliseconds before either save; getHistoryList sorts
        // on this value.
        userHistory.setTime(new Date().getTime());
        if(status){
            saveHistory(userHistory);
        } else {
            saveCollection(userHistory);
        }

    }

    public void saveTuan(boolean status, UserHistory userHistory) {
    }

    public void saveSeller(boolean status, UserHistory userHistory) {
    }

    public void saveLive(boolean status, int contentId,String name,String src) {}
}
