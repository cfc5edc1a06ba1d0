package com.torvevo.jurong.ui.payment.activity;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 生活缴费（模块不在本工程中）
 */
public class PaymentMainActivity extends PlainActivity {
}
