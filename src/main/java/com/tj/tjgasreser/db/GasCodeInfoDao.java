/*
 * Stores the gas accounts each app user has bound, in the xUtils database opened from TJBase's
 * DaoConfig. Rows are identified by userid plus gascode. queryExist catches database errors and
 * returns false, while the other methods pass DbException to the caller.
 */
package com.tj.tjgasreser.db;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjgasreser.bean.GasCodeInfo;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地绑定的燃气户号，按用户 id 区分；每个用户最早绑定的一条是默认户号
 */
public class GasCodeInfoDao {
    private DbManager db;

    public GasCodeInfoDao() {
        try {
            // If opening the database fails, the exception is only printed and db stays null.
            db = x.getDb(TJBase.getInstance().getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该用户是否绑定过户号
     */
    public boolean queryExist(int userid) {
        try {
            return db.selector(GasCodeInfo.class).where("userid", "=", userid).count() > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 该用户绑定的全部户号，按绑定先后
     */
    public List<GasCodeInfo> queryAll(int userid) throws DbException {
        return db.selector(GasCodeInfo.class).where("userid", "=", userid).orderBy("id").findAll();
    }

    /**
     * 户号对应的一条；户号为空或没有绑定时取默认（第一条）
     */
    public GasCodeInfo queryAllMainInfo(int userid, String code) throws DbException {
        GasCodeInfo info = null;
        if (!TextUtils.isEmpty(code)) {
            info = db.selector(GasCodeInfo.class).where("userid", "=", userid).and("gascode", "=", code).findFirst();
        }
        if (info == null) {
            // For example, a code "A2" that is not bound for this user falls through to the
            // lowest-id row, and a user with no rows gets null.
            info = db.selector(GasCodeInfo.class).where("userid", "=", userid).orderBy("id").findFirst();
        }
        return info;
    }

    public boolean exist(int userid, String code) throws DbException {
        return db.selector(GasCodeInfo.class).where("userid", "=", userid).and("gascode", "=", code).count() > 0;
    }

    public boolean exist(GasCodeInfo gasCodeInfo) throws DbException {
        return exist(gasCodeInfo.getUserid(), gasCodeInfo.getGascode());
    }

    public void addGasCode(GasCodeInfo gasCodeInfo) throws DbException {
        // save inserts without a duplicate check; call exist first to keep one row per user and
        // code.
        db.save(gasCodeInfo);
    }

    public void deteleGascode(GasCodeInfo gasCodeInfo) throws DbException {
        // Removes every row that matches both the userid and the gascode.
        db.delete(GasCodeInfo.class, WhereBuilder.b("userid", "=", gasCodeInfo.getUserid()).and("gascode", "=", gasCodeInfo.getGascode()));
    }

    public void deteleAll() throws DbException {
        // Deletes the rows of all users, not just the current one.
        db.delete(GasCodeInfo.class);
    }
}
