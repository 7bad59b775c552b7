/*
 * Shows an order summary for the course item passed in the intent, lets the user offset part of
 * the price with study coins, and lets the user choose WeChat Pay or Alipay. It then asks the
 * server to create the order and hands the reply to the chosen payment SDK. init fills the views
 * and computes itemxkb and pricelast. Clicked updates those values, and pay or Wxpay send them as
 * form fields. The Alipay path runs the SDK on a worker thread and reports back to mHandler on the
 * main thread. The WeChat path needs Wxpay to set api before wxCallback uses it.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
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
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.app.util.ui.PopGg;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 确认付款
 */
@EActivity(R.layout.activity_comfigpay)
@SuppressLint("HandlerLeak")
public class PersonalConfirmActivity extends Activity {


    @ViewById(R.id.comfigpay_bubtn)
    TextView comfigpay_bubtn;
    @ViewById(R.id.comfigpay_price)
    TextView comfigpay_price;
    @ViewById(R.id.comfigpay_date)
    TextView comfigpay_date;

    @ViewById(R.id.main_top_title)
    TextView main_top_title;
    @ViewById(R.id.main_top_advisory)
    TextView main_top_advisory;
    @ViewById(R.id.comfigpay_jg)
    TextView comfigpay_jg;
    @ViewById(R.id.comfigpay_ordername)
    TextView comfigpay_ordername;
    @ViewById(R.id.comfigpay_xkb)
    CheckBox comfigpay_xkb;

    @ViewById(R.id.comfigpay_type_wxin)
    CheckBox comfigpay_type_wxin;
    @ViewById(R.id.comfigpay_type_zfb)
    CheckBox comfigpay_type_zfb;
    @ViewById(R.id.comfigpay_edtext)
    EditText comfigpay_edtext;

    @Extra("selItem")
    Item selItem;

    private User urUser;

    private PopGg popGg;
    /**
     * Study-coin amount deducted from the price. It is capped both by the item's allowed share and
     * by the user's balance, set in init, and sent as xkwMoney by both payment paths.
     */
    private int itemxkb;

    /**
     * Amount the user will pay, in whole units, matching the price shown on screen; pay and Wxpay
     * send it as the price field.
     */
    private int pricelast;

    /**
     * Form fields for the WeChat order request, rebuilt on every Wxpay call.
     */
    Map<String, String> pMap = null;
    /**
     * Form fields for the Alipay order request, rebuilt on every pay call.
     */
    Map<String, String> pMaps = null;
    IPay ipay = new PayImpl();

    /**
     * true selects WeChat Pay and false selects Alipay; because it starts false, payment goes
     * through Alipay until the WeChat box is tapped.
     */
    private boolean isPaytype = false;
    /**
     * Created in Wxpay and used by wxCallback, so it stays null until a WeChat order has been
     * requested.
     */
    private IWXAPI api;
    private String WECHATID = "YOUR_WECHAT_APP_ID";

    //支付宝生成订单
    OkHttpClientManager.ResultCallback PayCallback = new OkHttpClientManager.ResultCallback<String>() {
        // Any network or server failure while creating the Alipay order only shows a toast; the
        // screen stays open.
        @Override
        public void onError(Request request, Exception e) {
            BUG.showToast(getString(R.string.main_order_detail_failss));
        }

        // The response body is passed unchanged to the Alipay SDK as the order string.
        @Override
        public void onResponse(final String response) {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. Its
            // result string returns through mHandler under SDK_PAY_FLAG so that toasts and dialogs
            // are handled on the main thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask aliPay = new PayTask(PersonalConfirmActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = aliPay.pay(response, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    };

    /**
     * Message code that marks an Alipay result in mHandler; messages with any other code fall
     * through to default and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the main thread, so handleMessage runs there even though the Alipay results are
     * posted from a worker thread.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK result string; only its status code decides
                    // what happens next, and the value read by getResult on the next line is
                    // discarded.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功 获取订单信息
                        EduolGetUtil.Loaginload(PersonalConfirmActivity.this, new OnRefreshView() {
                            // Called back by EduolGetUtil.Loaginload after a 9000 status; the
                            // success dialog is shown only from here, not directly when the status
                            // arrives.
                            @Override
                            public void RefreshView() {
                                EduolGetUtil.EduAlertDialog(PersonalConfirmActivity.this,
                                        getString(R.string.home_prjec_pay_success),
                                        getString(R.string.push_close),
                                        getString(R.string.confirm),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // First button: dismiss the dialog and close this
                                                // screen.
                                                sweetAlertDialog.dismiss();
                                                finish();
                                            }
                                        }, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Second button: open HomeMyCourseAct_ and close
                                                // this screen; the dialog itself is not dismissed
                                                // first.
                                                startActivity(new Intent(PersonalConfirmActivity.this, HomeMyCourseAct_.class));
                                                finish();
                                            }
                                        }).show();
                            }
                        });
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PersonalConfirmActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PersonalConfirmActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();

                        }
                        // Every status other than 9000, including the pending 8000, closes the
                        // screen after its toast.
                        finish();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Runs once the views are bound and selItem is injected. If selItem or the account is missing,
     * only the title and the advisory button are set, and itemxkb and pricelast stay at 0.
     */
    @AfterViews
    void init() {
        //加载ui
        urUser = DemoApplication.getInstance().getAccount();
        main_top_title.setText(R.string.personal_confirm_title);
        main_top_advisory.setVisibility(View.VISIBLE);
        if (selItem != null && urUser != null) {
            // String concatenation turns a null name or date into the text "null" instead of
            // throwing.
            comfigpay_ordername.setText("" + selItem.getKcname());
            comfigpay_jg.setText("¥ " + selItem.getDisPrice());
            comfigpay_date.setText("" + EduolGetUtil.DTTIMESTR(new Date()));
            comfigpay_type_wxin.setText(Html.fromHtml("微信支付<br/><font color=\"#999999\"><small>支持微信支付，安全便捷</small><font>"));
            comfigpay_type_zfb.setText(Html.fromHtml("支 付 宝<br/><font color=\"#999999\"><small>推荐有支付宝账号的用户使用</small><font>"));
            comfigpay_bubtn.setOnTouchListener(new TouchDark(R.color.ac_dimgray));

            //计算学习币抵账后的价格
            itemxkb = (int) (selItem.getXkwMoneyPercent() * selItem.getDisPrice().intValue());
            // The deduction is the item's coin percentage applied to the integer price, truncated
            // by the int cast, then capped by the balance. With price 100 and percentage 0.3 the
            // cap is 30; a balance of 12 lowers itemxkb to 12 and pricelast to 88, while a balance
            // of 50 keeps 30 and gives 70.
            if (urUser.getXkwMoney().intValue() <= itemxkb) {
                itemxkb = urUser.getXkwMoney();
            }
            // The discount is applied here regardless of the checkbox state; pricelast is
            // recomputed only by a later tap on comfigpay_xkb.
            pricelast = selItem.getDisPrice().intValue() - itemxkb;
            comfigpay_price.setText("¥ " + pricelast);
            // The coin label is filled only for a positive balance; with zero or null coins the
            // checkbox keeps its layout text.
            if (urUser.getXkwMoney() != null && urUser.getXkwMoney() > 0) {
                comfigpay_xkb.setText("您有" + urUser.getXkwMoney() + "学习币,可以抵用¥-" + itemxkb);
            }
        }
    }

    /**
     * One handler for all six clickable views, told apart by view id; the click listeners are
     * attached in PersonalConfirmActivity_.
     */
    @Click({R.id.main_top_back, R.id.comfigpay_bubtn, R.id.comfigpay_xkb, R.id.comfigpay_type_wxin, R.id.comfigpay_type_zfb, R.id.main_top_advisory})
    void Clicked(final View v) {
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.comfigpay_xkb) {
            //使用学习币
            pricelast = selItem.getDisPrice();
            //判断学习币是否选中
            comfigpay_price.setText("¥ " + selItem.getDisPrice());
            // The checkbox has already toggled when the click arrives. The price is reset to full
            // and reduced by itemxkb only if the box is now checked, so 100 with 12 coins gives
            // 100 when unchecked and 88 when checked.
            if (comfigpay_xkb.isChecked()) {
                pricelast = selItem.getDisPrice().intValue() - itemxkb;
                comfigpay_price.setText("¥ " + pricelast);
            }
        } else if (v.getId() == R.id.comfigpay_type_wxin) {
            //微信支付
            if (comfigpay_type_zfb.isChecked()) {
                // The two boxes act as a pair: tapping WeChat while Alipay is checked forces
                // WeChat on and Alipay off. isPaytype follows the last tapped box even if that tap
                // unchecked it.
                comfigpay_type_wxin.setChecked(true);
                comfigpay_type_zfb.setChecked(false);
            }
            isPaytype = true;
        } else if (v.getId() == R.id.comfigpay_type_zfb) {
            //支付宝
            if (comfigpay_type_wxin.isChecked()) {
                // Mirror of the WeChat case; isPaytype false sends the payment button to pay, the
                // Alipay path.
                comfigpay_type_zfb.setChecked(true);
                comfigpay_type_wxin.setChecked(false);
            }
            isPaytype = false;
        } else if (v.getId() == R.id.comfigpay_bubtn) {
            //启动支付～～
            if (selItem != null) {
                // The account is read again at click time instead of reusing urUser from init.
                User account = DemoApplication.getInstance().getAccount();
                if (account != null) {
                    //判断该用户是否已经购买此课 从本地查询
                    String config = account.getOrderDetial().getConfig();
                    // The account's purchased-course config is searched as plain text for the
                    // item's config. A match asks for confirmation before paying again, and its
                    // Cancel button closes the screen.
                    if (config.indexOf(selItem.getConfig()) != -1) {
                        EduolGetUtil.EduAlertDialog(PersonalConfirmActivity.this,
                                getString(R.string.home_prjec_pay_again),
                                getString(R.string.cancel),
                                getString(R.string.confirm),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                }, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Same dispatch as the no-match branch below: WeChat
                                        // requires the app to be installed, otherwise only a toast
                                        // appears and no order is requested.
                                        if (isPaytype) {
                                            if (StaticUtils.isWeixinAvilible()) {
                                                //调整微信支付
                                                Wxpay(v);
                                            } else {
                                                BUG.showToast(getString(R.string.toast_insert_wechat));
                                            }
                                        } else {
                                            //调整支付宝
                                            pay(v);
                                        }
                                    }
                                }).show();
                    } else {
                        if (isPaytype) {
                            if (StaticUtils.isWeixinAvilible()) {
                                //调整微信支付
                                Wxpay(v);
                            } else {
                                BUG.showToast(getString(R.string.toast_insert_wechat));
                            }
                        } else {
                            //调整支付宝
                            pay(v);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.main_top_advisory) {
            //讲师微信
            if (popGg == null) {
                // The popup is built on the first tap and reused after that.
                popGg = new PopGg(this, 1);
            }
            popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
        }
    }


    //生成支付宝订单
    public void pay(View v) {
        // Builds the Alipay order request. Nothing is sent unless the account, the default course
        // and selItem exist, the course id passes CourseIdIsOk and the network is connected.
        pMaps = new HashMap<String, String>();
        User account = DemoApplication.getInstance().getAccount();
        if (account != null && DemoApplication.getInstance().getDeftCourse() != null && selItem != null) {
            //取出当前默认选中的课程
            Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
            //检测courseid
            if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
                return;
            }
            pMaps.put("account", account.getAccount());
            pMaps.put("itemsId", selItem.getId() + "");
            pMaps.put("courseId", courseIdForApplication + "");
            pMaps.put("kcname", selItem.getKcname());
            pMaps.put("config", selItem.getConfig());
            pMaps.put("xkwMoney", itemxkb + "");
            // Address and price are read at call time, so the current text field and checkbox
            // state decide them.
            pMaps.put("address", comfigpay_edtext.getText().toString().trim() + "");
            pMaps.put("price", pricelast + "");
            if (EduolGetUtil.isNetWorkConnected(PersonalConfirmActivity.this)) {
                // PayCallback receives the server's order string and starts the Alipay SDK with
                // it.
                ipay.BanXingMethods(BcdStatic.ZhiFuBaoPay, pMaps, PayCallback);
            }
        }
    }

    //隐藏输入法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch anywhere on the screen first hides the keyboard for the focused view, then
        // the touch is delivered as usual.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        // The screen finishes whenever it stops, so leaving it for any other activity discards the
        // order state.
        finish();
        super.onStop();
    }

    /**
     * Handles the server reply to a WeChat order. ReJsonStr must return 1, then the string from
     * ReJsonVtr is parsed as JSON that holds either retcode and retmsg for an error or the fields
     * for a WeChat PayReq.
     */
    OkHttpClientManager.ResultCallback wxCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            BUG.showToast(getString(R.string.main_order_detail_failss));
        }

        @Override
        public void onResponse(String response) {
            try {
                if (EduolGetUtil.ReJsonStr(response) == 1) {
                    String result = EduolGetUtil.ReJsonVtr(response);
                    JSONObject json = new JSONObject(result);
                    if (json.has("retcode")) {

                        Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));

                        Toast.makeText(PersonalConfirmActivity.this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();

                    } else {

                        // Each field is copied from the server JSON into the request; a missing
                        // key throws JSONException, which the catch below logs and shows as a
                        // toast.
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "app data"; // optional
                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                        api.sendReq(req);
                    }
                } else {
                    //提示用户  服务器返回错误
                    BUG.showToast(getString(R.string.main_order_detail_failss));
                }
            } catch (Exception e) {
                // Any exception, from JSON parsing or from sending, is logged and shown to the
                // user.
                Log.e("PAY_GET", "异常：" + e.getMessage());
                Toast.makeText(PersonalConfirmActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    //微信支付
    public void Wxpay(View v) {
        // api is created and registered on every call, and it must be set before wxCallback runs
        // because the callback sends the request through it.
        api = WXAPIFactory.createWXAPI(PersonalConfirmActivity.this, WECHATID, false);
        api.registerApp(WECHATID);
        pMap = new HashMap<String, String>();
        User account = DemoApplication.getInstance().getAccount();
        // The map is filled only when the account and selItem exist, but the request below depends
        // only on network state. userId and appTag are sent on this path only, not on the Alipay
        // path.
        if (account != null && selItem != null) {
            Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
            pMap.put("account", account.getAccount());
            pMap.put("itemsId", selItem.getId() + "");
            pMap.put("courseId", courseIdForApplication + "");
            pMap.put("kcname", selItem.getKcname());
            pMap.put("config", selItem.getConfig());
            pMap.put("xkwMoney", itemxkb + "");
            pMap.put("appTag", DemoApplication.getContext().getString(R.string.xkw_id));
            pMap.put("address", comfigpay_edtext.getText().toString().trim() + "");
            pMap.put("price", pricelast + "");
            pMap.put("userId", account.getId() + "");
        }
        if (EduolGetUtil.isNetWorkConnected(PersonalConfirmActivity.this)) {
            ipay.BanXingMethods(BcdStatic.WeiXinPay, pMap, wxCallback);
        }
    }


}
