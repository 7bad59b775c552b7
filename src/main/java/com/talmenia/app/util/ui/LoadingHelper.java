/*
 * Turns a given container into a status area by appending a progress bar, an image and a text view
 * once, at construction. Each Show method then switches which of the three is visible and sets
 * their content. One click listener on the container checks the retryable flag, so a click reaches
 * the listener only after ShowError. ShowLoading and ShowEmptyData clear the flag again.
 * SetListener can be called at any time, because the flag and the listener are both read on each
 * click.
 */
package com.talmenia.app.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmenia.app.R;

/**
 * 在布局中的 load_view 容器里显示加载中/出错/无数据三种状态。
 * 出错状态下点击容器回调 LoadingListener.OnRetryClick。
 */
public class LoadingHelper {

    public interface LoadingListener {
        void OnRetryClick();
    }

    private Context context;
    private View loadView;
    private ProgressBar progressBar;
    private ImageView stateImage;
    private TextView stateText;
    private LoadingListener listener;
    /**
     * 只有出错状态可点击重试
     */
    private boolean retryable;

    public LoadingHelper(Context context, View loadView) {
        this.context = context;
        this.loadView = loadView;
        initView();
    }

    private void initView() {
        // The cast requires loadView to be a ViewGroup; any other view throws ClassCastException
        // here.
        ViewGroup container = (ViewGroup) loadView;
        // Only a LinearLayout gets vertical, centred stacking; other containers keep their own
        // arrangement of the three added views.
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) container).setGravity(Gravity.CENTER);
        }
        progressBar = new ProgressBar(context);
        stateImage = new ImageView(context);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        // 10dp converted to pixels, for example 20px at density 2.0; the cast truncates any
        // fraction.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        stateText.setPadding(padding, padding, padding, padding);
        // The order of these calls sets the stacking order: spinner, then image, then text.
        container.addView(progressBar, wrap());
        container.addView(stateImage, wrap());
        container.addView(stateText, wrap());
        // This listener stays for the helper's whole lifetime; retry is switched on and off
        // through the retryable flag, not by swapping listeners.
        loadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryable && listener != null) {
                    listener.OnRetryClick();
                }
            }
        });
    }

    private static ViewGroup.LayoutParams wrap() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void SetListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void ShowLoading() {
        retryable = false;
        loadView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        stateText.setText(R.string.lh_effort_load);
    }

    /**
     * 出错，点击重试；msg 为空时显示默认的重试提示
     */
    public void ShowError(String msg) {
        retryable = true;
        loadView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateImage.setVisibility(View.VISIBLE);
        stateImage.setImageResource(R.drawable.eduol_no_data);
        stateText.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the default retry text.
        if (TextUtils.isEmpty(msg)) {
            stateText.setText(R.string.main_retry);
        } else {
            stateText.setText(msg);
        }
    }

    /**
     * 同 ShowError
     */
    public void ShowErrors(String msg) {
        ShowError(msg);
    }

    /**
     * 无数据，显示 msg，点击不重试
     */
    public void ShowEmptyData(String msg) {
        retryable = false;
        loadView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateImage.setVisibility(View.VISIBLE);
        stateImage.setImageResource(R.drawable.eduol_no_data);
        // With no message the text view is hidden and only the image shows, while setText still
        // runs with the null or empty value.
        stateText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        stateText.setText(msg);
    }

    /**
     * 设置整个状态区的可见性（View.GONE / View.INVISIBLE / View.VISIBLE）
     */
    public void HideLoading(int visibility) {
        loadView.setVisibility(visibility);
    }
}
