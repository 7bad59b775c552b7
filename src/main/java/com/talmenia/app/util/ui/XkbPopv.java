/*
 * Shows a full-screen popup that tells the user how learning coins can be used. The class extends
 * PopupWindow, but all display goes through a second inner PopupWindow built in the constructor
 * around the inflated layout. Both buttons dismiss that inner window. The course button also posts
 * two course-navigation events when an account is logged in. showAsDropDown is redirected so the
 * inner window appears centred on screen.
 */
package com.talmenia.app.util.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：学习币使用提示弹窗
 */
public class XkbPopv extends PopupWindow {
    /**
     * Inner window that is actually shown and dismissed. The click listeners read it only when
     * clicked, so it is already assigned by the time they run, even though it is created after
     * they are set.
     */
    PopupWindow popupWindow;
    TextView bxkb_alltxt, bxkb_btncourse, bxkb_close;
    public Context mcontext;

    public XkbPopv(Context context) {
        super(context);
        this.mcontext = context;
        View view = View.inflate(context, R.layout.eduol_backxkb, null);
        bxkb_alltxt = (TextView) view.findViewById(R.id.bxkb_alltxt);
        bxkb_btncourse = (TextView) view.findViewById(R.id.bxkb_btncourse);
        bxkb_close = (TextView) view.findViewById(R.id.index_allwlclose);
        bxkb_alltxt.setText(Html.fromHtml("亲在购买课程时使用学习币<br/>直接当<big><font color=\"#ffffff\">" +
                "现金兑换抵扣差价、预约直播</font></big>哦！"));
        bxkb_btncourse.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The window closes before any check, so a logged-out user only sees the popup
                // disappear. The two events are posted in order, first SELECT_MY_COURSE and then
                // SELECT_COURSE_MORE.
                popupWindow.dismiss();
                if (DemoApplication.getInstance().getAccount() != null) {
                    EventBus.getDefault().post(
                            new MessageEvent(BcdStatic.SELECT_MY_COURSE,
                                    null));
                    EventBus.getDefault().post(
                            new MessageEvent(BcdStatic.SELECT_COURSE_MORE,
                                    null));
                }
            }
        });
        bxkb_close.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Fills the whole screen, so the layout's own content decides what the user sees.
        popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // 给popupWindow加动画效果
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Ignores drop-down placement and centres the inner window at offset 0,0. The touch flags are
     * set after showing, and update() is what applies them to the window already on screen.
     */
    @Override
    public void showAsDropDown(View view) {
        // 将popupWindow居中显示
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
