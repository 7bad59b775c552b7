/*
 * Reports free and total bytes of internal data storage and of mounted external storage through
 * StatFs. The external methods return -1 when that storage is not mounted, and a byte count can be
 * formatted for display.
 */
package com.talmenia.app.util.otherutil;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class Calculatespace
{
    /** 判断手机内部是否有SD card */
    public static boolean externalMemoryAvailable(){
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state, which makes the
        // external methods return -1.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /** 获取手机内部剩余存储空间 */
    public static long getAvailableInternalMemorySize(){

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both counts are widened to long before multiplying, so 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 rather than wrapping past int's 2,147,483,647.
        return availableBlocks * blockSize;
    }
    /** 获取手机内部总的存储空间 */
    public static long getTotalInternalMemorySize(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取SDCARD剩余存储空间
     *
     * @return 剩余字节数，SD card 不可用时为 -1
     */
    public static long getAvailableExternalMemorySize(){
        if (externalMemoryAvailable()){
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }else{
            // -1 means no mounted external storage, not zero free space, so callers must check for
            // it before formatting.
            return -1;
        }
    }

    /**
     * 获取SDCARD总的存储空间
     *
     * @return 总字节数，SD card 不可用时为 -1
     */
    public static long getTotalExternalMemorySize(){
        if (externalMemoryAvailable()){
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        }else{
            return -1;
        }
    }
    /* 将byte转换成KB、MB、GB表达式 */
    public static String FormatSize(Context context, long size){
        // Delegates to Formatter, which picks the unit and localizes the text using the given
        // context.
        return Formatter.formatFileSize(context, size);

    }
}
