/*
 * A container that moves its three children together by one vertical offset, so a header shows
 * above the content when it is pulled down and a footer shows below it when pulled up.
 * dispatchTouchEvent turns finger movement into that offset and moves a small state machine into
 * release-to-refresh or release-to-load. On release it enters the refreshing or loading state and
 * calls the listener. onLayout places the children from the current offset, and hideRunnable
 * animates the offset toward the resting position for the current state. Each refresh or load must
 * be ended with refreshFinish or loadmoreFinish, which shows a result text and then slides the
 * header or footer away.
 */
package com.talmenia.app.util.listview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。布局里按顺序放三个子控件：
 * 0 下拉头（含一个显示状态文字的 TextView），1 内容（实现 Pullable，或任何可纵向滚动的 View），
 * 2 上拉尾（含一个显示状态文字的 TextView）。
 * 松手时超过头/尾的高度即开始刷新/加载并回调监听，调用 refreshFinish / loadmoreFinish 后收回。
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Result codes for refreshFinish and loadmoreFinish. Any value other than SUCCEED is shown as
     * a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * While dragging, INIT moves to a release state. After release it becomes REFRESHING or
     * LOADING. After a finish call it becomes DONE, and it returns to INIT once the offset is back
     * at 0.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private int state = INIT;
    private OnRefreshListener mListener;
    /** 内容的偏移：大于 0 为下拉（露出头），小于 0 为上拉（露出尾） */
    private float offset = 0;
    /**
     * Y of the previous touch event, so each move adds only the change since then.
     */
    private float lastY;
    /** 手指移动距离与偏移的比例，拉得越远越难拉 */
    private float radio = 2;
    /** 多点触控时忽略一次移动，避免跳动 */
    private int mEvents;
    private boolean canRefresh = true;

    /**
     * Set on the first layout. From then on the child and text view references below are cached
     * and never looked up again.
     */
    private boolean isLayout = false;
    private View refreshView;
    private View pullableView;
    private View loadmoreView;
    private TextView refreshStateTextView;
    private TextView loadStateTextView;
    /**
     * Header and footer heights, refreshed on every layout. The offset must reach these to arm a
     * refresh or load, and it rests at them while one runs.
     */
    private float refreshDist;
    private float loadmoreDist;

    /**
     * Handler on the thread that creates the view. It drives both the slide animation and the
     * delayed finish.
     */
    private final Handler handler = new Handler();

    /** 逐帧把偏移移向目标位置：刷新/加载中停在头/尾的高度，其余回到 0 */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Resting target: +refreshDist while refreshing, -loadmoreDist while loading,
            // otherwise 0.
            float target = state == REFRESHING ? refreshDist : state == LOADING ? -loadmoreDist : 0;
            float diff = target - offset;
            if (Math.abs(diff) <= 2) {
                offset = target;
                // DONE becomes INIT only once the header or footer is fully hidden, so the result
                // text stays visible while it slides away.
                if (target == 0 && state == DONE) {
                    changeState(INIT);
                }
            } else {
                // Each step closes a quarter of the gap plus one pixel and repeats every 10 ms.
                // Moving from 100 toward 0, the offset goes to 74, then 54.5, then about 39.9, and
                // it snaps to 0 once it is within 2.
                offset += diff / 4 + (diff > 0 ? 1 : -1);
                handler.postDelayed(this, 10);
            }
            requestLayout();
        }
    };

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 是否允许下拉刷新（上拉加载不受影响）
     */
    public void SetifRefresh(boolean ifRefresh) {
        // Only the pull-down branch in dispatchTouchEvent checks this flag, so a header that is
        // already partly shown still follows the finger.
        canRefresh = ifRefresh;
    }

    /**
     * 刷新结束，refreshResult 为 SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        // The result text is set without a state change. The DONE state keeps it until the offset
        // reaches 0 and INIT restores the default texts.
        setStateText(refreshStateTextView, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载结束，refreshResult 为 SUCCEED 或 FAIL
     */
    public void loadmoreFinish(int refreshResult) {
        setStateText(loadStateTextView, refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    /** 露出头或尾时让结果文字停留 1 秒再收回 */
    private void finish() {
        // When nothing is showing, the state goes straight to DONE, and the first animation step
        // snaps to 0 and returns to INIT.
        if (offset != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeState(DONE);
                    hide();
                }
            }, 1000);
        } else {
            changeState(DONE);
            hide();
        }
    }

    private void hide() {
        // Removing before posting keeps at most one animation loop running, since each step
        // reposts itself.
        handler.removeCallbacks(hideRunnable);
        handler.post(hideRunnable);
    }

    private void changeState(int to) {
        state = to;
        // DONE sets no text, which leaves the result text from refreshFinish or loadmoreFinish in
        // place.
        switch (state) {
            case INIT:
                setStateText(refreshStateTextView, "下拉刷新");
                setStateText(loadStateTextView, "上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                setStateText(refreshStateTextView, "释放立即刷新");
                break;
            case REFRESHING:
                setStateText(refreshStateTextView, "正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                setStateText(loadStateTextView, "释放立即加载");
                break;
            case LOADING:
                setStateText(loadStateTextView, "正在加载...");
                break;
            default:
                break;
        }
    }

    private void setStateText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Content that implements Pullable decides for itself. Any other view can be pulled down only
     * when it cannot scroll any further toward its top.
     */
    private boolean canPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        return !pullableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A new touch stops any running slide, so the finger takes over from the current
            // offset.
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                mEvents = 0;
                handler.removeCallbacks(hideRunnable);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Marks the next move to be skipped, because getY then follows a different pointer
                // and would jump.
                mEvents = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEvents == 0) {
                    float dy = ev.getY() - lastY;
                    // Once the header is showing, every move adjusts it, clamped at 0 so an upward
                    // drag cannot cross into the footer. A new pull down starts only when refresh
                    // is enabled, no load is running and the content is at its top. Movement is
                    // divided by radio, so a 40 px drag near rest moves the content 20 px.
                    if (offset > 0 || (dy > 0 && canRefresh && state != LOADING && canPullDown())) {
                        offset = Math.max(0, offset + dy / radio);
                    } else if (offset < 0 || (dy < 0 && state != REFRESHING && canPullUp())) {
                        offset = Math.min(0, offset + dy / radio);
                    }
                } else {
                    // The skipped move still updates lastY below, so the next move measures from
                    // the new pointer position.
                    mEvents = 0;
                }
                lastY = ev.getY();
                // Resistance grows with distance. radio is 2 at rest, 4 when the offset is half
                // the view height, and grows without bound as the offset nears the full height.
                radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * Math.abs(offset)));
                if (offset != 0) {
                    if (offset > 0) {
                        // Dragging back under the threshold disarms the pending refresh. Dragging
                        // during the result display also turns DONE back into INIT.
                        if (offset < refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                            changeState(INIT);
                        }
                        if (offset >= refreshDist && state == INIT) {
                            changeState(RELEASE_TO_REFRESH);
                        }
                    } else {
                        if (-offset < loadmoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                            changeState(INIT);
                        }
                        if (-offset >= loadmoreDist && state == INIT) {
                            changeState(RELEASE_TO_LOAD);
                        }
                    }
                    // requestLayout reapplies the new offset through onLayout.
                    requestLayout();
                    // 拉动时不让内容滚动或响应点击
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release starts work only if the threshold was crossed. In every case hide then
                // slides the offset to the resting position for the resulting state.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                hide();
                break;
            default:
                break;
        }
        // The gesture is always reported as consumed, so this layout keeps receiving the rest of
        // it even when no child handles the events.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are taken by index, so the layout must hold exactly these three in this order.
        // The first TextView found in the header and in the footer becomes its status text.
        if (!isLayout) {
            refreshView = getChildAt(0);
            pullableView = getChildAt(1);
            loadmoreView = getChildAt(2);
            refreshStateTextView = findTextView(refreshView);
            loadStateTextView = findTextView(loadmoreView);
            isLayout = true;
            changeState(INIT);
        }
        refreshDist = refreshView.getMeasuredHeight();
        loadmoreDist = loadmoreView.getMeasuredHeight();
        // The content top equals the offset, with the header directly above it and the footer
        // directly below, so one value moves all three. Children are placed from x 0 at their
        // measured size, without margins or RelativeLayout rules.
        int top = (int) offset;
        int contentBottom = top + pullableView.getMeasuredHeight();
        refreshView.layout(0, top - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), top);
        pullableView.layout(0, top, pullableView.getMeasuredWidth(), contentBottom);
        loadmoreView.layout(0, contentBottom, loadmoreView.getMeasuredWidth(),
                contentBottom + loadmoreView.getMeasuredHeight());
    }

    /**
     * Searches depth-first, so the first TextView in child order wins. It returns null when there
     * is none, and setStateText then ignores updates.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
