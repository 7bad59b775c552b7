/*
 * Holds the app's shared string constants in one place: base server addresses, relative request
 * paths for the app/, none/ and /tiku/ endpoints, key names for stored values, events and fragment
 * hand-offs, and two external-storage folder paths. Most fields are public static and not final,
 * so any code can reassign them at runtime, and every later reader sees the new value. A few
 * fields are built by concatenating earlier ones, and that happens only once, when the class
 * initializes.
 */
package com.talmenia.app.util.otherutil;

import android.os.Environment;

import java.io.File;

/**
 * 类名：BcdStatic<br/>
 * 功能：所有全局静态变量存放类<br/>
 */
public class BcdStatic {
    /**
     * Like the other base addresses, this ends with a slash, so a relative path without a leading
     * slash appends to it with exactly one slash between them.
     */
    public static String BASE_SERVICE_URL = "http://service.example/api/admin/";

    public static String URL_PAth = "http://tk.quizsite.example/";

    /**
     * APP_VERSION is built from this value during class initialization, so reassigning it later
     * leaves APP_VERSION pointing at the old base.
     */
    public static String BASE_SERVICE_URL_FILE = "http://service.example/uploadfile/";

    public static String URL_UrlitemImgs = "http://service.example/uploadfile/";

    public static String BASE_SERVICE_DOC = "http://doc.portal.example/";

    /**
     * Same text as BASE_VIDEO_URL_FILE except for the trailing slash; pick the one that matches
     * whether the appended path starts with a slash.
     */
    public static String BASE_VIDEO_URL_FILEs = "http://video.portal.example" ;//视频点播

    public static String BASE_VIDEO_URL_FILE = "http://video.portal.example/" ;//视频点播

    /**
     * Interface fields are implicitly public static final, so the modifiers written below change
     * nothing; code reaches them as BcdStatic.Video.TENANT_ID and so on.
     */
    public interface Video {

        public static final String TENANT_ID = "YOUR_TENANT_ID"; // 租户 id
        public static final String SECRET_KEY = "YOUR_SECRET_KEY";         // 租户密码
        public static final String BASE_URL = "https://live.classhost.example/admin/broadcast/h5liveroom/";     // 租户
    }

    public static final String AppointmentStr = "";

    /**
     * A complete address, unlike the relative paths around it, so no base needs to be prepended.
     */
    public static final String COURSE_BUY = "http://wxpay.classhost.example/appPay/wxpay";

    public static final String XKWPHONE = "";

    public static final String XKWPHONES = "";


    /**
     * Paths in this group carry no leading slash, so BASE_SERVICE_URL + API_GETINDEX concatenates
     * into an address with a single slash after admin.
     */
    public static final String API_GETINDEX = "app/appIndex/getIndex";//获取首页数据(带appId)

    public static final String GET_APP_CONF = "app/appIndex/getAppConf";//获取公众号配置

    public static final String REFRESH_TOKEN = "none/appCourse/refreshToken";//刷新token

    public static final String URL_TOKEN = "none/appCourse/token";//微信获取token

    /**
     * Evaluated once during class initialization from BASE_SERVICE_URL_FILE. That field must stay
     * declared above this one, because Java rejects a simple-name forward reference in a static
     * initializer.
     */
    public static String APP_VERSION = BASE_SERVICE_URL_FILE + "appVersion.txt";

    public static final String TOKEN = "";


    /**
     * Its value equals its name; any code that compares against the literal text instead of this
     * field depends on that text staying unchanged.
     */
    public static String BROADCAST_ACTION = "BROADCAST_ACTION";

    public static String DOWNLOAD_WIFI = "WIFI";

    /**
     * The /tiku/ paths from here on start with a slash, the opposite of the app/ group. Many of
     * them also hold identical text, so several fields compare equal, and the value alone cannot
     * tell which request was meant.
     */
    public static String EduFegetGet = "/tiku/user/.do";//忘记密码

    public static String LoginWeChat = "/Wx/Api/.do";//微信登陆

    public static String LoginWeChatMark = "";//微信参数

    public static String BindPhone = "/Wx/Api/.do";//微信绑定手机

    public static String EduLoginGetSMS = "/tiku/sms/.do";//获取验证码

    /**
     * No leading slash here, unlike its /tiku/ neighbours; EduAppLiveurl, EduDiavideoList and
     * CheckComment are written the same way.
     */
    public static String EduToken = "tiku/sms/.do";//发送短信

    public static String EduLoginMethBySMS = "/tiku/user/.do";//手机验证码登陆

    public static String EdugetImg = "/tiku/app/.do";//获取图片

    public static String EdWeixin = "/tiku/app/.do";//微信登陆

    public static String LiveCurriculum = "/tiku/aLogin.do";//直播课程


    /**
     * Final String fields initialised with literals are compile-time constants. Their text is
     * copied into each class that reads them, so changing one requires recompiling those callers,
     * and reading them does not trigger BcdStatic's static initialization.
     */
    public final static String getRegisterCode = "none/appCourse/getRegisterCode";//获取注册码
    /**
     * It sits among the final app/ paths but has a leading slash and is not final, so unlike its
     * neighbours it is read at runtime and can be reassigned.
     */
    public static String Edbanxing = "/front//.do";//班型列表

    public final static String registerUser = "none/appCourse/registerUser";//学生注册

    public final static String updatePassword = "none/appCourse/updatePassword";//修改密码

    public final static String updateMyPhone = "app/myUser/updateMyPhone";//修改注册手机号

    public final static String getCourseByCourseId = "app/appProduct/getCourseByCourseId";//查询课程类型

    public final static String getQuestionlibList = "app/appProduct/getQuestionlibList";//获取试题列表（考前突破）

    public final static String getTestQuestionlib = "app/appProduct/getTestQuestionlib";//提交试题

    public final static String getUserAgreement = "none/appCourse/getUserAgreement";// 查询用户协议

    public final static String getVideoByProductId = "app/appProduct/getVideoByProductId";// 查询试听视频


    public final static String getCourse = "app/appIndex/getCourse";//课程列表获取最近学习

    public final static String appCourse_getCourse = "app/appCourse/getCourse";

    public final static String getUserCourseList = "app/appProduct/getUserCourseList";//课程列表获取课程数据

    public final static String getMyVideoByProductId = "app/appProduct/getMyVideoByProductId";//获取视频

    public final static String getChapterWeight = "app/appIndex/getChapterWeight";//获取权重类型

    public final static String URL_COURSEDETAIL = "app/appIndex/getCourseModel";// 获取课程信息

    public final static String syncStudyLog = "app/myUser/syncStudyLog";// 上传课程时间

    public final static String getVideoHFList = "app/video/getVideoHFList";// 查询直播回放列表

    public final static String updatePlayCount = "app/video/updatePlayCount";// 修改播放次数

    public final static String getRecommendList = "app/video/getRecommendList";// 获取推荐位视频列表

    public final static String getCourseNumList = "app/userCollect/getCourseNumList";//获取收藏列表背题卡

    public final static String saveOrDeleteCollect = "app/userCollect/saveOrDeleteCollect";//判断是否收藏

    public final static String getGridList = "app/userCollect/getGridList";//获取收藏试题列表

    public final static String getBookMaterials = "app/appIndex/getBookMaterials";//获取书籍教材

    public final static String getExamSyllabus = "app/appIndex/getExamSyllabus";

    public final static String addFeedback = "app/appProduct/addFeedback";

    public final static String addProduct = "app/appProduct/addProduct";

    public final static String getMyTeacher = "app/myUser/getMyTeacher";//获取我的课程老师

    public final static String addCoins = "app/userSubscribe/addCoins";//兑换金币或加减免费兑换次数

    public final static String getPaperTitleList = "app/appPaper/getPaperTitleList";//我的试卷列表（课表）

    public final static String getPaperQuestionlibs = "app/appPaper/getPaperQuestionlibs";//根据试卷ID，获取试题列表

    public final static String getCoinsDetailsList = "app/coinsDetails/getCoinsDetailsList";//查询金币明细列表

    public final static String getEvaluating = "app/userColligationScoreLog/getEvaluating";//获取评测题目

    public final static String addColligationScore = "app/userColligationScoreLog/addColligationScore";//添加加分

    /**
     * Ends with an open itemID= query parameter, so the item id has to be appended directly after
     * this string.
     */
    public static String COURSE_DETAILS = "http://m.quizsite.example/.html?itemID=";
    public static String  EduLoginMeth = "/tiku/user/.do";//登陆
    public static String  EduLoginShanYan = "/tiku/user/.do";//闪验
    public static String EduRegistMeth = "/tiku/user/regist.do";//注册

    public static String EdeditInfox = "/tiku/infoLib/.do";//公告


    /**
     * Later initializers (EduLoadUserRecord, EduUpLoadJson, EduExportNewJson, DOWNLODN_MORE) copy
     * these two values during class initialization, so reassigning them afterwards does not change
     * those derived fields.
     */
    public static String URL_fitst = "http://www.portal.example/";
    public static String URL_UrlImgs = "http://www.portal.example/";

    public static String URL_UrlHtml = "";

    public static String HdongUrl =  "http://www.portal.example/";

    public static String EduNesw = "/tiku/app/.do";// 行业动态

    public static String EdChapterweight = "/tiku/plain/.do";//学习规划

    public static String EdProcess = "/tiku/app/.do";

    public static String EduGetChapterpracticeMethNoLogin = "/.do";//获取章节练习

    public static String EduGetChapterpracticeMeth = "/tiku/.do";//获取章节练习

    public static String EduGetUserSummryMeth = "/tiku/didRecord/.do";//获取章节汇总

    public static String EduGetQuestionMeth = "/tiku/.do";//获取试题

    public static String EdueditUserCollection = "/tiku//.do";//收藏试题

    public static String EdugetSubcourseCount = "/tiku//.do";//收藏试题数量


    public static String EdugetUserCollections = "/tiku/userCollection/.do";//收藏试题文件夹

    public static String EdugGtWrongReviewCount = "/tiku/wrongReview/.do";//获取错题文件夹

    public static String EduGetWrongReviews = "/tiku/wrongReview/.do";

    public static String EduDelWrongReview = "/tiku/wrongReview/.do";//删除错题

    public static String EdugGetPaperReport = "/tiku/report/.do";//获取试卷报告

    public static String EdugGetRedoQuestion = "/tiku/didRecord/.do";//重做练习

    public static String EduGetPaperByMeth = "/tiku/paper/.do";//试卷

    public static String EduAppYY = "/tiku/app/.do";//应用id

    public static String EduAppLiveNoLogin = "/tiku/app/.do";//直播课程列表

    public static String  EduAppLiveurl = "tiku/mtcloud/.do";//直播地址

    public static String EduAppUserLive = "/tiku//.do";//好课复用

    public static String EduAppText = "/tiku/app/.do";//练习答案详情

    public static String EduLiveVidoesList = "/tiku/app/.do";//课程视频列表

    public static String EduVidoesjl = "/tiku/video/.do";//阅读时间记录

    public static String EduFeedback = "/tiku/questionLib/.do";

    public static String EduAppMoney = "/tiku/app/.do";//会员积分数量

    public static String EduXkwMoneyList = "/tiku/app/.do";//积分记录
 	public static String EduSubmitChall = "/tiku/app/.do";//积分挑战

    public static String EduRankingList = "/tiku/app/.do";//积分排行

    public static String EduChangeList = "/tiku/app/.do";//积分兑换
    
    public static String EduGetReportSummary = "/tiku/report/.do";//练习报告

    public static String EduDayList = "/tiku/app/.do";//好课列表

    public static String EduDayListNew = "/tiku/questionLib/.do";

	public static String EduSubmitday = "/tiku/app/.do";//提交答案

    public static String EduAddCComt = "/tiku/app/.do";//发表观点

 	public static String EduAddCComtNew = "/tiku/app/.do";

    public static  String EduAddDiggUp = "/tiku/app/.do";//点赞

	public static String EduCComtList = "/tiku/app/.do";//观点列表

	public static String EdugetTypeBooks = "//app/.do";//资料

	public static String EdugetBooks = "/tiku/book/.do";//资料最新接口

    public  static String EduCompromList = "/tiku/app/.do";//积分记录

    /**
     * Already prefixed with URL_fitst, so this is a full address rather than a path like its
     * neighbours; EduUpLoadJson is built the same way.
     */
    public static String EduLoadUserRecord  = URL_fitst + "/tiku//.do";

    public static String EduGetUserSocialList  = "/tiku/social/.do";//帖子

    public static String EduGetReplyList = "/tiku/social/.do";//帖子回复列表

    public static String EduAddUserSocial = "/tiku/social/.do";//发帖子

    public static String EduReplyUserSocial = "/tiku/social/.do";//发送回复

    public static String EduGetExpertsSuggest = "/tiku//.do";//专家点评

    public static String EduGetCoruseMeth = "/tiku/course/.do";//直播

    public static String EduGetSubjectForCourse = "/tiku/course/.do";//获取班型

    public static String EduDiavideoList = "tiku/app/.do";//点播	

	public static String EduMyCourseList = "/tiku/app/.do";

	public static String EduCourseList = "/tiku/app/.do";//查询我的课程列表

    public static String EduCourseListNew = "/tiku/app/.do";
	
	public static String EduSourceList = "/tiku/app/.do";
	public static String EduEditUserMeth = "/tiku/user/.do";//修改个人信息

    public static String CheckComment = "tiku/app/.do";//点播评论

    public static String DeleteXkb = "/tiku/app/wDeductXkwMoney.do";//扣除积分

    public static String HomeGetFilesList = "/tiku/app/.do";//首页资料列表

    public static String HomeGetVideoList = "/tiku/app/.do";//首页视频
 	public static String HomeGetVideoListMore = "/tiku/app/.do";//首页视频更多

    public static String EduMoneyLogsList = "/tiku/app/.do";//积分记录
    /**
     * Built from URL_UrlImgs once at class load; DOWNLODN_MORE below follows the same pattern.
     */
    public static String EduExportNewJson = URL_UrlImgs + "///json/";//文件名 类型

    public static String DOWNLODN_MORE = URL_UrlImgs + ".html";//文件类型
    /**
     * Unlike the surrounding paths, this field and EduGetPaperBy hold short tokens rather than
     * request paths.
     */
    public static String EduGetAllBy = "AllClass";
	
    public static String EduGetPaperBy = "PaperBy";
 	
    public static String ZhiFuBaoPay = "/alipay/app/.do";//支付宝
public static String WeiXinPay = "/weixin/pay/.do";//微信支付
    public static String EduUpLoadJson = URL_fitst + "/tiku//.do";
    public static String EduSaveUserCurrentMeth = "/tiku//.do";

    public static String EduCourseListorBx = "/tiku/app/.do";


    public static String WECHAT_PAY_SUCCEED = "wechat_pay_succeed";

    /**
     * A final int initialised with a literal, so its value is inlined into each caller at compile
     * time.
     */
    public final static int START_ACTIVITY_FOR_RESULT = 0x01;//登陆界面回传登陆状态判断标示
    /**
     * Holds runtime state rather than a key name; it is not final, so code elsewhere can assign
     * it, and all readers share the single static value.
     */
    public static String sessionid = "";
    //	------------------------------------------------------------------------
//	KEY值
    public static String LAST_IndexPopMenu = "LAST_IndexPopMenu";//首页弹出菜单
    public static String SELCET_COURSE = "SELCET_COURSE";//选择的课程
    /**
     * The stored text differs from the field name by a lowercase l. Code that reads or writes this
     * key through the literal "ISLOGIN" instead of this field therefore addresses a different key.
     */
    public static String ISLOGIN = "ISlOGIN";//是否登陆
   
    public static String WCISLOGIN = "WCISLOGIN";//微信是否登陆

    public static String COMMIT = "COMMIT";//提交成绩
    public static String REMOVE_WRONG = "REMOVE_WRONG";
    public static String REFRESH_CONFIG = "REFRESH_CONFIG";//刷新配置
    public static String COMMUNITY_SHARE = "COMMUNITY_SHARE";
    public static String COMMUNITY_COMMENT_DELETE = "COMMUNITY_COMMENT_DELETE";
    public static String COMMUNITY_COMMENT_POST = "COMMUNITY_COMMENT_POST";
    public static String COMMUNITY_COMMENT_POST_SELECT_PHOTO = "COMMUNITY_COMMENT_POST_SELECT_PHOTO";
    public static String COMMUNITY_COMMENT_POST_TAKE_PHOTO = "COMMUNITY_COMMENT_POST_TAKE_PHOTO";
    public static String COMMUNITY_COMMENT_POST_SELECT_VIDEO = "COMMUNITY_COMMENT_POST_SELECT_VIDEO";
    //	fragment跳转KEY值
    public static String QUESTION_WRONG = "QUESTION_WRONG";//错题集传值CODE
    public static String QUESTION_CLLOCTION = "QUESTION_CLLOCTION";//错误收藏
    public static String QUESTION_DAY = "QUESTION_DAY";//每日一练
    public static String COURSE_SELECT = "COURSE_SELECT";//课程选择
    public static String COMMUNITY_SELECT_PHOTO = "COMMUNITY_SELECT_PHOTO";//社区选择图片

    public static final String URL_Questions = "app/appIndex/getFaq";//  常见问题

    public static final String WronggetCourseNumList = "app/userWrong/getCourseNumList";// 获取错误题目数量根据题目ID
    public static final String WronggetGridList = "app/userWrong/getGridList";// 获取单个题错题目
    /**
     * Not to be confused with REMOVE_WRONG above: this one is a request path, and that one is a
     * key name.
     */
    public static final String removeWrong = "app/userWrong/removeWrong";// 删除错误问题

    public static final String getCommunityPageList = "app/community/getCommunityPageList";// 获取社区推荐数据

    public static final String getDiscussList = "app/community/getDiscussList";// 获取讨论数据


    public static final String saveTopic = "app/community/saveTopic";// 修改头像、名称

    public static final String uploadVideoFiles = "app/community/uploadVideoFiles";// 上传视频或图片

    public static final String saveDiscuss = "app/community/saveDiscuss";// 提交讨论

    public static final String deleteById = "app/community/deleteById";// 删除讨论

    public static final String saveOrDeletePraise = "app/community/saveOrDeletePraise";// 点赞

    public static final String saveOrDeleteStep = "app/community/saveOrDeleteStep";// 踩

    public static String USER_ACCOUNT = "USER_ACCOUNT";// 用户账号

    public static String USER_PASSWORDT = "USER_PASSWORDT";// 用户密码

    public static String SELECT_MY_COURSE = "SELECT_MY_COURSE";// 选择我的课程

    public static String SELECT_COURSE_MORE = "SELECT_COURSE_MORE";// 选择多个课表

    public static String SELECT_COURSE_SUBJECT = "SELECT_COURSE_SUBJECT";// 选择多个课表

    public static String URL_About = "http://www.portal.example/";  //关于我们

    public static final String URL_COURSELIVELIST = "app/video/getProductByCourseIdZB";

    public static final String URL_COURSELBLIST = "app/video/getProductByCourseIdLB";

    public static String URL_Customer = "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID";//  客户中心  客服中心

    public static String URL_Explain = "http://www.quizsite.example/m/app/memo.html"; //说明

    public static String USER_AGREEMENT = "http://www.quizsite.example/apphtml/userxy.html";//用户协议注册

    public static String SELECT_COURSE_SUBJECT_ID = "SELECT_COURSE_SUBJECT_ID";//选择课程

    public static String SELECT_COURSE_SUBJECT_REFRESH = "SELECT_COURSE_SUBJECT_REFRESH";

    public static String SELECT_COURSE_SUBJECT_SHOW = "SELECT_COURSE_SUBJECT_SHOW";

    /**
     * Like the other key names, these are plain strings; two parts of the app match on an event
     * only through equal text, and sharing these fields keeps that text in step.
     */
    public static String EVENTBUS_TYPE_REFRESH = "EVENTBUS_TYPE_REFRESH";//广播

    public static String EVENTBUS_TYPE_RESRESH_USERINFO = "EVENTBUS_TYPE_RESRESH_USERINFO";//广播

    public static String EVENTBUS_TYPE_SELECT_COURSE = "EVENTBUS_TYPE_SELECT_COURSE";//广播

    public static String ACTION_INIT_WHEN_APP_CREATE = "ACTION_INIT_WHEN_APP_CREATE";

    public static String QUESTION_DO_AGAIN_CLOSE_LOOK_ANSWER = "QUESTION_DO_AGAIN_CLOSE_LOOK_ANSWER";

    public static String QUESTION_SHOW_BANNER_INDEX = "QUESTION_SHOW_BANNER_INDEX";

    public static String QUESTION_SHOW_STOP_TIME = "QUESTION_SHOW_STOP_TIME";


    /**
     * 用户登陆方式
     */
    public static String LOGIN_TYPE_PASSWORD = "LOGIN_TYPE_PASSWORD";

    public static String DOWN_VIDEO_COMPLETED = "DOWN_VIDEO_COMPLETED";

    public static String LAST_DOWN_LOAD_TIME = "LAST_DOWN_LOAD_TIME";

    /**
     * Computed during class initialization by calling Environment.getExternalStorageDirectory, so
     * the first access to any non-constant BcdStatic field resolves this path. The value ends with
     * a separator, ready for a file name to be appended.
     */
    public static String savePathString = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
            "ChapterVideoCache/";

    /**
     * Same base as savePathString, but the folder name begins with a dot, which Linux-based file
     * listings treat as hidden.
     */
    public static String savePathString2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
            ".XRSChapterVideoCache/";

    public static String SHOWTBS = "SHOWTBS";

    public static String PersonalGuild = "PersonalGuild";//个人信息新手指引

    public static String VideoLiveGuild = "VideoLiveGuild";//视频直播新手指引

}//--end
