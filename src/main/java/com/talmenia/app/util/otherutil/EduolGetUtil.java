package com.talmenia.app.util.otherutil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;
import cn.pelrelin.sweetalert.SweetAlertDialog.OnSweetClickListener;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomePrjectCourseMoreAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalConfirmActivity_;
import com.talmenia.app.activity.modular.activity.question.XRSEvaluationAct;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Item;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.entity.DaysChall;
import com.talmenia.app.greendao.entity.LearnRecord;
import com.talmenia.app.greendao.entity.Record;
import com.talmenia.app.greendao.entity.UserPaper;
import com.talmenia.app.greendao.util.DaysChallDaoUtils;
import com.talmenia.app.greendao.util.LearnRecordDaoUtils;
import com.talmenia.app.greendao.util.QuestionDaoUtils;
import com.talmenia.app.greendao.util.RecordDaoUtils;
import com.talmenia.app.greendao.util.UserPaperDaoUtils;
import com.talmenia.app.util.http.HttpUtil;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;
import com.talmenia.app.util.md.MD5Utils;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.view.dialog.CustomPromptsDalog;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.base.BaseResponse;
import com.talmenia.net.response.indexResponse.CourseResponse;
import com.talmenia.net.response.userResponse.UserInforResponse;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EduolGetUtil {

    /**
     * Root of external storage with a trailing slash, read once when the class loads; photo
     * appends the file name directly to it.
     */
    public static final String SDCARD_URL = Environment
            .getExternalStorageDirectory() + "/";

    /**
     * Storage state captured once at class initialisation, so photo compares against this snapshot
     * and does not see a later mount or unmount.
     */
    public static final String SDCARD_STATE = Environment
            .getExternalStorageState();
    /**
     * Request codes the calling Activity must tell apart in onActivityResult: select_photo uses 1,
     * photo uses 0, and startPhotoZoom uses the literal 2.
     */
    public static final int RESULT_LOAD_IMAGE = 1;
    public static final int TAKE_PICTURE = 0;
    /**
     * Shared by the request methods, which mostly assign a fresh CourseImpl right before calling
     * CourseMethods, so each call uses the instance it just created.
     */
    static ICourse icCourse;
    /**
     * Set by photo when a target file could be created; photo returns this field, so if no file is
     * made it returns whatever an earlier call on the same object left here, or null.
     */
    private Uri photoUri;
    static ILogin ilogin;
    /**
     * Assigned in GetHdong before its BcdHdThread starts; the thread's run sends its Message to
     * whatever this field holds at that moment.
     */
    static Handler handler;
    /**
     * One-shot retry guard for SeteditInfoxl: set to true just before the retried request and read
     * and cleared as soon as any response arrives, so at most one re-login is done per original
     * call.
     */
    private static boolean editInfoxlRelogged;
    List<Course> liscout;
    List<Course> liscoutchid;
    /**
     * The single prompt dialog built by ShowDialog; the login prompts' click listeners reach it
     * again through getCustomPromptsDalog to dismiss it.
     */
    private static CustomPromptsDalog dialog;
    /**
     * 获取应用版本
     */
    public static String getVersion(Context context) {
        // Looks up this app's own PackageInfo; if the package cannot be found, the
        // eg_version_number string resource is returned instead of the versionName.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        String version = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getString(R.string.eg_version_number);
        }
        return version;
    }

    /**
     * 获取手机屏幕宽度
     */
    public static final int getWindowsWidth(Activity activity) {
        // Fills a DisplayMetrics from the Activity's default display and returns its width in
        // pixels; getWindowsHeigh does the same for the height.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取手机屏幕高度
     */
    public static final int getWindowsHeigh(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * True only when an active network exists, its type is TYPE_WIFI and it reports isAvailable;
     * mobile data or no network at all gives false.
     */
    public static boolean isWifi(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();

        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return activeNetInfo.isAvailable();
        }

        return false;
    }

    /**
     * 检查密码是否合格
     *
     * @param password
     */
    public static boolean checkPwd(Activity activity, String password) {
        // Null or empty shows eg_password_blank; anything else must be 6 to 20 ASCII letters or
        // digits, so "abc123" passes while "abc12" (five chars) or "abc 123" (space) show
        // eg_password_range.
        if (password == null || password.equals("")) {
            BUG.ShowMessage(activity,
                    activity.getString(R.string.eg_password_blank), 0);
            return false;
        }
        Pattern p = Pattern.compile("^[A-Za-z0-9]{6,20}$");
        Matcher m = p.matcher(password);
        if (m.matches()) {
            return true;
        }
        BUG.ShowMessage(activity,
                activity.getString(R.string.eg_password_range), 0);
        return false;
    }

    /**
     * 检查手机号是否合格
     *
     * @param iphone
     */
    public static boolean checkIphone(Activity activity, String iphone) {
        if (iphone == null || iphone.equals("")) {
            BUG.ShowMessage(activity,
                    activity.getString(R.string.eg_number_empty), 0);
            return false;
        }

        // Whole-string match of 11 digits starting with 1 and a second digit of 3, 4, 5, 7, 8 or
        // 9: "13812345678" passes, "12812345678" fails on the second digit, and ten digits fail on
        // length.
        Pattern p = Pattern.compile("^[1][345789]\\d{9}$");
        Matcher m = p.matcher(iphone);
        if (m.matches()) {
            return true;
        } else {
            BUG.ShowMessage(activity,
                    activity.getString(R.string.eg_number_error), 0);
            return false;
        }
    }

    /**
     * 检查QQ是否合格
     *
     * @param qq
     */
    public static boolean checkQQ(Activity activity, String qq) {
        if (qq == null || qq.equals("")) {
            BUG.ShowMessage(activity, activity.getString(R.string.eg_qq_error),
                    0);
            return false;
        }
        // Accepts 5 to 12 digits with no other characters; a leading zero is allowed, so "01234"
        // passes and "1234" fails.
        Pattern p = Pattern.compile("^[0-9]{5,12}$");
        Matcher m = p.matcher(qq);
        if (m.matches()) {
            return true;
        }
        BUG.ShowMessage(activity,
                activity.getString(R.string.eg_qq_number_error), 0);
        return false;
    }

    /**
     * 检查用户名是否合格
     *
     * @param Username
     */
    public static boolean checkUsername(Activity activity, String Username) {
        if (Username == null || Username.equals("")) {
            BUG.ShowMessage(activity,
                    activity.getString(R.string.eg_nickname_empty), 1);
            return false;
        }
        Pattern p = Pattern
                .compile("[\\w\u4e00-\u9fa5]{2,10}(?<!_)");
        Matcher m = p.matcher(Username);
        if (m.matches()) {
            return true;
        }
        BUG.ShowMessage(activity,
                activity.getString(R.string.eg_nickname_error), 1);
        return false;
    }

    /**
     * 检查真实姓名是否合格
     *
     * @param Fullname
     */
    public static boolean checkFullname(Activity activity, String Fullname) {
        if (Fullname == null || Fullname.equals("")) {
            BUG.ShowMessage(activity,
                    activity.getString(R.string.eg_enter_name), 1);
            return false;
        }
        // Same pattern and rules as checkUsername; only the messages shown on failure differ.
        Pattern p = Pattern
                .compile("[\\w\u4e00-\u9fa5]{2,10}(?<!_)");
        Matcher m = p.matcher(Fullname);
        if (m.matches()) {
            return true;
        }
        BUG.ShowMessage(activity,
                activity.getString(R.string.eg_enter_error), 1);
        return false;
    }

    /**
     * 检查邮箱是否合格
     *
     * @param email
     */
    public static boolean isEmail(Activity activity, String email) {
        if (email == null || email.equals("")) {
            BUG.ShowMessage(activity,
                    activity.getString(R.string.eg_email_empty), 1);
            return false;
        }
        Pattern p = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(email);
        if (m.matches()) {
            return true;
        }
        BUG.ShowMessage(activity, activity.getString(R.string.eg_email_error),
                1);
        return false;
    }

    /**
     * 检查用户身份证是否合格
     *
     * @param idCard
     */
    public static boolean isidCard(Activity activity, String idCard) {
        if (idCard == null || "".equals(idCard)) {
            BUG.ShowMessage(activity,
                    activity.getString(R.string.eg_idcard_empty), 1);
            return false;
        }
        //18位身份证正则
        Pattern p = Pattern
                .compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[0-9Xx]$");
        //15位身份证正则
        Pattern p2 = Pattern
                .compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
        // The input passes if either form matches: the 18-character pattern (ending in a digit or
        // X/x) or the 15-digit one; both check only the shape of the region, year, month and day
        // fields, and no check digit is computed.
        Matcher m = p.matcher(idCard);
        Matcher m2 = p2.matcher(idCard);
        if (m.matches() || m2.matches()) {
            return true;
        }
        BUG.ShowMessage(activity, activity.getString(R.string.eg_idcard_error),
                1);
        return false;
    }

    /**
     * 获得listview 固定高度
     *
     * @param listView
     */
    public static void setListViewHeight(ListView listView) {
        // Without an adapter there is nothing to measure and the layout height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, column = listAdapter.getCount(); i < column; i++) {
            // Each item view is created fresh from the adapter and measured with zero specs, which
            // are MeasureSpec.UNSPECIFIED, so it reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of items: three 100px items with a 2px divider give
        // 300 + 2 * 2 = 304px; with zero items the count minus one makes this term one divider
        // height below zero.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * @param context    上下文
     * @param view       当前控件
     * @param start      起始位置
     * @param str        赋值
     * @param idclo      颜色
     * @param pixelsSize 文字大小
     */
    public static void SetSpann(Activity context, TextView view, int start,
                                String str, int idclo, int pixelsSize) {
        // Does nothing when str is empty or start is not inside it; the span end is str.length(),
        // not the length of the view's text, so str is expected to be the text already in the
        // view.
        if (!TextUtils.isEmpty(str) && start < str.length()) {
            // The cast requires the TextView to hold Spannable text, for example set with
            // BufferType.SPANNABLE; plain text throws ClassCastException here.
            Spannable spanstr = (Spannable) view.getText();
            // The colour resource is resolved through the application context rather than the
            // passed Activity.
            int iescloe = DemoApplication.getInstance().getContext()
                    .getResources().getColor(idclo);
            spanstr.setSpan(new ForegroundColorSpan(iescloe), start,
                    str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The true flag makes AbsoluteSizeSpan read pixelsSize as dip, so the size scales with
            // screen density.
            spanstr.setSpan(new AbsoluteSizeSpan(pixelsSize, true), start,
                    str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanstr.setSpan(new StyleSpan(Typeface.NORMAL), start, str.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /*
     * 判断网络是否可用
     */
    public static boolean isNetWorkConnected(Context ctx) {
        // A null context returns false without a message; a context with no active network shows
        // main_no_internet and returns false, and callers then skip their request so their
        // callback never runs.
        if (ctx != null) {
            ConnectivityManager connectivity = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
            BUG.ShowMessage(ctx,
                    ctx.getString(R.string.main_no_internet), 0);
        }
        return false;
    }

    /**
     * 分享下载链接到微信朋友圈
     *
     * @param title 分享标题
     */
    public static void ShareDialog(Activity act, UMShareListener umShareListener, String title) {
        // Shares the download link from the share_download_url string resource as a web card with
        // the app logo and eg_share1 text to SHARE_MEDIA.WEIXIN_CIRCLE; the outcome goes to the
        // given listener.
        UMWeb web = new UMWeb(DemoApplication.getContext().getString(R.string.share_download_url));
        web.setTitle(title);
        web.setThumb(new UMImage(act, R.drawable.range_logo));
        web.setDescription(act.getString(R.string.eg_share1));
        new ShareAction(act).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).share();
    }

    /**
     * Same as the first overload but with the caller's URL and the index_share_content
     * description.
     */
    public static void ShareDialog(Activity act, UMShareListener umShareListener, String title, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(act, R.drawable.range_logo));  //缩略图
        web.setDescription(act.getString(R.string.index_share_content));//描述
        new ShareAction(act).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).share();
    }

    /**
     * 微信分享
     */
    public static void ShareDialogForWeChat(Activity act, UMShareListener umShareListener, String title, String url) {
        // Same card as the URL overload of ShareDialog, but sent to SHARE_MEDIA.WEIXIN instead of
        // WEIXIN_CIRCLE.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(act, R.drawable.range_logo));  //缩略图
        web.setDescription(act.getString(R.string.index_share_content));//描述
        new ShareAction(act).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).share();
    }

    /**
     * @param thumb     要分享的视频 封面图
     * @param media     要分享的视频 地址
     * @param title     要分享的视频 标题
     * @param desc      要分享的视频 描述
     */
    public static void ShareActionforvideo(SHARE_MEDIA platform,
                                           Activity activity, UMImage thumb, String media,
                                           String title, String desc, UMShareListener listener) {
        // Wraps the video URL with title, thumbnail and description; the fixed text "xkw" is
        // attached alongside the video media on the chosen platform.
        UMVideo video = new UMVideo(media);
        video.setTitle(title);
        video.setThumb(thumb);
        video.setDescription(desc);
        new ShareAction(activity).withText("xkw").withMedia(video)
                .setPlatform(platform).setCallback(listener).share();
    }

    /**
     * 分享形式
     */

    public static void ShareActionforlink(SHARE_MEDIA platform,
                                          Activity activity, UMImage media, String url, String title,
                                          String desc, UMShareListener listener) {
        //判断内容是否为空
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            //当内容为空时，默认分享图片
            new ShareAction(activity).withExtra(media).withMedia(media)
                    .setPlatform(platform).setCallback(listener).share();
        } else {
            //当内容不为空是，分享分享链接、标题、描述
            UMWeb web = new UMWeb(url);
            // The same UMImage serves as the card thumbnail here and as the whole shared content
            // in the fallback branch above.
            web.setTitle(title);
            web.setThumb(media);
            web.setDescription(desc);
            //生成分享框
            new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(listener).share();
        }


    }

    /**
     * @param title       标题
     * @param tvcalen     取消按钮文字
     * @param tvconfi     确认按钮文字
     * @param channel     取消监听
     * @param departments 确认监听
     */
    public static SweetAlertDialog EduAlertDialog(Context context,
                                                  String title, String tvcalen, String tvconfi,
                                                  OnSweetClickListener channel,
                                                  OnSweetClickListener departments) {
        // Builds but does not show the dialog, so callers call show() themselves; the title goes
        // through Html.fromHtml so simple HTML tags render.
        SweetAlertDialog startalert = new SweetAlertDialog(context);
        startalert.setTitleText(Html.fromHtml(title.toString()));
        // The cancel button is shown only for non-empty cancel text, and the confirm text and
        // listener are set only for non-empty confirm text; both strings must be non-null because
        // equals is called on them.
        if (!tvcalen.equals("")) {
            startalert.setCancelText(tvcalen);
            startalert.showCancelButton(true);
            startalert.setCancelClickListener(channel);
        }
        if (!tvconfi.equals("")) {
            startalert.setConfirmText(tvconfi);
            startalert.setConfirmClickListener(departments);
        }
        return startalert;
    }

    /**
     * @param title       标题
     * @param contStr     内容
     * @param tvcalen     取消按钮文字
     * @param tvconfi     确认按钮文字
     * @param channel     取消监听
     * @param departments 确认监听
     * @param drawable    对话框背景
     */
    public static SweetAlertDialog XrsEduAlertDialog(Context context,
                                                     String title, String contStr, String tvcalen, String tvconfi,
                                                     OnSweetClickListener channel,
                                                     OnSweetClickListener departments, Drawable drawable) {
        SweetAlertDialog startalert = new SweetAlertDialog(context);
        startalert.setTitleText(Html.fromHtml(title.toString()));
        // Turns the two-character sequence backslash-n into a real newline, so content written as
        // "a\nb" in plain text shows on two lines.
        startalert.setContentText(contStr.replace("\\n", "\n"));
        startalert.setDialogBg(drawable);
        if (!tvcalen.equals("")) {
            startalert.setCancelText(tvcalen);
            startalert.showCancelButton(true);
            startalert.setCancelClickListener(channel);
        }
        if (!tvconfi.equals("")) {
            startalert.setConfirmText(tvconfi);
            startalert.setConfirmClickListener(departments);
        }
        return startalert;
    }

    /**
     * @param title       标题
     * @param text        内容
     * @param tvcalen     取消按钮文字
     * @param tvconfi     确认按钮文字
     * @param channel     取消监听
     * @param departments 确认监听
     */
    public static SweetAlertDialog EduAlertDialog(Context context,
                                                  String title, String text, String tvcalen, String tvconfi,
                                                  OnSweetClickListener channel,
                                                  OnSweetClickListener departments) {
        // Seven-argument overload with a plain content line under the title; the six-argument one
        // above has no content text.
        SweetAlertDialog startalert = new SweetAlertDialog(context);
        startalert.setTitleText(Html.fromHtml(title.toString()));
        startalert.setContentText(text);
        if (!tvcalen.equals("")) {
            startalert.setCancelText(tvcalen);
            startalert.showCancelButton(true);
            startalert.setCancelClickListener(channel);
        }
        if (!tvconfi.equals("")) {
            startalert.setConfirmText(tvconfi);
            startalert.setConfirmClickListener(departments);
        }
        return startalert;
    }


    // 将多少秒换算成多少分钟  多少时间
    public static String secToTime(int times) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative gives "00:00"; under one hour the result is mm:ss, so 125 gives
        // "02:05".
        if (times <= 0) {
            return "00:00";
        } else {
            minute = times / 60;
            if (minute < 60) {
                second = times % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // From one hour the result is hh:mm:ss, so 3725 gives "01:02:05"; more than 99
                // hours (360000 seconds or more) is capped at "99:59:59".
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = times - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero; other values, including negatives, are printed as they are:
     * 7 gives "07", 42 gives "42", -3 gives "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    // 获取两个时间之间  多少天，时，秒分钟
    public static String formatDuring(long mss) {
        // Splits a millisecond span into whole days, hours, minutes and seconds by successive
        // remainders: 90061000 ms is 86400000 + 3600000 + 60000 + 1000, giving "1 天 1 时 1 分 1 秒 ".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + " 天 " + hours + " 时 " + minutes + " 分 " + seconds + " 秒 ";
    }

    /**
     * 获取json  指定 json 值
     *
     * @param josn json
     * @param str  指定 json 值
     */
    public static String GetJsonStr(String josn, String str) {
        // Returns null when the text is not a JSON object or the key is missing; getString turns a
        // non-string value into text, so a number 5 comes back as "5".
        String msg = null;
        try {
            JSONObject js = new JSONObject(josn);
            msg = js.getString(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static int ReJsonStr(String josn) {
        // Reads the integer field "S", converting a numeric string such as "1" as well; invalid
        // JSON or a missing field gives 0, the same as a real 0.
        int msg = 0;
        try {
            JSONObject js = new JSONObject(josn);
            msg = js.getInt("S");  //接受记录 S 节点 是否成立 1:0
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 获取Json 数据
     *
     * @param josn josn
     */
    public static String ReJsonVtr(String josn) {
        // Returns field "V" as text, so an object or array comes back as its JSON text; any
        // failure gives "".
        String msg = "";
        try {
            JSONObject js = new JSONObject(josn);
            msg = js.get("V").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 返回json  指定 jsonArray
     *
     * @param josn josn
     * @param str  指定 json
     */
    public static String ReJsonListstr(String josn, String str) {
        // Two levels: "V" must hold a JSON object whose key str is an array, e.g.
        // {"V":{"list":[1,2]}} with "list" gives "[1,2]"; any failure, including a missing "V",
        // gives "".
        String msg = EduolGetUtil.ReJsonVtr(josn);
        try {
            JSONObject js = new JSONObject(msg);
            msg = js.getJSONArray(str).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            msg = "";
        }
        return msg;
    }

    public static String ReJsonVstr(String josn, String str) {
        // Like ReJsonListstr but reads the array from the top-level object without unwrapping "V".
        String msg = "";
        try {
            JSONObject js = new JSONObject(josn);
            msg = js.getJSONArray(str).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 指定JSON jsonObject
     *
     * @param josn json
     * @param str  指定json
     * @return String
     */
    public static String ReJsonObjectstr(String josn, String str) {
        // Unwraps "V" like ReJsonListstr, then returns the named nested object as JSON text, or ""
        // on failure.
        String msg = EduolGetUtil.ReJsonVtr(josn);
        try {
            JSONObject js = new JSONObject(msg);
            msg = js.getJSONObject(str).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            msg = "";
        }
        return msg;
    }

    public static Object ReObjJsonStr(String josn, String str) {
        // Returns the raw parsed value (JSONObject, JSONArray, Number, String, Boolean or
        // JSONObject.NULL) without conversion, or null when parsing or lookup fails.
        Object msg = null;
        try {
            JSONObject js = new JSONObject(josn);
            msg = js.get(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate
     * @param bdate
     * @throws ParseException
     */
    public static int daysBetween(Date smdate, Date bdate)
            throws ParseException {
        // Formatting and reparsing with "yyyy-MM-dd" drops the time of day, so the difference
        // counts calendar days: 23:00 one day to 01:00 the next gives 1, not 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        // Whole days by integer division; the result is negative when bdate is before smdate.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    public static int daysBetween(String smdate, String bdate)
            throws ParseException {
        // Either date null gives 0; both strings must start with yyyy-MM-dd or a ParseException is
        // thrown to the caller, and two strings 30 days apart give 30.
        if (smdate != null && bdate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            return Integer.parseInt(String.valueOf(between_days));
        } else {
            return 0;
        }

    }

    /**
     * 将时间字符串转换为相对时间描述（分钟前、小时前、昨天、前天或日期）
     *
     * @param date
     */
    public static String TimeFormat(String date) {
        String formatTime = null;

        try {
            // 今天的时间
            Date today = new Date();
            // 需要转换的时间
            Date ss = DTTIMEDATE(date);
            String cdcf = DTTIMESTR(ss);
            // 先判断，是不是今天的时间,不是今天在判断其他
            if (cdcf.equals(DTTIMESTR(today))) {
                String dfss = date;
                // The full timestamp is needed only for same-day input; a same-day string without
                // a time part makes this return null, the next line throws, and the catch below
                // returns the input unchanged.
                Date ds = DTTIMEHMSDATE(dfss);

                long times = today.getTime() - ds.getTime();
                // 如果不限制分钟小于60的话，一个小时前的信息，也会显示分钟前
                if (times / (1000 * 60) < 60
                        && times / (1000 * 60) >= 1) {
                    formatTime = String.valueOf(times / (1000 * 60))
                            + "分钟前";
                } else if (times / (1000 * 3600) < 24
                        && times / (1000 * 3600) >= 1) {
                    formatTime = String.valueOf(times / (1000 * 3600))
                            + "小时前";
                } else {
                    // Also reached for less than one minute and for a time later than now, since
                    // both give a minute count below 1.
                    formatTime = "刚刚";
                }
            } else if (cdcf.equals(addDay(today, -1))) {
                formatTime = "昨天";
                // 昨天
            } else if (cdcf.equals(addDay(today, -2))) {
                // 前天
                formatTime = "前天";
            } else {
                formatTime = cdcf;
            }
        } catch (Throwable e) {
            // Reached when the input is not a date string at all; it is then tried as epoch
            // milliseconds, e.g. a 13-digit millisecond string becomes its yyyy-MM-dd day, and
            // otherwise it is returned as given.
            try {
                formatTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(Long.parseLong(date));
            } catch (Throwable e2) {
                formatTime = date;
            }
        }

        return formatTime;

    }

    public static String TimeFormatForDay(String date) {

        // Keeps only the yyyy-MM-dd part of the input; input that does not parse makes DTTIMEDATE
        // return null, and formatting that null throws.
        Date ss = DTTIMEDATE(date);
        String cdcf = DTTIMESTR(ss);
        return cdcf;
    }

    public static String DTTIMESTR(Date da) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe and must
        // not be shared between threads.
        SimpleDateFormat ll = new SimpleDateFormat("yyyy-MM-dd");
        return ll.format(da);

    }

    public static Date DTTIMEHMSDATE(String ss) {
        // Needs all six fields, so a date-only string fails and null is returned after the stack
        // trace is printed.
        SimpleDateFormat ll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date c = null;
        try {
            c = ll.parse(ss);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return c;
    }

    public static Date DTTIMEDATE(String da) {

        // parse reads from the start and ignores trailing text, so "yyyy-MM-dd HH:mm:ss" input
        // also parses; failure returns null.
        SimpleDateFormat ll = new SimpleDateFormat("yyyy-MM-dd");
        Date c = null;
        try {
            c = ll.parse(da);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return c;
    }

    /**
     * 增加天数
     *
     * @param date 日期
     * @param day  天数
     */
    public static String addDay(Date date, int day) {

        // Calendar.add carries into the neighbouring month or year, so adding -1 to the first day
        // of a month gives the last day of the month before; the result is formatted as
        // yyyy-MM-dd.
        Calendar calstr = Calendar.getInstance();
        calstr.setTime(date);
        calstr.add(Calendar.DAY_OF_YEAR, day);
        return DTTIMESTR(calstr.getTime());
    }

    /**
     * 比较日期大小
     *
     * @param ds    要比较的日期
     * @param DATE1 起始日期
     * @param DATE2 结束日期
     * @return 1:在区间内 2:早于起始日期 3:晚于结束日期 0:解析失败
     */
    public static int compare_date(Date ds, String DATE1, String DATE2) {
        // ds is cut to its day first, so any time on the start or end day counts as inside the
        // inclusive range and returns 1.
        String tdate = new SimpleDateFormat("yyyy-MM-dd").format(ds);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            Date dt3 = df.parse(tdate);
            if (dt3.getTime() >= dt1.getTime()
                    && dt3.getTime() <= dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() > dt3.getTime()) {
                return 2;
            } else if (dt3.getTime() > dt2.getTime()) {
                return 3;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 打开系统相机拍照
     *
     * @param fileName // 文件名称
     */
    public Uri photo(Activity act, String fileName) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = null;
            // A target file is made only when the storage snapshot says mounted; the storage root
            // is created if it is missing.
            if (SDCARD_STATE.equals(Environment.MEDIA_MOUNTED)) {
                File cache = new File(SDCARD_URL);
                if (!cache.exists()) {
                    cache.mkdirs();
                }
                file = new File(SDCARD_URL + fileName);
            }

            if (file != null) {
                photoUri = Uri.fromFile(file);
                // With EXTRA_OUTPUT set, the camera writes the full image to this Uri, so the
                // caller reads the returned photoUri after the TAKE_PICTURE result rather than the
                // result data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 指明存储图片或视频的地址
                act.startActivityForResult(intent,
                        TAKE_PICTURE); // 采用ForResult打开
            }

        } catch (Exception e) {
            // Any failure is only printed; the returned photoUri then tells the caller nothing
            // new.
            e.printStackTrace();
        }
        return photoUri;
    }

    /**
     * 照片裁剪
     *
     * @param uri
     */
    public void startPhotoZoom(Activity act, Uri uri) {
        // Crop request: 1:1 aspect, 200 by 200 output, JPEG format; return-data asks for the
        // cropped bitmap in the result Intent rather than a file, and the result arrives with
        // request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        // 人脸检测
        intent.putExtra("noFaceDetection", true);

        // 裁剪的请求码为 2
        act.startActivityForResult(intent, 2);
    }

    /**
     * 选择图片
     */
    public void select_photo(Activity act) {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
				/* 此处的 android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI 为调用本地相册 */
                /* 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png 等的类型 */
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        act.startActivityForResult(intent,
                RESULT_LOAD_IMAGE);
    }

    /**
     * 清理缓存：删除修改时间早于 curTime 的文件，返回删除数量
     */

    @SuppressWarnings("unused")
    private int clearCacheFolder(File dir, long curTime) {
        // Counts files and folders removed whose lastModified is before curTime, in epoch
        // milliseconds; a null or non-directory argument returns 0.
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // listFiles can return null on an I/O error; the resulting exception is caught
                // below and the count reached so far is returned.
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // Children are cleared first, so a folder emptied here can be deleted by
                        // the check below; deleting a folder that still holds files fails and is
                        // not counted.
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    //用户收藏提交

    /**
     * questionLib 题库题
     * subcourseId 课程的id
     * paperId     多套卷的id
     *
     * @param subcourseId
     * @param paperId
     */
    public static void Collection(final Activity context, QuestionLib questionLib, final Integer subcourseId,
                                  final Integer paperId, final ResultCallback<String> ff) {
        //判断离线 在线
        if (DemoApplication.getInstance().isOffline(subcourseId)) {
            // The stored copy is looked up before the toggle so its state can be overwritten with
            // the new one afterwards.
            QuestionDaoUtils questionDaoUtils = new QuestionDaoUtils();
            QuestionLib question = questionDaoUtils.queryById(questionLib.getId());
            //判断当前收藏状态
            if (questionLib.getCollectionState() == 0) {
                questionLib.setCollectionState(1);
                DemoApplication.getInstance().setQuestionLib(questionLib);
            } else if (questionLib.getCollectionState() == 1) {
                questionLib.setCollectionState(0);
                RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
                recordDaoUtils.removeCollectionOrWrong(subcourseId, 0, paperId, 0, questionLib.getId());
            }

            if (question != null) {
                question.setCollectionState(questionLib.getCollectionState());
                questionDaoUtils.update(question);
            }

            // The offline branch answers synchronously with the new state as "0" or "1", without
            // any network call.
            ff.onResponse(questionLib.getCollectionState() + "");


        } else {
            icCourse = new CourseImpl();
            //网络
            Map<String, String> mapColletion = new HashMap<>();
            mapColletion.put("subcourseId", subcourseId + "");
            mapColletion.put("courseId", getCourseIdForApplication() + "");
            // A null or zero paperId sends the question's chapterId instead, so exactly one of
            // chapterId or paperId is in the request.
            if (paperId == null || paperId.equals(0)) {
                mapColletion.put("chapterId", questionLib.getChapterId() + "");
            } else {
                mapColletion.put("paperId", paperId + "");
            }
            mapColletion.put("questionLibId", questionLib.getId() + "");
            if (isNetWorkConnected(context)) {
                icCourse.CourseMethods(BcdStatic.EdueditUserCollection,
                        mapColletion, ff);
            }
        }
    }

    //吸入射 收藏
    public static void XRSCollection(final Activity context, QuestionLib questionLib,
                                     final ImageView imageView,
                                     final TextView text,
                                     final List<QuestionLib> iproblemList,
                                     final int pagerid, final SpotsDialog spdialog) {
        // Sends the question's xrsid with the logged-in user's id as a JSON body; without a
        // network nothing is sent.
        if (isNetWorkConnected(context)) {
            Gson gson = new Gson();
            HashMap<String, Object> map = new HashMap<>();
            map.put("questionlibId", questionLib.getXrsid());
            map.put("userId", DemoApplication.getInstance().getUserInfo().getId());
            String s = gson.toJson(map);
            final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
            DemoApplication.getGsonApiService().saveOrDeleteCollect(body).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    BaseResponse body1 = response.body();
                    if (body1 == null) {
                        BUG.ShowMessage(context,"操作失败",1);
                        spdialog.dismiss();
                        return;
                    }
                    // The new state is read from the server's message text: one containing "取消"
                    // means the favourite was removed (state 0, normal icon, add label), any other
                    // means it was added; pagerid must be a valid index into iproblemList.
                    if (body1.status == 200) {
                        LogUtil.i("成功", body1.message + "");
                        if (!body1.message.contains("取消")) {
                            iproblemList.get(pagerid).setCollectionState(1);
                            StaticUtils.setImageDrawabl(imageView, R.drawable.question_content_collection_selected);
                            text.setText(context.getString(R.string.collection_cancel));
                        } else {
                            iproblemList.get(pagerid).setCollectionState(0);
                            StaticUtils.setImageDrawabl(imageView, R.drawable.question_content_collection_normal);
                            text.setText(context.getString(R.string.collection_add));
                        }
                        spdialog.dismiss();
                        BUG.ShowMessage(context,body1.message,1);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    LogUtil.i("失败", t.toString());
                    BUG.ShowMessage(context,"操作失败",1);
                    spdialog.dismiss();
                }
            });
        }
    }

    //存储收藏题目信息 基于本地
    public static void SavaCollectionToDB(Activity contxt, int doTypeId,
                                          int subcourseId, int chaptid, final int paperid) {

        // Without a logged-in account a login prompt is shown and nothing is saved; ShowDialog
        // labels popgg_btn_No with login_btn and popgg_btn_qq with cancel, which is why the
        // listener logs in on the first and finishes the Activity on the second.
        if (DemoApplication.getInstance().getAccount() == null) {
            ShowDialog(contxt, contxt.getResources()
                            .getString(R.string.main_login_later),
                    contxt.getString(R.string.login_btn),
                    contxt.getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.popgg_btn_No == v.getId()) {
                                contxt.startActivityForResult(new Intent(
                                        contxt, LoginAct_.class), 10);
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            } else if (R.id.popgg_btn_qq == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                                contxt.finish();

                            } else if (R.id.main_loading_totallay == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            }
                        }
                    });
            return;
        }
        Record record = new Record();
        // A non-zero chapter id wins; the paper id is stored only when chaptid is 0.
        if (chaptid != 0) {
            record.setChapterId(chaptid);
        } else {
            record.setPaperId(paperid);
        }
        record.setUserId(DemoApplication.getInstance().getAccount()
                .getId());
        record.setDoTypeId(doTypeId);
        record.setSubcourseId(subcourseId);
        record.setCourseId(getCourseIdForApplication()); //课程ID
        String collectIdSet = "", QuIdStr = "";
        int collectNum = 0;  //默认收藏题目数量
        List<QuestionLib> liscollecton = DemoApplication.getInstance()
                .getCollection(); //获取  当前收藏的题目
        // Only questions whose collection state is 1 are listed, e.g. ids 3 and 7 give "3,7," and
        // a count of 2.
        if (liscollecton != null && !liscollecton.isEmpty()) {
            for (QuestionLib qlisill : liscollecton) {
                if (qlisill != null) {
                    if (qlisill.getCollectionState() == 1) { //循环判断被收藏的题目 除去竟有取消的收藏题目
                        QuIdStr += qlisill.getId() + ",";  //累加存储收藏题目ID
                        collectNum += 1;
                    }
                }
            }
        }
        // Cuts the trailing comma, so "3,7," becomes "3,7"; an empty list stays "".
        collectIdSet = "".equals(QuIdStr) ? QuIdStr : QuIdStr.substring(0,
                QuIdStr.lastIndexOf(","));
        record.setCollectNum(collectNum);
        record.setCollectIdSet(collectIdSet);
        // The in-memory collection is cleared only after it has been read above, so this order
        // must be kept.
        DemoApplication.getInstance().Clearn("QuestionLib");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(System.currentTimeMillis());
        record.setRecordTime(date);
        RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
        recordDaoUtils.insertOrUpdate(record);
    }

    //重新登录载入个人信息
    public static void Loaginload(final Activity activity,
                                  final OnRefreshView onrRefreshView) {
        ilogin = new LoginImpl();
        Map<String, String> map = new HashMap<String, String>();
        // With no stored user info nothing is sent and RefreshView is not called.
        final UserInfor ui = DemoApplication.getInstance().getUserInfo();
        if (ui != null
                ) {
            final String config = ui.getConfig();
            Gson gson = new Gson();

            final HashMap<String, String> map1 = new HashMap<>();
            // Logs in again with the stored account and password as a JSON body.
            map1.put("username", ui.getAccount());
            map1.put("password", ui.getPwd());
            String s = gson.toJson(map1);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
            DemoApplication.getGsonApiService().Login(body).enqueue(new Callback<UserInforResponse>() {
                @Override
                public void onResponse(Call<UserInforResponse> call, Response<UserInforResponse> response) {
                    if (response.body() != null) {
                        UserInforResponse body1 = response.body();
                        if (body1.status == 200) {
                            UserInfor userInfo = body1.data;
                            // The stored password and config are copied from the previous
                            // UserInfor onto the new object before it replaces the stored one, and
                            // an ISLOGIN event is posted through EventBus.
                            userInfo.setPwd(ui.getPwd());
                            userInfo.setConfig(config);
                            DemoApplication.getInstance().setUserInfor(userInfo);
                            EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
                        }
                    }
                    // Runs after any response, successful or not, and also on failure, so callers
                    // may only take it as the attempt being finished.
                    onrRefreshView.RefreshView();
                }

                @Override
                public void onFailure(Call<UserInforResponse> call, Throwable t) {
                    onrRefreshView.RefreshView();
                }
            });
        }
    }

    public static void SeteditInfoxl(final Activity contxt, final String edutongtxt) {
        ilogin = new LoginImpl();
        icCourse = new CourseImpl();
        User ue = DemoApplication.getInstance().getAccount();
        Map<String, String> map = new HashMap<String, String>();
        // Without an account nothing is sent; the education value is sent with the account through
        // the EdeditInfox key.
        if (ue != null) {
            map.put("account", ue.getAccount());
            map.put("education", edutongtxt + "");
            if (isNetWorkConnected(contxt)) {
                // icCourse is assigned at the start of this method.
                icCourse.CourseMethods(BcdStatic.EdeditInfox, map,
                        new ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                editInfoxlRelogged = false;
                                BUG.ShowMessage(contxt,
                                        contxt.getString(R.string.eg_setting_failed),
                                        0);
                            }

                            @Override
                            public void onResponse(String arg0) {
                                if (arg0 != null && !arg0.equals("")) {
                                    int tt = ReJsonStr(arg0);
                                    // Reading and clearing the flag before branching limits it to
                                    // this one response, so a second 1001 after the retry is
                                    // dropped; values other than 1 or 1001 show nothing.
                                    boolean relogged = editInfoxlRelogged;
                                    editInfoxlRelogged = false;
                                    if (tt == 1) {
                                        BUG.ShowMessage(
                                                contxt,
                                                contxt.getString(R.string.eg_set_successfully),
                                                0);
                                    } else if (tt == 1001 && !relogged) {
                                        // On result 1001 this logs in again and sends the same
                                        // request once from RefreshView. That callback runs whether or
                                        // not the login succeeded.
                                        Loaginload(contxt, new OnRefreshView() {
                                            @Override
                                            public void RefreshView() {
                                                editInfoxlRelogged = true;
                                                SeteditInfoxl(contxt,
                                                        edutongtxt);
                                            }
                                        });
                                    }
                                }
                            }
                        });
            }

        }
    }

    public static void SavaUserPapger(final Activity contxt, final int doTypeId, final int subcourseId,
                                      final int id, final int paperId,
                                      String selectQID, final String usedTime, final boolean isComplete,
                                      final List<SaveProblem> pqlist, int skindostat, ResultCallback<String> ff) {

        // Builds both the server request map and a local LearnRecord; the login check below has to
        // come first because both read the account's id.
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        if (DemoApplication.getInstance().getAccount() == null) {
            ShowDialog(contxt, contxt.getResources()
                            .getString(R.string.main_login_later),
                    contxt.getString(R.string.login_btn),
                    contxt.getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.popgg_btn_No == v.getId()) {
                                contxt.startActivityForResult(new Intent(
                                        contxt, LoginAct_.class), 10);
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            } else if (R.id.popgg_btn_qq == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                                contxt.finish();

                            } else if (R.id.main_loading_totallay == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            }
                        }
                    });
            return;
        }
        LearnRecord record = new LearnRecord();
        map.put("userId", String.valueOf(DemoApplication.getInstance()
                .getAccount().getId()));
        map.put("doTypeId", doTypeId + "");
        map.put("subcourseId", subcourseId + "");
        map.put("courseId", String.valueOf(getCourseIdForApplication()));   //课程ID
        record.setUserId(DemoApplication.getInstance().getAccount().getId());
        record.setCourseId(getCourseIdForApplication());
        // usedTime must be a whole-number string; anything else throws NumberFormatException here
        // before anything is saved or sent.
        record.setLearnTime(Integer.parseInt(usedTime));
        if (id != 0) {
            map.put("chapterId", id + "");
        } else {
            map.put("paperId", paperId + "");
        }
        String ChapterquIword = "", ChapterquIAnsw = "", QuIdStr = "";
        double scorenum = 0;
        int Answernum = 0, QuestStrIS = 0;
        List<SaveProblem> liscollecton = pqlist;
        if (liscollecton != null && liscollecton.size() != 0) {
            // Ids are joined with commas, answers and result codes with pipes; codes 2 and 3 count
            // as correct and add their score, so codes 2, 1, 3 with score 2.0 each give "2|1|3", a
            // score of 4.0 and two correct.
            for (int i = 0; i < liscollecton.size(); i++) {   //循环读取提交结果集
                SaveProblem qlisill = liscollecton.get(i);
                QuIdStr += qlisill.getDidQuestionId() + ",";
                ChapterquIword += qlisill.getDidAnswer() + "|";
                ChapterquIAnsw += qlisill.getAnswerCorrect() + "|";
                if (qlisill.getAnswerCorrect().equals(2)
                        || qlisill.getAnswerCorrect().equals(3)) {
                    scorenum = scorenum + qlisill.getScore();
                    Answernum += 1;
                }
            }

            // The chapter's done-id string is handed over before the trailing comma is cut below.
            if (id != 0) {  //章ID 存储  已做题目id 当前章节信息
                DemoApplication.getInstance().SaveDidChaptId(id, QuIdStr);
            }
            if (!TextUtils.isEmpty(QuIdStr)) {
                // Cuts the trailing comma and counts ids, so "4,5,6," becomes "4,5,6" and three.
                QuIdStr = QuIdStr.substring(0, QuIdStr.lastIndexOf(","));
                QuestStrIS = QuIdStr.split(",").length; //数组长度
            }
            ChapterquIword = ChapterquIword.substring(0,
                    ChapterquIword.lastIndexOf("|")); //所有选的答案 的 |拼接
            ChapterquIAnsw = ChapterquIAnsw.substring(0,
                    ChapterquIAnsw.lastIndexOf("|")); //答题判题结果 的 |拼接
        }
        int selectQuestNum = 0;
        // Cut at the last comma whatever follows it, so "4,5,6," becomes "4,5,6" (three ids) while
        // "4,5,6" becomes "4,5"; selectQID must not be null.
        if (!selectQID.equals("")) {
            if (selectQID.indexOf(",") != -1) {
                selectQID = selectQID.substring(0,
                        selectQID.lastIndexOf(","));
            }
            map.put("selectedQuestionIdSet", selectQID + ""); //选择题目id
            selectQuestNum = selectQID.split(",").length;
        }

        record.setDidQuestionNum(QuestStrIS);
        if (Answernum == 0) {
            record.setCorrectRate((float)Answernum);
        } else {
            // Rate is correct * 100 over the selected count minus skindostat, rounded to two
            // decimals: 6 correct, 10 selected and skindostat 2 give 600 / 8 = 75.0; divide
            // returns 0 when that difference is 0.
            record.setCorrectRate(divide(Answernum * 100,
                    selectQuestNum - skindostat, 2));
        }
        record.setRecordDate(getTodayDate()); //存储答题时间
        LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
        // The local record is saved even when there is no network and the request below is
        // skipped.
        learnRecordDaoUtils.insertOrUpdate(record, 0); // 插入答题纪律

        map.put("didQuestionIdSet", QuIdStr + ""); //提交答题ID 字符串
        map.put("didAnswerSet", ChapterquIword + ""); //提交已选答案 选择的 |
        map.put("answerCorrectSet", ChapterquIAnsw + "");  //答案判题结果
        map.put("examScore", scorenum + ""); //答题得分
        map.put("isAutoNext", "1");
        map.put("usedTime", usedTime);  //提交答题时间
        map.put("isComplete", isComplete + "");
        if (isNetWorkConnected(contxt)) {
            icCourse.CourseMethods(BcdStatic.EduSaveUserCurrentMeth, map, ff); // 章节做题提交
        }
    }

    //吸入射评估
    public static void xrsSavaUserPapger(final Activity contxt, final String doTypeId, final String subcourseId,
                                         final String id, final String paperId,
                                         String wrongIds, final List<SaveProblem> pqlist,
                                         final SpotsDialog spdialog, String correctRate, final List<QuestionLib> iproblemList,
                                         final List<SaveProblem> sList, String quesNum) {


        icCourse = new CourseImpl();
        // This variant checks getUserInfo, not getAccount, for the logged-in user.
        if (DemoApplication.getInstance().getUserInfo() == null) {
            ShowDialog(contxt, contxt.getResources()
                            .getString(R.string.main_login_later),
                    contxt.getString(R.string.login_btn),
                    contxt.getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.popgg_btn_No == v.getId()) {
                                contxt.startActivityForResult(new Intent(
                                        contxt, LoginAct_.class), 10);
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            } else if (R.id.popgg_btn_qq == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                                contxt.finish();

                            } else if (R.id.main_loading_totallay == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            }
                        }
                    });
            return;
        }
        String ChapterquIword = "", ChapterquIAnsw = "", QuIdStr = "";
        if (pqlist != null && pqlist.size() != 0) {
            for (int i = 0; i < pqlist.size(); i++) {   //循环读取提交结果集
                SaveProblem saveProblem = pqlist.get(i);
                QuIdStr += saveProblem.getDidQuestionId() + ",";
                ChapterquIword += saveProblem.getDidAnswer() + "|";
                ChapterquIAnsw += saveProblem.getAnswerCorrect() + "|";
                if (saveProblem.getAnswerCorrect().equals(2)
                        || saveProblem.getAnswerCorrect().equals(3)) {
                    double v = saveProblem.getScore();
                }
            }
            if (!TextUtils.isEmpty(QuIdStr)) {
                QuIdStr = QuIdStr.substring(0, QuIdStr.lastIndexOf(","));
                int length = QuIdStr.split(",").length;
            }
            ChapterquIword = ChapterquIword.substring(0,
                    ChapterquIword.lastIndexOf("|")); //所有选的答案 的 |拼接
            ChapterquIAnsw = ChapterquIAnsw.substring(0,
                    ChapterquIAnsw.lastIndexOf("|")); //答题判题结果 的 |拼接
        }
        if (isNetWorkConnected(contxt)) {
            Gson gson = new Gson();
            HashMap<String, Object> som = new HashMap<>();
            // The JSON body carries the caller's correctRate and wrongIds as given, with doType,
            // subcourseId, chapter and paper ids and the user's id.
            som.put("correctRate", correctRate);
            som.put("doType", doTypeId);
            som.put("subcourseId", subcourseId);
            som.put("userId", DemoApplication.getInstance().getUserInfo().getId());
            som.put("wrongIds", wrongIds);
            som.put("chapterId", id);
            som.put("paperId", paperId+"");
            String s1 = gson.toJson(som);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s1);
            DemoApplication.getGsonApiService().addColligationScore(body).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    BaseResponse xrsBase = response.body();
                    // A response without a body closes the progress dialog and finishes the
                    // calling Activity.
                    if (xrsBase == null) {
                        spdialog.dismiss();
                        contxt.finish();
                        return;
                    }
                    if (xrsBase.status == 200) {
                        LogUtil.i("交卷成功", xrsBase.message);
                        // On status 200 the result screen is opened with request code 6, and the
                        // lists, rate and question count are passed in a Bundle under "Message".
                        Intent intent = new Intent(contxt, XRSEvaluationAct.class);
                        Bundle bundle = new Bundle();
                        // Both lists must be Serializable implementations such as ArrayList, with
                        // serializable elements, or the cast or the bundling fails.
                        bundle.putSerializable("iproblemList", (Serializable) iproblemList);
                        bundle.putSerializable("sList", (Serializable) sList);
                        bundle.putString("correctRate", correctRate);
                        bundle.putString("didquestion", quesNum);
                        intent.putExtra("Message", bundle);
                        contxt.startActivityForResult(intent, 6);
                        DemoApplication.getInstance().setCurPosition(0);
                        if (spdialog != null) {
                            spdialog.dismiss();
                        }
                    } else {
                        if (spdialog != null) {
                            spdialog.dismiss();
                        }
                        BUG.ShowMessage(contxt, "交卷失败", 1);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    LogUtil.i("交卷失败", t.toString());
                    if (spdialog != null) {
                        spdialog.dismiss();
                    }
                    BUG.ShowMessage(contxt, "交卷失败", 1);
                }
            });
        }
    }

    //存储用户做题信息
    public static void SavaUserPapgerToDB(Activity contxt, int doTypeId,
                                          int subcourseId, int chapterId, int paperId,
                                          String selectQID, String usedTime, boolean isComplete,
                                          List<SaveProblem> pqlist, int skindostat, ResultCallback<String> ff) {


        // Offline counterpart of SavaUserPapger: builds a UserPaper row, a Record and a
        // LearnRecord from the same answers; the login prompt works as in SavaCollectionToDB.
        if (DemoApplication.getInstance().getAccount() == null) {
            ShowDialog(contxt, contxt.getResources()
                            .getString(R.string.main_login_later),
                    contxt.getString(R.string.login_btn),
                    contxt.getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.popgg_btn_No == v.getId()) {
                                contxt.startActivityForResult(new Intent(
                                        contxt, LoginAct_.class), 10);
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            } else if (R.id.popgg_btn_qq == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                                contxt.finish();

                            } else if (R.id.main_loading_totallay == v.getId()) {
                                EduolGetUtil.getCustomPromptsDalog(contxt)
                                        .dismiss();
                            }
                        }
                    });
            return;
        }

        UserPaper userPaper = new UserPaper();
        Record record = new Record();
        LearnRecord learnRecord = new LearnRecord();

        userPaper.setUserId(String.valueOf(DemoApplication.getInstance().getAccount().getId()));
        userPaper.setDoTypeId(doTypeId);
        userPaper.setSubcourseId(subcourseId);
        userPaper.setCourseId(getCourseIdForApplication());

        if (chapterId != 0) {
            userPaper.setChapterId(chapterId);
            record.setChapterId(chapterId);
        } else {
            userPaper.setPaperId(paperId);
            record.setPaperId(paperId);
        }

        record.setUserId(DemoApplication.getInstance().getAccount().getId());
        record.setDoTypeId(doTypeId);
        record.setSubcourseId(subcourseId);
        record.setCourseId(getCourseIdForApplication());

        learnRecord.setUserId(DemoApplication.getInstance().getAccount().getId());
        learnRecord.setCourseId(getCourseIdForApplication());
        learnRecord.setLearnTime(Integer.parseInt(usedTime));

        String ChapterquIword = "", ChapterquIAnsw = "", QuIdStr = "", nerrId = "", EvaluateStr = "";
        int EvaluateNum = 0;
        double scorenum = 0;
        int Answernum = 0, QuestStrIS = 0;

        JSONObject jsonObject = new JSONObject();

        if (pqlist != null && pqlist.size() != 0) {
            for (SaveProblem p : pqlist) {
                // Ids with a result code other than 1 go into nerrId; its count becomes
                // QuestStrIS, which is used as the done count and the divisor for doType 1.
                if (!p.getAnswerCorrect().equals(1)) {
                    nerrId += p.getDidQuestionId() + ",";
                }
                QuIdStr += p.getDidQuestionId() + ",";
                ChapterquIword += p.getDidAnswer() + "|";
                ChapterquIAnsw += p.getAnswerCorrect() + "|";
                if (p.getAnswerCorrect().equals(2) || p.getAnswerCorrect().equals(3)) {
                    scorenum = scorenum + p.getScore();
                    Answernum += 1;
                }
                // Code-4 ids go into the Record's wrong-id set; a text contains check on the id
                // string keeps an id from being listed twice.
                if (p.getAnswerCorrect().equals(4) && !EvaluateStr.contains(String.valueOf(p.getDidQuestionId()))) {
                    EvaluateNum += 1;
                    EvaluateStr += p.getDidQuestionId() + ",";
                }
            }
            EvaluateStr = "".equals(EvaluateStr) ? EvaluateStr : EvaluateStr.substring(0, EvaluateStr.lastIndexOf(","));
            record.setDidWrongIdSet(EvaluateStr);
            record.setDidWrongNum(EvaluateNum);

            // The chapter's done ids are handed over as the code-other-than-1 list, still with its
            // trailing comma.
            if (chapterId != 0) {
                DemoApplication.getInstance().SaveDidChaptId(chapterId, nerrId);
            }
            nerrId = "".equals(nerrId) ? nerrId : nerrId.substring(0,
                    nerrId.lastIndexOf(","));
            QuestStrIS = "".equals(nerrId) ? QuestStrIS : nerrId
                    .split(",").length;

            QuIdStr = "".equals(QuIdStr) ? QuIdStr : QuIdStr.substring(0,
                    QuIdStr.lastIndexOf(","));
            ChapterquIword = ChapterquIword.substring(0,
                    ChapterquIword.lastIndexOf("|"));
            ChapterquIAnsw = ChapterquIAnsw.substring(0,
                    ChapterquIAnsw.lastIndexOf("|"));
        } else {
            // With no answers nerrId is still empty, so QuestStrIS stays 0.
            nerrId = "".equals(nerrId) ? nerrId : nerrId.substring(0,
                    nerrId.lastIndexOf(","));
            QuestStrIS = "".equals(nerrId) ? QuestStrIS : nerrId
                    .split(",").length;
        }
        int selectQuestNum = 0;
        if (!selectQID.equals("")) {
            if (selectQID.indexOf(",") != -1) {
                selectQID = selectQID.substring(0,
                        selectQID.lastIndexOf(","));
            }
            userPaper.setSelectedQuestionIdSet(selectQID);
            selectQuestNum = selectQID.split(",").length;
        }

        String QuStr = "";
        int collectNum = 0;
        List<QuestionLib> liscollecton = DemoApplication.getInstance()
                .getCollection();
        if (liscollecton != null && !liscollecton.isEmpty()) {
            for (QuestionLib qlisill : liscollecton) {
                // Collected questions (state 1) are listed once each, using the same text contains
                // check as above; the list is read before Clearn empties it.
                if (qlisill != null
                        && qlisill.getCollectionState() == 1
                        && !QuStr.contains(String.valueOf(qlisill.getId()))) {// 表示当前收藏该该题目
                    QuStr += qlisill.getId() + ",";
                    collectNum += 1;
                }
            }
        }
        QuStr = "".equals(QuStr) ? QuStr : QuStr.substring(0,
                QuStr.lastIndexOf(","));
        record.setCollectNum(collectNum);
        record.setCollectIdSet(QuStr);

        DemoApplication.getInstance().Clearn("QuestionLib");

        // The Record keeps every answered id while the UserPaper keeps only the ids whose code is
        // not 1.
        record.setDidQuestionIdSet(QuIdStr);
        userPaper.setDidQuestionIdSet(nerrId);
        userPaper.setDidAnswerSet(ChapterquIword);
        userPaper.setAnswerCorrectSet(ChapterquIAnsw);
        userPaper.setExamScore(scorenum + "");

        if (Answernum == 0) {
            userPaper.setCorrectRate(Answernum);
        } else if (doTypeId == 1) {
            // For doTypeId 1 the rate uses integer division over QuestStrIS: 7 correct of 9 gives
            // 77; because codes 2 and 3 are both not 1, QuestStrIS is at least Answernum here and
            // never zero.
            userPaper.setCorrectRate((Answernum * 100) / QuestStrIS);
        } else {
            // Other types divide by the selected count minus skindostat, and a zero difference
            // gives 0.
            userPaper.setCorrectRate(selectQuestNum - skindostat == 0 ? 0 : (Answernum * 100) / (selectQuestNum - skindostat));
        }
        userPaper.setAnswerCorrectNum(Answernum);
        userPaper.setDidQuestionIds(QuestStrIS);
        userPaper.setSelectedQuestionIds(selectQuestNum);

        learnRecord.setDidQuestionNum(QuestStrIS);
        if (Answernum == 0) {
            learnRecord.setCorrectRate((float)Answernum);
        } else if (doTypeId == 1) {
            // The LearnRecord uses the same divisor as the UserPaper but keeps two decimals, so 7
            // of 9 gives 77.78 where the UserPaper holds 77.
            learnRecord.setCorrectRate(divide((Answernum * 100),
                    QuestStrIS, 2));
        } else {
            learnRecord.setCorrectRate(divide(Answernum * 100,
                    selectQuestNum - skindostat, 2));
        }

        userPaper.setUsedTime(usedTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(System.currentTimeMillis());
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The UserPaper gets a full timestamp while the Record gets only the day.
        userPaper.setRecordTime(formatter.format(System.currentTimeMillis()));
        record.setRecordTime(date);

        learnRecord.setRecordDate(getTodayDate());
        // A new UserPaper row is inserted on every call, while the LearnRecord and Record go
        // through insertOrUpdate.
        new LearnRecordDaoUtils().insertOrUpdate(learnRecord, 0);
        UserPaperDaoUtils userPaperDaoUtils = new UserPaperDaoUtils();
        userPaperDaoUtils.insert(userPaper);

        RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
        recordDaoUtils.insertOrUpdate(record);


    }

    //每日一做提交  //挑战模式提交
    public static void SavaDaysChall(Activity contxt, int subcourseId, int dailyPracticeSetId,
                                     int challengeSetId,
                                     String selectQID, String usedTime, boolean isComplete,
                                     List<SaveProblem> pqlist, ResultCallback<String> ff) {
        LearnRecord record = new LearnRecord();
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        // Always sent with doTypeId "1"; a challengeSetId of 0 selects the daily practice id and
        // the EduSubmitday key, any other value the challenge id and EduSubmitChall.
        map.put("doTypeId", "1");
        map.put("subcourseId", subcourseId + "");
        map.put("courseId", String.valueOf(getCourseIdForApplication()));   //课程ID
        if (challengeSetId == 0) {
            map.put("dailyPracticeSetId", dailyPracticeSetId + "");
        } else {
            map.put("challengeSetId", challengeSetId + "");
        }
        // Reads the account without a null check, so a logged-in account is required here.
        record.setUserId(DemoApplication.getInstance().getAccount().getId());
        record.setCourseId(getCourseIdForApplication());

        record.setLearnTime(Integer.parseInt(usedTime));
        String ChapterquIword = "", ChapterquIAnsw = "", QuIdIscoStr = "";
        double scorenum = 0;
        int Answernum = 0, QuestStrIS = 0;
        List<SaveProblem> liscollecton = pqlist;
        if (liscollecton != null && !liscollecton.isEmpty()) {
            for (int i = 0; i < liscollecton.size(); i++) {
                SaveProblem qlisill = liscollecton.get(i);
                // Only ids whose code is not 1 are collected and counted; that count is the
                // divisor for the rate below.
                if (!qlisill.getAnswerCorrect().equals(1)) {
                    QuIdIscoStr += qlisill.getDidQuestionId() + ",";
                }
                ChapterquIword += qlisill.getDidAnswer() + "|";
                ChapterquIAnsw += qlisill.getAnswerCorrect() + "|";
                if (qlisill.getAnswerCorrect().equals(2) || (qlisill.getAnswerCorrect().equals(3))) {
                    scorenum = scorenum + qlisill.getScore();
                    Answernum += 1;
                }
            }
            QuIdIscoStr = "".equals(QuIdIscoStr) ? QuIdIscoStr : QuIdIscoStr.substring(0, QuIdIscoStr.lastIndexOf(","));
            QuestStrIS = "".equals(QuIdIscoStr) ? QuestStrIS : QuIdIscoStr.split(",").length;
            ChapterquIword = ChapterquIword.substring(0, ChapterquIword.lastIndexOf("|"));
            ChapterquIAnsw = ChapterquIAnsw.substring(0, ChapterquIAnsw.lastIndexOf("|"));
        }
        record.setDidQuestionNum(QuestStrIS);
        if (Answernum == 0) {
            record.setCorrectRate((float)Answernum);
        } else {
            // QuestStrIS counts codes other than 1 and correct answers (2 or 3) are among them, so
            // it is non-zero whenever Answernum is: 2 correct of 3 gives 66.67.
            record.setCorrectRate(divide((Answernum * 100), QuestStrIS, 2));
        }
        record.setRecordDate(getTodayDate());
        LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
        // The local record is written before the network check, so it is kept even when the
        // request is not sent.
        learnRecordDaoUtils.insertOrUpdate(record, 0);

        // selectQID is sent as given here, without the trailing-comma cut the other submit methods
        // do.
        if (!TextUtils.isEmpty(selectQID)) {
            map.put("selectedQuestionIdSet", selectQID + "");
        }
        map.put("didQuestionIdSet", QuIdIscoStr + ""); //提交未答对的题目ID
        map.put("didAnswerSet", ChapterquIword + ""); //提交已选答案 选择的 |
        map.put("answerCorrectSet", ChapterquIAnsw + "");  //答案判题结果
        map.put("examScore", scorenum + ""); //答题得分
        map.put("isAutoNext", "1");
        map.put("usedTime", usedTime);  //提交答题时间
        map.put("isComplete", isComplete + "");
        if (isNetWorkConnected(contxt)) {
            if (challengeSetId == 0) {
                icCourse.CourseMethods(BcdStatic.EduSubmitday, map, ff);//每日一练提交
            } else {
                icCourse.CourseMethods(BcdStatic.EduSubmitChall, map, ff);//挑战模式提交
            }
        }
    }

    /**
     * 每日一练/挑战模式 提交信息保存到本地，并回调提交结果
     */
    public static void SavaDaysChallToDB(Activity contxt, int subcourseId, int dailyPracticeSetId,
                                         int challengeSetId,
                                         String selectQID, String usedTime, boolean isComplete,
                                         List<SaveProblem> pqlist, ResultCallback<String> ff) {
        // Stores a daily or challenge result locally and reports it through the callback at once;
        // it also requires a logged-in account.
        DaysChall daysChall = new DaysChall();
        Record record = new Record();

        LearnRecord learnRecord = new LearnRecord();

        daysChall.setUserId(String.valueOf(DemoApplication.getInstance().getAccount().getId()));
        daysChall.setDoTypeId(1);
        daysChall.setSubcourseId(subcourseId);
        daysChall.setCourseId(getCourseIdForApplication());
        record.setUserId(DemoApplication.getInstance().getAccount().getId());
        record.setDoTypeId(1);
        record.setSubcourseId(subcourseId);
        record.setCourseId(getCourseIdForApplication());
        learnRecord.setUserId(DemoApplication.getInstance().getAccount().getId());
        learnRecord.setCourseId(getCourseIdForApplication());
        learnRecord.setLearnTime(Integer.parseInt(usedTime));

        if (challengeSetId == 0) {
            daysChall.setDailyPracticeSetId(dailyPracticeSetId);
        } else {
            daysChall.setChallengeSetId(challengeSetId);
        }

        String ChapterquIword = "",
                ChapterquIAnsw = "",
                QuIdIscoStr = "";
        double scorenum = 0;
        int Answernum = 0, QuestStrIS = 0;
        JSONObject jsonObject = new JSONObject();
        Map<Integer, List<SaveProblem>> map = new HashMap<>();

        if (pqlist != null && pqlist.size() != 0) {
            for (SaveProblem p : pqlist) {
                // Groups the answers by chapter id in a HashMap, so one Record per chapter is
                // written later; answers with a null chapter id share the null key.
                if (map.containsKey(p.getChapterId())) {
                    List<SaveProblem> probs = map.get(p.getChapterId());
                    probs.add(p);
                    map.put(p.getChapterId(), probs);
                } else {
                    List<SaveProblem> problems = new ArrayList<>();
                    problems.add(p);
                    map.put(p.getChapterId(), problems);
                }
                if (!p.getAnswerCorrect().equals(1)) {
                    QuIdIscoStr += p.getDidQuestionId() + ",";
                }
                ChapterquIword += p.getDidAnswer() + "|";
                ChapterquIAnsw += p.getAnswerCorrect() + "|";
                if (p.getAnswerCorrect().equals(2) || p.getAnswerCorrect().equals(3)) {
                    scorenum = scorenum + p.getScore();
                    Answernum += 1;
                }
            }
            QuIdIscoStr = "".equals(QuIdIscoStr) ? QuIdIscoStr : QuIdIscoStr.substring(0, QuIdIscoStr.lastIndexOf(","));
            // As in SavaDaysChall, QuestStrIS counts answers whose code is not 1 and is the
            // divisor for both rates below.
            QuestStrIS = "".equals(QuIdIscoStr) ? QuestStrIS : QuIdIscoStr.split(",").length;

            ChapterquIword = ChapterquIword.substring(0, ChapterquIword.lastIndexOf("|"));
            ChapterquIAnsw = ChapterquIAnsw.substring(0, ChapterquIAnsw.lastIndexOf("|"));
        }
        int selectQuestNum = 0;
        if (!selectQID.equals("")) {
            if (selectQID.indexOf(",") != -1) {
                selectQID = selectQID.substring(0, selectQID.lastIndexOf(","));
            }
            daysChall.setSelectedQuestionIdSet(selectQID);
            selectQuestNum = selectQID.split(",").length;
        }

        daysChall.setDidQuestionIdSet(QuIdIscoStr);
        daysChall.setDidAnswerSet(ChapterquIword);
        daysChall.setAnswerCorrectSet(ChapterquIAnsw);
        daysChall.setExamScore(scorenum + "");

        if (Answernum == 0) {
            daysChall.setCorrectRate(Answernum);
        } else {
            // Integer rate for the DaysChall row: 2 correct of 3 gives 66, while the LearnRecord
            // gets 66.67.
            daysChall.setCorrectRate((Answernum * 100) / QuestStrIS);
        }

        daysChall.setAnswerCorrectNum(Answernum);
        daysChall.setDidQuestionIds(QuestStrIS);
        daysChall.setSelectedQuestionIds(selectQuestNum);

        learnRecord.setDidQuestionNum(QuestStrIS);
        if (Answernum == 0) {
            learnRecord.setCorrectRate((float)Answernum);
        } else {
            learnRecord.setCorrectRate(divide((Answernum * 100), QuestStrIS, 2));
        }

        daysChall.setUsedTime(usedTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(System.currentTimeMillis());
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        daysChall.setRecoredTime(formatter.format(System.currentTimeMillis()));
        learnRecord.setRecordDate(getTodayDate());

        int Number = 0;
        String wrongIds = "";
        int collectNum = 0;
        String QuStr = "";
        String QuStr1 = "";
        if (!map.isEmpty()) {
            // The counters are reset for each chapter, and the same Record instance is reused with
            // its chapter fields overwritten before each insertOrUpdate.
            for (Map.Entry<Integer, List<SaveProblem>> entry : map.entrySet()) {
                Integer key = entry.getKey();
                List<SaveProblem> value = entry.getValue();
                Number = 0;
                wrongIds = "";
                collectNum = 0;
                QuStr = "";
                QuStr1 = "";
                if (value != null && value.size() != 0) {
                    for (SaveProblem p : value) {
                        QuStr1 += p.getDidQuestionId() + ",";
                        // Per chapter, code-4 ids are listed and counted once, using a text
                        // contains check on the id string.
                        if (p.getAnswerCorrect().equals(4) && !wrongIds.contains(String.valueOf(p.getDidQuestionId()))) {
                            Number += 1;
                            wrongIds += p.getDidQuestionId() + ",";
                        }
                    }
                    wrongIds = "".equals(wrongIds) ? wrongIds : (wrongIds.lastIndexOf(",") == -1 ? wrongIds : wrongIds.substring(0, wrongIds.lastIndexOf(",")));
                    QuStr1 = QuStr1.substring(0, QuStr1.lastIndexOf(","));
                }
                List<QuestionLib> liscollecton = DemoApplication.getInstance().getCollection();
                if (liscollecton != null && !liscollecton.isEmpty()) {
                    for (QuestionLib qlisill : liscollecton) {
                        // Matches collected questions to this chapter, including the case where
                        // both the key and the question's chapter id are null.
                        if (qlisill != null && (key == null ? qlisill.getChapterId() == null : key.equals(qlisill.getChapterId()))) {
                            if (qlisill.getCollectionState() == 1
                                    && !QuStr.contains(String.valueOf(qlisill.getId()))) {// 表示当前收藏该该题目
                                QuStr += qlisill.getId() + ",";
                                collectNum += 1;
                            }
                        }
                    }
                }

                QuStr = !"".equals(QuStr) ? QuStr.substring(0, QuStr.lastIndexOf(",")) : QuStr;
                record.setChapterId(key);
                record.setDidWrongIdSet(wrongIds);
                record.setDidWrongNum(Number);
                record.setCollectNum(collectNum);
                record.setCollectIdSet(QuStr);
                record.setDidQuestionIdSet(QuStr1);
                record.setRecordTime(date);
                RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
                recordDaoUtils.insertOrUpdate(record);
            }
        }

        // The collection is cleared only after the per-chapter loop has read it.
        DemoApplication.getInstance().Clearn("QuestionLib");
        DaysChallDaoUtils daysChallDaoUtils = new DaysChallDaoUtils();
        // The new row id returned by the insert is what the callback later receives as reportId.
        long resultId = daysChallDaoUtils.insert(daysChall);
        final LearnRecord finalLearnRecord = learnRecord;
        // new Handler() binds to the calling thread's Looper, so this method must run on a Looper
        // thread; the LearnRecord is written after this method returns, and so after the callback
        // below.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                LearnRecordDaoUtils learnRecordDaoUtils = new LearnRecordDaoUtils();
                learnRecordDaoUtils.insertOrUpdate(finalLearnRecord, 0);
            }
        });
        try {
            jsonObject.put("reportId", resultId);
            jsonObject.put("examScore", scorenum);
            if (Answernum == 0) {
                jsonObject.put("correctRate", Answernum);
            } else {
                // Same integer rate as the DaysChall row; the JSON key "userTime" carries the
                // usedTime string.
                jsonObject.put("correctRate", (Answernum * 100) / QuestStrIS);
            }
            jsonObject.put("userTime", usedTime);
            jsonObject.put("answerCorrectNum", Answernum);
            jsonObject.put("didQuestionIds", QuestStrIS);
            jsonObject.put("selectedQuestionIds", selectQuestNum);
        } catch (Throwable e) {
        }
        // The callback runs synchronously with the JSON text, e.g.
        // {"reportId":5,"examScore":4.0,"correctRate":66,...}.
        ff.onResponse(jsonObject.toString());
    }


    //获取用户收藏题目列表
    public static void GetCollectionList(Activity contxt, Integer CourseId,
                                         Integer subcouseID, Integer id, Integer paperID,
                                         ResultCallback<String> tt) {

        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("courseId", CourseId + "");
        if (subcouseID != null) {
            map.put("subcourseId", subcouseID + "");
        }
        if (id != null) {
            // A null id sends neither chapterId nor paperId; 0 sends paperId and any other value
            // sends chapterId.
            if (id == 0) {
                map.put("paperId", paperID + "");
            } else {
                map.put("chapterId", id + "");
            }
        }

        if (isNetWorkConnected(contxt)) {
            icCourse.CourseMethods(BcdStatic.EdugetUserCollections, map, tt);
        }
    }

    /**
     * Post 回复信息
     *
     * @param socialType 讨论 Type
     * @param topicId    题目ID
     * @param context    回复内容
     * @param toUserId
     */
    public static void PostRelpy(Activity contxt, String socialType, Integer topicId,
                                 String context, Integer toUserId, ResultCallback<String> ff) {
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        // Null Integer arguments are sent as the text "null" because of the string concatenation.
        map.put("socialType", socialType);
        map.put("topicId", topicId + "");
        map.put("content", context);
        map.put("toUserId", toUserId + "");
        if (isNetWorkConnected(contxt)) { // 网络
            icCourse.CourseMethods(BcdStatic.EduReplyUserSocial, map, ff);
        }
    }

    /**
     * Post 提交讨论
     *
     * @param socialType 讨论 Type
     * @param title       讨论标题
     * @param paperId     试题ID，为 0 时不提交
     */
    public static void PostReleaseRelpy(Activity contxt, String socialType,
                                        Integer courseId, Integer subcourseId,
                                        String title, Integer paperId,
                                        Integer askUserId, ResultCallback<String> ff) {
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("socialType", socialType);
        map.put("courseId", String.valueOf(courseId)); //课程ID
        map.put("subcourseId", subcourseId + "");
        map.put("title", title);
        map.put("askUserId", askUserId + "");
        // paperId must not be null since it is unboxed here; 0 leaves questionId out of the
        // request.
        if (paperId.intValue() != 0) {
            map.put("questionId", paperId + ""); //试题 ID
        }
        if (isNetWorkConnected(contxt)) { // 网络
            icCourse.CourseMethods(BcdStatic.EduAddUserSocial, map, ff);
        }
    }

    // 提交评论
    public static void PostCourseComt(Activity contxt, Integer CourseId, String condtxt,
                                      int id, ResultCallback<String> ff) {
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        // A non-zero id sends only that id with EduAddDiggUp; otherwise courseId and content are
        // sent with EduAddCComt.
        if (id != 0) {
            map.put("id", id + "");
        } else {
            map.put("courseId", CourseId + "");
            map.put("content", condtxt + "");
        }
        if (isNetWorkConnected(contxt)) { // 网络
            if (id != 0) {
                icCourse.CourseMethods(BcdStatic.EduAddDiggUp, map, ff);
            } else {
                icCourse.CourseMethods(BcdStatic.EduAddCComt, map, ff);
            }
        }
    }

    public static void PostCourseComtNew(Activity contxt, Integer CourseId, String condtxt,
                                         int itemsId, String orderId, int score, ResultCallback<String> ff) {

        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("courseId", CourseId + "");
        map.put("content", condtxt + "");
        map.put("itemsId", itemsId + "");
        // The server key is spelled "OrderID" with this casing.
        map.put("OrderID", orderId + "");
        map.put("score", score + "");
        if (isNetWorkConnected(contxt)) { // 网络
            icCourse.CourseMethods(BcdStatic.EduAddCComtNew, map, ff);
        }
    }

    public static void checkComment(Activity contxt, Integer itemsId, ResultCallback<String> ff) {
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        // Sends only the item id with the CheckComment key.
        map.put("itemsId", itemsId + "");
        if (isNetWorkConnected(contxt)) { // 网络
            icCourse.CourseMethods(BcdStatic.CheckComment, map, ff);
        }
    }

    public static void PostLive(Activity contxt, Integer videoteachId,
                                int xkwMoney, int id, ResultCallback<String> ff) {
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("xkwMoney", xkwMoney + "");
        map.put("videoTeachId", videoteachId + "");
        map.put("userId", id + "");
        // Unlike most request methods, a missing network here also shows a not_connect toast.
        if (isNetWorkConnected(contxt)) { // 网络
            icCourse.CourseMethods(BcdStatic.EduAppYY, map, ff);
        } else {
            BUG.showToast(contxt, contxt
                    .getString(R.string.not_connect));
        }

    }

    /**
     * @param videoteachId 课程视频ID
     * @param pullcallerId 用户标识
     * @param id           房间ID
     * @param iseduor      角色
     * @param pfq          为 0 时请求直播地址，否则请求用户直播信息
     */
    public static void LookLive(Activity contxt, String videoteachId,
                                String pullcallerId, String id, String iseduor, int pfq,
                                ResultCallback<String> ff) {
        icCourse = new CourseImpl();
        String urlpool = BcdStatic.EduAppLiveurl;
        Map<String, String> map = new HashMap<String, String>();
        // A pfq of 0 asks EduAppLiveurl with uid, an empty nickname, role, roomid and a fixed
        // expire of "600"; any other value asks EduAppUserLive with account, roomId, videoteachId
        // and type set to pfq, note the differing roomid/roomId keys.
        if (pfq == 0) {
            map.put("uid", pullcallerId + "");
            map.put("nickname", "");
            map.put("role", iseduor + "");
            map.put("roomid", id + "");
            map.put("expire", "600");
        } else {
            map.put("account", pullcallerId + "");
            map.put("roomId", id + "");
            map.put("videoteachId", videoteachId + "");
            map.put("type", pfq + "");
            urlpool = BcdStatic.EduAppUserLive;
        }

        if (isNetWorkConnected(contxt)) { // 网络
            icCourse.CourseMethods(urlpool, map, ff);
        } else {
            BUG.showToast(contxt, contxt
                    .getString(R.string.not_connect));
        }

    }

    public static void GetImg(Activity activity,
                              ResultCallback<String> iproblemList, boolean state) {
        icCourse = new CourseImpl();
        Map<String, String> imgm = new HashMap<String, String>();
        // With state true the request carries state=2; otherwise the map is sent empty.
        if (state) {
            imgm.put("state", "2");
        }
        if (isNetWorkConnected(activity)) { // 网络
            icCourse.CourseMethods(BcdStatic.EdugetImg, imgm, iproblemList);
        }
    }

    public void GetHdong() {
        // The no-argument Handler binds to the calling thread's Looper, so GetHdong must be called
        // on a Looper thread, normally the main one; it is assigned before the thread starts so
        // run never sees an older handler.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // 定义一个Handler，用于处理下载线程与UI间通讯
                Bundle b = msg.getData();
                // The key "uphd" matches the one passed to BcdHdThread below; a null or empty
                // result stores a fixed default prompt text instead.
                String uphdd = b.getString("uphd");
                if (uphdd != null && !uphdd.equals("")) {
                    DemoApplication.getInstance().setHdong(uphdd);
                } else {
                    DemoApplication
                            .getInstance()
                            .setHdong(
                                    "点击加微信号,免费开通名师讲解视频，百万试题!");
                }
                super.handleMessage(msg);
            }

        };
        // Runs on a separate thread because the fetch in run is a blocking network call that must
        // not run on the main thread.
        BcdHdThread bcdh = new BcdHdThread("uphd");
        bcdh.start();
    }

    //获取课程列表
    public void GetCouseList(Context contxt) {

        icCourse = new CourseImpl();
        if (isNetWorkConnected(contxt)) { // 网络
            // Stores the course list from the response body; a missing body changes nothing, and
            // failures are ignored.
            DemoApplication.getGsonApiService().getCourse().enqueue(new Callback<CourseResponse>() {
                @Override
                public void onResponse(Call<CourseResponse> call, Response<CourseResponse> response) {
                    CourseResponse body = response.body();
                    if (body != null) {
                        List<com.talmenia.net.model.index.Course> data = body.data;
                        DemoApplication.getInstance().setXESCouseList(data);
                    }
                }

                @Override
                public void onFailure(Call<CourseResponse> call, Throwable t) {

                }
            });
        }
    }

    //权益开通确认
    public static void GetBug(final Activity contx) {

        String titlemsg = contx.getString(R.string.eg_unlock_course);
        String tvconfi = contx.getString(R.string.Unlocked);
        String tvcalen = contx.getString(R.string.cancel);

        // Six-argument EduAlertDialog: the cancel listener just dismisses, the confirm listener
        // opens the course list with request code 9.
        SweetAlertDialog startalert = EduAlertDialog(
                contx,
                titlemsg,
                tvcalen,
                tvconfi, new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        contx.startActivityForResult(new Intent(contx,
                                HomePrjectCourseMoreAct_.class), 9);
                        sweetAlertDialog.dismiss();
                    }
                });
        startalert.show();

    }

    //购买课程
    public static void ToPayForDetail(final Activity contx, final Item citem) {

        String titlemsg = contx.getString(R.string.eg_unlock_course);
        String tvconfi = contx.getString(R.string.Unlocked);
        String tvcalen = contx.getString(R.string.cancel);

        // Confirming opens the order confirmation screen with the given Item under the "selItem"
        // extra.
        SweetAlertDialog startalert = EduAlertDialog(
                contx,
                titlemsg,
                tvcalen,
                tvconfi, new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        contx.startActivity(new Intent(contx,
                                PersonalConfirmActivity_.class).putExtra("selItem", citem));
                        sweetAlertDialog.dismiss();
                    }
                });
        startalert.show();

    }

    public static void GetBugforDetails(final Activity activity) {

        String titlemsg = activity.getString(R.string.eg_unlock_course);
        String tvconfi = activity.getString(R.string.Unlocked);
        String tvcalen = activity.getString(R.string.cancel);

        // Both buttons only dismiss the dialog.
        SweetAlertDialog startalert = EduAlertDialog(
                activity,
                titlemsg,
                tvcalen,
                tvconfi, new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        startalert.show();

    }

    //视频观看记录
    public static void SetVideoRecord(final Activity activity, int timeforjindu,
                                      int calid) {
        icCourse = new CourseImpl();
        Map<String, String> map = new HashMap<String, String>();
        // Sends the watch time with the record id; errors are ignored and the response is only
        // parsed, so the caller gets no result.
        map.put("watchTime", timeforjindu + "");
        map.put("id", calid + "");
        if (isNetWorkConnected(activity)) { // 网络
            icCourse.CourseMethods(BcdStatic.EduVidoesjl, map,
                    new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String arg0) {
                            if (arg0 != null && !arg0.equals("")) {
                                ReJsonStr(arg0);
                            }
                        }
                    });
        }
    }

    //当前时间戳
    public static long getUnixStamp() {
        // Seconds since the epoch, truncated from milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    /* 获取昨天的日期 */
    public static String getYestoryDate() {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_MONTH -1 carries into the previous month or year where needed; output is
        // yyyy-MM-dd.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date today = cal.getTime();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(today);
    }

    /* 获取当天日期 */
    public static String getTodayDate() {
        // Formatted in the default time zone; the LearnRecord code above uses it as the record
        // day.
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /* 获取指定天数前日期 */
    public static List<String> getNearDate(int Day) {
        // Day 0 gives a one-item list with today; Day n gives today and the n-1 days before it,
        // newest first, in yyyy.MM.dd, so 3 gives today, yesterday and the day before; a negative
        // Day gives an empty list.
        List<String> dateL = new ArrayList<String>();
        if (Day == 0) {
            dateL.add(getOldDate(Day));
        } else {
            for (int i = 0; i < Day; i++) {
                dateL.add(getOldDate(-i));
            }
        }
        return dateL;
    }

    // 获取指定日期前的日期
    public static String getOldDate(int distanceDay) {
        String dft = "yyyy.MM.dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(dft);
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // The lenient Calendar turns an out-of-range day of month into the neighbouring month, so
        // day 1 plus -1 becomes the last day of the previous month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dateFormat.parse(dateFormat.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(endDate);
    }

    /**
     * 时间戳转化成字符串日期
     */
    public static String timeStampToStr(long timeStamp) {
        String fm = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The argument is in seconds and is multiplied by 1000 for SimpleDateFormat, which expects
        // milliseconds.
        fm = sdf.format(timeStamp * 1000);
        return fm;
    }

    /**
     * 按指定格式解析后再格式化时间，失败返回空字符串
     *
     * @param strTime
     * @param format
     */
    public static String stringformat(String strTime, String format) {
        SimpleDateFormat dft = new SimpleDateFormat(format);
        Date endDate = null;
        String returnMsg = "";
        try {
            // Parsing and reformatting with the same pattern normalises lenient input, e.g. a
            // month field of 13 rolls into the next year; any failure gives "".
            endDate = dft.parse(strTime);
            returnMsg = dft.format(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnMsg;
    }

    public static String formatstring(String timeString, boolean five) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        Calendar calendar = null;
        try {
            date = format.parse(timeString);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added when printing; the numeric addition
            // happens before the string is joined since it is evaluated left to right.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            String minute2 = "00";
            // A zero minute prints as "00"; hour and other minutes print as plain numbers.
            if (minute == 0) {
            } else {
                minute2 = String.valueOf(minute);
            }
            // With five set the result is month, day and time, otherwise time only; unparseable
            // input returns null.
            if (five) {
                return month + 1 + "月" + day + "日 " + hour + ":"
                        + minute2;
            }
            return hour + ":" + minute2;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 时间戳转化日期
     */
    public static String formatDate(long timeStamp) {
        String fm = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Seconds to yyyy-MM-dd, the same conversion as timeStampToStr with a date-only pattern.
        fm = sdf.format(timeStamp * 1000);
        return fm;
    }

    /**
     * 时间戳转化时间
     */
    public static String getTime(long timeStamp) {
        String fm = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fm = sdf.format(timeStamp * 1000);
        // Returns only the HH:mm:ss part after the space of the full formatted timestamp.
        String[] spl = fm.split("\\s");
        if (spl.length > 1) {
            return spl[1];
        }
        return null;
    }

    /**
     * 时间戳转换成相对时间描述
     *
     * @param timeStamp
     */
    public static String convertTimeToFormat(long timeStamp) {
        String fm = "";
        long curTime = System.currentTimeMillis() / 1000;
        long time = curTime - timeStamp;
        // <60
        if (time < 60 && time >= 0) {
            fm = "刚刚";
        }
        // >=60 <3600
        else if (time >= 60 && time < 3600) {
            fm = time / 60 + "分钟前";
        }
        // >=3600 <86400
        else if (time >= 3600 && time < 3600 * 24) {
            fm = time / 3600 + "小时前";
        }
        // >=86400 <2592000
        else if (time >= 3600 * 24 && time < 3600 * 24 * 30) {
            fm = time / 3600 / 24 + "天前";
        }
        // >=2592000 <31104000
        else if (time >= 3600 * 24 * 30 && time < 3600 * 24 * 30 * 12) {
            fm = time / 3600 / 24 / 30 + "个月前";
        }
        // >=31104000
        else if (time >= 3600 * 24 * 30 * 12) {
            fm = time / 3600 / 24 / 30 / 12 + "年前";
        } else {
            fm = "刚刚";
        }
        return fm;
    }

    /**
     * 距当前时间的分钟数
     *
     * @param timeStamp
     */
    public static String timeStampToFormat(long timeStamp) {
        String fm = "";
        long curTime = System.currentTimeMillis() / 1000;
        long time = curTime - timeStamp;
        // Whole minutes elapsed, truncated toward zero; a future timeStamp gives zero or a
        // negative number.
        time = time / 60;
        fm = time + "";
        return fm;
    }

    @SuppressWarnings("unchecked")
    public static Integer randomChars(int length) {
        // Builds a string of length random digits and parses it, so leading zeros are lost ("0042"
        // gives 42); a length of 0 or one long enough to exceed the int range makes
        // Integer.valueOf throw.
        char[] rands = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9',};
        Random rand = new Random();
        StringBuffer tt = new StringBuffer();
        for (int i = 0; i < length; i++) {
            tt.append(rands[rand.nextInt(rands.length)]);
        }
        return Integer.valueOf(tt.toString());
    }

    /**
     * Previous sample kept between showNetSpeed calls; both start at 0, so the first call is not
     * measured over a real interval.
     */
    public static long lastTotalRxBytes = 0;
    public static long lastTimeStamp = 0;

    public static long getTotalRxBytes(Context contexts) {
        // Support is checked on the app's own uid counter, while the returned figure is the
        // device-wide received total in KB; unsupported gives 0.
        return TrafficStats.getUidRxBytes(contexts.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);// 转为KB
    }

    public static String showNetSpeed(Context contexts) {
        long nowTotalRxBytes = getTotalRxBytes(contexts);
        long nowTimeStamp = System.currentTimeMillis();
        // KB received times 1000 over elapsed milliseconds is KB per second; a zero interval is
        // treated as 1 ms to avoid dividing by zero, so 512 KB in 500 ms gives 1024 and prints "1
        // M/s".
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp == 0 ? 1
                : nowTimeStamp - lastTimeStamp));// 毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        String s = "";
        if (speed < 1024) {
            s = String.valueOf(speed) + " Kb/s";
        } else if (speed >= 1024) {
            s = String.valueOf(speed / 1024) + " M/s";
        }
        return s;
    }

    public static File getCacheDirectory(Context context, String type) {
        // Prefers the external directory and falls back to the internal one; a failed mkdirs is
        // only printed, so the returned File may not exist.
        File appCacheDir = getExternalCacheDirectory(context, type);
        if (appCacheDir == null) {
            appCacheDir = getInternalCacheDirectory(context, type);
        }

        if (appCacheDir == null) {
            System.out
                    .println("getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                System.out
                        .println("getCacheDirectory fail ,the reason is make directory fail !");
            }
        }
        return appCacheDir;
    }

    public static File getExternalCacheDirectory(Context context, String type) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            // Empty type uses the external cache directory, otherwise the external files
            // subdirectory of that type; null is returned when storage is not mounted.
            if (TextUtils.isEmpty(type)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getExternalFilesDir(type);
            }

            if (appCacheDir == null) {
                // Built by hand under Android/data/<package>/cache/<type> when the platform
                // returns null.
                appCacheDir = new File(Environment
                        .getExternalStorageDirectory(), "Android/data/"
                        + context.getPackageName() + "/cache/" + type);
            }
            if (appCacheDir == null) {
                System.out
                        .println("getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    System.out
                            .println("getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            System.out
                    .println("getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return appCacheDir;
    }

    public static File getInternalCacheDirectory(Context context, String type) {
        File appCacheDir = null;
        // Empty type gives the internal cache directory; otherwise a type-named folder under the
        // internal files directory.
        if (TextUtils.isEmpty(type)) {
            appCacheDir = context.getCacheDir();
        } else {
            appCacheDir = new File(context.getFilesDir(), type);
        }
        if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
            System.out
                    .println("getInternalDirectory fail ,the reason is make directory fail !");
        }
        return appCacheDir;
    }

    /**
     * 获取缓存路径：外部存储可用时使用外部缓存目录，否则使用内部缓存目录
     */
    @SuppressWarnings("deprecation")
    public static String getCachePath(Context context) {
        // Uses the external cache when storage is mounted or not removable, otherwise the internal
        // cache.
        final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable() ? context
                .getExternalCacheDir().getPath() : context.getCacheDir()
                .getPath();
        return cachePath;
    }

    // 解码
    public static String getURLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            // Decodes %XX bytes as GBK and turns '+' into a space; null gives "", and a malformed
            // % sequence makes URLDecoder throw IllegalArgumentException, which is not caught
            // here.
            result = URLDecoder.decode(str, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void Toastpop(final Activity activity, String zhgxxx) {

        // The message is shown as the dialog title; the login button starts the login screen with
        // request code 10, the same code the login prompts use.
        SweetAlertDialog dictit = EduAlertDialog(
                activity,
                zhgxxx,
                activity.getString(R.string.push_close),
                activity.getString(R.string.login_btn), new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                },
                new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        activity.startActivityForResult(new Intent(activity,
                                LoginAct_.class), 10);
                        sweetAlertDialog.dismiss();
                    }
                });
        dictit.show();
    }

    public static String seconds2HH_mm_ss(long s1) {
        long h = 0;
        long d = 0;
        long s = 0;
        // Hours are unbounded and every field is padded to at least two digits: 3725 gives
        // "01:02:05", 125 gives "00:02:05" and 360000 gives "100:00:00".
        long temp = s1 % 3600;
        if (s1 >= 3600) {
            h = s1 / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                } else {
                    s = temp;
                }

            }
        } else {
            d = s1 / 60;

            if (s1 % 60 != 0) {
                s = s1 % 60;
            }
        }
        String sh = "";
        String sd = "";
        String ss = "";
        if (h < 10) {
            sh = "0" + h;
        } else {
            sh = h + "";
        }
        if (d < 10) {
            sd = "0" + d;
        } else {
            sd = d + "";
        }
        if (s < 10) {
            ss = "0" + s;
        } else {
            ss = s + "";
        }
        return sh + ":" + sd + ":" + ss;
    }

    /**
     * 传入正确分配题数 和实际正确数 ，然后返回正确率
     *
     * @param zqtishu 正确题数
     * @param sjzqts  实际做对的题数
     */
    public static String Probability(int zqtishu, int sjzqts) {
        // Either count zero gives "0%"; otherwise the ratio is rounded half up to two decimals and
        // clamped to 0% to 100%, so 2 of 3 gives 0.67 and "67%".
        if (zqtishu == 0 || sjzqts == 0) {
            return "0%";
        }
        BigDecimal bigDecimal = new BigDecimal((float) sjzqts / zqtishu)
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        double areaPercent = bigDecimal.doubleValue();

        if (areaPercent > 1) {
            return "100%";
        } else {
            if (areaPercent < 0) {
                return "0%";
            } else {
                return (int) (areaPercent * 100) + "%";
            }
        }

    }

    /**
     * 传入正确率
     */
    public static Integer EvaluationLevel(int rightrate) {
        // Divides the rate by 20 and maps each band of 20 to a level: 1 to 20 gives 1, 21 to 40
        // gives 2, up to 81 to 100 giving 5; 0, negatives and values above 100 fall through to 1.
        BigDecimal b1 = new BigDecimal(rightrate / 20.0f);
        double q = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (q > 0 && q <= 1) {
            return 1;
        } else if (q > 1 && q <= 2) {
            return 2;
        } else if (q > 2 && q <= 3) {
            return 3;
        } else if (q > 3 && q <= 4) {
            return 4;
        } else if (q > 4 && q <= 5) {
            return 5;
        }
        return 1;
    }

    public static float divide(Object ss, Integer ss1, int ww) {
        // A null argument or zero divisor gives 0; the quotient is taken in float and then rounded
        // half up to ww decimals, so 700 over 9 with ww 2 gives 77.78.
        if (ss != null && ss1 != null) {
            if (ss1 != 0) {
                try {

                    float v;
                    if (ss instanceof Integer) {
                        v = new BigDecimal((float) (int) ss / ss1)
                                .setScale(ww, BigDecimal.ROUND_HALF_UP)
                                .floatValue();
                    } else if (ss instanceof Long) {
                        v = new BigDecimal((float) (long) ss / ss1).setScale(
                                ww, BigDecimal.ROUND_HALF_UP).floatValue();
                    } else {
                        // Any type other than Integer or Long must be a Float, since the cast
                        // unboxes through Float; anything else fails and the catch returns 0.
                        v = new BigDecimal((float) ss / ss1).setScale(ww,
                                BigDecimal.ROUND_HALF_UP).floatValue();
                    }
                    return v;
                } catch (Throwable e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static float add(Float ss, Float ss1, int ww) {
        if (ss != null && ss1 != null) {
            try {
                // Sums in float, then rounds half up to ww decimals; a null operand gives 0.
                return new BigDecimal(ss + ss1).setScale(ww, BigDecimal.ROUND_HALF_UP).floatValue();
            } catch (Throwable e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 下载错误
     *
     * @param ss
     */
    public static Integer DownloadError(Throwable ss) {
        String xq = "";
        // Picks a code from the text of the throwable, which begins with its class name; null
        // gives an empty string and so -1.
        if (ss != null) {
            xq = ss.toString();
        }
        if (Integer.valueOf(xq.indexOf("FileDownloadOutOfSpaceException")) != -1) {
            return 1;//磁盘内存满
        } else if (Integer.valueOf(xq.indexOf("PathConflictException")) != -1) {
            return 2;//路径冲突
        } else if (Integer.valueOf(xq
                .indexOf("FileDownloadHttpException")) != -1) {
            return 3;//服务器开小差，请稍后重试
        } else if (Integer.valueOf(xq
                .indexOf("FileDownloadGiveUpRetryException")) != -1) {
            return 4;//网络不稳定且已尝试重连，请稍后重试
        } else if (Integer.valueOf(xq
                .indexOf("FileDownloadNetworkPolicyException")) != -1) {
            return 5;//仅允许在wifi下下载，请稍后重试
        } else {
            return -1;
        }
    }

    //获取课程ID
    public static Integer getCourseIdForApplication() {
        //获取应用全局上下文返回班级ID
        if (DemoApplication.getInstance().getDeftCourse() != null) {
            // -1 is the no-course sentinel that CourseIdIsOk tests for.
            return DemoApplication.getInstance().getDeftCourse().getId();
        } else {
            return -1;
        }
    }

    /**
     * 判断是否安装了微信
     *
     * @param context
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Scans every installed package for the one named in the comparison; if it is not found a
        // toast_insert_wechat toast is shown before returning false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        BUG.showToast(context.getString(R.string.toast_insert_wechat));

        return false;
    }


    /**
     * 打开微信的方法
     */
    public static void OpenWeChatByClipboard(Context context, CharSequence text) {
        if (isWeixinAvilible(context)) {

            /*将信息发送到剪切板*/
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is put on the clipboard first so the user can paste it once the other app
            // opens.
            cmb.setText(text);

            Intent intent = new Intent();
            ComponentName cmp = new ComponentName(
                    "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity; the
            // launcher activity of the checked package is started directly.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        }


    }

    /**
     * 自定义提示对话框
     */
    public static void ShowDialog(Activity context, String string,
                                  String pqzhud, String txtqud, final OnClickListener ff) {
        CustomPromptsDalog.Builder customBuilder = new CustomPromptsDalog.Builder(
                context);
        // The previous prompt is dismissed before being replaced, so at most one is held in
        // dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Sized to the full display and not cancelled by an outside touch; the same listener is
        // attached to the background and both buttons, so it must branch on the view id, as the
        // login prompts above do.
        dialog = customBuilder
                .style(R.style.Mydialog)
                .heightpx(context.getWindowManager().getDefaultDisplay()
                        .getHeight())
                .widthpx(context.getWindowManager().getDefaultDisplay()
                        .getWidth()).cancelTouchout(false)
                .view(R.layout.activity_personal_dialog)
                .addViewOnclick(R.id.main_loading_totallay, ff)
                .setTextViewText(R.id.popg_txt,
                        context.getResources().getString(R.string.login_in))
                .setTextViewTextColor(
                        R.id.popg_txt,
                        context.getResources().getColor(
                                R.color.progress_bg_color))
                .setTextViewTextColor(R.id.popgg_btn,
                        context.getResources().getColor(R.color.edu_prj_txt))
                .setTextViewText(R.id.popgg_btn, string)
                .setTextViewText(R.id.popgg_btn_No, pqzhud)
                .setTextViewText(R.id.popgg_btn_qq, txtqud)
                .addViewOnclick(R.id.popgg_btn_No, ff)
                .addViewOnclick(R.id.popgg_btn_qq, ff).build();
        dialog.show();
    }

    /**
     * Ignores its argument and returns the last dialog built by ShowDialog, or null before the
     * first one.
     */
    public static CustomPromptsDalog getCustomPromptsDalog(Activity con) {
        return dialog;
    }

    public static String getTimeStampToMd5() {
        // 获取时间戳 前八位
        String stamp = String.valueOf(System.currentTimeMillis()).substring(0, 8);
        // MD5 加密
        return MD5Utils.getMd5(stamp);
    }

    public static String getShrotName() {

        // Falls back to the fixed short name when there is no default course or it has no short
        // name.
        if (DemoApplication.getInstance().getDeftCourse() != null) {
            if (DemoApplication.getInstance().getDeftCourse().getShortName() != null) {
                return DemoApplication.getInstance().getDeftCourse().getShortName();
            }

        }
        return "xlkjcy";
    }

    /**
     * 格式化时间 ---》 00:00
     */
    public static String formatTimeS(int time) {
        StringBuffer sb = new StringBuffer();

        // From 3600 up the result is hh:mm:ss, so 3725 gives "01:02:05". Otherwise it is mm:ss, so
        // 125 gives "02:05".
        if (time >= 3600) {

            int hour = time / 3600;
            sb.append(hour < 10 ? "0" + hour + ":" : hour + ":");

            int minuter = time % 3600 / 60;

            sb.append(minuter < 10 ? "0" + minuter + ":" : minuter + ":");

            int second = time % 3600 % 60;
            sb.append(second < 10 ? "0" + second : "" + second);

        } else {

            // Below 3600 the minutes are at most 59, so the mm:ss form loses no hours.
            int minuter = time % 3600 / 60;
            sb.append(minuter < 10 ? "0" + minuter + ":" : minuter + ":");

            int second = time % 3600 % 60;
            sb.append(second < 10 ? "0" + second : "" + second);

        }

        return sb.toString();

    }

    public static boolean CourseIdIsOk(int courseId) {
        // Tests against the -1 sentinel returned by getCourseIdForApplication.
        return courseId != -1;
    }

    public static String DataForString(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * Non-static inner class, so it can only be created from an instance, as GetHdong does; run
     * reads the static handler.
     */
    public class BcdHdThread extends Thread
            implements Runnable {

        /**
         * Bundle key under which the fetched text is stored; it must match the key read in
         * GetHdong's handleMessage.
         */
        String DateKey;

        public BcdHdThread(String string) {
            DateKey = string;
        }

        public void run() {
            try {
                // Message.obtain reuses a pooled Message, and getData returns that message's own
                // Bundle, so the value put into it travels with the message.
                Message msg = Message.obtain();
                Bundle b = msg.getData();
                String abcd = HttpUtil.GetSendUpdate(BcdStatic.HdongUrl);
                b.putString(DateKey, abcd);
                handler.sendMessage(msg);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
