/*
 * Process-wide settings held by an eagerly created singleton. Its fields stay null or 0 until init
 * runs. After that, AudioApi and other callers read the host, the node code and the database
 * config through getInstance.
 */
package com.tj.tjbase;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.DbManager;

/**
 * 基础库的全局设置：接口地址、静态 JSON 地址、站点编码、数据库、应用图标。由 Application.onCreate 调用 init。
 */
public class TJBase {

    /**
     * Created when the class loads, so getInstance never returns null, though the fields may still
     * be unset.
     */
    private static final TJBase instance = new TJBase();

    private String host;
    private String jsonHost;
    private String nodeCode;
    private int icon;
    private DbManager.DaoConfig daoConfig;

    public static TJBase getInstance() {
        return instance;
    }

    private TJBase() {
    }

    /**
     * @param host     接口地址，以 "/" 结尾，接口名直接拼在后面
     * @param jsonHost 静态 JSON 地址，以 "/" 结尾，后接站点编码
     * @param nodeCode 站点编码
     * @param icon     应用图标（分享卡片用）
     */
    public void init(Context context, String host, String jsonHost, String nodeCode, int icon) {
        this.host = host;
        this.jsonHost = jsonHost;
        this.nodeCode = nodeCode;
        this.icon = icon;
        // Each init call builds a new DaoConfig: database "tjbase.db" at version 1, with
        // transactions allowed.
        this.daoConfig = new DbManager.DaoConfig()
                .setDbName("tjbase.db")
                .setDbVersion(1)
                .setAllowTransaction(true);
        // ImageLoaderInterface 用的图片加载器
        if (!ImageLoader.getInstance().isInited()) {
            // The isInited check lets init run more than once without configuring the shared image
            // loader again.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    /**
     * Used as a prefix, with AudioApi appending action names directly to it.
     */
    public String getHost() {
        return host;
    }

    public String getJsonHost() {
        return jsonHost;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public int getIcon() {
        return icon;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }
}
