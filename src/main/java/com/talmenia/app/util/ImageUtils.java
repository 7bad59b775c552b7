/*
 * Resolves a content, file or document Uri to a file-system path, mostly by querying the DATA
 * column through the content resolver. getPath handles document Uris by provider authority and
 * falls back to the plain content and file schemes. getRealPathFromURI queries the given Uri
 * directly. Both return null when nothing matches.
 */
package com.talmenia.app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把相册等返回的 Uri 转成文件路径。
 */
public class ImageUtils {

    private static ImageUtils instance;

    public static ImageUtils getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /**
     * 4.4 以下：按 MediaStore 的 DATA 列查路径
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        return getDataColumn(context, contentUri, null, null);
    }

    /**
     * 4.4 及以上：支持 DocumentsProvider（外部存储、下载、媒体）、content 和 file 三种 Uri
     */
    public String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Document ids here look like "primary:DCIM/a.jpg". Only the primary volume is
                // mapped; any other volume falls through to the final null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the path after its four-character prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Otherwise the id must parse as a number to build the downloads content Uri. A
                // non-numeric id returns null instead of throwing.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Ids look like "image:42": the prefix picks the MediaStore table and the number
                // is matched against _id. An unknown prefix leaves contentUri null, which
                // getDataColumn turns into a null result.
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        String column = MediaStore.MediaColumns.DATA;
        try {
            // Only the DATA column is projected and only the first row is read.
            // getColumnIndexOrThrow throws if the provider lacks that column, and the finally
            // block still closes the cursor.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
