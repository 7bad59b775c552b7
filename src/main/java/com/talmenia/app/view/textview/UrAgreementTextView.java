/*
 * Scans its text once, from the constructor, and wraps each 《…》 pair in a ClickableSpan;
 * LinkMovementMethod routes taps on those spans to onClick. Text set later through setText is not
 * scanned again, so the links cover only the text present at construction. The listener can be set
 * after construction, because each span reads mListener when it is tapped.
 */
package com.talmenia.app.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 协议提示文字：把文字里每一段《…》变成可点击的链接（颜色取 textColorLink，无下划线），
 * 点击时回调 OnAgreementClickListener。
 */
public class UrAgreementTextView extends TextView {

    private OnAgreementClickListener mListener;

    public interface OnAgreementClickListener {
        /**
         * @param tag       链接序号："0" 是文字里第一段《…》，"1" 是第二段，依此类推
         * @param text      被点击的文字（含书名号）
         * @param isPrivacy 被点击的是否为隐私政策（文字里含“隐私”）
         */
        void onAgreementClick(String tag, String text, boolean isPrivacy);
    }

    public UrAgreementTextView(Context context) {
        this(context, null);
    }

    public UrAgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markAgreements();
    }

    public void setAgreementClickListener(OnAgreementClickListener listener) {
        mListener = listener;
    }

    private void markAgreements() {
        CharSequence content = getText();
        SpannableString spannable = new SpannableString(content);
        String str = content.toString();
        int index = 0;
        int start = str.indexOf('《');
        while (start >= 0) {
            // Looks for the closing mark starting from the opening one; an unmatched 《 ends the
            // scan and leaves it and all later text plain.
            int end = str.indexOf('》', start);
            if (end < 0) {
                break;
            }
            // Numbering follows order of appearance; for example, "《A》 and 《B》" gives tags "0" and
            // "1".
            final String tag = String.valueOf(index++);
            final String text = str.substring(start, end + 1);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mListener != null) {
                        mListener.onAgreementClick(tag, text, text.contains("隐私"));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps ClickableSpan's default link colour but drops its underline.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after this pair's closing mark, so a 《 nested inside a pair never
            // starts a link.
            start = str.indexOf('《', end);
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background LinkMovementMethod would otherwise show on
        // the touched span.
        setHighlightColor(Color.TRANSPARENT);
    }
}
