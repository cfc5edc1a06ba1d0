package com.torvevo.jurong.ui.rentbike.activity;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 公共自行车（模块不在本工程中）
 */
public class RentBikeActivity extends PlainActivity {
}
