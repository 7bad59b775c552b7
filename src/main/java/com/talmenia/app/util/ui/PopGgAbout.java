/*
 * Shows a full-screen, centred popup asking the user to follow an official account. It reads a
 * description and a code-image path from the app config and loads the image with Glide. Tapping
 * the lower button passes weChatName to EduolGetUtil.OpenWeChatByClipboard and closes the popup.
 * Only the one-argument showAsDropDown sets that name, so that overload must run first for the
 * button to receive a non-empty value.
 */
package com.talmenia.app.util.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sendtion.xrichtext.GlideApp;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.dao.impl.PayImpl;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.net.model.index.AppConfigModel;

import java.util.Map;

/**
 * As in PopGg, all visible content lives in the popupWindow field rather than in this window.
 */
public class PopGgAbout extends PopupWindow {
    private TextView popgg_desc;
    ImageView mIgvCode;
    TextView popg_txt;
    TextView popgg_btn;
    TextView popgg_btn_No;
    RelativeLayout totallay;
    Context context;
    ImageView title_img;
    PopupWindow popupWindow;
    Map<String, String> pMap = null;
    IPay ipay = new PayImpl();
    private int showtype = 0;
    private String weixinLink;
    ViewClickListener viewClickListener;
    /**
     * Stays empty until the one-argument showAsDropDown stores its text; the two-argument overload
     * leaves it unchanged.
     */
    private String weChatName = "";

    public PopGgAbout() {
    }

    public interface ViewClickListener {
        void click();
    }

    /**
     * The config read and the image load sit inside a try block with an empty catch. A missing
     * config therefore leaves the layout's default description and an empty image without stopping
     * construction.
     */
    public PopGgAbout(final Context context, int showtype) {
        super(context);
        this.context = context;
        this.showtype = showtype;
        View view = View.inflate(context, R.layout.activity_popgg_about, null);

        popgg_desc = view.findViewById(R.id.popgg_desc);
        mIgvCode = view.findViewById(R.id.gzh_image);
        popgg_btn = (TextView) view.findViewById(R.id.popgg_btn);
        popgg_btn_No = (TextView) view.findViewById(R.id.popgg_btn_No);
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
        //读取图片
        try {
            AppConfigModel appConfig = DemoApplication.getInstance().getAppConfig();

            // Concatenating with "" means a null description is shown as the text "null" instead
            // of throwing.
            popgg_desc.setText("" + appConfig.getWechatDesc());
            // Glide loads the image asynchronously, so onResourceReady may set the bitmap after
            // the popup is already visible. The URL is the item-image base joined with the
            // config's code path.
            GlideApp.with(context)
                    .asBitmap()
                    .load(BcdStatic.URL_UrlitemImgs + appConfig.getWechatCode())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transitionv) {
                            mIgvCode.setImageBitmap(bitmap);
                        }
                    });
        } catch (Exception e) {
        }

        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Replaces the dismiss-only listener set above, so this button copies the name and opens
        // WeChat before closing.
        popgg_btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EduolGetUtil.OpenWeChatByClipboard(context, weChatName);
                popupWindow.dismiss();
            }
        });
        // Tapping the full-screen root layout closes the popup, but only while it is showing.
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
     * Example: txt "X" displays 关注官方“X” and makes the lower button hand "X" to the clipboard
     * helper.
     */
    public void showAsDropDown(View parent, String txt) {
        this.weChatName = txt;
        popg_txt.setText("关注官方“" + txt + "”");
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Shows txt exactly as given, with no wrapping, and sets the upper button label; weChatName
     * keeps its previous value.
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


}
