package com.tj.tjuser;

/**
 * 邀请好友
 */
public class UserInviteFriendsActivity extends UserPlainActivity {
}
