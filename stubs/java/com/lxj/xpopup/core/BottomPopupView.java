// Stand-in for BottomPopupView of the XPopup library (com.lxj.xpopup, 1.x): the impl layout sits at the bottom and slides up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

public class BottomPopupView extends BasePopupView {
    private FrameLayout bottomContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        bottomContainer = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = BottomPopupView.this.getMaxHeight();
                if (maxHeight > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight),
                            MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // 内容区域的点击不关闭弹窗
        bottomContainer.setClickable(true);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomContainer, true);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Only the content slides here: the shade shows at full darkness at once and goes only when
     * the view is removed, unlike the library, which also fades the shade in and out.
     */
    @Override
    protected void doShowAnimation(final Runnable end) {
        // 高度在布局完成后才可知，等布局后再从底部滑入
        bottomContainer.setVisibility(View.INVISIBLE);
        bottomContainer.post(new Runnable() {
            @Override
            public void run() {
                bottomContainer.setTranslationY(bottomContainer.getHeight());
                bottomContainer.setVisibility(View.VISIBLE);
                bottomContainer.animate().translationY(0).setDuration(XPopup.getAnimationDuration()).withEndAction(end).start();
            }
        });
    }

    @Override
    protected void doDismissAnimation(Runnable end) {
        bottomContainer.animate().translationY(bottomContainer.getHeight()).setDuration(XPopup.getAnimationDuration()).withEndAction(end).start();
    }
}
