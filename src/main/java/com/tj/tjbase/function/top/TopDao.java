/*
 * Stores liked items as Top rows in the xUtils database configured by TJBase, matched by content
 * id and content type. TopHandler uses exist to choose between liking and cancelling, and it saves
 * or deletes rows only after the server confirms.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TopDao {

    private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

    public TopDao() throws DbException {
    }


    /**
     * 判断是否存在此标签匹配数据
     */
    public boolean exist(Top top) throws DbException {
        // Any row with the same content id and type counts, so duplicates still return true.
        List<Top> list = db.selector(Top.class).where("contentId", "=", top.getContentId()).and("contentType", "=", top.getContentType()).findAll();
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 添加或修改的方法
     *
     * @param top 标签的对象
     */

    public void addTop(Top top) throws DbException {
        // saveOrUpdate replaces a row with the same key, whereas addSave inserts a new row.
        db.saveOrUpdate(top);
    }

    public void addSave(Top top) throws DbException {
        db.save(top);
    }

    /**
     * 删除匹配id的标签
     */
    public void deteleTop(int contentId) throws DbException {
        // Deletes the rows for this content id across every content type.
        WhereBuilder b = WhereBuilder.b("contentId", "=", contentId);
        db.delete(Top.class, b);
    }

    /**
     * 删除匹配id和类型的标签
     */
    public void deteleTop(Top top) throws DbException {
        WhereBuilder b = WhereBuilder.b("contentId", "=", top.getContentId()).and("contentType", "=", top.getContentType());
        db.delete(Top.class, b);
    }

    /**
     * 查询当前数据所有标签
     *
     * @return List<Top> 标签的集合
     */
    public List<Top> queryAll() throws DbException {
        List<Top> tops = db.selector(Top.class).findAll();
        // The null check only guards the logging loop; the list is returned as it is.
        if (tops != null) {
            for (int i = 0; i < tops.size(); i++) {
                LogUtil.d(tops.get(i).getContentType() + "================" + tops.get(i).getContentId());
            }
        }
        return tops;
    }
}
