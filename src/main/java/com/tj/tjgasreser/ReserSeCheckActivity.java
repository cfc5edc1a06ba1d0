/*
 * Lets a gas customer book a safety inspection. It reads the customer JSON and gas number from the
 * launching intent, prefills the form, and posts the contact name, phone, chosen date, remark and
 * uploaded photo ids to the appointment API. Photos are picked one at a time after a runtime
 * permission request and uploaded right away. They are kept in mFileList, which backs the grid
 * adapter and can also hold an add placeholder built with type 0 next to uploaded images built
 * with type 1. The notice dialog opens on each launch, and its confirm button ticks the agreement
 * checkbox that submission requires.
 */
package com.tj.tjgasreser;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjgasreser.adapter.TJReserPicAdapter;
import com.tj.tjgasreser.bean.GasUserInfoBean;
import com.tj.tjgasreser.bean.TjGasMyFile;
import com.tj.tjgasreser.http.GasReserApi;
import com.tj.tjgasreser.http.GasReserParse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 安检预约界面
 */
public class ReserSeCheckActivity extends JBaseActivity {

    /*
    用户json
     */
    public static final String GAS_USERINFO = "conjson";
    /*
    用户燃气编号
     */
    public static final String GAS_GASCODE = "gascode";

    /**
     * Views are bound in initview, so listeners and data filling must run after it.
     */
    private WrapToolbar wrapToolbar;
    //燃气号
    private JTextView tv_usercode;
    //用户名称
    private JTextView tv_name;
    //地址
    private JTextView tv_adderss;
    //联系人
    private JEditText et_username;
    //联系人电话
    private JEditText et_phone;
    //预约时间
    private JTextView tv_resertime;
    //备注
    private JEditText et_reserbz;

    private JTextView tv_bz_num;

    /**
     * Raw JSON passed under GAS_USERINFO; it is parsed in addData into gasUserInfoBean, which
     * stays null if the extra is missing or unparseable.
     */
    private String conUserJson;//从上个界面获取的燃气用户信息


    private TJReserPicAdapter tjReserPicAdapter;
    /**
     * Shared between the adapter and the upload and delete code; every change to it is followed by
     * notifyDataSetChanged so the grid matches.
     */
    private List<TjGasMyFile> mFileList = new ArrayList<>();
    /**
     * Remark length cap enforced by the text watcher, which cuts longer text back to this many
     * characters.
     */
    private int MAX_WORDS = 100;
    //上传图片 需要添加按钮
    private ImageView imgBtn;
    private RecyclerView imgRecyclerView;
    //燃气编号
    private String gascode;

    private CheckBox cb_agree;

    /**
     * Null means the customer data could not be loaded; appointSecurityCheck refuses to submit in
     * that case.
     */
    private GasUserInfoBean gasUserInfoBean;

    /**
     * Used as the grid's column count, so up to three photos sit in one row.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;


    @Override
    protected int getLayout() {
        return R.layout.activity_se_check;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initClick attaches listeners to views and the adapter created here, and
        // addData writes into these views.
        initview();
        initClick();
        addData();
        // The notice dialog is shown on every entry, not only when the user taps the notice link.
        showPrivacyDialog();
    }

    private void initview() {
        // Either extra may be null; addData only checks the JSON, so a null gas code would show as
        // text after the label.
        conUserJson = getIntent().getStringExtra(GAS_USERINFO);
        gascode = getIntent().getStringExtra(GAS_GASCODE);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tv_usercode = findViewById(R.id.tv_usercode);
        // Label without a number, kept as shown when addData returns early.
        tv_usercode.setText(" 用户号：");
        tv_name = findViewById(R.id.tv_name);
        tv_adderss = findViewById(R.id.tv_adderss);
        et_username = findViewById(R.id.et_username);
        et_phone = findViewById(R.id.et_phone);
        tv_resertime = findViewById(R.id.tv_resertime);
        et_reserbz = findViewById(R.id.et_reserbz);
        tv_bz_num = findViewById(R.id.tv_bz_num);
        imgBtn = findViewById(R.id.imgBtn);
        imgRecyclerView = findViewById(R.id.rv_list);
        cb_agree = findViewById(R.id.cb_agree);
        tjReserPicAdapter = new TJReserPicAdapter(mFileList);
        // The span count equals the photo limit, so each item takes one column unless the adapter
        // applies its own span size.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, IMAGE_LIMIT_COUNT));
        imgRecyclerView.setAdapter(tjReserPicAdapter);

    }


    private void addData() {
        // The assignment inside the condition stores the parsed bean, and the form is left empty
        // when the JSON is absent or parsing yields null.
        if (conUserJson == null || (gasUserInfoBean = GasReserParse.queryJsonConsInfoOrPay(conUserJson)) == null) {
            return;
        }
        tv_usercode.setText(" 用户号：" + gascode);
        tv_name.setText(gasUserInfoBean.getConsName());
        tv_adderss.setText(gasUserInfoBean.getConsAddr());
        // Contact name defaults to the account holder's name but stays editable.
        et_username.setText(gasUserInfoBean.getConsName());
        // The phone is only prefilled when the record has one, so the field's own hint or text
        // stays otherwise.
        if (!TextUtils.isEmpty(gasUserInfoBean.getConsPhone())) {
            et_phone.setText(gasUserInfoBean.getConsPhone());
        }

    }

    private void initClick() {
        /**
         * 返回
         */
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        /**
         * 提交
         */
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appointSecurityCheck();
            }
        });
        /**
         * 协议对话框
         */
        findViewById(R.id.useterxz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyDialog();
            }
        });

        //预约时间
        tv_resertime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendarDialog();
            }
        });
        // Caps the remark at MAX_WORDS and keeps the character counter below the field in step.
        et_reserbz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Calling setText here fires this watcher again, but the new length equals
                // MAX_WORDS, so the second pass does nothing. For example, pasting 120 characters
                // leaves the first 100.
                if (charSequence.length() > MAX_WORDS) {
                    et_reserbz.setText(charSequence.subSequence(0, MAX_WORDS));
                    // Moves the caret to the end of the cut text, since setText would otherwise
                    // reset the cursor.
                    Selection.setSelection(et_reserbz.getText(), MAX_WORDS);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so leading or trailing spaces are not
                // counted even though they stay in the field.
                tv_bz_num.setText(et_reserbz.getText().toString().trim().length() + "");
            }
        });
        /*
        第一个上传图片的按钮
         */
        imgBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Camera and storage access are asked for together, and the picker opens only if
                // all three are granted.
                RxPermissions rxPermissions = new RxPermissions(ReserSeCheckActivity.this);
                //RxPermissions
                rxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                // RxPermissions emits one combined Boolean for the whole request,
                                // so a single denial lands in the else branch.
                                if (granted) {
                                    // 被允许
                                    chooseImg();
                                } else {
                                    Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        if (tjReserPicAdapter != null) {
            tjReserPicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The clicked item's file type decides the action: type 0 is the add
                    // placeholder and opens the picker straight away, and any other type asks for
                    // confirmation before removing it.
                    final int itemType = mFileList.get(position).getFileType();
                    if (itemType == 0) {
                        chooseImg();
                    } else {
                        Context context = mContext;
                        new AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("确定要删除吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Uses the position captured at click time, which is still
                                        // the clicked item as long as the list has not changed
                                        // while the dialog was open.
                                        mFileList.remove(position);
                                        // Deleting an image frees a slot, so the add placeholder
                                        // is rebuilt at the end of the list.
                                        if (itemType == 1) {
                                            //有可能删除的是图片  把图片的加号展示出来
                                            showAddBtn();
                                        }
                                        tjReserPicAdapter.notifyDataSetChanged();
                                        // Shows the large upload button again only if the list
                                        // ended up fully empty.
                                        showChosePicVideoLayout();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();

                    }
                }
            });
        }

    }


    /**
     * 安检预约
     */
    private void appointSecurityCheck() {
        // Checks run in order and stop at the first failure: customer data, contact name, phone,
        // date, then the agreement checkbox and the network.
        if (gasUserInfoBean == null) {
            ToastUtils.showToast("数据异常");
            return;
        }
        String userName = et_username.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("请填写联系人");
            return;
        }
        String userPhone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.showToast("请填写联系人电话");
            return;
        }
        // The date text is only ever set by the calendar dialog, so an empty value means no day
        // was picked yet.
        String timeYuYue = tv_resertime.getText().toString().trim();
        if (TextUtils.isEmpty(timeYuYue)) {
            ToastUtils.showToast("请填写预约时间");
            return;
        }
        String remark = et_reserbz.getText().toString().trim();

        HashMap<String, Object> map = new HashMap<>();
        map.put("cityNo", "321100");
        map.put("outsideSystemName", "示例平台");
        map.put("consNo", gasUserInfoBean.getConsNo());
        map.put("consName", userName);
        map.put("mobile", userPhone);
        map.put("appointDate", timeYuYue);
        map.put("remark", remark);
        // Holds only the ids of images that finished uploading; the add placeholder is skipped by
        // getFileIdList.
        map.put("fileIdList", getFileIdList());

        // The request map is already built here, but nothing is sent unless the agreement is
        // ticked and a network is available.
        if (!cb_agree.isChecked()) {
            ToastUtils.showToast("请勾选用户须知");
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("网络不可用，请检查连接");
            return;
        }
        GasReserApi.appointSecurityCheck(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String msg = GasReserParse.getMsg(s);
                boolean success = GasReserParse.isSuccess(s);
                // On success, the result dialog's button closes this screen. On failure, only a
                // non-empty server message is shown; a request error shows a toast and cancellation
                // shows nothing.
                if (success) {
                    //成功
                    showResultDialog("提交成功", "好的");
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("提交失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
    协议
     */
    private void showPrivacyDialog() {
        // Confirming this notice dialog is what ticks the agreement checkbox that
        // appointSecurityCheck requires.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_bindxz)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.85f)
                .setBackgroundDrawableRes(0)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        TextView tv_tips = (TextView) holder.getView(R.id.tv_tips);
                        tv_tips.setText(getResources().getString(R.string.tjgasreser_secheck_userxz));
                        holder.getView(R.id.tv_ok).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                // Ticks the agreement before closing, so reading the notice and
                                // pressing OK counts as consent.
                                cb_agree.setChecked(true);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    private void showCalendarDialog() {
        // The dialog can't be cancelled by back or an outside tap; it closes on a day pick or the
        // close button.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_calender)
                .setGravity(Gravity.BOTTOM)
                .setHeightScale(0.6f)
                .setWidthScale(1.0f)
                .setBackgroundDrawableRes(0)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {

                        CalendarView calendarView = (CalendarView) holder.getView(R.id.calendarView);
                        Date date = new Date(System.currentTimeMillis());
                        Calendar calendarMin = Calendar.getInstance();
                        calendarMin.setTime(date);
                        // Earliest bookable day is three days ahead and the latest is seven; for
                        // example, opened on the 10th it offers the 13th to the 17th.
                        calendarMin.add(Calendar.DAY_OF_MONTH, 3);
                        Calendar calendarMax = Calendar.getInstance();
                        calendarMax.setTime(date);
                        calendarMax.add(Calendar.DAY_OF_MONTH, 7);

                        calendarView.setMinDate(calendarMin.getTime().getTime());
                        calendarView.setMaxDate(calendarMax.getTime().getTime());
                        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                            @Override
                            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                                //日历控件 月份计算0~11
                                Calendar calendar = Calendar.getInstance();
                                // Only the date fields are replaced, so hour, minute and second
                                // keep the current clock time, and month is 0-based, so month 4
                                // with day 15 formats as "-05-15".
                                calendar.set(year, month, dayOfMonth);
                                // Gives the "yyyy-MM-dd HH:mm:ss" text that is sent to the server
                                // unchanged as appointDate.
                                String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
                                if (!TextUtils.isEmpty(timeStr)) {
                                    tv_resertime.setText(timeStr);
                                    dialog.dismiss();
                                }
                            }
                        });

                        holder.getView(R.id.tv_close).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }
    /**
     * 上传图片
     */
    private void chooseImg() {
        // 单图选择
        PictureSelectorUtils.getInstance().seletImageWithCompress(ReserSeCheckActivity.this, 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia localMedia = result.get(i);
                        // On Android 10 and later the Q-compatible path is used instead of
                        // getPath, since the plain path may not be readable as a file there.
                        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?localMedia.getAndroidQToPath() : localMedia.getPath();
                        upLoadImage(path);
                    }
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*
    显示添加按钮
     */
    private void showAddBtn() {
        //先删除添加的按钮,然后判断如果不是3张,那就在末尾添加上添加按钮,如果是3张不添加
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == 0) {
                mFileList.remove(i);
            }
        }
        if (mFileList.size() < 3) {
            // Empty path with type 0 marks this entry as the add button, not a real image.
            TjGasMyFile myFile = new TjGasMyFile("", 0);
            myFile.setSpanSize(2);
            mFileList.add(myFile);
        }
    }

    /*
      第一个上传图片按钮隐藏
       */
    private void hideChosePicLayout() {
        // Once the grid holds anything, the large first upload button is hidden and the grid's own
        // add item takes over.
        if (mFileList.size() > 0) {
            imgBtn.setVisibility(View.GONE);
        }
    }

    /*
    第一个上传图片按钮展示
     */
    private void showChosePicVideoLayout() {
        if (mFileList.size() == 0) {
            imgBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param url 图片的路径
     */

    private void upLoadImage(String url) {
        // An empty path means the picker gave no usable file, so nothing is uploaded.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("处理异常");
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("网络不可用，请检查连接");
            return;
        }
        // The progress dialog is closed in onFinished, and onError and onCancelled also close it.
        showDialog("上传图片中，请稍等...");
        // Type 1 marks an uploaded image; the item is only added to the list once the server
        // returns a file id.
        final TjGasMyFile myFile = new TjGasMyFile(url, 1);
        myFile.setSpanSize(2);

        GasReserApi.imageUpload(myFile, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (GasReserParse.isSuccess(s)) {
                    try {
                        //返回的成功后就是一个头对象而已,所以封装这个对象出来
                        JSONObject jsonObject = GasReserParse.filterData(s);
                        if (jsonObject != null) {
                            String fileId = jsonObject.getString("fileId");
                            if (!TextUtils.isEmpty(fileId)) {
                                myFile.setFileId(fileId);
                                // The image goes in before showAddBtn, so the placeholder is then
                                // moved to the end after it, or left out when three items are
                                // reached.
                                mFileList.add(myFile);
                                //如果成功,那就把添加图片或添加视频的按钮展示出来
                                showAddBtn();
                                tjReserPicAdapter.notifyDataSetChanged();
                                hideChosePicLayout();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs for both success and failure replies, so any non-empty server message is
                // shown as a toast.
                String msg = GasReserParse.getMsg(s);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissDialog();
                ToastUtils.showToast("上传失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                dismissDialog();
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });


    }

    /**
     * 获取id集合
     */
    private List<String> getFileIdList() {
        // Never returns null; with no uploaded images it returns an empty list, which is still
        // sent as fileIdList.
        List<String> fileIdList = new ArrayList<>();
        if (mFileList == null || mFileList.isEmpty()) return fileIdList;
        for (int i = 0; i < mFileList.size(); i++) {
            // Only type 1 entries with a non-empty id count, which leaves out the add placeholder.
            if (mFileList.get(i).getItemType() == 1) {
                String fileId = mFileList.get(i).getFileId();
                if (!TextUtils.isEmpty(fileId)) {
                    fileIdList.add(fileId);
                }
            }
        }
        return fileIdList;
    }

    /*
    结果
     */
    private void showResultDialog(final String msg, final String btnText) {
        // Not cancellable, so after a successful booking the user leaves only through the button,
        // which closes this screen.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_result)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.85f)
                .setBackgroundDrawableRes(0)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        TextView tv_text = (TextView) holder.getView(R.id.tv_text);
                        TextView tv_ok = (TextView) holder.getView(R.id.tv_ok);
                        tv_text.setText(msg);
                        tv_ok.setText(btnText);
                        tv_ok.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                // Finishes the activity and then dismisses the dialog, so the user
                                // goes back to the previous screen.
                                finish();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, with keyboardEnable set so the soft keyboard does not
        // cover the form fields.
        ImmersionBar.with(this)
                .statusBarColor(com.tj.tjbase.R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }
}
