/*
 * Shows a short-lived popup bubble below an anchor view, with a bubble sound and a click callback
 * on its text. The constructor inflates the bubble layout into a non-focusable, unclipped
 * PopupWindow, starts loading the sound asynchronously and prepares a countdown. showPop plays the
 * sound, measures the anchor, popup and arrow, and places the arrow and window by one of four
 * layout constants. It then starts the countdown, and dismiss runs when it finishes. dismiss frees
 * the window and sound for good, while hide only closes the window so the instance can be shown
 * again.
 */
package cn.pelrelin.customizeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelrelin.sweetalert.R;

/**
 * 气泡PopupWindow
 */


public class PopBubble {
    private TextView tvContent;
    private Activity mCtx;
    private SoundPool mSoundPool;
    private int mLoadId;
    private boolean loadover = false;    // 音效是否加载完成
    private View view;
    private PopupWindow popupWindow;
    private ImageView ivContent;
    private CountTimer mCountTimer;
    /**
     * Static, so every instance shares the density of the most recently constructed bubble; dip2px
     * reads it.
     */
    private static float scale;
    /**
     * Placement selectors for the index passed to showPop; any other value shows nothing.
     */
    public static final int MAIN_BUBBLE = 0;
    public static final int COURSE_BUBBLE = 2;
    public static final int LIVE_BUBBLE = 1;
    public static final int RIGHT = 3;

    private class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Runs once the whole duration has elapsed; onTick is empty because only the end
            // matters.
            dismiss();
        }
    }

    private int dip2px(float dpValue) {

        // Rounds to the nearest pixel: 10 dp at density 3.0 gives 30.5, truncated to 30.
        return (int) (dpValue * scale + 0.5f);

    }

    public PopBubble(Context mCtx, String content, int duration) {
        // A null context returns early, leaving every field null and scale unchanged.
        if (mCtx == null) return;
        scale = mCtx.getResources().getDisplayMetrics().density;
        view = View.inflate(mCtx, R.layout.layout_popup_view, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        // 点击外部区域不处理
        popupWindow.setOutsideTouchable(false);
        // With clipping off, the offsets in showPop can place the window partly beyond the screen
        // edge.
        popupWindow.setClippingEnabled(false);
        // 透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        tvContent = view.findViewById(R.id.tvContent);
        if (tvContent != null && content != null && !"".equals(content)) {
            tvContent.setText(content);
        }
        ivContent = view.findViewById(R.id.ivContent);
        // The context must be an Activity: backgroundAlpha uses its window, and the cast throws
        // ClassCastException otherwise.
        this.mCtx = (Activity) mCtx;
        // duration is in seconds, so 3 gives a 3000 ms countdown with 1 s ticks.
        mCountTimer = new CountTimer(duration * 1000, 1000);
        // Plays one stream at a time; loading is asynchronous, so play stays silent until the
        // callback sets loadover.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        mLoadId = mSoundPool.load(this.mCtx, R.raw.bubble, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadover = true;
            }
        });
    }

    public void showPop(View anchor, int index, final View.OnClickListener listener) {
        // The sound plays before any check, so it sounds even with a null anchor, but not at all
        // if loading hasn't completed.
        play();
        if (anchor == null) return;
        int ancWidth = getMeasuredWidth(anchor);
        int popupWidth = 0;
        int arrowWidth = 0;
        if (view != null) {
            popupWidth = getMeasuredWidth(view);
        }
        if (ivContent != null) {
            arrowWidth = getMeasuredWidth(ivContent);
        }
        // A window that is already showing is left as it is and the countdown is not restarted;
        // after dismiss the window is null and nothing shows.
        if (popupWindow != null && !popupWindow.isShowing()) {

            switch (index) {
                case MAIN_BUBBLE:
                    // Arrow and window both shift by a quarter of the gap, e.g. anchor 200 and
                    // arrow 40 give 40 px, and the window rises 10 dp to overlap the anchor.
                    ivContent.setTranslationX((ancWidth - arrowWidth) / 4);
                    popupWindow.showAsDropDown(anchor, (ancWidth - arrowWidth) / 4, -dip2px(10f));
                    break;
                case LIVE_BUBBLE:
                    ivContent.setTranslationX((ancWidth - arrowWidth) / 2);
                    // Arrow centred over the anchor gap; the window shifts by a quarter of the
                    // popup-to-anchor width difference.
                    popupWindow.showAsDropDown(anchor, (popupWidth - ancWidth) / 4, 0);
                    break;
                case COURSE_BUBBLE:
                    ivContent.setTranslationX(ancWidth - ancWidth / 5);
                    // Arrow moves four fifths of the anchor width; the window moves left by 2.5
                    // arrow widths, e.g. -100 for a 40 px arrow.
                    popupWindow.showAsDropDown(anchor, -5 * arrowWidth / 2, 0);
                    break;
                case RIGHT:
                    ivContent.setTranslationX((ancWidth - arrowWidth) / 4);
                    // Integer division: an anchor of 300 gives 200 + 50 = 250 px to the right.
                    popupWindow.showAsDropDown(anchor, ancWidth / 3 * 2 + ancWidth / 6, -dip2px(10f));
                    break;
            }
            mCountTimer.start();
        }
        // The listener is rebound on every call, even when the window was already showing; clicks
        // are dropped when listener is null.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 关闭popupWindow
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Nulling the window makes later showPop and hide do nothing and isShowing return
            // false, so the instance can't be shown again.
            popupWindow = null;
        }
        if (mSoundPool != null) {
            // Once the pool is released, play does nothing from then on.
            mSoundPool.release();
            mSoundPool = null;
        }
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    public void hide() {
        if (popupWindow != null) {
            // Keeps the window, sound pool and timer, so showPop can reuse this instance.
            popupWindow.dismiss();
        }
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mCtx.getWindow().getAttributes();
        // Applies to the whole activity window, from 0.0 transparent to 1.0 opaque.
        lp.alpha = bgAlpha; //0.0-1.0
        mCtx.getWindow().setAttributes(lp);
    }

    public int getMeasuredWidth(View view) {
        if (view == null) return 0;
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural wrap size rather
        // than its laid-out size.
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    public int getMeasureHeight(View view) {
        if (view == null) return 0;
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /*-----------------sound-------------*/
    public void play() {
        // Skipped once the pool has been released or when there is no sound id.
        if (mSoundPool != null && mLoadId != 0) {
            if (!loadover) {
                return;
            }
            // Plays at full volume on both channels with priority 1, no loop and normal rate.
            mSoundPool.play(mLoadId, 1, 1, 1, 0, 1);//开始播放
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }
}
