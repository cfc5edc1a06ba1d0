package com.tj.tjuser;

/**
 * 收货地址
 */
public class UserAddressActivity extends UserPlainActivity {
}
