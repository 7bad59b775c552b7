/*
 * Keeps the offline question bank and the user's practice records in step with the server through
 * one shared instance. checkUpdate fetches a version list and passes it to the version DAO helper.
 * downloadUpdateJson counts each subject download in downCount and collects finished files in
 * fileList; when the count reaches zero, initQuestionJsonData rewrites those subjects' rows on a
 * worker thread. downloadUserRecord fetches the user's records and saveUserDataToDB stores them,
 * while upLoadFile packs local changes into one JSON file and posts it. mContext is set only by
 * checkUpdate, so the record download and createSaveDir depend on an earlier checkUpdate call.
 */
package com.talmenia.app.greendao.util;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.entity.CourseData;
import com.talmenia.app.greendao.entity.DaysChall;
import com.talmenia.app.greendao.entity.LearnRecord;
import com.talmenia.app.greendao.entity.Record;
import com.talmenia.app.greendao.entity.UserPaper;
import com.talmenia.app.greendao.entity.VersionData;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OffLineQuestionDataUtil {

    /**
     * The holder class is loaded, and INSTANCE created, only on the first getInstance call. Class
     * initialization ensures a single instance even when several first calls happen at once.
     */
    private static class OffLineQuestionDataUtilHolder {
        private static final OffLineQuestionDataUtil INSTANCE = new OffLineQuestionDataUtil();
    }


    /**
     * Set only by checkUpdate. Later used to find the cache directory and to show the user-record
     * sync dialog.
     */
    private Activity mContext;//上下文
    private String courseId;//课程id
    /**
     * Paths of finished question downloads waiting to be written. saveFileToDB removes each file
     * it stores, and the save callbacks clear the rest.
     */
    private List<File> fileList = new ArrayList<>();//保存下载的文件
    /**
     * Set when a version request is sent. Until a callback or the database write clears it,
     * further checkUpdate calls do nothing.
     */
    private boolean isChecking = false;//是否正在检查
    /**
     * Copied from checkUpdate; decides whether downloadUpdateJson opens the progress dialog.
     */
    private boolean showDialog = false;//是否显示弹框
    private VersionDaoUtils versionDaoUtils = new VersionDaoUtils();//版本号操作类
    /**
     * Number of question downloads started but not yet finished. Whichever path brings it back to
     * zero starts initQuestionJsonData.
     */
    private int downCount = 0;//下载数量
    /**
     * Covers the question-bank update and is shared by every subject download in one round.
     */
    private SpotsDialog spdialog;//弹框
    /**
     * Covers user-record upload and download. While it is showing, downloadUserRecord refuses to
     * start.
     */
    private SpotsDialog downLoadSpdialog;//下载/上传 弹框
    /**
     * Path of the last downloaded user-record file. The download callback sets it, initUserData
     * reads it, and it is deleted after a successful store.
     */
    private File recordFile = null;//同步的file

    public static final OffLineQuestionDataUtil getInstance() {
        return OffLineQuestionDataUtilHolder.INSTANCE;
    }

    /**
     * <p>检查更新 </p>
     *
     * @param context    上下文
     * @param courseId   课程Id
     * @param showDialog 是否显示弹框
     */
    public void checkUpdate(Activity context, String courseId, boolean showDialog) {
        // A check in progress or a missing argument makes the call a no-op, so mContext and
        // courseId keep their earlier values.
        if (isChecking || context == null || courseId == null) {
            return;
        }
        this.mContext = context;
        this.courseId = courseId;
        this.showDialog = showDialog;
        if (EduolGetUtil.isNetWorkConnected(context)) {
            // Set only when the request is actually sent. Without a network nothing changes, and a
            // later call can try again.
            isChecking = true;
            OkHttpClientManager.getAsyn(DemoApplication.getContext().
                    getString(R.string.tikuVersionUpdateUrl), checkUpResultCallback);
        }
    }

    /**
     * <p>同步完成后回调 </p>
     */
    interface UpdateCallBack {
        void callback();
    }

    /**
     * Handed to the version DAO helper together with the server list. When it fires, the subject
     * list for the current course is fetched again.
     */
    private UpdateCallBack updateCallBack = new UpdateCallBack() {
        @Override
        public void callback() {
            initCourseData();
        }
    };

    /**
     * <p>初始化科目数据 </p>
     */
    private void initCourseData() {
        Map<String, String> map = new HashMap<>();
        // The course id comes from the application, not from the courseId field set by
        // checkUpdate.
        map.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            CourseImpl courseImpl = new CourseImpl();
            // Errors are ignored. Only a non-empty reply whose ReJsonStr status is 1 replaces the
            // cached value.
            courseImpl.CallPostAsyn(BcdStatic.EduGetSubjectForCourse, map,
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {

                            if (TextUtils.isEmpty(response) || EduolGetUtil.ReJsonStr(response) != 1) {
                                return;
                            }

                            // The reply is stored unparsed under the CourseNewList key.
                            DemoApplication.getInstance().setValueForApplication("CourseNewList", response);
                        }
                    });
        }
    }

    /**
     * <p>检查更新回调 </p>
     */
    private OkHttpClientManager.ResultCallback checkUpResultCallback
            = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // Clearing the flag lets the next checkUpdate call retry.
            isChecking = false;
        }

        @Override
        public void onResponse(String response) {
            if (response == null || response.equals("")) {
                isChecking = false;
                return;
            }
            // The body is parsed as a JSON array of VersionData. A null or empty list ends the
            // check.
            List<VersionData> list = new Gson().fromJson(response, new TypeToken<List<VersionData>>() {
            }.getType());
            if (list == null || list.isEmpty()) {
                isChecking = false;
                return;
            }
            // isChecking stays set from here. In this class it is next cleared by
            // initQuestionJsonData when nothing was downloaded, or by saveFileToDB once the write
            // ends.
            versionDaoUtils.queryAndUpdateState(list, updateCallBack);
        }
    };

    /**
     * <p>下载最近一次更新的json </p>
     *
     * @param context 上下文
     * @param kemuId  科目id
     */
    public void downloadUpdateJson(Activity context, int kemuId) {
        if (context == null) {
            return;
        }
        // Every path below that does not start a download undoes this increment, so downCount
        // equals the downloads still in flight. Example: two subjects give 2; the first reply
        // lowers it to 1 and waits, and the second lowers it to 0 and starts the write.
        ++downCount;

        if (showDialog) {
            // A dialog that is already showing is reused, so several subjects in one round share
            // it.
            if (spdialog == null || !spdialog.isShowing()) {
                spdialog = new SpotsDialog(context, "更新离线题库数据中···");
            }
            if (!spdialog.isShowing()) {
                spdialog.show();
            }
        }

        try {
            if (EduolGetUtil.isNetWorkConnected(context)) {
                // The file is named after the subject id; subject 12 requests 12.json under the
                // export address. It is saved in the tiku folder built by createSaveDir.
                OkHttpClientManager.downloadAsyn(BcdStatic.EduExportNewJson + kemuId + ".json",
                        createSaveDir("tiku"), downLoadResultCallback);
            } else {
                // Offline, nothing is fetched. If this was the last outstanding call, files left
                // in fileList by earlier downloads are still written.
                --downCount;
                if (downCount == 0) {
                    initQuestionJsonData();
                }
            }
        } catch (Throwable e) {
            // Any failure, including createSaveDir throwing when mContext is null, is counted as a
            // finished download.
            e.printStackTrace();
            --downCount;
            if (downCount == 0) {
                initQuestionJsonData();
            }
            if (spdialog != null) {
                spdialog.dismiss();
            }
        }
    }


    /**
     * create the direction
     *
     * @return direction
     */
    private String createSaveDir(String direction) throws IOException {
        // Builds base/direction from the external cache directory. When there is no cache
        // directory and storage is mounted, it uses the external storage root instead.
        String saveDir = null;
        // 优先保存在外部缓存目录中
        File file = mContext.getExternalCacheDir();
        if (file != null) {
            saveDir = file.getAbsolutePath() + File.separator + direction;
        }
        if (TextUtils.isEmpty(saveDir)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                saveDir = Environment.getExternalStorageDirectory().getPath() +
                        File.separator + direction;
            } else {
                // With no cache directory and unmounted storage, a toast is shown and saveDir
                // stays null.
                BUG.showToast("SD卡状态错误,请调整后重试！");
            }
        }
        // With neither location available, the empty string is returned and the caller passes it
        // on as the save directory.
        if (saveDir == null || TextUtils.isEmpty(saveDir)) {
            return "";
        }
        // The name is appended once more here, so the result is nested twice: with cache /c and
        // direction tiku the path is /c/tiku/tiku.
        File saveDirFile = new File(saveDir, direction);
        // mkdirs returns false when the directory already exists. createNewFile then returns false
        // and changes nothing.
        if (!saveDirFile.mkdirs()) {
            saveDirFile.createNewFile();
        }
        return saveDirFile.getAbsolutePath();
    }

    /**
     * 下载回调
     */
    private OkHttpClientManager.ResultCallback downLoadResultCallback
            = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // An error counts as a finished download, so the remaining downloads can still trigger
            // the write.
            --downCount;
            // The shared dialog closes here even if other subject downloads are still running.
            if (spdialog != null) {
                spdialog.dismiss();
            }
            if (downCount == 0) {
                initQuestionJsonData();
            }
            BUG.showToast("下载异常，稍后重试！");
        }

        @Override
        public void onResponse(String response) {
            // Every finished download counts down, but only a non-empty path is queued; an empty
            // result still starts the database write when it was the last one.
            --downCount;
            if (response == null || "".equals(response)) {
                if (downCount == 0) {
                    initQuestionJsonData();
                }
                return;
            }
            //加入集合，后面统一写入到数据库
            fileList.add(new File(response));
            //下载完成后，写入到数据库
            if (downCount == 0) {
                initQuestionJsonData();
            }
        }
    };

    /**
     * 用户数据同步回调
     */
    private OkHttpClientManager.ResultCallback upLoadResultCallback
            = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            if (downLoadSpdialog != null) {
                downLoadSpdialog.dismiss();
            }
            BUG.showToast("同步异常，稍后重试！");
        }

        @Override
        public void onResponse(String response) {
            // Success needs a non-empty body whose ReJsonStr status is 1. Only then are the local
            // tables told the uploaded rows are synced.
            if (response != null && !"".equals(response) && EduolGetUtil.ReJsonStr(response) == 1) {
                //同步完成修改本地记录更改的状态
                UserPaperDaoUtils userPaperDaoUtils = new UserPaperDaoUtils();
                // updateState is called on the same four DAO helpers whose rows upLoadFile
                // serialized.
                userPaperDaoUtils.updateState();

                //每日一练
                DaysChallDaoUtils daysChallDaoUtils = new DaysChallDaoUtils();
                daysChallDaoUtils.updateState();

                //收藏和错题
                RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
                recordDaoUtils.updateState();

                //考点分析
                LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
                learnRecordDaoUtils.updateState();

                if (downLoadSpdialog != null) {
                    downLoadSpdialog.dismiss();
                }

                BUG.showToast("同步成功！");
            } else {
                if (downLoadSpdialog.isShowing()) {
                    downLoadSpdialog.dismiss();
                }
            }
        }
    };

    /**
     * <p>开始初始化表数据 </p>
     */
    public void initQuestionJsonData() {
        // Public, so it can also be called without a download round; it then writes whatever
        // fileList holds.
        try {
            // With nothing downloaded there is nothing to write, so the progress dialog is
            // closed and the check ends.
            if (fileList.isEmpty()) {
                isChecking = false;
                if (spdialog != null) {
                    spdialog.dismiss();
                }
                return;
            }

            // The write runs on another thread. This method returns at once, and isChecking is
            // cleared on that thread.
            saveFileToDB(fileList, new SaveCallBack() {

                @Override
                public void success() {
                    // Clearing fileList drops entries that saveFileToDB skipped, such as paths
                    // that no longer exist or files that read as empty.
                    fileList.clear();
                    if (spdialog != null) {
                        spdialog.dismiss();
                    }
                    // Subscribers to the ISLOGIN event are notified only when the bank was
                    // rewritten without an exception.
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
                }

                @Override
                public void fail() {
                    fileList.clear();

                    if (spdialog != null) {
                        spdialog.dismiss();
                    }
                }
            });
        } catch (Throwable e) {
            // A failure before the thread starts ends the check here, so the next checkUpdate can
            // run.
            isChecking = false;
            if (spdialog != null) {
                spdialog.dismiss();
            }
        }
    }

    /**
     * 保存表数据到数据库
     */
    public void saveFileToDB(final List<File> files, final SaveCallBack callBack) {

        // success and fail are called on this new thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Works on a copy because fileList is changed inside the loop; removing from
                    // it while iterating it would throw ConcurrentModificationException.
                    List<File> fileArrayList = new ArrayList<File>();
                    if (files != null && !files.isEmpty()) {
                        fileArrayList.addAll(files);
                    }
                    for (File file : fileArrayList) {
                        // Missing files and empty reads are skipped and stay on disk. An empty
                        // read includes the case where external storage is not mounted.
                        if (file == null || !file.exists()) {
                            continue;
                        }
                        //读取文件
                        String jsonData = readExternal(file);
                        if (TextUtils.isEmpty(jsonData)) {
                            continue;
                        }
                        //转成对象
                        List<CourseData> courseDatas = new Gson().fromJson(jsonData, new TypeToken<List<CourseData>>() {
                        }.getType());
                        if (courseDatas != null && !courseDatas.isEmpty()) {
                            //先把原数据删除
                            for (CourseData courseData : courseDatas) {
                                if (courseData == null) {
                                    continue;
                                }
                                // Old rows for this km are removed before the new ones are
                                // written. Chapter and paper ids must be read first, because the
                                // question delete needs them and the paper and course deletes
                                // remove the rows they come from.
                                Integer kindId = courseData.getKm();
                                CourseDaoUtils courseDaoUtils = new CourseDaoUtils();
                                List<Integer> chapterId = courseDaoUtils.queryChapterIds(kindId);
                                PaperDaoUtils paperDaoUtils = new PaperDaoUtils();
                                List<Integer> paperId = paperDaoUtils.queryPaperIds(kindId);
                                QuestionDaoUtils questionDaoUtils = new QuestionDaoUtils();
                                questionDaoUtils.delete(chapterId, paperId);
                                paperDaoUtils.deleteBySubCourseId(kindId);
                                courseDaoUtils.deleteByKmId(kindId);
                                // Any exception here aborts the remaining files and reports fail.
                                courseData.setDataToDB();
                            }
                        }
                        //文件写入数据库后,删除
                        if (file != null && file.exists()) {
                            // The file is deleted only after all its entries are stored, so a
                            // failure part-way leaves it on disk.
                            file.delete();
                            fileList.remove(file);
                        }
                    }
                    if (callBack != null) {
                        callBack.success();
                    }
                    // Cleared after the callback, however it ended, so the next checkUpdate can
                    // run.
                    isChecking = false;
                } catch (Throwable e) {
                    if (callBack != null) {
                        callBack.fail();
                    }
                    isChecking = false;
                }
            }
        }).start();
    }

    /**
     * <p>写入问题回调 </p>
     */
    public interface SaveCallBack {
        void success();

        void fail();
    }

    /**
     * <p>上传用户做过的题记录 </p>
     */
    public void upLoadFile(Activity context) {
        try {

            // Reuses a sync dialog that is already showing, such as the one from the incremental
            // download path, instead of opening a second one.
            if (downLoadSpdialog == null || !downLoadSpdialog.isShowing()) {
                downLoadSpdialog = new SpotsDialog(context, "数据同步中···");
            }

            if (!downLoadSpdialog.isShowing()) {
                downLoadSpdialog.show();
            }
            //查询需要上传的记录 //模拟考试记录
            UserPaperDaoUtils userPaperDaoUtils = new UserPaperDaoUtils();
            List<UserPaper> userPapers = userPaperDaoUtils.queryUpLoad();

            //每日一练记录
            DaysChallDaoUtils daysChallDaoUtils = new DaysChallDaoUtils();
            List<DaysChall> daysChalls = daysChallDaoUtils.queryUpLoad();

            //用户题目收藏|答题记录
            RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
            // Collection rows come from queryUpLoadColltion as WrongOrColltion and are sent
            // unchanged. The plain records from queryUpLoad get their upload state set below.
            List<WrongOrColltion> wrongOrColltions =
                    recordDaoUtils.queryUpLoadColltion();

            //错题
            List<Record> records = recordDaoUtils.queryUpLoad();

            //知识点分析
            LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
            List<LearnRecord> learnRecords = learnRecordDaoUtils.queryUpLoad();

            // Builds the payload by hand as one JSON object with the keys zt, dy, sc, rc and fx,
            // and a section with no rows falls back to an empty array. With only two user papers
            // the body is {"zt":[...], "dy":[], "sc":[], "rc":[], "fx":[]}.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");

            if (userPapers != null && !userPapers.isEmpty()) {
                List<UserPaper> unDeletedUsers = new ArrayList<>();
                for (UserPaper userPaper : userPapers) {
                    if (userPaper == null) {
                        continue;
                    }
                    // Null entries are dropped, and each kept object gets upload state 1 before it
                    // is serialized.
                    userPaper.setUpLoadState(1);
                    unDeletedUsers.add(userPaper);
                }

                if (!unDeletedUsers.isEmpty()) {
                    String string = new Gson().toJson(unDeletedUsers);
                    if (!TextUtils.isEmpty(string)) {
                        // The first key has no leading comma; every later key starts with one.
                        stringBuilder.append("\"zt\":" + string);
                    }
                } else {
                    stringBuilder.append("\"zt\":[]");
                }
            } else {
                stringBuilder.append("\"zt\":[]");
            }

            if (daysChalls != null && !daysChalls.isEmpty()) {

                List<DaysChall> unDeletedDayChall = new ArrayList<>();
                for (DaysChall daysChall : daysChalls) {
                    if (daysChall == null) {
                        continue;
                    }
                    daysChall.setUpLoadState(1);
                    unDeletedDayChall.add(daysChall);
                }

                if (!unDeletedDayChall.isEmpty()) {
                    String string = new Gson().toJson(unDeletedDayChall);
                    if (!TextUtils.isEmpty(string)) {
                        stringBuilder.append(", \"dy\":" + string);
                    }
                } else {
                    stringBuilder.append(", \"dy\":[]");
                }

            } else {
                stringBuilder.append(", \"dy\":[]");
            }

            if (wrongOrColltions != null && !wrongOrColltions.isEmpty()) {
                String string = new Gson().toJson(wrongOrColltions);
                if (!TextUtils.isEmpty(string)) {
                    stringBuilder.append(", \"sc\":" + string);
                }
            } else {
                stringBuilder.append(", \"sc\":[]");
            }

            if (records != null && !records.isEmpty()) {
                List<Record> unDeletedRecord = new ArrayList<>();
                for (Record record : records) {
                    if (record == null) {
                        continue;
                    }
                    record.setUpLoadState(1);
                    unDeletedRecord.add(record);
                }

                if (!unDeletedRecord.isEmpty()) {
                    String string = new Gson().toJson(unDeletedRecord);
                    if (!TextUtils.isEmpty(string)) {
                        stringBuilder.append(", \"rc\":" + string);
                    }
                } else {
                    stringBuilder.append(", \"rc\":[]");
                }
            } else {
                stringBuilder.append(", \"rc\":[]");
            }

            if (learnRecords != null && !learnRecords.isEmpty()) {
                List<LearnRecord> unDeletedLearnRecord = new ArrayList<>();
                for (LearnRecord learnRecord : learnRecords) {
                    if (learnRecord == null) {
                        continue;
                    }
                    learnRecord.setUpLoadState(1);
                    unDeletedLearnRecord.add(learnRecord);
                }
                if (!unDeletedLearnRecord.isEmpty()) {
                    String string = new Gson().toJson(unDeletedLearnRecord);
                    if (!TextUtils.isEmpty(string)) {
                        stringBuilder.append(", \"fx\":" + string);
                    }
                } else {
                    stringBuilder.append(", \"fx\":[]");
                }
            } else {
                stringBuilder.append(", \"fx\":[]");

            }
            stringBuilder.append("}");

            //写入文件
            File file = writeExternal(stringBuilder.toString());

            //上传服务器
            OkHttpClientManager.postAsyn(BcdStatic.EduUpLoadJson,
                    upLoadResultCallback, file, "file");

        } catch (Throwable e) {
            // Any failure closes the dialog without a toast.
            e.printStackTrace();
            if (downLoadSpdialog != null) {
                downLoadSpdialog.dismiss();
            }
        }
    }

    /**
     * <p>下载用户数据 </p>
     */
    public void downloadUserRecord(Integer userId, Integer courseId) {

        // mContext is set only by an earlier checkUpdate call.
        if (mContext == null || userId == null || courseId == null) {
            return;
        }

        // A showing sync dialog marks a sync in progress, so a second download is refused.
        if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
            return;
        }

        try {

            if (downLoadSpdialog == null || !downLoadSpdialog.isShowing()) {
                downLoadSpdialog = new SpotsDialog(mContext, "用户数据同步中···");
            }

            if (!downLoadSpdialog.isShowing()) {
                downLoadSpdialog.show();
            }

            if (EduolGetUtil.isNetWorkConnected(mContext)) {
                String downLoadUrl = BcdStatic.EduLoadUserRecord + "?userId=" + userId + "&courseId=" + courseId;
                String lastTime = DemoApplication.getInstance().getValueForApplication(BcdStatic.LAST_DOWN_LOAD_TIME);
                // No stored time, or the value default, means a full download. Otherwise the
                // stored date is passed as the time parameter and the reply is handled as
                // incremental.
                if (TextUtils.isEmpty(lastTime) || "default".equals(lastTime)) {
                    downLoadAll = true;
                } else {
                    downLoadUrl += "&time=" + lastTime;
                    downLoadAll = false;
                }
                // Saved under the record folder; the saved path arrives in
                // downLoadUserRecoedCallback.
                OkHttpClientManager.downloadAsyn(downLoadUrl, createSaveDir("record"), downLoadUserRecoedCallback);
            }
        } catch (Throwable e) {
            if (downLoadSpdialog != null) {
                downLoadSpdialog.dismiss();
            }
        }
    }

    /**
     * Chosen by downloadUserRecord and read when the reply is stored and when its success is
     * handled.
     */
    private boolean downLoadAll = true;

    private OkHttpClientManager.ResultCallback downLoadUserRecoedCallback
            = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            if (downLoadSpdialog != null) {
                downLoadSpdialog.dismiss();
            }
            BUG.showToast("同步异常，稍后重试！");
        }

        @Override
        public void onResponse(String response) {
            if (response == null || "".equals(response)) {
                if (downLoadSpdialog != null) {
                    downLoadSpdialog.dismiss();
                }
                return;
            }

            try {
                // The reply string is used as the path of the saved file.
                recordFile = new File(response);
                initUserData();
            } catch (Throwable e) {
                if (downLoadSpdialog != null) {
                    downLoadSpdialog.dismiss();
                }
            }
        }
    };

    private void initUserData() {

        JSONObject res = null;
        try {
            // Any read or parse error leaves res null, which is handled like an empty object.
            String data = readExternal(recordFile);
            res = new JSONObject(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (res == null || res.length() <= 0) {
            if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
                downLoadSpdialog.dismiss();
            }
            return;
        } else {
            saveUserDataToDB(res, new SaveCallBack() {
                @Override
                public void success() {
                    // The file is deleted only after a successful store; on failure it stays on
                    // disk.
                    recordFile.delete();
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));

                    // After a full download, updateState is called on all four DAO helpers for the
                    // rows now held locally.
                    if (downLoadAll) {
                        //同步原来的数据为已经同步过
                        UserPaperDaoUtils userPaperDaoUtils = new UserPaperDaoUtils();
                        userPaperDaoUtils.updateState();

                        //每日一练
                        DaysChallDaoUtils daysChallDaoUtils = new DaysChallDaoUtils();
                        daysChallDaoUtils.updateState();

                        //知识点分析
                        LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
                        learnRecordDaoUtils.updateState();

                        //收藏或错题
                        RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
                        recordDaoUtils.updateState();
                    }

                    //记录最后更新时间
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    long lcc_time = System.currentTimeMillis();
                    String time = String.valueOf(formatter.format(lcc_time));
                    DemoApplication.getInstance().setValueForApplication(BcdStatic.LAST_DOWN_LOAD_TIME, time);

                    // A full download ends here. An incremental one goes on to upload local
                    // changes through upLoadFile, which reuses the showing dialog.
                    if (downLoadAll || mContext == null) {
                        if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
                            downLoadSpdialog.dismiss();
                        }
                    } else {
                        upLoadFile(mContext);
                    }
                }

                @Override
                public void fail() {
                    if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
                        downLoadSpdialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * <p>保存从服务器下载的数据到本地 </p>
     */
    public void saveUserDataToDB(final JSONObject res, final SaveCallBack callBack) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each key is read with optString and parsed as a JSON array of its entity. A
                    // missing key gives an empty string, which Gson parses to null, so that table
                    // is skipped. The sc key is not read.
                    String zt = res.optString("zt");
                    List<UserPaper> userPapers = new Gson()
                            .fromJson(zt, new TypeToken<List<UserPaper>>() {
                            }.getType());

                    String dy = res.optString("dy");
                    List<DaysChall> daysChallList = new Gson()
                            .fromJson(dy, new TypeToken<List<DaysChall>>() {
                            }.getType());

                    String fx = res.optString("fx");
                    List<LearnRecord> learnRecords = new Gson()
                            .fromJson(fx, new TypeToken<List<LearnRecord>>() {
                            }.getType());

                    String rc = res.optString("rc");
                    List<Record> records = new Gson()
                            .fromJson(rc, new TypeToken<List<Record>>() {
                            }.getType());

                    // A full download stores rows with insert, while an incremental one uses
                    // insertOrNot; how existing rows are treated is decided in the DAO helpers.
                    if (downLoadAll) {
                        if (userPapers != null && !userPapers.isEmpty()) {
                            UserPaperDaoUtils userPaperDaoUtils = new UserPaperDaoUtils();
                            userPaperDaoUtils.insert(userPapers);
                        }

                        if (daysChallList != null && !daysChallList.isEmpty()) {
                            DaysChallDaoUtils daysChallDaoUtils = new DaysChallDaoUtils();
                            daysChallDaoUtils.insert(daysChallList);
                        }

                        if (learnRecords != null && !learnRecords.isEmpty()) {
                            LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
                            learnRecordDaoUtils.insert(learnRecords);
                        }

                        if (records != null && !records.isEmpty()) {
                            RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
                            recordDaoUtils.insert(records);
                        }

                    } else {
                        if (userPapers != null && !userPapers.isEmpty()) {
                            UserPaperDaoUtils userPaperDaoUtils = new UserPaperDaoUtils();
                            userPaperDaoUtils.insertOrNot(userPapers);
                        }

                        if (daysChallList != null && !daysChallList.isEmpty()) {
                            DaysChallDaoUtils daysChallDaoUtils = new DaysChallDaoUtils();
                            daysChallDaoUtils.insertOrNot(daysChallList);
                        }

                        if (learnRecords != null && !learnRecords.isEmpty()) {
                            LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
                            learnRecordDaoUtils.insertOrNot(learnRecords);
                        }

                        if (records != null && !records.isEmpty()) {
                            RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
                            recordDaoUtils.insertOrNot(records);
                        }
                    }

                    // Reached only when every parse and store above finished without an exception.
                    if (callBack != null) {
                        callBack.success();
                    }
                } catch (Throwable e) {
                    if (callBack != null) {
                        callBack.fail();
                    }
                }
            }
        }).start();
    }

    /**
     * <p>写入文件 </p>
     */
    public File writeExternal(String string) throws IOException {

        // The current millisecond time names both the folder and the file. At time 123 with cache
        // /c, the file is /c/report/123/report/123/123.json, because createSaveDir repeats the
        // folder name.
        long createDir = System.currentTimeMillis();
        String direction = "report" + File.separator + createDir;
        String parentDir = createSaveDir(direction);
        File createFile = new File(parentDir, File.separator + createDir + ".json");
        //判断文件是否存在，不存在则创建
        if (!createFile.exists()) {
            createFile.createNewFile();
        } else {
            // An existing file is replaced by a fresh empty one before writing.
            createFile.delete();
            createFile.createNewFile();
        }

        FileOutputStream out = new FileOutputStream(createFile);
        // getBytes encodes with the platform default charset.
        out.write(string.getBytes());
        out.close();
        return createFile;
    }

    /**
     * <p>读取文件内容 </p>
     */
    public String readExternal(File file) throws IOException {

        // Reads only when external storage is mounted; otherwise it returns an empty string, which
        // callers treat as no data.
        String state = Environment.getExternalStorageState();
        //判断SD卡是否已挂载
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            BufferedReader strRead = new BufferedReader(new FileReader(file));

            StringBuilder builder = new StringBuilder();
            //每次读取一行
            String readString;
            while ((readString = strRead.readLine()) != null) {
                // Line breaks are dropped when joining; JSON does not depend on them between
                // tokens.
                builder.append(readString);
            }
            strRead.close();
            return builder.toString();
        }
        return "";
    }
}
