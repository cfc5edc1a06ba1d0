package com.tj.tjuser;

/**
 * 抽奖记录
 */
public class UserLotteryRecordActivity extends UserPlainActivity {
}
