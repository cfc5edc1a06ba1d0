/*
 * Collects a petition form, checks it and submits it as JSON. initEventAndData looks up the views,
 * attaches the listeners, then loads fixed area and type lists that the pickers read when tapped.
 * The pickers and the sex radio group keep their choices in areaCode, typeCode and reqSex while
 * showing names on screen. On submit, handleAddCaseInfo checks login and phone binding, then reads
 * and checks each field in a fixed order. It wraps the fields in a BaseReqBean, serializes it with
 * Gson and posts it through JRBMFWApi; if a field is missing, an error dialog opens instead.
 */
package com.tj.tj12345.activity;

import android.icu.text.SimpleDateFormat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.pickerview.listener.OnOptionsSelectListener;
import com.tj.pickerview.listener.OnTimeSelectListener;
import com.tj.tj12345.R;
import com.tj.tj12345.bean.AreaTypePickerViewBean;
import com.tj.tj12345.dialog.CaseDialogBean;
import com.tj.tj12345.dialog.CaseInfoDialog;
import com.tj.tj12345.dialog.CaseInfoListener;
import com.tj.tj12345.http.JRBMFWApi;
import com.tj.tj12345.http.JRBMFWJsonParse;
import com.tj.tj12345.http.request.BaseReqBean;
import com.tj.tj12345.http.request.ReqAddCaseInfoNoAttach;
import com.tj.tj12345.http.response.BaseRespStatus;
import com.tj.tj12345.listeners.PickCustomOptions;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 网上信访界面
 */

public class AppealActivity extends JBaseActivity {
    private EditText mEdtTitle;//诉求标题
    private EditText mEdtObjective;//诉求目的
    private TextView mEdtDate;//事发时间
    private EditText mEdtContent;//问题描述
    private JTextView mTvCurrent;//当前字数
    private JTextView mTvTotal;//可输入的总字数
    private TextView mTvArea;//请选择诉求区域
    private TextView mTvType;//诉求类型
    private EditText mEdtAddress;//详细地址
    private JTextView mTvPublish;//提交
    private WrapToolbar mWrapToolbar;
    /**
     * Upper limit for the description: afterTextChanged cuts longer text to this length, and
     * mTvTotal displays it.
     */
    private static final int MAX_NUM = 500;
    private List<AreaTypePickerViewBean> areaPickerViewBeanList;//本地写死一些数据
    private List<AreaTypePickerViewBean> typePickerViewBeanList;//类型数据
    /**
     * Null until an area is picked; submission is blocked while it is empty.
     */
    private String areaCode;//区域code
    /**
     * Follows the same rule as areaCode, filled by the type picker.
     */
    private String typeCode;//类型code
    private RadioGroup rbSex;
    private RadioButton rbMan;
    private RadioButton rbWomen;
    /**
     * Null until a sex radio button is checked; it then holds "1" or "2", which is sent as it
     * stands.
     */
    private String reqSex;

    @Override
    protected int getLayout() {
        return R.layout.tj12345_activity_appeal;
    }

    @Override
    protected void initEventAndData() {
        // initView must run before initEvent, because the listeners are attached to the views it
        // looks up.
        initView();
        initEvent();
        // The lists are loaded after the listeners are set, but they are only read when a picker
        // is tapped.
        loadData();
    }

    private void loadData() {
        mTvTotal.setText(String.valueOf(MAX_NUM));
        areaPickerViewBeanList = getAreaPickerViewBeanList();
        typePickerViewBeanList = getTypePickerViewBeanList();

    }

    private void initEvent() {
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires this watcher again; the second pass sees
                // exactly MAX_NUM characters and deletes nothing. For example, pasting text that
                // reaches 520 characters removes positions 500 to 519.
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                // Read after truncation, so the counter never shows more than MAX_NUM.
                int count = s.length();
                mTvCurrent.setText(String.valueOf(count));
            }
        });
        mEdtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickCustomOptions.showTimePickView(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // This formatted text is what handleAddCaseInfo later sends as the event
                        // date.
                        mEdtDate.setText(getTime(date));
                    }
                });
            }
        });
        mTvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickCustomOptions.showPickView(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (areaPickerViewBeanList != null && areaPickerViewBeanList.size() > 0) {
                            // The area list is flat, so only options1 is used; it indexes the list
                            // in the order getAreaPickerViewBeanList built it. The code is kept
                            // for submission and the name is shown on screen.
                            String name = areaPickerViewBeanList.get(options1).getName();
                            areaCode = areaPickerViewBeanList.get(options1).getCode();
                            mTvArea.setText(name);
                        }
                    }
                }, areaPickerViewBeanList);
            }
        });
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickCustomOptions.showPickView(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (typePickerViewBeanList != null && typePickerViewBeanList.size() > 0) {
                            // Uses the same index mapping as the area picker, over the type list
                            // instead.
                            String name = typePickerViewBeanList.get(options1).getName();
                            typeCode = typePickerViewBeanList.get(options1).getCode();
                            mTvType.setText(name);
                        }
                    }
                }, typePickerViewBeanList);
            }
        });
        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddCaseInfo();
            }
        });
        rbSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                if (checkId == R.id.rb_man) {
                    //reqSex 性别（1-男；2-女）
                    reqSex = "1";
                } else if (checkId == R.id.rb_women) {
                    reqSex = "2";
                }
            }
        });

    }


    /**
     * 校验输入并提交诉求
     */
    private void handleAddCaseInfo() {
        // Built before the login check but only sent once every check below passes; RqstSource is
        // always "AP".
        ReqAddCaseInfoNoAttach params = new ReqAddCaseInfoNoAttach();
        params.setRqstSource("AP");//来源

        // When not logged in, login opens and the method stops; the form keeps its contents for
        // the next attempt.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        if (User.getInstance().isBindPhone()) {
            // The phone number serves as both the site user id and the contact number, which is
            // why a bound phone is required.
            String phone = User.getInstance().getPhone();
            //网站用户唯一标识，使用手机号
            params.setWebUserGuid(phone);
            //联系电话
            params.setLinkNumber(phone);
            //username 真实姓名
            params.setRqstPerson(User.getInstance().getUsername());

        } else {
            ToastUtils.showToast("请您先手机绑定");
            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
            return;
        }

        // Fields are checked in screen order. The first empty one shows an error dialog and
        // returns, so each tap reports only one problem. Trimming makes input made only of spaces
        // count as empty.
        String title = mEdtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            getReplyBean("请输入诉求标题");
            return;
        } else {
            params.setRqstTitle(title);
        }
        String caseGoal = mEdtObjective.getText().toString().trim();
        if (TextUtils.isEmpty(caseGoal)) {
            getReplyBean("请输入诉求目的");
            return;
        } else {
            params.setCaseGoal(caseGoal);
        }
        // Stays empty until a time is picked, because only the time picker writes this view.
        String rqstDate = mEdtDate.getText().toString().trim();
        if (TextUtils.isEmpty(rqstDate)) {
            getReplyBean("请选择事发时间");
            return;
        } else {
            params.setEventDate(rqstDate);
        }
        String edtContent = mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(edtContent)) {
            getReplyBean("请输入问题描述");
            return;
        } else {
            params.setRqstContent(edtContent);
        }
        // areaCode and typeCode come from the pickers, not from the text shown on screen.
        if (TextUtils.isEmpty(areaCode)) {
            getReplyBean("请选择诉求区域");
            return;
        } else {
            params.setRqstAreaCode(areaCode);
        }
        if (TextUtils.isEmpty(typeCode)) {
            getReplyBean("请选择诉求类型");
            return;
        } else {
            params.setRqstType(typeCode);
        }
        String address = mEdtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            getReplyBean("请输入详细地址");
            return;
        } else {
            params.setRqstAddress(address);
        }
        if (TextUtils.isEmpty(reqSex)) {
            getReplyBean("请选择性别");
            return;
        } else {
            params.setRqstSex(reqSex);//诉求性别（1-男；2-女）
        }


        // The params are set on the wrapper, and Gson then turns the whole wrapper into the JSON
        // body.
        BaseReqBean<ReqAddCaseInfoNoAttach> baseReqBean = new BaseReqBean<>();
        baseReqBean.setParams(params);
        // The loading dialog opened here is closed in onFinished, which runs after success, error
        // or cancel.
        showDialog("正在提交...");
        String strCaseInfo = new Gson().toJson(baseReqBean);
        Log.e("TAG", "strCaseInfo==>" + strCaseInfo);
        JRBMFWApi.addCaseInfo(strCaseInfo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The server's status text is shown whatever the outcome. Only code "1" closes the
                // form; otherwise the user can edit and submit again.
                BaseRespStatus status = JRBMFWJsonParse.parseAddCaseInfo(result).getStatus();
                ToastUtils.showToast(status.getText());
                if ("1".equals(status.getCode())) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request the form stays open, so the user can retry.
                ToastUtils.showToast("提交失败，请稍后重试");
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

    private void initView() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mEdtTitle = findViewById(R.id.edt_title);
        mEdtObjective = findViewById(R.id.edt_objective);
        mEdtDate = findViewById(R.id.edt_date);
        mEdtContent = findViewById(R.id.edt_content);
        mTvCurrent = findViewById(R.id.tv_current);
        mTvTotal = findViewById(R.id.tv_total);
        mTvArea = findViewById(R.id.tv_area);
        mTvType = findViewById(R.id.tv_type);
        mEdtAddress = findViewById(R.id.edt_address);
        mTvPublish = findViewById(R.id.tv_publish);
        rbSex = findViewById(R.id.rb_sex);
    }

    //格式化时间
    private String getTime(Date date) {
        // Uses a 24-hour pattern with seconds, and a new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 选择区域 0、华阳街道:32118301，1、崇明街道:32118302，2、边城镇:32118303，3、下蜀镇:32118304，
     * 4、宝华镇:32118305，5、开发区管委会:32118306， 6、赤山湖管委会:32118307
     * 7、郭庄镇:32118308，8、天王镇:32118309，9、白兔镇:32118310，10、后白镇:32118312，
     * 11、茅山镇:32118313，12、茅山管委会:32118314
     */
    private List<AreaTypePickerViewBean> getAreaPickerViewBeanList() {
        // Order matters, because the picker's options1 indexes this list, so position 0 maps to
        // the first entry. Each of the 13 entries pairs a display name with the code sent as
        // RqstAreaCode.
        List<AreaTypePickerViewBean> areaTypeList = new ArrayList<>();
        areaTypeList.add(new AreaTypePickerViewBean("华阳街道", "32118301"));
        areaTypeList.add(new AreaTypePickerViewBean("崇明街道", "32118302"));
        areaTypeList.add(new AreaTypePickerViewBean("边城镇", "32118303"));
        areaTypeList.add(new AreaTypePickerViewBean("下蜀镇", "32118304"));
        areaTypeList.add(new AreaTypePickerViewBean("宝华镇", "32118305"));
        areaTypeList.add(new AreaTypePickerViewBean("开发区管委会", "32118306"));
        areaTypeList.add(new AreaTypePickerViewBean("赤山湖管委会", "32118307"));
        areaTypeList.add(new AreaTypePickerViewBean("郭庄镇", "32118308"));
        areaTypeList.add(new AreaTypePickerViewBean("天王镇", "32118309"));
        areaTypeList.add(new AreaTypePickerViewBean("白兔镇", "32118310"));
        areaTypeList.add(new AreaTypePickerViewBean("后白镇", "32118312"));
        areaTypeList.add(new AreaTypePickerViewBean("茅山镇", "32118313"));
        areaTypeList.add(new AreaTypePickerViewBean("茅山管委会", "32118314"));
        return areaTypeList;
    }

    /**
     * 10：咨询
     * 15：建议
     * 20：投诉
     * 25：举报
     * 30：求助
     * 35：表扬
     * 40：其他
     */
    private List<AreaTypePickerViewBean> getTypePickerViewBeanList() {
        // Seven types in picker order; each code string is what gets sent as RqstType.
        List<AreaTypePickerViewBean> areaTypeList = new ArrayList<>();
        areaTypeList.add(new AreaTypePickerViewBean("咨询", "10"));
        areaTypeList.add(new AreaTypePickerViewBean("建议", "15"));
        areaTypeList.add(new AreaTypePickerViewBean("投诉", "20"));
        areaTypeList.add(new AreaTypePickerViewBean("举报", "25"));
        areaTypeList.add(new AreaTypePickerViewBean("求助", "30"));
        areaTypeList.add(new AreaTypePickerViewBean("表扬", "35"));
        areaTypeList.add(new AreaTypePickerViewBean("其他", "40"));
        return areaTypeList;
    }

    /**
     * Shows the validation message in an error dialog; it returns nothing and sends nothing.
     */
    private void getReplyBean(String content) {
        CaseDialogBean caseDialogBean = new CaseDialogBean(2);
        caseDialogBean.setTitle("出错了");
        caseDialogBean.setSubTitle(content);
        caseDialogBean.setBtn("点击重新操作");
        setCaseInfoDialog(caseDialogBean);
    }

    private void setCaseInfoDialog(CaseDialogBean caseDialogBean) {
        // The dialog passes an int to the listener. Only 1 closes the activity; any other value
        // leaves the form open for correction.
        CaseInfoDialog.init(getSupportFragmentManager())
                .setDialogCaseInfo(caseDialogBean)
                .setCaseInfoListeners(new CaseInfoListener() {
                    @Override
                    public void onCaseInfoListener(int i) {
                        if (i == 1) {
                            finish();
                        }
                    }
                }).show();
    }
}
