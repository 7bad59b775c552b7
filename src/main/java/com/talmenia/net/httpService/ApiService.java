/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Each method pairs an HTTP
 * verb and a path with a typed Call, and the converters the Retrofit instance was built with turn
 * the response body into a response model. Relative paths resolve against that instance's base
 * URL, but getCourseBuy names an absolute URL and so goes to a separate host. Paths under none/
 * serve login, registration, password reset, token refresh and the user agreement. Paths under
 * app/ serve courses, question banks, coins, scores, the community and video. A Call sends nothing
 * until execute or enqueue runs, and each Call can run at most once.
 */
package com.talmenia.net.httpService;

import com.google.gson.JsonObject;
import com.talmenia.net.model.index.AppConfigResponse;
import com.talmenia.net.model.user.RefreshTokenResponse;
import com.talmenia.net.response.LIveResponse.NearLiveRespnse;
import com.talmenia.net.response.base.BaseResponse;
import com.talmenia.net.response.communityResponse.CommentPostResponse;
import com.talmenia.net.response.communityResponse.CommunityPageListResponse;
import com.talmenia.net.response.communityResponse.DiscussListResponse;
import com.talmenia.net.response.indexResponse.BookMaterialsResponse;
import com.talmenia.net.response.indexResponse.CourseDetailResponse;
import com.talmenia.net.response.indexResponse.CourseListRespon;
import com.talmenia.net.response.indexResponse.CourseResponse;
import com.talmenia.net.response.indexResponse.CourseentityRespon;
import com.talmenia.net.response.indexResponse.IndexRespon;
import com.talmenia.net.response.indexResponse.MaterialResponse;
import com.talmenia.net.response.indexResponse.VideoByProductIdResponse;
import com.talmenia.net.response.personalResponse.CoinsDetailsListRsp;
import com.talmenia.net.response.personalResponse.EvaluatingRsp;
import com.talmenia.net.response.personalResponse.MyTeacherRsp;
import com.talmenia.net.response.personalResponse.UserCourseListRsp;
import com.talmenia.net.response.questionResponse.CollectionNumListResponse;
import com.talmenia.net.response.questionResponse.GridListResponse;
import com.talmenia.net.response.questionResponse.PaperTitleListResponse;
import com.talmenia.net.response.questionResponse.QuestionChapterResponse;
import com.talmenia.net.response.questionResponse.QuestionlibListResponse;
import com.talmenia.net.response.questionResponse.QuestionsRespon;
import com.talmenia.net.response.questionResponse.QuestonPagerLibListRespon;
import com.talmenia.net.response.questionResponse.TestQuestionlibRespon;
import com.talmenia.net.response.userResponse.AgreementResponse;
import com.talmenia.net.response.userResponse.UserInforResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    //app config
    @Headers("Content-Type:application/json")
    @GET("app/appIndex/getAppConf")
    Call<AppConfigResponse> getAppConfig();

    @Headers("Content-Type:application/json")
    @POST("none/appCourse/token")
    Call<UserInforResponse> Login(@Body RequestBody params);

    /**
     * 获取注册验证码
     */
    @GET("none/appCourse/getRegisterCode")
    Call<BaseResponse> getRegisterCode(@Query("phone") String phone);

    /**
     * 根据手机号和密码重置密码
     */
    @Headers("Content-Type:application/json")
    @POST("none/appCourse/updatePassword")
    Call<BaseResponse> updatePassword(@Body RequestBody params);

    /**
     *刷新token
     */
    @Headers("Content-Type:application/json")
    @POST("none/appCourse/refreshToken")
    Call<RefreshTokenResponse> refreshToken(@Query("refreshToken") String refreshToken);

    /**
     *用户注册
     */
    @Headers("Content-Type:application/json")
    @POST("none/appCourse/registerUser")
    Call<BaseResponse> registerUser(@Body RequestBody params);

    /*用户协议*/
    @GET("none/appCourse/getUserAgreement")
    Call<AgreementResponse> getUserAgreement();


            //课程列表
        @GET("app/appIndex/getCourse")
        Call<CourseResponse> getCourse();

    /*
    * 课程详情视频信息
    *
    * */
    @GET("app/appIndex/getCourseModel")
    Call<CourseentityRespon> getCouresDetail(@Query("id") String id);
    /*
    * 课程详情回放信息
    *
    * */
    @GET("app/video/getProductByCourseIdLB")
    Call<CourseDetailResponse> getCouresLbList(@Query("courseId") String id);
    /*
    * 课程详情直播信息
    *
    * */
    @GET("app/video/getProductByCourseIdZB")
    Call<CourseListRespon> getCouresLiveList(@Query("courseId") String id);
    /*
    *课程介绍++课程大纲++常见问题
    *
    * */
    @GET("app/appIndex/getIndex")
    Call<IndexRespon> getIndex(@Query("courseId") String id);
    /*
    * 考情分析++考试大纲
    * */
    @GET("app/appIndex/getExamSyllabus")
    Call<MaterialResponse> getExamSyllabus(@Query("courseId") String id);
    /*
    * 章节占比++章节分值
    * */
    @GET("app/appIndex/getChapterWeight")
    Call<MaterialResponse> getChapterWeight(@Query("courseId") String id);
    /*
    * 图书教材++图样大纲
    * */
    @GET("app/appIndex/getBookMaterials")
    Call<BookMaterialsResponse> getBookMaterials(@Query("courseId") String id);
    /*
    *常见问题
    *
    * */
    @GET("app/appIndex/getFaq")
    Call<QuestionsRespon> getQuestions(@Query("courseId") String id);
    /*
    *我的课程
    *
    * */
    @GET("app/appProduct/getUserCourseList")
    Call<UserCourseListRsp> getUserCourseList(@Query("flag") String flag,@Query("userId") String userId);

    /*
    *我的视频
    *
    * */
    @GET("app/appProduct/getMyVideoByProductId")
    Call<VideoByProductIdResponse> getMyVideoByProductId(@Query("productId") String productId);
    /*
    * 我的视频章节详情
    *
    * */
    @GET("app/appProduct/getVideoByProductId")
    Call<VideoByProductIdResponse> getVideoByProductId(@Query("courseChapterId") String courseChapterId,@Query("productId") String productId);
    /*
    * 习题库章节树
    *
    * */
    @GET("app/appProduct/getCourseByCourseId")
    Call<QuestionChapterResponse> getCourseByCourseId(@Query("courseId") String couresId);

    /*
     * 习题库四个接口（考前押题、模拟考试、试卷详情、历年真题）
     *
     * */
    @GET("app/appProduct/getTestQuestionlib")
    Call<TestQuestionlibRespon> getTestQuestionlib(@Query("courseId") String couresId);
    /*
     * 习题库-真题模拟试卷
     *
     * */
    @GET("app/appPaper/getPaperTitleList")
    Call<PaperTitleListResponse> getPaperTitleList(@Query("courseId") String courseId,@Query("paperType") String paperType);
     /*
     * 章节练习(科目  +  章节)
     *
     * */
    @GET("app/appProduct/getQuestionlibList")
    Call<QuestionlibListResponse> getQuestionlibList(@Query("userId") String userId,@Query("courseId") String courseId,
                                                     @Query("questionType") String questionType,@Query("questionNum") String questionNum);
    /*
     * 按试卷开始练习
     *
     * */
    @GET("app/appPaper/getPaperQuestionlibs")
    Call<QuestonPagerLibListRespon> getPaperQuestionlibs(@Query("paperId") String paperId);

     /*
     * 领取金币
     *
     * */
    @Headers("Content-Type:application/json")
    @POST("app/userSubscribe/addCoins")
    Call<BaseResponse> addCoins(@Body RequestBody params);

    /*购买产品*/
    @Headers("Content-Type:application/json")
    @POST("app/appProduct/addProduct")
    Call<BaseResponse> addProduct(@Body RequestBody params);

    /*购买课程（微信支付）*/
    @GET("http://payment.example/appPay/wxpay")
    Call<JsonObject> getCourseBuy(@Query("account") String account,@Query("productId") String productId);

     /*
     * 金币明细
     *
     * */
    @GET("app/coinsDetails/getCoinsDetailsList")
    Call<CoinsDetailsListRsp> getCoinsDetailsList(@Query("type") String type,@Query("userId") String userId);
    /*
    * 获取综合成绩
    *
    * */
    @GET("app/userColligationScoreLog/getEvaluating")
    Call<EvaluatingRsp> getEvaluating(@Query("chapterId") String chapterId,@Query("monthDay") String monthDay,
                                      @Query("subcourseId") String subcourseId,@Query("userId") String userId);
    /**
     * Posts a score record as a JSON body; getEvaluating, above, reads scores back filtered by
     * chapterId, monthDay, subcourseId and userId. Below, uploadVideoFiless sends a multipart form
     * in which each map key becomes a part name. Retrofit throws IllegalArgumentException there
     * for a null map, a null key or a null value. deleteById uses the DELETE verb with the id in
     * the query string and no body. getCourseNumList and WronggetCourseNumList take the same two
     * queries and return the same type, as do getGridList and WronggetGridList. Each pair differs
     * only in the userCollect or userWrong path prefix.
     */
    @Headers("Content-Type:application/json")
    @POST("app/userColligationScoreLog/addColligationScore")
    Call<BaseResponse> addColligationScore(@Body RequestBody params);

    /*我的老师*/
    @GET("app/myUser/getMyTeacher")
    Call<MyTeacherRsp> getMyTeacher(@Query("userId") String userId);

    /*我的答疑*/
    @Headers("Content-Type:application/json")
    @POST("app/appProduct/addFeedback")
    Call<BaseResponse> addFeedback(@Body RequestBody params);

    /*同步上课时间*/
    @Headers("Content-Type:application/json")
    @POST("app/myUser/syncStudyLog")
    Call<BaseResponse> syncStudyLog(@Body RequestBody params);

    /*修改手机号*/
    @Headers("Content-Type:application/json")
    @POST("app/myUser/updateMyPhone")
    Call<BaseResponse> updateMyPhone(@Body RequestBody params);

    /*社区列表*/
    @Headers("Content-Type:application/json")
    @POST("app/community/getCommunityPageList")
    Call<CommunityPageListResponse> getCommunityPageList(@Body RequestBody params);

    /*评论*/
    @Headers("Content-Type:application/json")
    @POST("app/community/saveDiscuss")
    Call<BaseResponse> saveDiscuss(@Body RequestBody params);

    /*主题*/
    @Headers("Content-Type:application/json")
    @POST("app/community/getDiscussList")
    Call<DiscussListResponse> getDiscussList(@Body RequestBody params);

    /*上传视频*/
    @Multipart
    @POST("app/community/uploadVideoFiles")
    Call<CommentPostResponse> uploadVideoFiless(@PartMap Map<String, RequestBody> params);
    /*创建主题*/
    @Headers("Content-Type:application/json")
    @POST("app/community/saveTopic")
    Call<BaseResponse> saveTopic(@Body RequestBody params);

    /*删除评论*/
    @DELETE("app/community/deleteById")
    Call<BaseResponse> deleteById(@Query("id") String id);
    /*观看人数*/
    @Headers("Content-Type:application/json")
    @POST("app/video/updatePlayCount")
    Call<BaseResponse> updatePlayCount(@Body RequestBody params);
    /*点赞*/
    @Headers("Content-Type:application/json")
    @POST("app/community/saveOrDeletePraise")
    Call<BaseResponse> saveOrDeletePraise(@Body RequestBody params);
    /*踩*/
    @Headers("Content-Type:application/json")
    @POST("app/community/saveOrDeleteStep")
    Call<BaseResponse> saveOrDeleteStep(@Body RequestBody params);
    /*收藏题目*/
    @Headers("Content-Type:application/json")
    @POST("app/userCollect/saveOrDeleteCollect")
    Call<BaseResponse> saveOrDeleteCollect(@Body RequestBody params);
    /*收藏章节数量*/
    @GET("app/userCollect/getCourseNumList")
    Call<CollectionNumListResponse> getCourseNumList(@Query("courseId") String id,@Query("userId") String userId);
    /*收藏列表*/
    @GET("app/userCollect/getGridList")
    Call<GridListResponse> getGridList(@Query("courseId") String id,@Query("userId") String userId);
    /*错题收藏章节数量*/
    @GET("app/userWrong/getCourseNumList")
    Call<CollectionNumListResponse> WronggetCourseNumList(@Query("courseId") String id, @Query("userId") String userId);
    /*错题收藏列表*/
    @GET("app/userWrong/getGridList")
    Call<GridListResponse> WronggetGridList(@Query("courseId") String id,@Query("userId") String userId);
    /*移除错题*/
    @Headers("Content-Type:application/json")
    @POST("app/userWrong/removeWrong")
    Call<BaseResponse> removeWrong(@Body RequestBody params);



    //recommendList
    /*推荐视频列表*/
    @GET("app/video/getRecommendList")
    Call<NearLiveRespnse> getRecommendList(@Query("courseChapterId") String id);
    /*视频回访切换线路*/
    @GET("app/video/getVideoHFList")
    Call<VideoByProductIdResponse> getVideoHFList(@Query("subcourseId") String id,@Query("courseId") String courseId);


}
