/*
 * Plays a half-turn rotation on a RelativeLayout to flip it out and back. A static flag tracks
 * whether the outgoing animation is running.
 */
package com.torvevo.jurong.utils;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public class AnimationUtil {

	/**
	 * The flag is static, so it is shared by every view. Only outAniamtion's listener updates it.
	 */
	public static boolean isRunningAnimation = false;
	
	public static void outAniamtion(RelativeLayout view,long startOffSet) {
		// The pivot is the horizontal center of the bottom edge (0.5, 1.0 of the view's own size).
		// The view turns from 0 to -180 degrees over 500 ms, and fillAfter keeps it at the end
		// pose.
		RotateAnimation rotate = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		rotate.setDuration(500);
		rotate.setStartOffset(startOffSet);
		rotate.setFillAfter(true);
		rotate.setAnimationListener(new MyAnimationListener());
		view.startAnimation(rotate);
	}

	public static void inAniamtion(RelativeLayout view) {
		// Reverses the out rotation from -180 back to 0. No listener is attached, so
		// isRunningAnimation does not change.
		RotateAnimation rotate = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		rotate.setDuration(500);
		rotate.setFillAfter(true);
		view.startAnimation(rotate);
	}

	static class MyAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			isRunningAnimation = true;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			isRunningAnimation = false;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

}
