package com.torvevo.jurong.ui.integralshop;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 积分商城（模块不在本工程中）
 */
public class IntegralShopActivity extends PlainActivity {
}
