/*
 * Frame layout that displays nothing itself. displayFile hands the file to another app through an
 * ACTION_VIEW intent carrying a FileProvider content URI and a one-time read grant, so the viewing
 * app can read a file it could not open by path. If no app can handle the intent, a toast is shown
 * instead.
 */
package com.talmenia.app.view.filesbrowes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;

/**
 * 文档浏览控件：把下载好的 doc/xls/ppt/pdf/txt 等文件交给系统里能打开它的应用显示
 * （所用的 TBS 44286 已不再提供 TbsReaderView 文档阅读器，构造即抛出 IllegalAccessError）。
 */
public class SuperFileViewBase extends FrameLayout {

    public SuperFileViewBase(Context context) {
        this(context, null, 0);
    }

    public SuperFileViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示本地文件，文件类型取自扩展名
     */
    public void displayFile(File file) {
        Context context = getContext();
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // An unknown or missing extension gives a null type, which leaves the intent with no MIME
        // type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 页面关闭时调用；文件由其他应用显示，这里没有要释放的阅读器
     */
    public void onStopDisplay() {
    }

    private static String getFileType(String name) {
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot and lower-cases it, so "A.PDF" maps like "a.pdf"; a
        // name with no dot yields an empty string.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
