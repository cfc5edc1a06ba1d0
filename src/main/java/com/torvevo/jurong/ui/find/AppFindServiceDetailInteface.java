package com.torvevo.jurong.ui.find;

/**
 * 点击服务，按服务 id 打开详情
 */
public interface AppFindServiceDetailInteface {
    void openServiceDetailCallback(int id);
}
