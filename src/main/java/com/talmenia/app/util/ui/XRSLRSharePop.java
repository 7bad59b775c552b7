/*
 * Shows a full-screen pop-up with an image whose address comes from the application's config, and
 * saves that image into the device's picture folder when the save control is tapped. The bitmap is
 * fetched asynchronously with Glide in the constructor; saveBitmap fetches it again when it is
 * still missing and resumes once it arrives. The show overloads store share details before
 * centering the window, and those fields later decide which action XkbRtu reports to the server. A
 * share listener closes the window when sharing starts and, on success, calls XkbRtu to report the
 * share and add 5 to the locally stored account balance.
 */
package com.talmenia.app.util.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sendtion.xrichtext.GlideApp;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.net.model.index.AppConfigModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class XRSLRSharePop extends PopupWindow implements View.OnClickListener {
    TextView share_close;

    RelativeLayout linearLayout1;

    /**
     * The window actually shown; every show and dismiss call acts on it rather than on the
     * PopupWindow this class extends.
     */
    PopupWindow popupWindow;
    Activity context;
    TextView lr_share_save_img;
    ImageView mIgvCode;

    /**
     * Stays null until a Glide load delivers the image; saveBitmap checks it before writing.
     */
    Bitmap shareBitmap;

    private String share_context;
    private String typefrom;

    /**
     * Leaves context, layout and popupWindow unset; only the other constructor prepares them.
     */
    public XRSLRSharePop() {

    }

    /**
     * The window is sized to the full display in pixels; type is only stored.
     */
    public XRSLRSharePop(Activity context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHight = dm.heightPixels;
        View layout = View.inflate(context, R.layout.xrs_lr_share_pop, null);
        lr_share_save_img = (TextView) layout.findViewById(R.id.lr_share_save_img);

		//二维码
        mIgvCode = (ImageView) layout.findViewById(R.id.gzh_image);
        lr_share_save_img.setOnClickListener(this);
        popupWindow = new PopupWindow(layout, mScreenWidth, mScreenHight);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A failure reading the config or starting the load is swallowed, leaving shareBitmap null
        // so that saveBitmap starts the load again later.
        try {
            AppConfigModel configModel = DemoApplication.getInstance().getAppConfig();
            GlideApp.with(context).asBitmap().load(BcdStatic.URL_UrlitemImgs + configModel.getWechatCode()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareBitmap = resource;
                    mIgvCode.setImageBitmap(resource);
                }
            });
        } catch (Exception e) {

        }

    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    Map<String, String> pMap = null;
    ICourse icCourse = new CourseImpl();

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.lr_share_save_img) {
            String permisions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Only write permission is checked, but read and write are both requested with request
            // code 998, which comes back to the activity's permission result callback; no save
            // happens from this click in that case.
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //如果没有授予该权限就去提示用户请求
                ActivityCompat.requestPermissions(this.context, permisions, 998);
            } else {
                //说明已经获取到权限
                saveBitmap(System.currentTimeMillis() + ".JPEG");
            }

        }
    }

    /**
     * Writes shareBitmap as a full-quality JPEG under the external storage DCIM folder, registers
     * it with MediaStore and asks the media scanner to index it, then shows a toast and closes the
     * pop-up. Write failures show a toast and return with the pop-up still open.
     */
    public void saveBitmap(final String filename) {
        // The 1.5 s retry runs only if starting the load throws. A load that starts normally
        // finishes later, and the save runs once it has finished.
        if (shareBitmap == null) {
            try {
                AppConfigModel configModel = DemoApplication.getInstance().getAppConfig();
                GlideApp.with(context).asBitmap().load(BcdStatic.URL_UrlitemImgs + configModel.getWechatCode()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareBitmap = resource;
                        mIgvCode.setImageBitmap(resource);
                        // Calls itself again with the same file name; shareBitmap is set now, so
                        // this pass goes straight to writing.
                        saveBitmap(filename);
                    }
                });
                return;
            } catch (Throwable e) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        saveBitmap(System.currentTimeMillis() + ".JPEG");
                    }
                }, 1500);
                return;
            }
        }

        String filePath = "";
        // The device brand picks the folder: a match on the checked brand writes into DCIM/Camera,
        // any other device into DCIM itself.
        if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + filename;
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + filename;
        }

        File file = new File(filePath);
        // Removes a file of the same name first, so the stream below writes a fresh one.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; a false return means the image was not
            // written, so the method stops before the gallery steps.
            if (getShareBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out)) {

                out.flush();
                out.close();
                // Adds a copy of the saved file to the image media store, titled with the file
                // name and an empty description.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), filename, "");


            } else {
                BUG.showToast("保存失败！");
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            BUG.showToast("保存失败！");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // Reached only after a successful write; the scan broadcast points at the file so the
        // gallery can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        BUG.showToast("图片已保存，请从相册中选择");
        popupWindow.dismiss();
    }

    /**
     * Reports a share to the server only when the application holds an account and
     * isNetWorkConnected returns true; otherwise it returns without sending.
     */
    public void XkbRtu() {
        final User user = DemoApplication.getInstance().getAccount();
        if (user != null) {
            if (!EduolGetUtil.isNetWorkConnected(context)) {
                return;
            }
            pMap = new HashMap<String, String>();
            // The action is articleShare only when target URL, media URL and title are all set by
            // a show call; if any is null, peopleInvite is sent.
            if (TargetUrl != null && Mediaurl != null && Title != null) {
                pMap.put("actionName", "articleShare");
            } else {
                pMap.put("actionName", "peopleInvite");
            }

            icCourse.CourseMethods(BcdStatic.EduAppMoney, pMap, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onResponse(String response) {
                    // Any response adds 5 to the cached balance and stores the account back,
                    // without inspecting the response text; errors leave the balance unchanged.
                    user.setXkwMoney(user.getXkwMoney() + 5);
                    DemoApplication.getInstance().setAccount(user);
                }

                @Override
                public void onError(Request request, Exception e) {

                }
            });
        }
    }

    /**
     * Set by the show methods and read by XkbRtu to choose the action name.
     */
    String TargetUrl;
    String Mediaurl;
    String Title;
    String Content;

    View cView;

    /**
     * Each show overload stores its arguments, then centers the window over the parent's window;
     * outside touch, focus and touch are enabled afterwards and update() applies them to the
     * showing window.
     */
    public void showAsDropDown(View parent, String title, String targetUrl, String mediaurl) {
        this.TargetUrl = targetUrl;
        this.Mediaurl = mediaurl;
        this.Title = title;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Same as the three-string overload, but also keeps Content.
     */
    public void showAsDropDown(View parent, String title, String targetUrl, String Content, String mediaurl) {
        this.TargetUrl = targetUrl;
        this.Mediaurl = mediaurl;
        this.Title = title;
        this.Content = Content;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Same as the three-string overload, but also keeps share_context and typefrom.
     */
    public void showAsDropDown(View parent, String title, String targetUrl, String mediaurl,String share_context,String typefrom) {
        this.TargetUrl = targetUrl;
        this.Mediaurl = mediaurl;
        this.Title = title;
        this.share_context = share_context;
        this.typefrom = typefrom;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;
    int type = 0;

    /**
     * Closes the pop-up as soon as sharing starts; a successful share shows a toast and calls
     * XkbRtu, while errors and cancels only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            XkbRtu();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The image URL goes into TargetUrl and the text into Title, while Mediaurl keeps whatever an
     * earlier call set, so XkbRtu reports articleShare only if an earlier show call set Mediaurl.
     */
    public void showAsLiveDown(View parent, String MediaImgUrl, String context) {
        this.TargetUrl = MediaImgUrl;
        this.Title = context;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
