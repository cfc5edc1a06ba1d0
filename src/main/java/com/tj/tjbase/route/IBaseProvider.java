package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 各模块对外接口的基类（ARouter 的 IProvider，实现类带 @Route）
 */
public interface IBaseProvider extends IProvider {
}
