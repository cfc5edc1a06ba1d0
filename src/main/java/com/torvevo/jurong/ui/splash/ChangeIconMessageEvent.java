/*
 * Holds a static event key for refreshing the app icon state.
 */
package com.torvevo.jurong.ui.splash;

/**
 * 更换应用icon事件
 */
public class ChangeIconMessageEvent {
	private static String BASE = "tjchengeic";
	/**更新应用icon状态*/
	public static String REFRESH_ICON_STATE = BASE + "icon_state";


}
