/*
 * Shows a gas repair appointment form for one account. The launching intent carries account JSON
 * and a code, and these pre-fill the name, address, contact and phone. The user then adds a date,
 * a remark and photos. Each picked photo is uploaded on its own and, once the server returns an
 * ID, is stored in mFileList, the list shared with the photo grid adapter, so each change to it is
 * followed by notifyDataSetChanged. In that list, entries of type 0 act as an add button and
 * entries of type 1 are uploaded photos. Submitting validates the fields in a fixed order, posts a
 * map through GasReserApi, and on success opens a dialog whose button closes the screen.
 */
package com.tj.tjgasreser;

import android.Manifest;
import android.app.AlertDialog;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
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
import com.tj.tjgasreser.adapter.ReparilTabItemBinder;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * description： 预约维修
 */
public class ReserReparilActivity extends JBaseActivity {

    /**
     * Intent extra keys read in initview: the first holds the account JSON that GasReserParse
     * turns into gasUserInfoBean, the second the code appended to the user-number label.
     */
    public static final String GAS_USERINFO = "conjson";
    public static final String GAS_GASCODE = "gascode";
    private WrapToolbar wrapToolbar;
    private JTextView tv_usercode;
    private JTextView tv_name;
    private JTextView tv_adderss;
    private JEditText et_username;
    private JEditText et_phone;
    private JTextView tv_resertime;
    private JEditText et_reserbz;
    private JTextView tv_bz_num;
    private ImageView imgBtn;
    private CheckBox cb_agree;
    private JTextView useterxz;
    private RecyclerView tabRecyclerView;
    private BaseBinderAdapter tabmAdapter;
    /**
     * Remark length cap in characters, enforced both by the text watcher on et_reserbz and by the
     * tag click handler, which truncates after appending.
     */
    private int MAX_WORDS = 100;

    /**
     * Same list instance the photo grid adapter renders, so adding or removing here changes the
     * grid once notifyDataSetChanged is called.
     */
    private List<TjGasMyFile> mFileList = new ArrayList<>();
    private RecyclerView imgRecyclerView;
    /**
     * Serves as both the photo grid's column count and the size limit checked in showAddBtn before
     * an add entry is appended.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;
    private TJReserPicAdapter tjReserPicAdapter;
    /**
     * The tag click handler reads this list by position, so it must match the adapter's data,
     * which addData sets from it.
     */
    private List<String> mTabList = new ArrayList<>();
    /**
     * Stays null when the extra is missing or parsing fails; appointMaintain refuses to submit in
     * that case.
     */
    private GasUserInfoBean gasUserInfoBean;
    private String conUserJson;
    private String gascode;


    @Override
    protected int getLayout() {
        return R.layout.activity_reser_reparil;
    }

    /**
     * The order matters: initview reads the extras and creates both adapters, initClick then
     * attaches listeners to those adapters, and addData fills the views. The notice dialog opens
     * last, and its OK button ticks the agreement checkbox.
     */
    @Override
    protected void initEventAndData() {

        initview();
        initClick();
        addData();
        showPrivacyDialog();

    }

    private void initview() {

        // Either extra may be absent; addData then skips all pre-filling and only loads the tags.
        conUserJson = getIntent().getStringExtra(GAS_USERINFO);
        gascode = getIntent().getStringExtra(GAS_GASCODE);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tv_usercode = findViewById(R.id.tv_usercode);
        // Label without a number, kept when the account JSON does not parse; addData replaces it
        // with the label plus gascode.
        tv_usercode.setText(" 用户号：");
        tv_name = findViewById(R.id.tv_name);
        tv_adderss = findViewById(R.id.tv_adderss);

        et_username = findViewById(R.id.et_username);
        et_phone = findViewById(R.id.et_phone);
        tv_resertime = findViewById(R.id.tv_resertime);
        et_reserbz = findViewById(R.id.et_reserbz);
        tv_bz_num = findViewById(R.id.tv_bz_num);
        tabRecyclerView = findViewById(R.id.rv_tab_list);
        imgBtn = findViewById(R.id.imgBtn);
        imgRecyclerView = findViewById(R.id.rv_list);

        cb_agree = findViewById(R.id.cb_agree);
        useterxz = findViewById(R.id.useterxz);

        // The adapter is given mFileList itself, which is why later code mutates that list and
        // then notifies the adapter instead of passing new data.
        tjReserPicAdapter = new TJReserPicAdapter(mFileList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, IMAGE_LIMIT_COUNT);
        imgRecyclerView.setLayoutManager(gridLayoutManager);
        imgRecyclerView.setAdapter(tjReserPicAdapter);


        tabmAdapter = new BaseBinderAdapter();
        tabmAdapter.addItemBinder(String.class, new ReparilTabItemBinder());
        //标签列表
        tabRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        tabRecyclerView.setAdapter(tabmAdapter);
    }


    private void addData() {

        if (conUserJson != null) {
            // A null result leaves the views as initview set them and keeps gasUserInfoBean null.
            gasUserInfoBean = GasReserParse.queryJsonConsInfoOrPay(conUserJson);
            if (gasUserInfoBean != null) {
                tv_usercode.setText(" 用户号：" + gascode);
                tv_name.setText(gasUserInfoBean.getConsName());

                tv_adderss.setText(gasUserInfoBean.getConsAddr());
                //联系人
                et_username.setText(gasUserInfoBean.getConsName());

                // The phone field is only overwritten when the account has a non-empty phone.
                if (!TextUtils.isEmpty(gasUserInfoBean.getConsPhone())) {
                    et_phone.setText(gasUserInfoBean.getConsPhone());
                }

            }
        }
        //标签数据展示
        if (mTabList != null) {
            // Clearing first keeps exactly the two tags below even if addData runs more than once.
            mTabList.clear();
        }
        mTabList.add("打不着火");
        mTabList.add("表具不转");
        tabmAdapter.setList(mTabList);


    }

    private void initClick() {

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        //预约维修
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预约维修
                appointMaintain();
            }
        });

        //服务条例
        findViewById(R.id.useterxz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });

        //点击弹出日历弹框
        tv_resertime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });

        //监听文字限制
        et_reserbz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the truncated text fires this watcher again, but the new length equals
                // MAX_WORDS, so the check fails and it stops there. Example: pasting text that
                // brings the field to 105 characters keeps the first 100 and puts the cursor at
                // the end.
                if (s.length() > MAX_WORDS) {
                    et_reserbz.setText(s.subSequence(0, MAX_WORDS));
                    Selection.setSelection(et_reserbz.getText(), MAX_WORDS);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter shows the trimmed length, so spaces at either end are not counted:
                // "ab  " shows 2 although the field holds 4 characters.
                tv_bz_num.setText(et_reserbz.getText().toString().trim().length() + "");
            }

        });

        //拍照按钮
        imgBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Permissions are requested only on this path; the add entry in the photo grid
                // calls chooseImg directly.
                RxPermissions permissions = new RxPermissions(ReserReparilActivity.this);
                permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // With RxPermissions.request the single emitted value is true only when
                        // every listed permission was granted, so one denial shows the refusal
                        // toast.
                        if (aBoolean) {
                            chooseImg();
                        } else {
                            Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in the permission stream is reported with a separate toast
                        // asking the user to enable permissions.
                        Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }
        });

        //图片添加或删除
        if (tjReserPicAdapter != null) {
            tjReserPicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    // The type is read at click time and captured as final, so the confirm
                    // callback acts on that value rather than rereading the list.
                    final int itemType = mFileList.get(position).getFileType();
                    // Type 0 is the add entry, so tapping it opens the picker instead of the
                    // delete prompt.
                    if (itemType == 0) {//添加图片
                        chooseImg();
                    } else {//删除图片
                        new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("确定要删除吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // After a photo is removed, showAddBtn re-appends the add
                                        // entry when there is room. Example: three photos and no
                                        // add entry become two photos plus an add entry.
                                        mFileList.remove(position);
                                        if (itemType == 1) {// 删除图片后显示添加按钮
                                            showAddBtn();
                                        }
                                        tjReserPicAdapter.notifyDataSetChanged();
                                        // Reveals the large photo button again only if the list
                                        // ended up empty.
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

        //标签填数据
        if (tabmAdapter != null) {
            tabmAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tag is appended to the end of the current remark, not inserted at the
                    // cursor.
                    String tc_tv = mTabList.get(position);
                    //赋值
                    String bz_tv = et_reserbz.getText().toString() + tc_tv;
                    // Example: a 98-character remark plus the four-character tag "打不着火" is 102
                    // long, so only the first two tag characters remain after cutting to 100.
                    if (bz_tv.length() > MAX_WORDS) {
                        et_reserbz.setText(bz_tv.subSequence(0, MAX_WORDS));
                        Selection.setSelection(et_reserbz.getText(), MAX_WORDS);
                    } else {
                        et_reserbz.setText(bz_tv);
                        // The cursor moves to the end so further typing continues after the tag.
                        et_reserbz.setSelection(bz_tv.length());
                    }
                }
            });

        }


    }

    /**
     * 列表为空时显示拍照按钮
     */
    private void showChosePicVideoLayout() {
        // Counterpart of hideChosePicLayout, which hides the button once the list has entries.
        if (mFileList.size() == 0) {
            imgBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a bottom dialog at 60% of the height and full width, holding a calendar that limits
     * which days can be booked.
     */
    private void showCalendarDialog() {
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_calender)
                .setGravity(Gravity.BOTTOM)
                .setHeightScale(0.6f)
                .setWidthScale(1.0f)
                .setBackgroundDrawableRes(0)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder holder, @NotNull BaseDialog<?> dialog) {
                        CalendarView calendarView = holder.getView(R.id.calendarView);
                        // Both bounds are derived from the same moment. Example: opened on the
                        // 10th, only the 13th through the 17th of that month are selectable.
                        Date date = new Date(System.currentTimeMillis());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_MONTH, 3); // 增加3天
                        Calendar maxCalendar = Calendar.getInstance();
                        maxCalendar.setTime(date);
                        maxCalendar.add(Calendar.DAY_OF_MONTH, 7); // 增加一周

                        // 设置最小日期比当前日期晚3天的那天
                        long minDateInMillis = calendar.getTime().getTime();
                        calendarView.setMinDate(minDateInMillis);

                        long maxDateInMillis = maxCalendar.getTime().getTime();
                        calendarView.setMaxDate(maxDateInMillis);

                        // 监听日期选中事件
                        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                            @Override
                            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                                // 当日期被选择时，显示选中的日期
                                Calendar selectedCalendar = Calendar.getInstance();
                                // selectedCalendar starts at the current time and only year, month
                                // and day are replaced, so the formatted string carries the
                                // current clock time. Picking a day at 14:05:09 yields that date
                                // followed by 14:05:09. The month from CalendarView is zero-based,
                                // the same as Calendar.set expects.
                                selectedCalendar.set(year, month, dayOfMonth);

                                // 使用 SimpleDateFormat 格式化日期
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String formattedDate = sdf.format(selectedCalendar.getTime());

                                // Picking a day fills the booking field and closes the dialog in
                                // one step; the close button below dismisses without choosing.
                                if(!TextUtils.isEmpty(formattedDate)){
                                    tv_resertime.setText(formattedDate);
                                    dialog.dismiss();
                                }

                            }
                        });

                        holder.getView(R.id.tv_close).setOnClickListener(
                                new ClickUtils.OnDebouncingClickListener() {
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
     * 选择图片并上传
     */
    private void chooseImg() {
        // Each returned item is passed to upLoadImage separately, so the picker result is never
        // added to the list directly.
        PictureSelectorUtils.getInstance().seletImageWithCompress(this, 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                //压缩回调
                if (result != null) {
                    int totalImageCount = result.size();
                    for (int i = 0; i < totalImageCount; i++) {
                        LocalMedia image = result.get(i);
                        //压缩后路径
                        String currentphoto = "";
                        // From Android Q onward the path from getAndroidQToPath is used, on older
                        // versions getPath; an empty path makes upLoadImage show an error toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
                            currentphoto = image.getAndroidQToPath();
                        } else {
                            currentphoto = image.getPath();
                        }
                        upLoadImage(currentphoto);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 添加一个按钮到列表里
     */
    private void showAddBtn() {
        // Existing add entries are removed first so that any newly appended one sits after the
        // photos. Example: two photos plus an add entry followed by a third upload become three
        // photos, and 3 is not below the limit, so no add entry is appended.
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == 0) {
                mFileList.remove(i);
            }
        }

        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            TjGasMyFile addImageBtn = new TjGasMyFile("", 0);
            addImageBtn.setSpanSize(2);
            mFileList.add(addImageBtn);
        }
    }

    /**
     * Hides the large photo button once the grid has any entry, since the grid's own add entry
     * takes over picking.
     */
    private void hideChosePicLayout() {
        // 拍照按钮
        if (mFileList.size() > 0) {
            imgBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 上传图片到文件服务器
     * 并添加到列表显示
     *
     * @param data 图片路径
     */
    private void upLoadImage(String data) {
        // An empty path stops here with a toast and no request; likewise when there is no network.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showToast("处理异常");
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("网络不可用，请检查连接");
            return;
        }

        // This progress dialog is closed in onError, onCancelled and onFinished, so every outcome
        // of the request hides it.
        showDialog("上传图片中，请稍等...");
        // The photo gets type 1 here but joins mFileList only after the server returns a non-empty
        // fileId, so a failed upload leaves the grid unchanged.
        final TjGasMyFile item = new TjGasMyFile(data, 1);
        item.setSpanSize(2);

        GasReserApi.imageUpload(item, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (GasReserParse.isSuccess(result)) {
                    try {

                        JSONObject jsonobjuct = GasReserParse.filterData(result);
                        if (jsonobjuct != null) {
                            String fileId = jsonobjuct.getString("fileId");
                            if (!TextUtils.isEmpty(fileId)) {
                                item.setFileId(fileId);
                                mFileList.add(item);
                                // The photo is appended first and showAddBtn then moves the add
                                // entry back to the end or drops it at the limit.
                                showAddBtn();
                                tjReserPicAdapter.notifyDataSetChanged();
                                hideChosePicLayout();
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure only prints the stack trace; the photo is not added and
                        // the message below is still shown.
                        e.printStackTrace();
                    }
                }
                // The server message is shown whether or not the upload succeeded.
                String msg = GasReserParse.getMsg(result);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                ToastUtils.showToast("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissDialog();
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }

        });
    }

    //显示隐私条例对话框
    private void showPrivacyDialog() {

        // Shows the notice text from resources, and the OK button ticks cb_agree. The same dialog
        // opens on launch and from the notice link. Closing it without OK leaves the checkbox as
        // it was.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_bindxz)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.85f)
                .setBackgroundDrawableRes(0)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder holder, @NotNull BaseDialog<?> dialog) {
                        TextView tv_tips = holder.getView(R.id.tv_tips);
                        String privacy_text = getResources().getString(R.string.tjgasreser_reparil_userxz);
                        tv_tips.setText(privacy_text);
                        holder.getView(R.id.tv_ok).setOnClickListener(
                                new ClickUtils.OnDebouncingClickListener() {
                                    @Override
                                    public void onDebouncingClick(View v) {

                                        cb_agree.setChecked(true);
                                        dialog.dismiss();

                                    }
                                }
                        );

                    }
                })
                .show();
    }

    //预约维修
    private void appointMaintain() {

        // Checks run in this order: parsed account data, contact, phone, booking date and
        // agreement. The first failure shows a toast and returns before any request is built.
        if (gasUserInfoBean == null) {
            ToastUtils.showToast("数据异常");
            return;
        }
        String conName = et_username.getText().toString().trim();
        if (TextUtils.isEmpty(conName)) {
            ToastUtils.showToast("请填写联系人");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写联系人电话");
            return;
        }

        String resertime = tv_resertime.getText().toString().trim();
        if (TextUtils.isEmpty(resertime)) {
            ToastUtils.showToast("请填写预约时间");
            return;
        }
        if (!cb_agree.isChecked()) {
            ToastUtils.showToast("请勾选用户须知");
            return;
        }
        // The remark is optional and may be sent as an empty string.
        String launchdata = et_reserbz.getText().toString().trim();


        // Request body; fileIdList comes from getFileIdList and is an empty list when no photo was
        // uploaded.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cityNo", "321100");
        hashMap.put("outsideSystemName", "示例系统");
        hashMap.put("consNo", gasUserInfoBean.getConsNo());
        hashMap.put("consName", conName);
        hashMap.put("mobile", phone);
        hashMap.put("appointDate", resertime);
        hashMap.put("remark", launchdata);
        hashMap.put("fileIdList", getFileIdList());

        GasReserApi.appointMaintain(hashMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = GasReserParse.getMsg(result);
                // Success opens a result dialog whose button closes this screen; on failure the
                // form stays filled so the user can retry.
                if (GasReserParse.isSuccess(result)) {
                    showResultDialog("提交成功", "好的");
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    }
                }
            }

            // Network errors are reported to the user; cancellation and completion are ignored
            // here. No dialog was opened for this request, so there is nothing to close.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("提交失败，请检查网络后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * Collects server IDs of uploaded photos only: entries whose item type is not 1, such as the
     * add entry, and entries with an empty ID are skipped. Example: photo A, photo B and the add
     * entry give [idA, idB].
     */
    private List<String> getFileIdList() {
        List<String> list = new ArrayList<>();
        if (mFileList != null && !mFileList.isEmpty()) {

            for (int i = 0; i < mFileList.size(); i++) {
                if (mFileList.get(i).getItemType() == 1) {
                    String fileId = mFileList.get(i).getFileId();
                    if (!TextUtils.isEmpty(fileId)) {
                        list.add(fileId);
                    }
                }
            }
        }
        return list;
    }


    /**
     * Result dialog built with setCancelableAll(false); its button finishes the activity and then
     * dismisses the dialog, so confirming leaves this screen.
     */
    private void showResultDialog(String msg, String btnText) {
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_result)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.85f)
                .setBackgroundDrawableRes(0)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder holder, @NotNull BaseDialog<?> dialog) {
                        TextView tv_text = holder.getView(R.id.tv_text);
                        TextView tv_ok = holder.getView(R.id.tv_ok);
                        tv_text.setText(msg);
                        tv_ok.setText(btnText);
                        tv_ok.setOnClickListener(
                                new ClickUtils.OnDebouncingClickListener() {
                                    @Override
                                    public void onDebouncingClick(View v) {
                                        finish();
                                        dialog.dismiss();
                                    }
                                }
                        );

                    }
                })
                .show();
    }

    /**
     * White status bar with dark icons; fitsSystemWindows keeps the content below the bar, and
     * keyboardEnable lets ImmersionBar adjust the layout when the keyboard opens over the form.
     */
    @Override
    protected void initStatusBar() {
        //状态栏配置
        ImmersionBar.with(this)
                .statusBarColor(com.tj.tjbase.R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

}
