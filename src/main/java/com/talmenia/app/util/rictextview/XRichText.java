/*
 * Thin TextView wrapper: callback stores the listener and returns the view for chaining, and text
 * hands the view, the string and that stored listener to RichTextRender.render.
 */
package com.talmenia.app.util.rictextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示 HTML 富文本的 TextView：callback(..).text(html)。图片异步加载，点击图片、链接回调 Callback，
 * 每张图片显示前经 Callback.onFix 决定对齐方式。
 */
public class XRichText extends TextView implements RichTextRender.Types {

    private Callback callback;

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The callback field is read at call time, so set it before calling this.
     */
    public void text(String text) {
        RichTextRender.render(this, text, callback);
    }
}
