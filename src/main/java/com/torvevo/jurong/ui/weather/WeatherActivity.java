package com.torvevo.jurong.ui.weather;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 天气（模块不在本工程中）
 */
public class WeatherActivity extends PlainActivity {
}
