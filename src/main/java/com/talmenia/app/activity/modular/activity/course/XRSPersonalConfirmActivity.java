/*
 * Confirmation screen for buying a course. It shows the course passed in the courseentity extra,
 * lets the user pick a payment channel and optionally apply a coin discount, then posts an order.
 * Once views are bound, init fills the header and InitView copies course fields into the layout.
 * Every tap goes to Clicked, which either rewrites the displayed price or sets the isPaytype flag.
 * The confirm button calls CommitPay, which posts a JSON order through the Retrofit service. pay
 * and Wxpay build form maps from selItem, itemxkb and pricelast and hand them to IPay; PayCallback
 * then runs the Alipay SDK on a worker thread and reports through mHandler, while wxCallback turns
 * the reply into a WeChat PayReq.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseAct_;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.dao.impl.PayImpl;
import com.talmenia.app.entity.Item;
import com.talmenia.app.entity.User;
import com.talmenia.app.pay.PayResult;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.net.model.index.Courseentity;
import com.talmenia.net.response.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The ViewById fields stay null until the subclass binds them after setContentView, so nothing may
 * read them before init runs.
 */
@SuppressLint("HandlerLeak")
@EActivity(R.layout.xrs_activity_comfigpay)
public class XRSPersonalConfirmActivity extends Activity {

    @ViewById(R.id.main_top_title)
    TextView main_top_title;
    @ViewById(R.id.main_top_advisory)
    TextView main_top_advisory;
    @ViewById(R.id.comfigpay_bubtn)
    TextView comfigpay_bubtn;
    @ViewById(R.id.comfigpay_price)
    TextView comfigpay_price;
    @ViewById(R.id.comfigpay_date)
    TextView comfigpay_date;
    @ViewById(R.id.comfigpay_jg)
    TextView comfigpay_jg;
    @ViewById(R.id.comfigpay_ordername)
    TextView comfigpay_ordername;
    /**
     * Ticking this box makes Clicked subtract itemxkb from the item's discounted price.
     */
    @ViewById(R.id.comfigpay_xkb)
    CheckBox comfigpay_xkb;
    /**
     * The WeChat and Alipay boxes are swapped in Clicked so that tapping one unticks the other.
     */
    @ViewById(R.id.comfigpay_type_wxin)
    CheckBox comfigpay_type_wxin;
    @ViewById(R.id.comfigpay_type_zfb)
    CheckBox comfigpay_type_zfb;
    @ViewById(R.id.comfigpay_edtext)
    EditText comfigpay_edtext;


    /**
     * 课程信息
     */
    @ViewById(R.id.xrs_index_item_tj_img)
    ImageView xrs_index_item_tj_img;
    @ViewById(R.id.xrs_course_name)
    TextView xrs_course_name;
    @ViewById(R.id.xrs_course_disPrice)
    TextView xrs_course_disPrice;
    @ViewById(R.id.xrs_course_price)
    TextView xrs_course_price;
    @ViewById(R.id.xrs_classhour)
    TextView xrs_classhour;
    @ViewById(R.id.xrs_classtime)
    TextView xrs_classtime;


    private PopGg popGg;
    private User urUser;
    /**
     * Amount sent as "price" by pay and Wxpay. Only the coin-checkbox branch of Clicked assigns
     * it, so it keeps its default of 0 until that box is tapped.
     */
    private int pricelast;

    /**
     * Read by Clicked, pay and Wxpay for the item id, name, config and discounted price.
     */
    @Extra(value = "selItem")
    Item selItem;
    /**
     * Source of everything InitView displays and of the amounts and product id that CommitPay
     * posts.
     */
    @Extra(value = "courseentity")
    Courseentity courseentity;

    /**
     * Coin amount subtracted from the price when the coin box is ticked, and sent as "xkwMoney".
     */
    private int itemxkb;

    /**
     * Rebuilt on each Wxpay call, while pMaps is rebuilt on each pay call.
     */
    Map<String, String> pMap = null;
    Map<String, String> pMaps = null;
    IPay ipay = new PayImpl();

    /**
     * Tag that links the Alipay worker thread's message to the branch in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in Wxpay and used later by wxCallback to send the PayReq, so it is only set once
     * Wxpay has run.
     */
    private IWXAPI api;
    /**
     * true selects WeChat and false selects Alipay in CommitPay. Because the default is false,
     * Alipay is used when neither box was tapped.
     */
    private boolean isPaytype = false;

    private String WECHATID = "YOUR_WECHAT_APP_ID";


    /**
     * Must run after view binding because it writes to the header and course views. InitView also
     * needs courseentity from the extras.
     */
    @AfterViews
    void init() {
        urUser = DemoApplication.getInstance().getAccount();
        // 初始化标题显示
        main_top_title.setText(R.string.personal_confirm_title);
        main_top_advisory.setVisibility(View.VISIBLE);
        InitView();
    }

    /**
     * One handler for all six clickable views, dispatched on the view id.
     */
    @Click({R.id.main_top_back, R.id.comfigpay_bubtn, R.id.comfigpay_xkb, R.id.comfigpay_type_wxin, R.id.comfigpay_type_zfb, R.id.main_top_advisory})
    void Clicked(final View v) {
        if (v.getId() == R.id.main_top_back) {
            this.finish();
        } else if (v.getId() == R.id.comfigpay_xkb) {
            /** 选课币支付 **/
            pricelast = selItem.getDisPrice();
            comfigpay_price.setText("\u00a5 " + selItem.getDisPrice());
            if (comfigpay_xkb.isChecked()) {
                pricelast = (int) (selItem.getDisPrice() - itemxkb);
                comfigpay_price.setText("\u00a5 " + pricelast);
            }
        } else if (v.getId() == R.id.comfigpay_type_wxin) {
            // The CheckBox has already toggled itself before this runs. When Alipay was ticked,
            // the two boxes are swapped so only WeChat stays ticked, and isPaytype follows the
            // last tapped channel whatever the box's final state.
            if (comfigpay_type_zfb.isChecked()) {
                comfigpay_type_wxin.setChecked(true);
                comfigpay_type_zfb.setChecked(false);
            }
            isPaytype = true;
        } else if (v.getId() == R.id.comfigpay_type_zfb) {
            if (comfigpay_type_wxin.isChecked()) {
                comfigpay_type_zfb.setChecked(true);
                comfigpay_type_wxin.setChecked(false);
            }
            isPaytype = false;
        } else if (v.getId() == R.id.comfigpay_bubtn) {
            // Orders are only committed when user info exists, which CommitPay relies on when it
            // reads the account; otherwise the tap does nothing.
            if (DemoApplication.getInstance().getUserInfo() != null) {
                CommitPay();
            }
        } else if (v.getId() == R.id.main_top_advisory) {
            // The popup is built on first use and reused afterwards.
            if (popGg == null)
                popGg = new PopGg(this, 1);
            popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
        }
    }

    /**
     * Builds the Alipay order parameters. It returns without a request when there is no account or
     * default course, when the course id fails CourseIdIsOk, or when offline. The server's reply
     * arrives in PayCallback.
     */
    public void pay(View v) {
        pMaps = new HashMap<String, String>();
        User users = DemoApplication.getInstance().getAccount();
        if (users != null && DemoApplication.getInstance().getDeftCourse() != null) {
            Integer cId = EduolGetUtil.getCourseIdForApplication();
            if (!EduolGetUtil.CourseIdIsOk(cId))
                return;
            pMaps.put("account", users.getAccount());
            pMaps.put("itemsId", selItem.getId() + "");
            pMaps.put("courseId", cId + "");
            pMaps.put("kcname", selItem.getKcname());
            pMaps.put("config", selItem.getConfig());
            pMaps.put("xkwMoney", itemxkb + "");
            pMaps.put("address", comfigpay_edtext.getText().toString().trim() + "");
            pMaps.put("price", pricelast + "");
            if (EduolGetUtil.isNetWorkConnected(this)) {
                ipay.BanXingMethods(BcdStatic.ZhiFuBaoPay, pMaps, PayCallback);
            }
        }
    }

    /**
     * 点击屏幕任意的地方就能关闭键盘
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch on the screen hides the keyboard of the focused view before the event is
        // dispatched as usual, so typing in the address field ends on the next tap.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The screen is closed whenever it stops being visible, rather than kept in the back stack.
     */
    @Override
    protected void onStop() {
        finish();
        super.onStop();
    }

    /**
     * 支付宝回调结果
     */
    OkHttpClientManager.ResultCallback PayCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {
            Toast.makeText(XRSPersonalConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }

        // The response body is handed unchanged to PayTask.pay as the order string. That call
        // waits for the payment to finish, so it runs on a new thread and the result returns to
        // the main thread through mHandler.
        @Override
        public void onResponse(final String response) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(XRSPersonalConfirmActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(response, true);

                    // The raw result string travels in obj under the SDK_PAY_FLAG tag.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    };

    /**
     * 接收支付宝返回值
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread that created the handler, so it may show dialogs and toasts.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // PayResult splits the raw string so that only the status decides the branch.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the account is reloaded first, and the dialog appears only when
                    // RefreshView fires. The first listener just closes this screen; the second
                    // also opens HomeMyCourseAct_.
                    EduolGetUtil.Loaginload(XRSPersonalConfirmActivity.this, new OnRefreshView() {

                        @Override
                        public void RefreshView() {
                            EduolGetUtil.EduAlertDialog(XRSPersonalConfirmActivity.this, getString(R.string.home_prjec_pay_success), getString(R.string.push_close),
                                    getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            finish();
                                        }
                                    }, new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            startActivity(new Intent(XRSPersonalConfirmActivity.this, HomeMyCourseAct_.class));
                                            finish();
                                        }
                                    }).show();
                        }
                    });
                } else {
                    // “8000”代表支付结果确认中，其他值视为支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(XRSPersonalConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(XRSPersonalConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // Both pending and failed results close the screen after the toast.
                    finish();
                }
            }
        }
    };

    /**
     * 显示课程信息
     */
    private void InitView() {
        // Every line here dereferences courseentity, so the extra must be present before init
        // runs.
        StaticUtils.setImageViewimgForUrlImgs(xrs_index_item_tj_img, courseentity.getImgUrl());
        xrs_course_name.setText(courseentity.getProductName());
        xrs_course_disPrice.setText("￥：" + courseentity.getDisPrice());
        xrs_course_price.setText("原价：" + courseentity.getPrice());
        //设置删除线
        xrs_course_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        xrs_classhour.setText(courseentity.getClassHour() + "课时");
        xrs_classtime.setText(courseentity.getValidityDay() + "天");
        // The price starts as the course's discounted price, but Clicked later rewrites it from
        // selItem instead.
        comfigpay_price.setText(courseentity.getDisPrice());
    }

    /**
     * Registers the app with WeChat, fills pMap like pay plus appTag and userId, and sends it to
     * IPay. Unlike pay it skips the course-id check; when the account or selItem is null the map
     * stays empty but is still sent if online.
     */
    public void Wxpay(View v) {
        api = WXAPIFactory.createWXAPI(this, WECHATID, false);
        api.registerApp(WECHATID);
        pMap = new HashMap<String, String>();
        User users = DemoApplication.getInstance().getAccount();
        if (users != null && selItem != null) {
            Integer cId = EduolGetUtil.getCourseIdForApplication();
            pMap.put("account", users.getAccount());
            pMap.put("itemsId", selItem.getId() + "");
            pMap.put("courseId", cId + "");
            pMap.put("kcname", selItem.getKcname());
            pMap.put("config", selItem.getConfig());
            pMap.put("xkwMoney", itemxkb + "");
            pMap.put("appTag", DemoApplication.getContext().getString(R.string.xkw_id));
            pMap.put("address", comfigpay_edtext.getText().toString().trim() + "");
            pMap.put("price", pricelast + "");

            pMap.put("userId", users.getId() + "");
        }
        if (EduolGetUtil.isNetWorkConnected(this)) {
            ipay.BanXingMethods(BcdStatic.WeiXinPay, pMap, wxCallback);
        }
    }

    /**
     * 微信回调结果
     */
    OkHttpClientManager.ResultCallback wxCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {
            Toast.makeText(XRSPersonalConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }

        // EduolGetUtil.ReJsonStr must give 1 before ReJsonVtr extracts the inner JSON. A "retcode"
        // key means the server reports an error in "retmsg"; otherwise the fields fill a PayReq
        // that api sends to WeChat.
        @Override
        public void onResponse(final String response) {
            try {
                if (EduolGetUtil.ReJsonStr(response) == 1) {
                    String ReJsonVtr = EduolGetUtil.ReJsonVtr(response);
                    JSONObject json = new JSONObject(ReJsonVtr);

                    if (!json.has("retcode")) {
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "app data";
                        api.sendReq(req);
                    } else {
                        Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                        Toast.makeText(XRSPersonalConfirmActivity.this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    BUG.showToast(getString(R.string.main_order_detail_failss));
                }
            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                Toast.makeText(XRSPersonalConfirmActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shows a loading dialog, then posts an order built from courseentity. allMoney and payMoney
     * both take the course's discounted price, and payType is the channel label chosen from
     * isPaytype.
     */
    private void CommitPay() {
        DialogUtil.showLoadingDialog(this, "数据加载中...");
        String payType = isPaytype ? "微信" : "支付宝";

        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("account", DemoApplication.getInstance().getUserInfo().getAccount());
        map.put("allMoney", courseentity.getDisPrice());
        map.put("payMoney", courseentity.getDisPrice());
        map.put("payType", payType);
        map.put("productId", courseentity.getId());

        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The request is asynchronous, and Retrofit on Android delivers both callbacks on the main
        // thread. Each callback dismisses the loading dialog.
        DemoApplication.getGsonApiService().addProduct(body).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // Success is judged by the status inside the body. A null body, as with an HTTP
                // error, counts as failure.
                if (baseResponse != null && baseResponse.status == 200) {
                    BUG.showToast(baseResponse.message);
                } else {
                    BUG.showToast(getString(R.string.main_order_detail_failss));
                }
                DialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissLoadingDialog();
                BUG.showToast(getString(R.string.main_order_detail_failss));
            }
        });


    }

}
