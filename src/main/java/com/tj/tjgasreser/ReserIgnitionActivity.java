/*
 * Collects a gas ignition application. The screen fills in account details from a JSON string
 * passed in the launching intent, lets the user pick a visit date from a calendar dialog, and
 * uploads ID card, property and site photos. Each picked image is uploaded at once, and only the
 * file id the server returns is kept, either in a per-slot field or in the photo list behind the
 * grid adapter. chooseImg sets chooseImageFlag before the picker opens, and the upload reply reads
 * it to decide which slot gets the id. On submit, appointVentilation checks the form in a fixed
 * order, gathers the ids into one request map and, on success, shows a dialog whose button closes
 * the screen.
 */
package com.tj.tjgasreser;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.tj.tjbase.utils.gilde.GlideUtils;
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
 * 描述 申请点火
 */
public class ReserIgnitionActivity extends JBaseActivity {
    /**
     * Intent extra keys read in initview: the first carries the raw account JSON that addData
     * parses, the second the account number shown beside the user code label and sent as consNo.
     */
    public static final String GAS_USERINFO = "conjson";
    public static final String GAS_GASCODE = "gascode";
    /**
     * Caps the site photos in the grid and also sets the grid's column count; showAddBtn stops
     * adding the placeholder tile once the list holds this many entries.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;//照片限制
    //chooseImageFlag 图片标志常量
    private static final int IMAGE_HJ = 0;    //照片
    private static final int ID_ZM = 1;    //身份证正面
    private static final int ID_FM = 2;    //身份证反面
    private static final int PROPERTY = 3;  //产权或租房照片
    private WrapToolbar wrapToolbar;
    private JTextView tv_usercode, tv_name, tv_adderss, tv_resertime, tv_bz_num;
    private JEditText et_username, et_phone, et_reserbz;
    private ImageView iv_identityfront, iv_identityverso, iv_property, iv_identityfront_del, iv_identityverso_del, iv_property_del, imgBtn;
    private RadioGroup rg_property;
    private RadioButton rb_fcz, rb_gfht;
    private RecyclerView imgRecyclerView;
    private TJReserPicAdapter tjReserPicAdapter;

    private GasUserInfoBean gasUserInfoBean;//用户户信息
    private String conUserJson; //户信息
    private String gascode;//燃气燃气用户户号
    /**
     * Server file ids from finished uploads, where an empty or null value means nothing is
     * uploaded. Both card ids are required by appointVentilation, while the property id is
     * optional and is appended to the photo id list when present.
     */
    private String cardFrontFileId, cardBackFileId, fczOrffhtId;

    /**
     * Upper bound for the remark field, enforced by the TextWatcher in initClick.
     */
    private int MAX_WORDS = 100;
    //图片列表
    private List<TjGasMyFile> mFileList = new ArrayList<>();
    /**
     * Only one target is held, and the upload callback reads it when the reply arrives, so the
     * reply goes to whichever slot was chosen most recently.
     */
    private int chooseImageFlag = IMAGE_HJ;//0 照片 1身份证正面 2身份证反面 3产权照片

    private CheckBox cb_agree;
    private JTextView useterxz;

    @Override
    protected int getLayout() {
        return R.layout.activity_reser_ignition;
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound before initClick attaches listeners and before addData writes into
        // them; the notice dialog opens on every entry to the screen.
        initview();
        initClick();
        addData();
        showPrivacyDialog();
    }

    private void initview() {

        // Either extra may be absent; addData skips prefilling when the JSON string is empty,
        // which leaves gasUserInfoBean null and makes submit stop with a data error toast.
        conUserJson = getIntent().getStringExtra(GAS_USERINFO);
        gascode = getIntent().getStringExtra(GAS_GASCODE);
        tv_usercode = findViewById(R.id.tv_usercode);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tv_usercode = findViewById(R.id.tv_usercode);
        tv_usercode.setText(" 用户号：");
        tv_name = findViewById(R.id.tv_name);
        tv_adderss = findViewById(R.id.tv_adderss);
        et_username = findViewById(R.id.et_username);
        et_phone = findViewById(R.id.et_phone);
        tv_resertime = findViewById(R.id.tv_resertime);
        et_reserbz = findViewById(R.id.et_reserbz);
        tv_bz_num = findViewById(R.id.tv_bz_num);
        iv_identityfront = findViewById(R.id.iv_identityfront);
        iv_identityverso = findViewById(R.id.iv_identityverso);
        iv_property = findViewById(R.id.iv_property);
        iv_identityfront_del = findViewById(R.id.iv_identityfront_del);
        iv_identityverso_del = findViewById(R.id.iv_identityverso_del);
        iv_property_del = findViewById(R.id.iv_property_del);
        rg_property = findViewById(R.id.rg_property);
        rb_fcz = findViewById(R.id.rb_fcz);
        rb_gfht = findViewById(R.id.rb_gfht);
        imgBtn = findViewById(R.id.imgBtn);
        imgRecyclerView = findViewById(R.id.rv_list);
        cb_agree = findViewById(R.id.cb_agree);
        useterxz = findViewById(R.id.useterxz);
        // The adapter is given mFileList itself, so every later add or remove on that list must be
        // followed by notifyDataSetChanged for the grid to match it.
        tjReserPicAdapter = new TJReserPicAdapter(mFileList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, IMAGE_LIMIT_COUNT);
        imgRecyclerView.setLayoutManager(gridLayoutManager);
        imgRecyclerView.setAdapter(tjReserPicAdapter);
    }

    private void addData() {
        if (!TextUtils.isEmpty(conUserJson)) {
            // A null result from parsing leaves the prefilled fields untouched and keeps
            // gasUserInfoBean null, which blocks submission.
            gasUserInfoBean = GasReserParse.queryJsonConsInfoOrPay(conUserJson);
            if (gasUserInfoBean != null) {
                tv_usercode.setText(" 用户号：" + gascode);
                tv_name.setText(gasUserInfoBean.getConsName());
                tv_adderss.setText(gasUserInfoBean.getConsAddr());
                et_username.setText(gasUserInfoBean.getConsName());
                // The phone field is overwritten only with a non-empty value, so an account
                // without a phone keeps whatever the layout provides.
                if (!TextUtils.isEmpty(gasUserInfoBean.getConsPhone())) {
                    et_phone.setText(gasUserInfoBean.getConsPhone());
                }
            }
        }
    }

    private void initClick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                ReserIgnitionActivity.this.finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appointVentilation();
            }
        });
        //用户须知
        useterxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyDialog();
            }
        });

        tv_resertime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendarDialog();
            }
        });

        //备注字数限制
        et_reserbz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int number = charSequence.length();
                // Typing the 101st character resets the text to its first 100 characters and puts
                // the cursor at the end; the setText call runs this watcher again, but the second
                // pass sees exactly 100 characters and stops there.
                if (number > MAX_WORDS) {
                    et_reserbz.setText(charSequence.subSequence(0, MAX_WORDS));
                    Selection.setSelection(et_reserbz.getText(), MAX_WORDS);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted: "ab  " displays 2 even though the field holds 4 characters.
                tv_bz_num.setText("" + et_reserbz.getText().toString().trim().length());
            }
        });

        //上传身份证正面
        iv_identityfront.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                chooseImg(ID_ZM);
            }
        });
        //上传身份证反面
        iv_identityverso.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                chooseImg(ID_FM);
            }
        });
        //上传 房产证？合同？
        iv_property.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                chooseImg(PROPERTY);
            }
        });
        //上传真实环境照片
        imgBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // RxPermissions emits a single combined Boolean for a multi-permission request,
                // true only when camera and both storage permissions are granted, so one denial
                // shows the refusal toast.
                RxPermissions permissions = new RxPermissions(ReserIgnitionActivity.this);
                permissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean)
                            chooseImg(IMAGE_HJ);
                        else {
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
        //adapter
        if (tjReserPicAdapter != null) {
            tjReserPicAdapter.setOnItemClickListener(new OnItemClickListener() {
                // A placeholder tile (file type IMAGE_HJ) opens the picker for another site photo;
                // any other tile asks for confirmation and then removes that entry from mFileList.
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    //执行事件
                    final int itemType = mFileList.get(position).getFileType();
                    if (itemType == IMAGE_HJ) {
                        chooseImg(IMAGE_HJ);
                    } else {
                        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After a photo is removed, showAddBtn rebuilds the trailing
                                // placeholder so that a full grid of three gets its add tile back,
                                // and showChosePicVideoLayout brings back the standalone button if
                                // the list is now empty.
                                mFileList.remove(position);
                                if (itemType == 1) {
                                    showAddBtn();
                                }
                                //判断是否显示没有内容
                                tjReserPicAdapter.notifyDataSetChanged();
                                showChosePicVideoLayout();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            });
        }
        //产权类型
        rg_property.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The checked radio id decides whether the property placeholder shows the property
                // certificate icon or the purchase contract icon.
                boolean isFcz = id == rb_fcz.getId();
                showPropertyView(isFcz);
            }
        });
        //删除证件图片
        iv_identityfront_del.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Clearing the id to an empty string is what makes the submit check ask for this
                // card side again; the placeholder image and hidden delete icon only reflect that
                // state.
                iv_identityfront.setImageResource(R.mipmap.tjgas_icon_pic_zm);
                cardFrontFileId = "";
                iv_identityfront_del.setVisibility(View.GONE);
            }
        });
        iv_identityverso_del.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                iv_identityverso.setImageResource(R.mipmap.tjgas_icon_pic_bm);
                cardBackFileId = "";
                iv_identityverso_del.setVisibility(View.GONE);
            }
        });
        //删除房产证或则房屋租赁合同·照片
        iv_property_del.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The id is cleared first so that showPropertyView takes its empty branch and
                // restores the placeholder for the currently checked property type.
                fczOrffhtId = "";
                showPropertyView(rb_fcz.isChecked());
            }
        });
    }

    //选择房屋类型
    private void showPropertyView(boolean isFcz) {
        // Once a property photo has been uploaded, switching the radio button keeps that photo on
        // screen and only keeps the delete icon visible; the placeholder icon follows the radio
        // only while no photo is set.
        if (!TextUtils.isEmpty(fczOrffhtId)) {
            iv_property_del.setVisibility(View.VISIBLE);
        } else {
            iv_property.setImageResource(isFcz ? R.mipmap.tjgas_icon_pic_fcz : R.mipmap.tjgas_gfht_icon_pic);
            iv_property_del.setVisibility(View.GONE);
        }
    }

    //提交申请
    private void appointVentilation() {
        // Checks run in this order and the first failure shows its toast and returns, so the user
        // fixes one item at a time: account data, agreement box, contact name, phone, date, card
        // front, card back, then site photos.
        if (gasUserInfoBean == null) {
            ToastUtils.showToast("数据异常");
            return;
        }
        if (!cb_agree.isChecked()) {
            ToastUtils.showToast("请勾选用户须知");
            return;
        }
        // Fixed values sent with every request; the shown code does not derive them from the
        // account data.
        String cityNo = "321100";
        String outsideSystemName = "看句容";
        String consNo = gascode;// 用户编号
        String consNOame = et_username.getText().toString().trim();
        if (TextUtils.isEmpty(consNOame)) {
            ToastUtils.showToast("请填写联系人");
            return;
        }
        String exphone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(exphone)) {
            ToastUtils.showToast("请填写联系人电话");
            return;
        }

        // The date text is filled only by the calendar dialog, in the yyyy-MM-dd HH:mm:ss form the
        // request comment asks for.
        String appointDate = tv_resertime.getText().toString().trim();
        if (TextUtils.isEmpty(appointDate)) {
            ToastUtils.showToast("请填写预约时间");
            return;
        }

        if (TextUtils.isEmpty(cardFrontFileId)) {
            ToastUtils.showToast("请上传身份证正面");
            return;
        }

        if (TextUtils.isEmpty(cardBackFileId)) {
            ToastUtils.showToast("请上传身份证反面");
            return;
        }
        String excontent = et_reserbz.getText().toString().trim();
        HashMap<String, Object> resq = new HashMap<>();
        resq.put("cityNo", cityNo);//城市编号
        resq.put("outsideSystemName", outsideSystemName);//外部系统名称
        resq.put("consNo", consNo);//用户编号 必填
        resq.put("consName", consNOame);//用户名称
        resq.put("mobile", exphone);//手机号码
        resq.put("appointDate", appointDate);//预约核查日期 *必填 yyyy-MM-dd HH:mm:ss
        resq.put("remark", excontent);//（选填）
        resq.put("cardFrontFileId", cardFrontFileId);//身份证正面 必填
        resq.put("cardBackFileId", cardBackFileId);//身份证反面 必填

        // getFileIdList builds a fresh list, so appending the property id below does not change
        // mFileList. The site photo check runs before that append, which means a property photo
        // alone does not satisfy it.
        List<String> envPics = getFileIdList();

        if (envPics.isEmpty()) {
            ToastUtils.showToast("请上传用气环境照片");
            return;
        }

        if (!TextUtils.isEmpty(fczOrffhtId)) {
            envPics.add(fczOrffhtId);
        }

        resq.put("fileIdList", envPics);
        // Empty remark text is still sent as an empty string. A successful reply opens the result
        // dialog, whose button finishes this activity.
        GasReserApi.appointVentilation(resq, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String msg = GasReserParse.getMsg(response);
                if (GasReserParse.isSuccess(response)) {
                    showResultDialog("提交成功", "好的");
                } else {
                    // On a rejected request with no message, nothing is shown. The cancel
                    // callback below also shows nothing, and the form stays as filled.
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors leave every field as it was, so the user can retry with
                // the same inputs.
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

    private void showCalendarDialog() {
        // Bottom sheet holding a CalendarView; with cancelable set to false it closes only through
        // picking a day or the close button.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_calender)
                .setHeightScale(0.6f)
                .setWidthScale(1F)
                .setGravity(Gravity.BOTTOM)
                .setCancelableAll(false)
                .setBackgroundDrawableRes(0)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder viewHolder, BaseDialog<?> dialog) {
                        CalendarView calendarView = viewHolder.getView(R.id.calendarView);
                        Date currentDate = new Date(System.currentTimeMillis());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(currentDate);
                        // The selectable range is three to seven days from now, both ends
                        // included: opened on the 10th, the calendar allows the 13th through the
                        // 17th.
                        calendar.add(Calendar.DATE, 3);
                        Date startDate = calendar.getTime();
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(currentDate);
                        calendar1.add(Calendar.DATE, 7);
                        Date endDate = calendar1.getTime();
                        calendarView.setMinDate(startDate.getTime());
                        calendarView.setMaxDate(endDate.getTime());
                        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                            @Override
                            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                                // Calendar.getInstance keeps the current clock time, so the stored
                                // value is the chosen day plus the hour, minute and second at
                                // which it was picked. CalendarView and Calendar both count months
                                // from zero, so month is passed through unchanged.
                                Calendar date = Calendar.getInstance();
                                date.set(year, month, dayOfMonth);
                                // The pattern matches the appointDate format expected by the
                                // request.
                                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String dateStr = dateformat.format(date.getTime());
                                if (!TextUtils.isEmpty(dateStr)) {
                                    tv_resertime.setText(dateStr);
                                    dialog.dismiss();
                                }
                            }
                        });

                        // Closing without picking leaves tv_resertime as it was, so an empty date
                        // still blocks submission.
                        viewHolder.getView(R.id.tv_close).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    private void chooseImg(int flag) {
        // The flag is stored before the picker opens because the picker and the upload both finish
        // asynchronously; the upload callback reads it later to choose the slot.
        chooseImageFlag = flag;
        //从指定路径处理照片
        PictureSelectorUtils.getInstance().seletImageWithCompress(ReserIgnitionActivity.this, 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia localMedia = result.get(i);
                        String imagePath = "";
                        // From Android Q the picker supplies a separate path for the file copy it
                        // makes, used instead of the plain path; each picked item is uploaded on
                        // its own.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            imagePath = localMedia.getAndroidQToPath();
                        } else {
                            imagePath = localMedia.getPath();
                        }
                        upLoadImage(imagePath);
                    }
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Keeps one placeholder tile at the end of the grid: existing IMAGE_HJ entries are dropped,
     * then a new one is appended only while fewer than three entries remain. With two photos the
     * list becomes two photos plus a placeholder; with three photos no placeholder is added.
     */
    private void showAddBtn() {
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == IMAGE_HJ) {
                mFileList.remove(i);
            }
        }
        //添加新的按钮
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            // The empty path marks this entry as the add tile rather than an uploaded file.
            TjGasMyFile gasMyFile = new TjGasMyFile("", IMAGE_HJ);
            gasMyFile.setSpanSize(2);
            mFileList.add(gasMyFile);
        }
    }

    /**
     * Once the grid has any entry, its own placeholder tile acts as the add button, so the
     * standalone button is hidden.
     */
    private void hideChosePicLayout() {
        if (mFileList.size() > 0) {
            imgBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Only an empty list brings the standalone add button back; a list holding just a placeholder
     * keeps it hidden.
     */
    private void showChosePicVideoLayout() {
        //判断是否展示上传视频拍照按钮
        if (mFileList.size() == 0) {
            //展示
            imgBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads one picked image and stores the returned file id according to chooseImageFlag. An
     * empty path or missing network stops early with a toast and no progress dialog.
     */
    private void upLoadImage(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showToast("处理异常");
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("网络不可用，请检查连接");
            return;
        }
        showDialog("上传图片中，请稍等...");
        // The item is created with type 1 so that, once added to mFileList, getFileIdList counts
        // it and the grid treats it as a deletable photo.
        final TjGasMyFile currentItem = new TjGasMyFile(imageUrl, 1);
        currentItem.setSpanSize(2);
        GasReserApi.imageUpload(currentItem, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Nothing is stored unless the reply reports success and contains a non-empty
                // fileId; a JSONException while reading the data is only printed, leaving the slot
                // unchanged.
                if (GasReserParse.isSuccess(response)) {
                    try {
                        JSONObject jsonObject = GasReserParse.filterData(response);
                        if (jsonObject != null) {
                            String fileId = jsonObject.getString("fileId");
                            // For a site photo the item is appended and the placeholder rebuilt
                            // after it; the card and property slots instead show the local file in
                            // their ImageView and reveal their delete icon.
                            if (!TextUtils.isEmpty(fileId)) {
                                //如果返回结果成功就将图片路径添加到list中
                                switch (chooseImageFlag) {
                                    case IMAGE_HJ:
                                        currentItem.setFileId(fileId);
                                        mFileList.add(currentItem);
                                        //添加新的按钮
                                        showAddBtn();
                                        tjReserPicAdapter.notifyDataSetChanged();
                                        hideChosePicLayout();
                                        break;
                                    case ID_ZM:
                                        //身份证
                                        cardFrontFileId = fileId;
                                        GlideUtils.loadImage(iv_identityfront, currentItem.getAbsolutePath());
                                        iv_identityfront_del.setVisibility(View.VISIBLE);
                                        break;
                                    case ID_FM:
                                        cardBackFileId = fileId;
                                        GlideUtils.loadImage(iv_identityverso, currentItem.getAbsolutePath());
                                        iv_identityverso_del.setVisibility(View.VISIBLE);
                                        break;
                                    case PROPERTY:
                                        //房产证
                                        fczOrffhtId = fileId;
                                        GlideUtils.loadImage(iv_property, currentItem.getAbsolutePath());
                                        iv_property_del.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The server message is shown for successful and failed replies alike, whenever
                // one is present.
                String msg = GasReserParse.getMsg(response);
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
                // The success path never closes the progress dialog itself and relies on this
                // callback, which runs after success, error or cancellation.
                dismissDialog();
            }
        });
    }

    //获取环境图片
    private List<String> getFileIdList() {
        // Returns a new list of ids taken only from uploaded entries (type 1) with a non-empty id,
        // so placeholder tiles never reach the request.
        List<String> fileIdList = new ArrayList<>();
        if (mFileList == null || mFileList.isEmpty()) {
            return fileIdList;
        }
        for (int i = 0; i < mFileList.size(); i++) {
            int itemType = mFileList.get(i).getItemType();
            if (itemType == 1) {
                String fileId = mFileList.get(i).getFileId();
                if (!TextUtils.isEmpty(fileId)) {
                    fileIdList.add(fileId);
                }
            }
        }
        return fileIdList;
    }


    /**
     * Modal result dialog: the button finishes the activity and then dismisses the dialog, so the
     * user leaves the form after a successful submission.
     */
    private void showResultDialog(final String msg, final String btnText) {
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_result)
                .setWidthScale(0.85F)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setBackgroundDrawableRes(0)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder viewHolder, BaseDialog<?> dialog) {
                        TextView tv_text = viewHolder.getView(R.id.tv_text);
                        TextView tv_ok = viewHolder.getView(R.id.tv_ok);
                        tv_text.setText(msg);
                        tv_ok.setText(btnText);
                        tv_ok.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    //协议弹窗提示
    private void showPrivacyDialog() {
        // Shows the user notice text. Only its confirm button ticks the agreement box, which
        // submit requires; closing the dialog any other way leaves the box as it was.
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjgas_dialog_bindxz)
                .setWidthScale(0.85F)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(0)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder viewHolder, BaseDialog<?> dialog) {
                        TextView useterxz = viewHolder.getView(R.id.tv_tips);
                        useterxz.setText(getResources().getString(R.string.tjgasreser_ignition_userxz));
                        viewHolder.getView(R.id.tv_ok).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                cb_agree.setChecked(true);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons; keyboardEnable lets the layout adjust so focused input
        // fields stay visible above the soft keyboard.
        ImmersionBar.with(this)
                .statusBarColor(com.tj.tjbase.R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }
}
