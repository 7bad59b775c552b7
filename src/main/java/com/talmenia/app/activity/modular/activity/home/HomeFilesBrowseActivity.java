/*
 * Shows a document inside SuperFileViewBase, either from a local path or, when the path contains
 * "http", after downloading it to a file on external storage. After the views are bound, init
 * posts a MessageEvent tagged BcdStatic.SHOWTBS, sets up the loading area, copies the "DownUrl"
 * extra into filePath and sets the title; ShowTbsFiles then places the viewer and routes to
 * displayFile or downLoadFromNet. The download callback writes the response to a cache file named
 * from Md5Tool.hashKey of the URL plus its extension, then shows it; a failure shows the
 * no-documents message instead. onDestroy stops the viewer if one was created.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.Md5Tool;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.url.LoadFileModel;
import com.talmenia.app.view.filesbrowes.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//文件查看类
@EActivity(R.layout.prjv_material_files_browse)
public class HomeFilesBrowseActivity extends Activity {
    /**
     * Filled from the "title" extra; initData replaces a null or empty value with the default
     * documents string.
     */
    @Extra("title")
    String titlename;
    /**
     * Document location from the "DownUrl" extra: a URL containing "http" or a local file path;
     * empty means there is nothing to show.
     */
    @Extra("DownUrl")
    String path;
    @ViewById(R.id.mSuperFileViewLay)
    LinearLayout mSuperFileViewLay;
    @ViewById(R.id.load_view)
    LinearLayout load_view;
    private LoadingHelper lohelper;
    SuperFileViewBase mSuperFileView;
    @ViewById(R.id.main_top_title)
    TextView title;
    /**
     * Set only by setFilePath; while null, ShowTbsFiles does nothing.
     */
    private String filePath;
    @AfterViews
    void init() {
        // Posted before any view setup, so it goes out even when there is no file to show.
        EventBus.getDefault().post(new MessageEvent(BcdStatic.SHOWTBS, null));
        initView();
        initData();
        ShowTbsFiles();
    }
    @Click({R.id.main_top_back})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                OnBack();
                break;
        }
    }
    public void onDestroy() {
        super.onDestroy();
        // The viewer is created only in ShowTbsFiles, so it is still null when no file path was
        // given.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen here and is still passed on to the default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OnBack();
        }
        return super.onKeyDown(keyCode, event);
    }
    //返回
    private void OnBack() {
        finish();
    }

    private void initView() {
        lohelper = new LoadingHelper(this,load_view);
        // The loading state is shown first and replaced at once: an empty path turns it into the
        // no-documents message, otherwise HideLoading is called with View.GONE.
        lohelper.ShowLoading();
        if (TextUtils.isEmpty(path)){
            lohelper.ShowEmptyData(getString(R.string.home_content_documents_no));
        }else {
            lohelper.HideLoading(View.GONE);
        }
    }
    private void initData() {
        if (TextUtils.isEmpty(titlename)){
            titlename = this.getString(R.string.home_content_documents);
        }
        title.setText(titlename);
        if (!TextUtils.isEmpty(path)){
            // Only a non-empty path is copied, so filePath stays null for an empty extra and
            // ShowTbsFiles returns early.
            setFilePath(path);
        }
    }

    private void ShowTbsFiles() {
        // Returns when there is no file to show or the layout has no viewer container.
        if (filePath == null  || mSuperFileViewLay == null) {
            return;
        }
        if (mSuperFileView == null) {
            // The viewer is built once and reused, with attributes read from the layout XML
            // resource.
            XmlPullParser parser = getResources().getXml(R.layout.prjv_material_files_browse);
            AttributeSet attr = Xml.asAttributeSet(parser);
            mSuperFileView = new SuperFileViewBase(this,attr,0);

        }
        // Clearing first keeps exactly one viewer in the container if this method runs again.
        mSuperFileViewLay.removeAllViews();
        mSuperFileViewLay.addView(mSuperFileView);
        getFilePathAndShowFile(mSuperFileView);
    }

    private void getFilePathAndShowFile(SuperFileViewBase mSuperFileView) {

        String path = getFilePath();

        // Any path containing "http" anywhere counts as remote; for example
        // "/sdcard/httpdocs/a.pdf" also takes the download branch.
        if (path.contains("http")) {
            downLoadFromNet(path,mSuperFileView);
        } else {
            mSuperFileView.displayFile(new File(path));
        }
    }
   public static void show(Context context,String path , String titlename){
       Intent intent = new Intent(context, HomeFilesBrowseActivity_.class);
       Bundle bundle = new Bundle();
       // Stored with putSerializable but as Strings, so injectExtras_ can read them back with
       // getString.
       bundle.putSerializable("DownUrl", path);
       bundle.putSerializable("title", titlename);
       intent.putExtras(bundle);
       context.startActivity(intent);
   }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    private String getFilePath() {
        String path = "";
        // Turns null into "", so the contains check and new File below never receive null.
        if (!TextUtils.isEmpty(filePath)) {
            path = filePath;
        }
        return path;
    }
    private void downLoadFromNet(final String url, final SuperFileViewBase mSuperFileView) {
        // A zero-length cache file is removed before the request; a non-empty one is left in place
        // and overwritten when the response arrives.
        File file = getCacheFile(url);
        if (file.exists()) {
            if (file.length() <= 0) {
                file.delete();
            }
        }
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                // Response bytes are copied in 2048-byte chunks; for example, a 5000-byte body is
                // read as 2048, 2048 and 904.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    is =  body.byteStream();
                    body.contentLength();
                    // The directory is created before the file, since createNewFile fails when the
                    // parent is missing.
                    File file1 = getCacheDir(url);
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    File file2 = getCacheFile(url);
                    if (!file2.exists()) {
                        file2.createNewFile();
                    }
                    // FileOutputStream truncates the file, so an older copy is fully replaced.
                    fos=new FileOutputStream(file2);
                    while((len=is.read(buf))!=-1){
                        fos.write(buf,0,len);
                    }
                    fos.flush();
                    //显示下载的文件
                    mSuperFileView.displayFile(file2);
                } catch (Exception e) {
                    // 下载失败时显示提示
                    lohelper.ShowEmptyData(getString(R.string.home_content_documents_no));
                } finally {
                    // Each stream is closed on its own and close errors are ignored, so one
                    // failing close does not skip the other.
                    if(is!=null){
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Any cached file for this URL is deleted before the no-documents message is
                // shown.
                File file3 = getCacheFile(url);
                if (file3.exists()) {
                    file3.delete();
                }
                lohelper.ShowEmptyData(getString(R.string.home_content_documents_no));
            }
        });

    }

    private File getCacheDir(String url) {
        // The url argument is not used; all downloads share this one directory under external
        // storage.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    }

    private File getCacheFile(String url) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/" + getFileName(url));
    }

    private String getFileName(String url) {
        // For example, a URL ending in "/doc.pdf" gives the hash key plus ".pdf"; with no
        // extension the name ends in a bare ".".
        return Md5Tool.hashKey(url) + "." + getFileType(url);
    }

    /**
     * Returns the text after the last '.', for example "x.docx" gives "docx". Empty or dot-less
     * input, or a last '.' before the last '/', gives "".
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            return str;
        }
        int i = paramString.lastIndexOf('.');
        if (i <= -1 || i < paramString.lastIndexOf('/')) {
            return str;
        }
        // Everything after the dot is kept, including any query string; for example "a/b.pdf?v=2"
        // gives "pdf?v=2".
        str = paramString.substring(i + 1);
        return str;
    }

}
