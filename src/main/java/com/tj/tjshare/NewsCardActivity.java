/*
 * Shows a share card for one news item and lets the user save it to the gallery or share it as an
 * image. initEventAndData reads a ShareCardBean from the launching Intent, fills in the title,
 * date and app name, loads the cover with Glide and draws a QR code for the share URL. Both
 * buttons go through onClick, which snapshots the card container into a bitmap with getBitmap and
 * then writes it to MediaStore or passes it to a DialogShare. The dialog is built once and reused,
 * and onActivityResult forwards results to it so share flows that return through an activity
 * result can complete.
 */
package com.tj.tjshare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.AppUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsCardActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = NewsCardActivity.class.getSimpleName();
    private WrapToolbar wrapToolbar;
    private CardView cardview;
    private ImageView iv_big_img;
    private ImageView iv_code;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_date;
    private TextView saveImageTV;
    private TextView shareImage;
    private TextView tv_app_name;
    /**
     * Extra key under which callers put a Serializable ShareCardBean; without it the card shows
     * only the app name and the fixed layout.
     */
    public static final String INTENT_KEY_BEAN = "bean";
    private ConstraintLayout constraintLayout;
    /**
     * May be null; every later read of it checks for that first.
     */
    private ShareCardBean cardBean;
    /**
     * Built on the first share tap and kept for later shares and for onActivityResult.
     */
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        constraintLayout = findViewById(R.id.constraintLayout);
        cardview = findViewById(R.id.cardview);
        iv_big_img = findViewById(R.id.iv_big_img);
        iv_code = findViewById(R.id.iv_code);
        iv_icon = findViewById(R.id.iv_icon);
        tv_title = findViewById(R.id.tv_title1);
        tv_date = findViewById(R.id.tv_date);
        saveImageTV = findViewById(R.id.tv_save_image);
        shareImage = findViewById(R.id.tv_share_image);
        tv_app_name = findViewById(R.id.tv_app_name);

        // Set whether or not a bean arrived, so the card always carries the app name.
        tv_app_name.setText(AppUtils.getAppName(this));
        saveImageTV.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        if (cardBean != null) {
            // A null or empty title or push time is shown as empty text.
            tv_title.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
            tv_date.setText(!TextUtils.isEmpty(cardBean.getPushTime()) ? cardBean.getPushTime() : "");
            // Glide shows the tjshare_defult placeholder until the cover loads, and the load
            // follows the lifecycle of the image view's context.
            Glide.with(iv_big_img.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.mipmap.tjshare_defult).into(iv_big_img);
            String shareUrl = cardBean.getShareUrl();
            int width = iv_code.getWidth();
            int height = iv_code.getHeight();
            int measuredWidth = iv_code.getMeasuredWidth();
            int measuredHeight = iv_code.getMeasuredHeight();
            // The icon is a drawable resource id held by the TJBase singleton, decoded to a bitmap
            // for the card.
            int icon = TJBase.getInstance().getIcon();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icon);
            iv_icon.setImageBitmap(bitmap);

            // The QR image has a fixed size of 60 dp square converted to pixels for the screen
            // density (60 dp is 180 px at density 3.0), not the size of iv_code.
            Bitmap qrImage = CodeUtils.createImage(shareUrl, DisplayUtil.dip2px(mContext, 60), DisplayUtil.dip2px(mContext, 60), null);
            iv_code.setImageBitmap(qrImage);
        }

    }

    /**
     * Adds a row to the external MediaStore images collection and streams the bitmap into it as
     * JPEG. Any exception along the way is caught and shown as the failure toast, so a failed save
     * never escapes this method.
     */
    public void saveSignImage(String url, String imgName, Bitmap bitmap) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imgName);
            // From Android Q the image goes under DCIM/signImage through RELATIVE_PATH. Older
            // versions instead set DATA to a file path inside the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //RELATIVE_PATH 是相对路径不是绝对路径
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/signImage");
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + imgName + ".jpg");
            }
            // The declared type matches the JPEG format the bitmap is compressed to below.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");

            ContentResolver resolver = getContentResolver();

            // insert may return null when no row can be created; in that case nothing is written
            // and no toast appears.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream fos = getContentResolver().openOutputStream(uri);
                if (fos != null) {
                    // JPEG at quality 90 out of 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                }

                ToastUtils.showToast("保存成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("保存失败");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save_image) {
            String imgName = createImagName();
            // The snapshot is taken at click time, so it shows the card as drawn right now,
            // including a cover still on its placeholder.
            Bitmap viewBitmap = getBitmap(constraintLayout);
            saveSignImage("", imgName, viewBitmap);
        }

        if (view.getId() == R.id.tv_share_image) {
            showShareDialog();
        }
    }

    /**
     * Builds the gallery display name from the current time in yyyy-MM-dd HH:mm:ss form followed
     * by the app label.
     */
    private String createImagName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String timestamp = formatter.format(curDate);

        int labelRes = mContext.getApplicationInfo().labelRes;

        // Timestamp and label are joined with no separator; saveSignImage appends ".jpg" only on
        // the pre-Q path.
        return timestamp + mContext.getString(labelRes);
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its measured size, so it must run after
     * layout; a view measured 0 wide or high makes createBitmap throw. At 4 bytes per pixel a 1080
     * by 1600 card takes about 6.9 MB.
     */
    private Bitmap getBitmap(View view) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }


    private void showShareDialog() {
        if (dialogShare == null) {
            // Four share targets are offered, in this order, when the dialog is first built.
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                    // Only a successful share is reported to the app provider; failure and cancel
                    // just show a toast.
                    TJAppProviderImplWrap.getInstance().addJSSUtilsSHARE(mContext);
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            });
        }
        // A fresh snapshot is taken on every call, even when the dialog is reused, so each share
        // sends the card as it looks now.
        Bitmap shareBitmap = getBitmap(constraintLayout);
        // A missing bean shares empty title and content strings together with the image.
        dialogShare.showDialog(cardBean != null ? cardBean.getShareTitle() : "", cardBean != null ? cardBean.getShareContent() : "", shareBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the dialog exists, after the superclass has handled
        // them.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
