/*
 * CheckBox that displays HTML through RichTextRender. Implementing Types makes Style, ImageHolder
 * and Callback available as members of this class.
 */
package com.talmenia.app.util.rictextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 显示 HTML 富文本的 CheckBox（答题选项）：用法与 XRichText 相同，回调接口为 CheckCallback。
 * 每张图片显示前经 CheckCallback.onFix 决定对齐方式。
 */
public class CheckXRichText extends CheckBox implements RichTextRender.Types {

    private CheckCallback callback;

    public interface CheckCallback extends Callback {
    }

    public CheckXRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set before text when the HTML has images, because rendering calls onFix on it for
     * each image without a null check.
     */
    public CheckXRichText callback(CheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String text) {
        RichTextRender.render(this, text, callback);
    }
}
