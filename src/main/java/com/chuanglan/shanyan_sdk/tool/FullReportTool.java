/*
 * Records each step of the login flow twice, as a line in a daily local log file and as a signed
 * report posted to the server. init stores the context, credentials and the caller's executor, and
 * creates a private single-thread executor for file writes. fullReport builds one JSON record on
 * the caller's executor, queues its text for writeFile, then signs and posts the same text.
 * writeFile deletes the oldest log files before appending. init must run before fullReport.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.chuanglan.shanyan_sdk.Constant;
import com.chuanglan.shanyan_sdk.net.AsyncBepHttpClient;
import com.chuanglan.shanyan_sdk.net.HttpProcessor;
import com.chuanglan.shanyan_sdk.net.NetParams;
import com.chuanglan.shanyan_sdk.utils.AbObtainUtil;
import com.chuanglan.shanyan_sdk.utils.AbUniqueCodeUtil;
import com.chuanglan.shanyan_sdk.utils.AppStringUtils;
import com.chuanglan.shanyan_sdk.utils.AuthenticationLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 类描述：数据存储和上报
 */
public class FullReportTool {

    private String appId;
    private String appkey;
    private Context context;
    private ExecutorService executorService;
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside writeFile's task, which runs on
     * the single-thread executor.
     */
    private DateFormat formatter = new SimpleDateFormat("yyyy_MM_dd");
    /**
     * Runs tasks one at a time in submit order, so appends to the same daily file do not
     * interleave.
     */
    private ExecutorService newSingleThreadExecutor;
    private static volatile FullReportTool instance;

    public static FullReportTool getInstance() {
        if (instance == null) {
            synchronized (NetworkStateTool.class) {
                if (instance == null) {
                    instance = new FullReportTool();
                }
            }
        }

        return instance;
    }

    public void init(Context context, String appId, String appkey, ExecutorService executorService) {
        this.context = context;
        this.appId = appId;
        this.appkey = appkey;
        this.executorService = executorService;
        // Each init call creates a new executor and replaces the reference to the previous one.
        this.newSingleThreadExecutor = Executors.newSingleThreadExecutor();
    }


    /**
     * processName picks the remark: "1", "2" and "3" name the initialisation, number pre-fetch and
     * authorisation-page steps. Status "0" marks the step as failed, and any other status marks it
     * as successful.
     */
    public void fullReport(String reqUrl, String reqTime, String resTime, String resCode, String resDesc, String status, String accessToken, String processName) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String osVersion =  Build.VERSION.RELEASE;
                String device = "Android " + Build.BRAND + " " + Build.MODEL;
                String sdkVersion = "2.0.6";
                String sdkMode = "0";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("osVersion",osVersion);
                    jsonObject.put("device",device);
                    jsonObject.put("sdkVersion",sdkVersion);
                    jsonObject.put("sdkMode",sdkMode);
                    jsonObject.put("processName",processName);
                    jsonObject.put("accessToken",accessToken);
                    jsonObject.put("netState",NetworkStateTool.getInstance().getNetState());
                    jsonObject.put("reqUrl",reqUrl);
                    jsonObject.put("reqTime",reqTime);
                    jsonObject.put("resTime",resTime);
                    jsonObject.put("resCode",resCode);
                    jsonObject.put("resDesc",resDesc);
                    jsonObject.put("status",status);
                    jsonObject.put("OperatorSection",NetworkStateTool.getInstance().getOperatorSection());
                    jsonObject.put("deviceID",NetworkStateTool.getInstance().getIMEI());
                    //当前包名
                    jsonObject.put("packageName",GetAppDataTool.getPackageName(context));
                    //当前包签名md5
                    jsonObject.put("packageSign",GetAppDataTool.getPackageSign(context));
                    //填充android
                    jsonObject.put("appPlatform ","2");
                    String remark = "";
                    // A null processName or status throws here. The catch swallows it and skips
                    // the local write, but the post still goes ahead. A processName other than "1"
                    // to "3" leaves the remark empty.
                    switch (processName){
                        case "1":
                            remark = status.equals("0")?"初始化失败":"初始化成功";
                            break;
                        case "2":
                            remark = status.equals("0")?"预取号失败":"预取号成功";
                            break;
                        case "3":
                            remark = status.equals("0")?"授权页失败":"授权页成功";
                            break;
                    }
                    // The remark is prefixed to the JSON with no separator, e.g. R and {"a":1}
                    // become R{"a":1} on one line.
                    writeFile(jsonObject.toString(),remark);
                } catch (Exception e) {

                }
                String action = "flash_fullData_report";
                String version = "2.0.6";
                String wsAppId = appId;
                String uuid = AbUniqueCodeUtil.getUUID();
                String timestamp = AbUniqueCodeUtil.getNetworkTime();
                // Read after the try, so if a put threw, the report carries only the fields added
                // before the failure.
                String content = jsonObject.toString();
                Map<String, Object> mapUnsign = new HashMap<String, Object>();
                mapUnsign.put("action", action);
                mapUnsign.put("version",version);
                mapUnsign.put("wsAppId",wsAppId);
                mapUnsign.put("randoms", uuid);
                mapUnsign.put("timestamp", timestamp);
                mapUnsign.put("content",content);
                String sign = AbObtainUtil.getSign(mapUnsign, appkey);
                // If any of these is empty the report is dropped, though the local log line was
                // already queued.
                if (!AppStringUtils.isEmpty(appId) && !AppStringUtils.isEmpty(appkey) && !AppStringUtils.isEmpty(uuid) && !AppStringUtils.isEmpty(timestamp)) {
                    Map<String, String> map = NetParams.getInstance().fullReportDataSorting(version, wsAppId, uuid, timestamp, content, sign);
                    AsyncBepHttpClient abHttpClient = new AsyncBepHttpClient(Constant.URL01);
                    abHttpClient.post(map, new HttpProcessor<String>() {

                        @Override
                        public void onSuccess(String content) {
                            AuthenticationLogUtils.e("fullReport","onSuccess");
                        }

                        @Override
                        public void onFailure(String error) {
                            AuthenticationLogUtils.e("fullReport","onFailure");
                        }
                    });
                }
            }
        });
    }

    private void writeFile(final String jsonObject, final String remark) {
        newSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // One file per date, so all records from the same day append to the same
                    // crash_yyyy_MM_dd.log.
                    String globalfileName = "crash_" + formatter.format(new Date()) + ".log";
                    // The write happens only while external storage reports mounted, although the
                    // file goes under the internal files directory from getGlobalpath.
                    if (ExistSDCard()) {
                        String globalpath = getGlobalpath();
                        File dir = new File(globalpath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // If the directory can't be listed this is null; the NullPointerException
                        // on the next line is caught below and nothing is written.
                        File[] files = dir.listFiles(); //获取目录下所有文件
                        int count = files.length;
                        if (count > 15) {//日志文件的上限
                            //如果当前日志文件大于数量上限，进行删除操作
                            Arrays.sort(files, new CompratorByLastModified());//对日志文件按时间进行排序
                            // With files sorted oldest first, indices 0 through count - 15 are
                            // deleted: 20 files lose indices 0 to 5, six files, leaving 14 before
                            // the append.
                            for (int i = 0; i < files.length; i++) {//删除时间较早的日志 超过上限的日志
                                if (i <= count - 15)
                                    files[i].delete();
                            }
                        }
                        long sdFreeSize = getSDFreeSize();
                        // Free space under 5 MB is only logged; the write still goes ahead.
                        if (sdFreeSize < 5) {
                            Log.e("SY_SDK", "SD卡空间不足");
                        }
                        // Opened in append mode; the finally closes it even if write throws.
                        FileOutputStream globalfoutStream = new FileOutputStream(globalpath + globalfileName, true);
                        try {
                            globalfoutStream.write((remark + jsonObject + "\n").getBytes());
                            globalfoutStream.flush();
                        } finally {
                            globalfoutStream.close();
                        }
                    }
                } catch (Exception e) {
                    AuthenticationLogUtils.e("FullReportTool", "异常:" + e);
                }
            }
        });
    }

    public String getGlobalpath() {
        return context.getFilesDir() + File.separator + "Log" + File.separator;
    }

    private boolean ExistSDCard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * Sorts ascending by last-modified time, so Arrays.sort puts the oldest file first. It returns
     * the sign of the long difference instead of narrowing it to int.
     */
    static class CompratorByLastModified implements Comparator<File> {
        public int compare(File file1, File file2) {
            long diff = file1.lastModified() - file2.lastModified();
            if (diff > 0)
                return 1;
            else if (diff == 0)
                return 0;
            else
                return -1;
        }
    }

    /**
     * Free space in whole megabytes, truncated. For example, 1,000,000 available blocks of 4096
     * bytes make 4,096,000,000 bytes, and dividing by 1024 twice gives 3906.
     */
    public long getSDFreeSize() {
        //取得sd卡文件路径
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        //获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        //空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocks();
        //返回SD卡空闲大小
        return (freeBlocks * blockSize) / 1024 / 1024; //单位MB
    }

    /**
     * Same arithmetic over the total block count, giving the volume size in whole megabytes.
     */
    public long getSDAllSize() {
        //取得sd卡文件路径
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        //获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        //获取所有数据块数
        long allBlocks = sf.getBlockCount();
        //返回SD卡大小
        return (allBlocks * blockSize) / 1024 / 1024; //单位MB
    }
}
