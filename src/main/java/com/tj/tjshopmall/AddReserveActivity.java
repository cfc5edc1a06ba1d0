/*
 * Form screen for booking a service item: the user enters a name, phone, remark, count and a start
 * and end time, then submits. The group id, title and allowed time window arrive as Intent extras,
 * and the window bounds are parsed into mStartDateStart and mEndDateStart. The start picker is
 * limited to that window; the end picker opens only after a start is chosen and runs from that
 * start to the window's end, and picking a later start clears an end that is no longer after it.
 * Submit checks the four required fields, builds a parameter map and posts it through ShopMallApi,
 * closing the screen when the reply code is "200".
 */
package com.tj.tjshopmall;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.pickerview.builder.TimePickerBuilder;
import com.tj.pickerview.listener.OnTimeSelectListener;
import com.tj.pickerview.view.TimePickerView;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.view.AddAndSubView;
import com.tj.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.xutils.common.Callback;

public class AddReserveActivity extends JBaseActivity {
	/**
	 * Intent extra keys read in initEventAndData; the two time values are parsed by
	 * Utils.getCalendarReserShop.
	 */
	public static final String GID = "group_id";
	public static final String GTITLE = "title";
	public static final String GSTIME = "start_time";
	public static final String GETIME = "end_time";
	private EditText et_name, et_phone, et_info;
	private TextView tv_time, tv_time_end, tv_title;
	private LinearLayout ll_addsubview;
	private String group_id, group_title;
	private String start_time = "";//开始时间
	private String end_time = "";//结束时间
	//选中开始时间
	private Calendar mChooseStartDate;
	//选中结束时间
	private Calendar mChooseEndDate;
	/**
	 * Starts at 1 and follows the stepper; it is sent as "count" on submit.
	 */
	private int currentNum = 1;
	private WrapToolbar wrapToolbar;

	@Override
	protected int getLayout() {
		return R.layout.activity_add_reserve;
	}

	@Override
	protected void initEventAndData() {
		group_id = getIntent().getStringExtra(GID);
		group_title = getIntent().getStringExtra(GTITLE);
		start_time = getIntent().getStringExtra(GSTIME);
		end_time = getIntent().getStringExtra(GETIME);
		// 开始时间
		mStartDateStart = Utils.getCalendarReserShop(start_time);
		// Both bounds must parse to non-null Calendars, because initStartTimePicker reads their
		// millis without checking.
		mEndDateStart = Utils.getCalendarReserShop(end_time);
		// findView must run first, since clickView attaches listeners to the views it binds.
		findView();
		clickView();

	}

	private void findView() {
		et_name = findViewById(R.id.et_name);
		et_phone = findViewById(R.id.et_phone);
		tv_time = findViewById(R.id.tv_time);
		tv_time_end = findViewById(R.id.tv_time_end);
		et_info = findViewById(R.id.et_info);
		tv_title = findViewById(R.id.tv_titles);
		ll_addsubview = findViewById(R.id.ll_addsubview);
		wrapToolbar = findViewById(R.id.wrapToolbar);
		wrapToolbar.setMainTitle("服务预定");
		tv_title.setText("服务项目:" + group_title);

		AddAndSubView addAndSubView = new AddAndSubView(mContext);
		// The stepper allows up to 10000 items.
		addAndSubView.setBuyer_limit(10000);
		addAndSubView.setNum(currentNum);
		addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
			@Override
			public void onNumChange(View allNum, int num) {
				// Keeps currentNum in step with the stepper so the submit handler reads the latest
				// count.
				currentNum = num;
			}
		});
		ll_addsubview.addView(addAndSubView);

	}

	private void clickView() {
		wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
			@Override
			public void LeftImageclick() {
				finish();
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler proceeds only when Utils.isFastClick returns true; a false result
				// drops the tap.
				if (!Utils.isFastClick()) {
					return;
				}
				ViewUtils.hideSoftKeyboard(AddReserveActivity.this);
				// 初始服务时间
				initStartTimePicker();
			}
		});

		tv_time_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastClick()) {
					return;
				}
				ViewUtils.hideSoftKeyboard(AddReserveActivity.this);
				// The end picker's lower bound is the chosen start, so it cannot open before a
				// start exists.
				if (null == mChooseStartDate) {
					ToastUtils.showToast("请先选择预约开始时间");
					return;
				}
				// 初始结束时间
				initEndTimePicker();
			}
		});
		findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastClick()) {
					return;
				}
				// The times are read from the label texts, which the pickers fill through
				// getCalendarOrStr, not from the Calendar fields.
				String reserveName = et_name.getText().toString().trim();
				String reservePhone = et_phone.getText().toString().trim();
				String reserveStartTime = tv_time.getText().toString().trim();
				String reserveEndTime = tv_time_end.getText().toString().trim();
				String remark = et_info.getText().toString().trim();
				if (TextUtils.isEmpty(reserveName)) {
					ToastUtils.showToast("请填写预定人");
					return;
				}
				if (TextUtils.isEmpty(reservePhone)) {
					ToastUtils.showToast("请填写联系电话");
					return;
				}
				if (TextUtils.isEmpty(reserveStartTime)) {
					ToastUtils.showToast("请填写选择预定时间");
					return;
				}
				// A missing end time gets the same prompt as a missing start time.
				if (TextUtils.isEmpty(reserveEndTime)) {
					ToastUtils.showToast("请填写选择预定时间");
					return;
				}
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Keys are the request parameter names passed to ShopMallApi.o2o_addReserve; count
				// is added as the boxed int currentNum.
				map.put("member_id", ShopMallApi.getUserId());
				map.put("reserve_name", reserveName);
				map.put("reserve_mobile", reservePhone);
				map.put("group_id", group_id);
				map.put("comment", remark);
				map.put("reserve_startTime", reserveStartTime);
				map.put("reserve_endTime", reserveEndTime);
				map.put("count", currentNum);
				addReserve(map);
			}
		});
	}

	/**
	 * 添加预定
	 */
	private void addReserve(HashMap<String, Object> map) {
		// The submit handler always passes eight entries, so this guard only matters for other
		// callers.
		if (null == map || map.size() == 0) return;

		// The progress dialog is dismissed in onFinished, which runs after success, error and
		// cancellation alike.
		showDialog("请稍等...");
		ShopMallApi.o2o_addReserve(map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					// If the body makes this JSONObject throw JSONException, the generic failure
					// toast is shown instead of a server message.
					JSONObject jsObj = new JSONObject(result);
					String code = jsObj.getString("code");
					String message = jsObj.getString("message");
					// Only code "200" closes the form; with any other code it stays open, and in
					// both cases the server's message is shown.
					if (code.equals("200")) {
						finish();
					}
					ToastUtils.showToast(message);
				} catch (JSONException e) {
					ToastUtils.showToast("预定失败，请稍后重试");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showToast("预定失败，请稍后重试");
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				dismissDialog();
			}
		});
	}

	// 开始时间选择器
	private TimePickerView sevStartTime;

	// 上个界面开始时间
	private Calendar mStartDateStart;
	// 上个界面结束时间
	private Calendar mEndDateStart;

	// 初始开始时间
	private void initStartTimePicker() {
		/*
		 * 逻辑
		 * 1 选中开始时间，范围是上个界面的开始时间到上个界面的结束时间
		 */

		if (mStartDateStart.getTimeInMillis() > mEndDateStart.getTimeInMillis()) {
			// A window whose start is later than its end cannot be offered, so the user is told
			// and no picker opens.
			ToastUtils.showToast("请从新选择开始时间");
			return;
		}

		// 时间选择监听器
		OnTimeSelectListener selectListener = new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View clickView) {

				// The picked Date is turned into a Calendar, and this becomes the lower bound of
				// the end picker.
				mChooseStartDate = Utils.getCalendarOrDate(date);

				tv_time.setText(getCalendarOrStr(mChooseStartDate));
				// An end that is not strictly after the new start is cleared; for example, an end
				// of 14:00 with a new start of 14:00 is removed, so end stays later than start.
				if (null != mChooseEndDate && !mChooseEndDate.getTime().after(mChooseStartDate.getTime())) {
					mChooseEndDate = null;
					tv_time_end.setText("");
				}

			}
		};
		// A fresh picker is built on each tap; its wheels show year, month, day and hour only,
		// which matches getCalendarOrStr setting minutes to zero.
		sevStartTime = new TimePickerBuilder(mContext, selectListener)
				.setTitleText("请选择开始时间").setTitleSize(16)
				.setRangDate(mStartDateStart, mEndDateStart)
				// 年月日时分 秒 是否显示
				.setType(new boolean[]{true, true, true, true, false, false})
				.setLabel("", "", "", "", "", "")
				.setDividerColor(getResources().getColor(R.color.tjshopmall_color_theme))
				.setCancelText("取消")
				.setSubCalSize(14)
				.setContentTextSize(16).setStartHourView(true)
				.setTextColorCenter(Color.parseColor("#323232"))
				.setTextColorOut(Color.parseColor("#7a7a7a"))
				.setBgColor(getResources().getColor(R.color.white))
				.setSubmitColor(getResources().getColor(R.color.tjshopmall_color_theme))
				.setCancelColor(getResources().getColor(R.color.base_title_color))
				.setDividerType(WheelView.DividerType.WRAP).build();
		sevStartTime.show();
	}

	// 初始结束时间
	private void initEndTimePicker() {

		/*
		 * 逻辑
		 * 1 选中结束时间，范围是选中的开始时间到上个界面的结束时间
		 */

		if (mChooseStartDate.getTimeInMillis() > mEndDateStart.getTimeInMillis()) {
			// Stops the end picker when the chosen start lies beyond the window's end, which would
			// leave it an empty range.
			ToastUtils.showToast("请从新选择开始时间");
			return;
		}

		// 时间选择监听器
		OnTimeSelectListener selectListener = new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View clickView) {
				// The range begins at the chosen start itself, so an equal time can still be
				// picked; equal and earlier times are rejected here and the label stays unchanged.
				if (date.before(mChooseStartDate.getTime()) || date.getTime() == mChooseStartDate.getTime().getTime()) {
					ToastUtils.showToast("不符合预定时间");
					return;
				}
				mChooseEndDate = Utils.getCalendarOrDate(date);

				tv_time_end.setText(getCalendarOrStr(mChooseEndDate));

			}
		};
		// The lower bound moves with the chosen start, so the range narrows as the start gets
		// later.
		sevEndTime = new TimePickerBuilder(mContext, selectListener)
				.setTitleText("请选择结束时间").setTitleSize(16)
				.setRangDate(mChooseStartDate, mEndDateStart)
				// 年月日时分 秒 是否显示
				.setType(new boolean[]{true, true, true, true, false, false})
				.setLabel("", "", "", "", "", "")
				.setDividerColor(getResources().getColor(R.color.tjshopmall_color_theme))
				.setCancelText("取消").setSubCalSize(14).setStartHourView(true)
				.setContentTextSize(16).setTextColorCenter(Color.parseColor("#323232"))
				.setTextColorOut(Color.parseColor("#7a7a7a"))
				.setBgColor(getResources().getColor(R.color.white))
				.setSubmitColor(getResources().getColor(R.color.tjshopmall_color_theme))
				.setCancelColor(getResources().getColor(R.color.base_title_color))
				.setDividerType(WheelView.DividerType.WRAP).build();
		sevEndTime.show();

	}

	/**
	 * Like sevStartTime, replaced by a newly built picker each time the end field is tapped.
	 */
	private TimePickerView sevEndTime;

	/**
	 * 获取普通时间
	 */
	public static String getCalendarOrStr(Calendar calendar) {
		// A null Calendar gives an empty string, so the result can go straight onto a TextView.
		if (null == calendar) return "";
		// Works on a copy, so the caller's Calendar keeps its minutes; the copy is cut down to the
		// hour (14:37:12 becomes 14:00:00) before Utils.getTimeReserShop formats it.
		Calendar mOutCalendar = Calendar.getInstance();

		mOutCalendar.setTime(calendar.getTime());
		mOutCalendar.set(Calendar.SECOND, 0);
		mOutCalendar.set(Calendar.MINUTE, 0);
		mOutCalendar.set(Calendar.MILLISECOND, 0);
		return Utils.getTimeReserShop(mOutCalendar.getTime());
	}
}
