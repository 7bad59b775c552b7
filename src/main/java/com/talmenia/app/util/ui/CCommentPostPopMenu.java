/*
 * Shows a full-window popup at the bottom of the screen with three ways to add media to a
 * community comment: pick a photo, pick a video or take a photo. Each tap posts a MessageEvent
 * with the matching BcdStatic code on the default EventBus and then closes the popup. The screen
 * that acts on the choice subscribes to that bus; it gets no callback from this class. The class
 * wraps an inner PopupWindow built in the constructor, and showAsDropDown and dismiss work on that
 * inner window.
 */
package com.talmenia.app.util.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;

import org.greenrobot.eventbus.EventBus;

public class CCommentPostPopMenu extends PopupWindow implements View.OnClickListener {

    /**
     * This inner window is the one that is actually shown. The constructor builds it, so it exists
     * before showAsDropDown or dismiss can be called.
     */
    PopupWindow popupWindow;
    Activity mContext;

    RelativeLayout c_c_post_type_photo;
    RelativeLayout c_c_post_type_video;
    RelativeLayout c_c_post_type_take_photo;

    public CCommentPostPopMenu(Activity context) {
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.community_comment_post_type_pop, null);

        c_c_post_type_photo = (RelativeLayout) view.findViewById(R.id.c_c_post_type_photo);
        c_c_post_type_photo.setOnClickListener(this);
        c_c_post_type_video = (RelativeLayout) view.findViewById(R.id.c_c_post_type_video);
        c_c_post_type_video.setOnClickListener(this);
        c_c_post_type_take_photo = (RelativeLayout) view.findViewById(R.id.c_c_post_type_take_photo);
        c_c_post_type_take_photo.setOnClickListener(this);

        // Tapping outside the option rows closes the popup
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });

        // Both dimensions fill the parent, so the root view covers the whole window. Any tap
        // outside the three rows therefore reaches the root listener above.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.eduol_select_teach));

    }

    @Override
    public void onClick(View view) {
        // Every case sends a null payload, so subscribers can tell the choices apart only by the
        // event code.
        switch (view.getId()) {
            case R.id.c_c_post_type_photo:
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMUNITY_COMMENT_POST_SELECT_PHOTO,null));
                dismiss();
                break;
            case R.id.c_c_post_type_video:
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMUNITY_COMMENT_POST_SELECT_VIDEO,null));
                dismiss();
                break;
            case R.id.c_c_post_type_take_photo:
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMUNITY_COMMENT_POST_TAKE_PHOTO,null));
                dismiss();
                break;
        }
    }



    /**
     * Closes only the inner window, and only if it is showing, so calling it twice is harmless.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // Hides the video row when the application value for COMMUNITY_SELECT_PHOTO is "true".
        // Nothing here makes the row visible again, so it stays hidden for every later showing of
        // this instance.
        if (DemoApplication.getInstance().getValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO).equals("true")) {
            c_c_post_type_video.setVisibility(View.GONE);
        }
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup receive key input, such as the back key, while it is
        // showing.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        // Places the popup at the bottom of the parent's window with zero offsets, wherever the
        // parent view sits.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        popupWindow.update();
        super.showAsDropDown(parent);
    }


}
