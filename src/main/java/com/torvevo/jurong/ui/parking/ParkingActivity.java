package com.torvevo.jurong.ui.parking;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 停车（模块不在本工程中）
 */
public class ParkingActivity extends PlainActivity {
}
