/*
 * Builds a full-screen share panel with one button per share target, and shares a fixed logo and
 * fixed content strings through EduolGetUtil.ShareActionforlink with the chosen SHARE_MEDIA. The
 * class extends PopupWindow, but the panel that is shown and dismissed is the inner popupWindow
 * made in the Activity constructor. The showAs... methods store title and URL fields and show that
 * inner window centered. A button click checks through UMShareAPI that the target app is
 * installed, sets share_media and calls SharActioin. umShareListener closes the panel when the
 * share starts and shows a toast for the outcome.
 */
package com.talmenia.app.activity.indexview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.TouchDark;

import java.util.Map;

public class SharePop extends PopupWindow implements View.OnClickListener{

    Activity context;
    TextView share_close,wx_py,wx_hy,qq,wbsina,qq_zone;
    Map<String, String> pMap = null;
    String TargetUrl;
    String Mediaurl;
    String Content;
    Bitmap shareBitmap;
    String Title;
    ICourse icCourse=new CourseImpl();
    /**
     * Every click path that reaches SharActioin sets this first, so this starting value is never
     * the one shared.
     */
    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;
    PopupWindow popupWindow;
    private String share_context;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void XkbRtu(){

    }

    public SharePop() {
    }

    /**
     * Only this constructor creates popupWindow. The close button and every show method use it.
     */
    public SharePop(final Activity context) {
        super(context);
        this.context = context;
        WindowManager manager =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(context, R.layout.share_pop, null);

        share_close=(TextView)view.findViewById(R.id.share_close);
        wx_py=(TextView)view.findViewById(R.id.wx_py);
        wx_hy=(TextView)view.findViewById(R.id.wx_hy);
        qq=(TextView)view.findViewById(R.id.qq);
        wbsina=(TextView)view.findViewById(R.id.wbsina);
        qq_zone=(TextView)view.findViewById(R.id.qq_zone);
        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        qq.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        wbsina.setOnClickListener(this);

        // 分享触屏变背景色
        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharePop.this.popupWindow.dismiss();
            }
        });
        // The window is sized from the default display's full width and height when it is built,
        // so it covers the screen.
        popupWindow = new PopupWindow(view,(int) (manager.getDefaultDisplay().getWidth()),
                (int) (manager.getDefaultDisplay().getHeight()));
        // 设置进入退出动画
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        // Each case shares only if the needed app is installed and shows a toast otherwise. The
        // two WEIXIN cases check the same install, and the qq_zone case checks the QQ install,
        // just like the qq case.
        switch (v.getId()) {
            case R.id.wx_py:	//朋友圈
                boolean Wxpyisinstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN);
                if (Wxpyisinstall == true) {
                    share_media =  SHARE_MEDIA.WEIXIN_CIRCLE;
                    SharActioin();
                } else {
                    BUG.showToast(DemoApplication.getContext().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.wx_hy:	//微信好友
                boolean isInstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN);
                if (isInstall == true) {
                    share_media =  SHARE_MEDIA.WEIXIN;
                    SharActioin();
                } else {
                    BUG.showToast(DemoApplication.getContext().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.qq:
                boolean Qqisinstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ);
                if (Qqisinstall == true) {
                    share_media =  SHARE_MEDIA.QQ;
                    SharActioin();
                } else { BUG.showToast(DemoApplication.getContext().getString(R.string.toast_insert_qq));}
                break;
            case R.id.qq_zone:
                boolean ZoneIsinstall = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ);
                if (ZoneIsinstall == true) {
                    share_media =  SHARE_MEDIA.QZONE;
                    SharActioin();
                } else { BUG.showToast(DemoApplication.getContext().getString(R.string.toast_insert_qq));}
                break;
            default:
                break;
        }
    }

    //友盟分享的监听器
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The panel is dismissed as soon as the share starts, so it is not left behind the
            // share screen.
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            XkbRtu();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error's localized message is added to the toast text.
            Toast.makeText(context, " 分享失败啦"+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /*
	 * 分享操作
	 */
    private void SharActioin(){
        // The branch depends only on whether TargetUrl is null. Non-null shares
        // BcdStatic.URL_Customer, and null shares the share_download_url string; image and text
        // are the same either way.
        if (TargetUrl != null) {
            EduolGetUtil.ShareActionforlink(share_media, context,
                    new UMImage(context, R.drawable.range_logo), BcdStatic.URL_Customer,
                    DemoApplication.getContext().getString(R.string.share_download_content1),DemoApplication.getContext().getString(R.string.share_content2),
                    umShareListener );
        }else{
            EduolGetUtil.ShareActionforlink(share_media, context,
                    new UMImage(context, R.drawable.range_logo),
                    DemoApplication.getContext().getString(R.string.share_download_url),
                    DemoApplication.getContext().getString(R.string.share_download_content1),DemoApplication.getContext().getString(R.string.share_content2),
                    umShareListener );
        }
    }

    /**
     * Stores the share fields, then shows the panel centered with no offset. Touch and focus flags
     * are set after showing, so update() is needed to apply them to the window already on screen.
     */
    public void showAsDropDown(View parent,String Title,String url,String mediaurl) {
        this.TargetUrl=url;
        this.Mediaurl=mediaurl;
        this.Title=Title;
        popupWindow.showAtLocation( parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void showAsDropDown(View parent,String Title,String url,String content,String mediaurl) {
        this.TargetUrl=url;
        this.Mediaurl=mediaurl;
        this.Title=Title;
        this.Content=content;
        popupWindow.showAtLocation( parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }


    /**
     * The String parameter named context hides the Activity field of the same name inside this
     * method. It is stored in share_context, not in the field.
     */
    public void showAsDropDown(View parent,String Title,String url,String mediaurl,String context, String typefrom) {
        this.TargetUrl=url;
        this.Mediaurl=mediaurl;
        this.Title=Title;
        this.share_context = context;
        this.typefrom = typefrom;
        popupWindow.showAtLocation( parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
    private String typefrom;


    /**
     * Sets only TargetUrl and Title. Mediaurl, Content and the other fields keep whatever an
     * earlier call stored.
     */
    public void showAsLiveDown(View parent, String url, String title) {
        this.TargetUrl= url;
        this.Title = title;
        popupWindow.showAtLocation( parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

}
