package com.talmenia.app.util.rictextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import java.util.List;

/**
 * 显示 HTML 富文本的 CheckBox（答题选项）：用法与 XRichText 相同，回调接口为 CheckCallback。
 * 每张图片显示前经 CheckCallback.onFix 决定对齐方式。
 */
public class CheckXRichText extends CheckBox {

    private CheckCallback callback;

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    public interface CheckCallback {
        void onImageClick(List<String> urlList, int position);

        /** 返回 true 表示已处理，false 则按默认方式打开链接 */
        boolean onLinkClick(String url);

        void onFix(ImageHolder holder);
    }

    /** 一张图片的信息，onFix 里可修改其对齐方式 */
    public static class ImageHolder {
        private final String src;
        private final int position;
        private Style style = Style.LEFT;

        public ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public String getSrc() {
            return src;
        }

        public int getPosition() {
            return position;
        }

        public Style getStyle() {
            return style;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    public CheckXRichText(Context context) {
        super(context);
    }

    public CheckXRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckXRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckXRichText callback(CheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String text) {
        RichTextRender.render(this, text, new RichTextRender.Host() {
            @Override
            public int fixImage(String src, int position) {
                ImageHolder holder = new ImageHolder(src, position);
                callback.onFix(holder);
                return holder.getStyle() == Style.CENTER ? Gravity.CENTER_HORIZONTAL
                        : holder.getStyle() == Style.RIGHT ? Gravity.RIGHT : Gravity.LEFT;
            }

            @Override
            public void onImageClick(List<String> urls, int position) {
                callback.onImageClick(urls, position);
            }

            @Override
            public boolean onLinkClick(String url) {
                return callback.onLinkClick(url);
            }
        });
    }
}
