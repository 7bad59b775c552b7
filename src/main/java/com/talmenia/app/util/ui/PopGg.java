/*
 * Shows a full-screen, centred popup built from activity_popgg, set up in one of two ways. The
 * (Context, int) constructor serves a WeChat promotion. loadweixin requests data for the current
 * course, and resultCallback writes that data into the buttons and stores weixinLink. The lower
 * button then either opens that link in DetailsHd_ or copies an account to the clipboard and
 * starts WeChat. The (Context, ViewClickListener) constructor relabels that button and reports
 * taps and dismissals to the listener. The showAsDropDown overloads act only on the inner
 * popupWindow, so they must be called after construction.
 */
package com.talmenia.app.util.ui;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.dao.impl.PayImpl;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.TouchDark;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Although the class extends PopupWindow, everything visible is placed in the popupWindow field
 * and shown through it.
 */
public class PopGg extends PopupWindow {

    TextView popg_txt;
    TextView popgg_btn;
    TextView popgg_btn_No;
    RelativeLayout totallay;
    Context context;
    String threeTitle;
    ImageView title_img;
    PopupWindow popupWindow;
    /**
     * Request parameters for loadweixin. The field is null until that method runs, and each call
     * replaces it with a new map.
     */
    Map<String, String> pMap = null;
    IPay ipay = new PayImpl();
    /**
     * Chooses the labels and the lower button's action. Values 0 and 1 share the open-link-or-copy
     * behaviour, while 2 always takes the clipboard path and uses its own labels.
     */
    private int showtype = 0;
    /**
     * Filled from the optional weixinLink in the response. While it is null or empty, the lower
     * button falls back to the clipboard path.
     */
    private String weixinLink;
    /**
     * Only the second constructor sets this, so in the promotion variant it stays null.
     */
    ViewClickListener viewClickListener;


    public PopGg() {
    }

    public interface ViewClickListener {
        void click();
    }

    /**
     * Builds the promotion variant. The dismiss listeners are registered before popupWindow is
     * assigned, which works because they read the field only when tapped.
     */
    public PopGg(final Context context, int showtype) {
        super(context);
        this.context = context;
        this.showtype = showtype;
        View view = View.inflate(context, R.layout.activity_popgg, null);
        popgg_btn = (TextView) view.findViewById(R.id.popgg_btn);
        popgg_btn_No = (TextView) view.findViewById(R.id.popgg_btn_No);
        popg_txt = (TextView) view.findViewById(R.id.popg_txt);
        totallay = (RelativeLayout) view.findViewById(R.id.main_loading_totallay);
        totallay.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent));
        // This is the same view as popgg_btn_No. The touch listener darkens it while pressed. Its
        // click listener here is replaced by the one set after the window is created, because a
        // view keeps only one click listener.
        TextView tut_btn_No = (TextView) view.findViewById(R.id.popgg_btn_No);
        tut_btn_No.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        tut_btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // PopupWindow needs a non-null background for outside-touch and back-key dismissal on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popgg_btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When WeChat is not installed, nothing is launched and the popup simply closes.
                if (EduolGetUtil.isWeixinAvilible(context)) {
                    // Example: showtype 0 with a non-empty weixinLink opens DetailsHd_ with Url,
                    // wechat "true" and a title. Showtype 2 takes the clipboard branch even when a
                    // link is present.
                    if (!TextUtils.isEmpty(weixinLink) && !(showtype == 2)) {
                        context.startActivity(new Intent(context, DetailsHd_.class).putExtra("Url", weixinLink).putExtra("wechat", "true").putExtra("Title", context.getString(R.string.home_content_start_wecaht)));
                    } else {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        //添加微信内容
                        if (showtype == 2) {
                            cmb.setText("sample_account");
                        } else {
                            cmb.setText("sample_account");
                        }
                        // Builds an explicit intent for WeChat's launcher activity. NEW_TASK is
                        // added because context may not be an Activity.
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        BUG.showToast(context, DemoApplication.getContext().getString(R.string.video_live_video_get_xkb_copy));
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        context.startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });
        // The root layout fills the screen, so tapping anywhere on it closes the popup. The
        // isShowing check skips dismissing a window that is not on screen.
        totallay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds the quiz variant: the lower button reads "继续答题", a close icon is wired up, and
     * viewClickListener is notified on a button tap and on every dismissal.
     */
    public PopGg(final Context context, ViewClickListener viewClickListener) {
        super(context);
        this.context = context;
        this.viewClickListener = viewClickListener;
        View view = View.inflate(context, R.layout.activity_popgg, null);
        title_img = (ImageView) view.findViewById(R.id.main_title_img);
        popgg_btn = (TextView) view.findViewById(R.id.popgg_btn);
        popgg_btn_No = (TextView) view.findViewById(R.id.popgg_btn_No);
        popgg_btn_No.setText("继续答题");
        popg_txt = (TextView) view.findViewById(R.id.popg_txt);
        totallay = (RelativeLayout) view.findViewById(R.id.main_loading_totallay);
        totallay.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent));
        TextView tut_btn_No = (TextView) view.findViewById(R.id.popgg_btn_No);
        tut_btn_No.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        tut_btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ((ImageView) view.findViewById(R.id.main_wx_top_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Replaces the dismiss-only listener set above with one that first notifies
        // viewClickListener, when present.
        popgg_btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.click();
                }
                popupWindow.dismiss();
            }
        });
        totallay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Runs for every way the window closes: the close icon, root-layout taps, outside touches
        // and explicit dismiss calls.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (viewClickListener != null) {
                    viewClickListener.click();
                }
            }
        });
    }

    /**
     * Sets the message and shows the popup centred in parent's window; despite its name, it does
     * not anchor below parent. The focus and touch flags are set after showing, so update() is
     * needed for the live window to pick them up.
     */
    public void showAsDropDown(View parent, String txt) {
        popg_txt.setText(txt);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Works like the two-argument overload but also sets the upper button's label.
     */
    public void showAsDropDown(View parent, String txt, String txtbtn) {
        popg_txt.setText(txt);
        popgg_btn.setText(txtbtn);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Sends the courseId from EduolGetUtil to the EdWeixin endpoint with resultCallback. Without a
     * network connection nothing is sent, and the labels stay as inflated.
     */
    public void loadweixin() {
        pMap = new HashMap<String, String>();
        pMap.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        if (EduolGetUtil.isNetWorkConnected(context)) {
            ipay.BanXingMethods(BcdStatic.EdWeixin, pMap, resultCallback);
        }
    }

    /**
     * Handles the loadweixin reply. Failures are only logged to Logcat.
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new
            OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    Log.e("请求异常", e.toString());
                }

                @Override
                public void onResponse(String response) {
                    // The reply is expected to be an object whose "V" array holds at least one
                    // object with weixinNo and content strings and an optional weixinLink. An
                    // empty array or a missing required key throws, the exception is caught, and
                    // the views are left unchanged.
                    if (response != null && !response.equals("")) {
                        try {
                            JSONArray jarray = new JSONObject(response)
                                    .getJSONArray("V");
                            JSONObject json = jarray.getJSONObject(0);
                            threeTitle = json.getString("weixinNo");
                            String content = json.getString("content");
                            weixinLink = json.optString("weixinLink");
                            // Example: a 150-character content is cut to its first 100 characters,
                            // while a 101-character content is kept whole.
                            if (content.length() > 101) {
                                content = content.substring(0, 100);
                            }
                            if (showtype == 2) {
                                popgg_btn.setText(context.getString(R.string.main_copy_xkw_weChat));
                            } else {
                                popgg_btn.setText(content);
                            }
                            // For showtype 0 or 1, the label matches what the lower button will
                            // do: open the link when one is present, otherwise copy and open
                            // WeChat.
                            if (showtype == 1 || showtype == 0) {
                                if (!TextUtils.isEmpty(weixinLink)) {
                                    popgg_btn_No.setText(DemoApplication.getContext().getString(R.string.main_start_open_weChat));
                                } else {
                                    popgg_btn_No.setText(DemoApplication.getContext().getString(R.string.main_copy_open_weChat));
                                }
                            } else if (showtype == 2) {
                                popgg_btn_No.setText(DemoApplication.getContext().getString(R.string.main_get_xkb_wechat_btn));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            };

}
