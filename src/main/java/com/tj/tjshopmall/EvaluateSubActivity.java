/*
 * Shows a form for reviewing a group order. It parses a JSON intent extra into a header with the
 * group's picture, name and intro, and a watcher caps the text at 100 characters. Each picked
 * picture is uploaded as soon as it is chosen, and only pictures the server accepts enter
 * mFileList, the list behind the three-column picture grid. The picker, the delete dialog, the
 * add-tile helpers and the submit step all share mFileList, and each change is followed by
 * notifyDataSetChanged. On submit the comment, user fields, group id, order number and the
 * comma-joined uploaded URLs are posted, and a "200" reply closes the screen.
 */
package com.tj.tjshopmall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.adapter.UploadCommedPicAdapter;
import com.tj.tjshopmall.bean.GroupSubEvaluateBean;
import com.tj.tjshopmall.bean.MyFile;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 提交评价
 */
public class EvaluateSubActivity extends JBaseActivity {
    /**
     * Maximum number of attached pictures; it is also the grid's column count and the size
     * threshold in showAddBtn and showAddBtnRemove.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;
    /**
     * Intent extra key; its string value is parsed into groupSubEvaluateBean in findview.
     */
    public static final String JSON_ONFI = "json";

    private WrapToolbar wrapToolbar;
    private ImageView image;
    private TextView tv_titles;
    private TextView tv_info;
    private EditText et_content;
    private TextView textViewRemainingWords;
    private LinearLayout ll_choose;
    private RecyclerView recyclerview;

    /**
     * Stays null when parsing the extra fails; addcomment then refuses to submit.
     */
    private GroupSubEvaluateBean groupSubEvaluateBean;
    /**
     * Copied from the bean so addcomment can send them; they stay null when the bean is null.
     */
    private String group_id;
    private String order_sn;

    /**
     * Passed to the grid adapter in findview and changed in place; every change is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    private UploadCommedPicAdapter fileAdapter;
    /**
     * Rebuilt for each picked picture; the instance handed to uploadImage is the one that later
     * enters mFileList.
     */
    private MyFile myFile;
    /**
     * Rebuilt from scratch on each submit.
     */
    private String pics;

    @Override
    protected int getLayout() {
        return R.layout.activity_sub_evaluate;
    }

    @Override
    protected void initEventAndData() {
        // findview must run first, because clickview attaches listeners to the views and the
        // fileAdapter that findview assigns; in the other order those fields are still null.
        findview();
        clickview();
    }

    private void findview() {
        String data = getIntent().getStringExtra(JSON_ONFI);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        image = findViewById(R.id.image);
        tv_titles = findViewById(R.id.tv_titles);
        tv_info = findViewById(R.id.tv_info);
        et_content = findViewById(R.id.et_content);
        textViewRemainingWords = findViewById(R.id.community_publish_num);
        ll_choose = findViewById(R.id.line_add_image);
        recyclerview = findViewById(R.id.recyclerview);

        // When this returns null, the header stays blank and group_id and order_sn stay null.
        groupSubEvaluateBean = ShopMallParse.getGroupSubEvaluateBean(data);
        if (groupSubEvaluateBean != null) {
            group_id = groupSubEvaluateBean.getGroup_id();
            order_sn = groupSubEvaluateBean.getOrder_sn();
            tv_titles.setText(groupSubEvaluateBean.getGroup_name());
            tv_info.setText(groupSubEvaluateBean.getGroup_intro());
            GlideUtils.loaderHanldeRoundImage(mContext, groupSubEvaluateBean.getGroup_pic(), image, 6);
        }

        // The column count equals IMAGE_LIMIT_COUNT, so a full set of three pictures fits on one
        // row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, IMAGE_LIMIT_COUNT));
        fileAdapter = new UploadCommedPicAdapter(mFileList);
        recyclerview.setAdapter(fileAdapter);
    }

    private void clickview() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.rel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three permissions are requested together; RxPermissions.request emits a
                // single Boolean that is true only when all of them are granted.
                RxPermissions rxPermissions = new RxPermissions(EvaluateSubActivity.this);
                rxPermissions.request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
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
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addcomment();
            }
        });
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // An entry of file type 0 opens the picker; any other type asks for confirmation
                // before it is removed.
                int fileType = mFileList.get(position).getFileType();
                if (fileType == 0) {
                    chooseImg();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要删除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mFileList.remove(position);
                                    // After a type-1 entry is removed, the add tile is rebuilt so
                                    // it shows again below the limit.
                                    if (fileType == 1) {
                                        showAddBtnRemove();
                                    }
                                    fileAdapter.notifyDataSetChanged();
                                    // Brings back the large add layout once the list is empty.
                                    showChosePicVideoLayout();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                            .show();
                }
            }
        });

        et_content.addTextChangedListener(textWatcher);
    }

    // 添加图片
    private void chooseImg() {
        // Only type-1 entries count toward the limit. For example, with two pictures attached
        // selectedFileCount is 2, remainingCount is 1, and 1 is passed to the picker as its count.
        int selectedFileCount = getSelectedFileCountByFileType(1);
        int remainingCount = IMAGE_LIMIT_COUNT - selectedFileCount;
        // 图片数量已达上限时提示
        if (selectedFileCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
            return;
        } else {
            ToastUtils.showToast("还可添加" + remainingCount + "张图片");
        }
        PictureSelectorUtils.getInstance().seletImageWithCompress(this, remainingCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia localMedia = result.get(i);
                        String path = "";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            path = localMedia.getAndroidQToPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        myFile = new MyFile(path, MyFile.TYPE_IMAGE);
                        myFile.setSpanSize(2);
                        // Each picture starts its own upload, and i only numbers the dialog title.
                        // Pictures enter mFileList in the order their uploads succeed, which need
                        // not match the pick order.
                        uploadImage(myFile, i);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Counts the entries whose file type matches, by taking the size of the filtered list.
     */
    private int getSelectedFileCountByFileType(int fileType) {
        List<MyFile> list = getSelectedFileByFileType(fileType);
        return list.size();
    }

    // 根据文件类型获取已经选择的文件
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> files = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile myFile = mFileList.get(i);
            if (myFile.getFileType() == fileType) {
                files.add(myFile);
            }
        }
        return files;
    }

    // 显示添加按钮
    private void showAddBtn() {
        // First removes item-type-0 entries, then appends a TYPE_EMPTY tile while the list is
        // below IMAGE_LIMIT_COUNT. For example, two pictures give size 2 < 3 and a tile is added;
        // three pictures get no tile.
        removeEMPTY();
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            MyFile myFile = new MyFile("", MyFile.TYPE_EMPTY);
            myFile.setSpanSize(2);
            mFileList.add(myFile);
        }
    }

    // 删除图片时，添加按钮
    private void showAddBtnRemove() {
        removeEMPTY();
        // Unlike showAddBtn, this adds no tile to an empty list, which leaves
        // showChosePicVideoLayout to show the large add layout instead.
        if (mFileList.size() != 0 && mFileList.size() < IMAGE_LIMIT_COUNT) {
            MyFile myFile = new MyFile("", MyFile.TYPE_EMPTY);
            myFile.setSpanSize(2);
            mFileList.add(myFile);
        }
    }

    // 删除所有EMpty
    private void removeEMPTY() {
        // Entries are matched by item type 0 here, not by file type.
        for (int i = 0; i < mFileList.size(); i++) {
            int itemType = mFileList.get(i).getItemType();
            if (itemType == 0) {
                mFileList.remove(i);
            }
        }
    }

    /**
     * Updates the counter as current length over 100, and trims the text once the CharSequence
     * from beforeTextChanged is longer than 100.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence sequence;
        private int start;
        private int end;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            sequence = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            start = et_content.getSelectionStart();
            end = et_content.getSelectionEnd();
            textViewRemainingWords.setText(s.length() + "/100");
            if (sequence.length() > 100) {
                ToastUtils.showToast("字数限制100字");
                // Deletes from one before the selection start to its end, which with a collapsed
                // cursor is the character just typed. For example, 101 characters with the cursor
                // at 101 delete range 100..101 and leave 100; the text is then reset and the
                // cursor put back at the old end.
                s.delete(start - 1, end);
                int tempSelection = end;
                et_content.setText(s);
                et_content.setSelection(tempSelection);
            }
        }
    };

    // 展示添加图片控件
    private void showChosePicVideoLayout() {
        // The large add layout appears only when the grid has no entries at all.
        if (mFileList.size() == 0) {
            ll_choose.setVisibility(View.VISIBLE);
        }
    }

    // 隐藏添加图片控件
    private void hideChosePicVideoLayout() {
        // Hides the large add layout as soon as the grid holds anything, the add tile included.
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads one picture. It is added to the list only when the reply has code "200" and a
     * non-empty "datas" URL. Any other reply drops the picture without notice; a JSON error or a
     * network error drops it with a failure toast.
     */
    private void uploadImage(MyFile file, int index) {
        // index is zero-based, so the first picture shows as 1 in the title.
        String title = "第" + (index + 1) + "张，请稍后....";
        showDialog(title);
        ShopMallApi.o2o_uploadImage(file, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    String code = jb.getString("code");
                    String url = "";
                    if (jb.has("datas")) {
                        url = jb.getString("datas");
                    }
                    if (code.equals("200")) {
                        if (!TextUtils.isEmpty(url)) {
                            file.setPicUrlUpload(url);
                            // The picture is added before showAddBtn, which rebuilds the add tile
                            // after it so the tile stays last.
                            mFileList.add(file);
                            showAddBtn();
                            fileAdapter.notifyDataSetChanged();
                            hideChosePicVideoLayout();
                        }
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the dialog is
                // dismissed in every case.
                dismissDialog();
            }
        });
    }

    private void addcomment() {
        // Without a parsed bean there is no group or order to review, so nothing is sent.
        if (groupSubEvaluateBean == null) {
            ToastUtils.showToast("暂无信息");
            return;
        }
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写评论内容");
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("comment", content);

        User user = ShopMallApi.getUserInfo();
        // With no user, the member fields are left out and the request is still sent.
        if (user != null) {
            paramMap.put("member_id", user.getUserId());
            paramMap.put("member_name", user.getUsername());
            paramMap.put("user_photo", user.getPhotoUrl());
        }
        paramMap.put("group_id", group_id);
        paramMap.put("order_sn", order_sn);

        // Item-type-0 entries are skipped; the other URLs are joined with commas and the trailing
        // comma is cut. For example, URLs a and b give "a,b," and then "a,b". A list holding only
        // an add tile still sends pics as an empty string.
        pics = "";
        if (!mFileList.isEmpty()) {
            for (int i = 0; i < mFileList.size(); i++) {
                int itemType = mFileList.get(i).getItemType();
                if (itemType != 0) {
                    pics += mFileList.get(i).getPicUrlUpload() + ",";
                }
            }
            if (!TextUtils.isEmpty(pics)) {
                pics = pics.substring(0, pics.length() - 1);
            }
            paramMap.put("pics", pics);
        }

        ShopMallApi.o2o_addcomment(paramMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    // Only code "200" closes the screen. Other codes, transport errors and
                    // unparsable replies show a failure toast.
                    if (code.equals("200")) {
                        ToastUtils.showToast("评论成功");
                        finish();
                    } else {
                        ToastUtils.showToast("提交失败");
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("提交失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
