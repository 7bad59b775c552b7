/*
 * Builds the share picture when constructed and again each time it is shown. It then shows it full
 * screen in an inner popup. The save button checks the write-storage permission and, while that is
 * missing, only asks for it. Once it is granted, saveBitmap writes the picture as a JPEG, adds it
 * to the media store, starts a media scan and closes the popup. createShareBitmap and saveBitmap
 * share shareBitmap.
 */
package com.talmenia.app.util.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.message.BUG;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Full-screen popup showing the share picture that ShareViewUtil builds: type 0 is the learning
 * record view, type 1 the evaluation view. Its save button writes that picture to DCIM. The
 * values must be set on ShareViewUtil before the popup is created or shown.
 */
public class LRSharePop extends PopupWindow implements View.OnClickListener {

    /**
     * The window that is actually shown and dismissed; the methods here never show this outer
     * PopupWindow itself.
     */
    PopupWindow popupWindow;
    Activity context;
    TextView lr_share_save_img;
    ImageView mIgvShare;

    /**
     * Holds the last picture that was drawn successfully; it stays null until a draw succeeds.
     */
    Bitmap shareBitmap;
    /**
     * 0 picks the learning record view; any other value picks the evaluation view.
     */
    int type = 0;
    int mScreenWidth;

    public LRSharePop(Activity context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        int mScreenHight = dm.heightPixels;
        View layout = View.inflate(context, R.layout.xrs_lr_share_pop, null);
        lr_share_save_img = (TextView) layout.findViewById(R.id.lr_share_save_img);
        mIgvShare = (ImageView) layout.findViewById(R.id.gzh_image);
        lr_share_save_img.setOnClickListener(this);
        // Sized to the full screen in pixels.
        popupWindow = new PopupWindow(layout, mScreenWidth, mScreenHight);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // A non-null background is what lets older Android versions close a PopupWindow on an
        // outside touch or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Must come after mIgvShare is found, because createShareBitmap puts the picture into it.
        createShareBitmap();
    }

    /**
     * Inflates the share view for this type, lays it out at screen width and draws it into
     * shareBitmap. A view that measures to zero height leaves the previous bitmap.
     */
    private void createShareBitmap() {
        View shareView;
        if (type == 0) {
            shareView = ShareViewUtil.getInstance().createLRShareView(context);
        } else {
            shareView = ShareViewUtil.getInstance().createEvalShareView(context);
        }
        // With no view, shareBitmap keeps its earlier value, which may still be null.
        if (shareView == null) {
            return;
        }
        // The width is fixed to the screen and the height is left unbounded, so the view takes the
        // full height of its content.
        shareView.measure(View.MeasureSpec.makeMeasureSpec(mScreenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = shareView.getMeasuredWidth();
        int height = shareView.getMeasuredHeight();
        // Bitmap.createBitmap throws on a zero width or height, so an empty view is skipped.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Without a layout pass the children have no positions and draw nothing.
        shareView.layout(0, 0, width, height);
        // At 4 bytes per pixel, a 1080 x 3000 picture takes 1080*3000*4 = 12,960,000 bytes, about
        // 13 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        shareView.draw(new Canvas(bitmap));
        shareBitmap = bitmap;
        mIgvShare.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lr_share_save_img) {
            String permisions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //如果没有授予该权限就去提示用户请求, 结果回到调用方的 onRequestPermissionsResult(998)
                ActivityCompat.requestPermissions(this.context, permisions, 998);
            } else {
                // The current milliseconds give a new file name on each save.
                saveBitmap(System.currentTimeMillis() + ".JPEG");
            }
        }
    }

    public void saveBitmap(String filename) {
        // If the draw fails again, shareBitmap stays null and compress throws below; the catch
        // turns that into the failure toast.
        if (shareBitmap == null) {
            createShareBitmap();
        }
        String filePath = "";
        // The brand must match exactly, case included, for the file to go to DCIM/Camera.
        if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + filename;
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + filename;
        }

        File file = new File(filePath);
        // A file with the same name is replaced.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when the bitmap cannot be written; in that case the failure
            // toast shows and the popup stays open.
            if (shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                // Adds a media store entry that uses the file name as its title. Its
                // FileNotFoundException is handled by the catch below.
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
            // This also runs after the close in the try block; closing a FileOutputStream a second
            // time has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // Only reached after a successful write; it asks the media scanner to index the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        BUG.showToast("图片已保存，请从相册中选择");
        popupWindow.dismiss();
    }

    /**
     * The picture is drawn again from the current ShareViewUtil values each time it is shown.
     * The text arguments are not used by this popup.
     */
    public void showAsDropDown(View parent, String title, String targetUrl, String mediaurl, String share_context, String typefrom) {
        createShareBitmap();
        // The flags are set after the window is shown, and update() applies them to it.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
