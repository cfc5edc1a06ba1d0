/*
 * Records microphone audio to a timestamped AMR file while a modal dialog shows a running
 * chronometer, then plays recordings back with an animated icon. startSound shows the dialog,
 * starts the MediaRecorder and the chronometer, and starts a worker thread that counts recodeTime
 * while the state stays RECORD_ING. finishSound, or complete through the handler, moves the state
 * on, stops the recorder and rejects clips shorter than MIN_TIME. The state and the elapsed time
 * are volatile because the worker thread and the UI thread share them.
 */
package com.torvevo.jurong.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevo.jurong.R;
import com.tj.tjbase.utils.Utils;

import java.io.File;
import java.util.Date;

/**
 * 录音工具
 * 
 * @deprecated
 */
@Deprecated
public class AudioRecorder {

	public static final String VOICE_DIR = "/JuRong2" + "/voice/";// 语音目录
	public final static int RECORD_NO = 0; // 不在录音
	public final static int RECORD_ING = 1; // 正在录音
	public final static int RECODE_ED = 2; // 完成录音
	public final static int MAX_TIME = 0; // 最长录制时间，单位秒
	public final static int MIN_TIME = 1; // 最短录制时间，单位秒
	public static final int sampleRateInHz = 8000;// 采样率

	/**
	 * Grows by 0.2 every 200 ms on the worker thread, so after five ticks it is roughly 1.0
	 * second.
	 */
	private volatile float recodeTime = 0.0f; // 录音时长
	private MediaRecorder recorder;
	// 文件管理
	private String filePath;
	private Context mContext;
	// 录音时长管理
	private Thread recordThread;
	/**
	 * Moves from RECORD_NO to RECORD_ING to RECODE_ED. Leaving RECORD_ING is what ends the
	 * counting loop in timeRunable.
	 */
	private volatile int RECODE_STATE = RECORD_NO;// 录音的状态
	private Runnable timeRunable = new Runnable() {
		@Override
		public void run() {
			recodeTime = 0;
			// Runs until another thread changes the state. An interrupt is only logged, and the
			// loop continues.
			while (RECODE_STATE == RECORD_ING) {

				float max = recodeTime;
				try {
					Thread.sleep(200);
					recodeTime += 0.2;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message whose what is RECORD_NO (0) ends the recording through complete().
			if (msg.what == RECORD_NO) {
				complete();
			}
		}
	};
	/**
	 * 录音Dialog
	 */

	private Dialog dialog;
	private MediaPlayer player;

	private Chronometer timer;
	private TextView textTime;
	private AnimationDrawable mSpalshDrawable;

	public AudioRecorder(Context context, TextView tv) {
		super();
		this.mContext = context;
		textTime = tv;
	}

	/**
	 * 开始录音
	 * 
	 */
	public void startSound() {
		RECODE_STATE = RECORD_ING;
		showVoiceDialog(mContext);// 显示dialog
		try {
			start();// 开始
			// start() sets recorder to null when prepare or start fails. The state is then reset
			// and the dialog closed before the timer or counting thread begins.
			if (recorder == null) {
				RECODE_STATE = RECORD_NO;
				dialog.dismiss();
				return;
			}
			// This must follow showVoiceDialog, because the chronometer comes from the dialog's
			// layout and stopTimer clears it.
			startTimer();
			timeThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结束录音
	 * 
	 */
	public String finishSound() {
		stopTimer();// 关闭计时器
		if (RECODE_STATE == RECORD_ING) {
			// Leaving RECORD_ING stops the counting thread, so recodeTime is final for the checks
			// below.
			RECODE_STATE = RECODE_ED;
			if (dialog.isShowing())
				dialog.dismiss();

			// 关闭录音
			if (recodeTime > 0.0f)
				stop();// 停止录音
			// stop() may run more than once here, but it releases the recorder and sets it to null
			// the first time, so later calls do nothing.
			if (recodeTime < MIN_TIME) {

				stop();// 停止录音
				showWarnToast(mContext);
				RECODE_STATE = RECORD_NO;

			} else {
				if (textTime != null) {
					// Shows whole seconds followed by a quote mark, for example 3.4 becomes 3". A
					// clip under 1 second returns null instead of a path.
					textTime.setText((int) recodeTime + "\"");
				}
				stop();// 停止录音
				return filePath;
			}
		}
		return null;
	}

	/**
	 * 创建文件路径
	 * 
	 * @return
	 */
	private String generateFilePath() {
		// Builds the path under external storage from VOICE_DIR, "voice_" and a yyyyMMdd_HHmmss
		// timestamp, so two recordings started in the same second get the same name.
		return Environment.getExternalStorageDirectory() + VOICE_DIR + "voice_" + Utils.formatData(new Date(), "yyyyMMdd_HHmmss") + ".amr";// 使用amr格式
	}

	// 预处理录音
	public void start() {
		filePath = generateFilePath();
		File path = new File(filePath);
		File pathDir = path.getParentFile();
		if (!pathDir.exists()) {
			pathDir.mkdirs();
		}
		// The recorder is built only when none exists. Set-up failure releases it and leaves it
		// null, which startSound checks for.
		if (recorder == null) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// An 8000 Hz sampling rate goes with the AMR narrow-band format and encoder set below.
			recorder.setAudioSamplingRate(sampleRateInHz);// 设置采样率
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(filePath);
			try {
				recorder.prepare();
				recorder.start();
			} catch (Exception ex) {
				recorder.reset();
				recorder.release();
				recorder = null;
				ex.printStackTrace();
			}
		}
	}

	public void stop() {
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.reset();
				recorder.release();
				recorder = null;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void play(Context context, String uri, final ImageView playIcon) {
		try {
			// Any earlier player is released before a new one is made, so only one clip plays at a
			// time.
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.setSpeakerphoneOn(true);

			player.setDataSource(uri);
			// prepare runs synchronously, so a slow or unreachable uri blocks the caller. Any
			// failure resets the icon in the catch block.
			player.prepare();
			player.start();
			setVoiceBackground(playIcon, true);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					setVoiceBackground(playIcon, false);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
			setVoiceBackground(playIcon, false);
		}
	}

	public void stopPlay() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public void setVoiceBackground(ImageView view, boolean isplay) {
		if (isplay) {
			view.setBackgroundResource(R.drawable.voice_from_play);
			// The cast expects voice_from_play to be an animation drawable. Starting it animates
			// the icon while the clip plays.
			mSpalshDrawable = (AnimationDrawable) view.getBackground();
			mSpalshDrawable.start();
		} else {
			view.setBackgroundResource(R.drawable.chatfrom_bg_selector);
		}
	}

	public static void showWarnToast(Context context) {
		// Builds a custom centered toast with an image above white text instead of a plain text
		// toast.
		Toast toast = new Toast(context);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(20, 10, 20, 10);

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.mipmap.voice_to_short);

		TextView mTv = new TextView(context);
		mTv.setText("时间太短   录音失败");
		mTv.setTextSize(14);
		mTv.setTextColor(Color.WHITE);

		linearLayout.addView(imageView);
		linearLayout.addView(mTv);
		mTv.setGravity(Gravity.CENTER);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundResource(R.drawable.record_bg);
		toast.setView(linearLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void showVoiceDialog(Context context) {
		dialog = new Dialog(context, R.style.DialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.record_time_dialog);
		timer = dialog.findViewById(R.id.chronometer);
		dialog.show();
	}

	private void startTimer() {
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

	private void stopTimer() {
		if (timer != null) {
			timer.stop();
			// Resets the base and drops the reference, so the next recording must call
			// showVoiceDialog again before startTimer.
			timer.setBase(SystemClock.elapsedRealtime());
			timer = null;
		}
	}

	private void timeThread() {
		recordThread = new Thread(timeRunable);
		recordThread.start();
	}

	/**
	 * Ends the recording like finishSound does, but it only updates textTime and returns no file
	 * path.
	 */
	private void complete() {
		if (RECODE_STATE == RECORD_ING) {
			RECODE_STATE = RECODE_ED;

			if (dialog.isShowing())
				dialog.dismiss();

			// 关闭录音
			stop();// 停止录音
			if (recodeTime < MIN_TIME) {
				showWarnToast(mContext);
				RECODE_STATE = RECORD_NO;

			} else {
				if (textTime != null) {
					textTime.setText((int) recodeTime + "\"");
				}
			}
		}
	}
}
