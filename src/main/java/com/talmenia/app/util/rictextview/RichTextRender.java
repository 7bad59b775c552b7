/*
 * Turns an HTML string into styled text for a TextView, with images that appear after the text is
 * shown and images and links that can be tapped. render parses the HTML and gives each image a
 * placeholder UrlDrawable whose alignment comes from the callback. load fetches each bitmap
 * through ImageLoader, sizes the placeholder and makes the TextView lay out again. Image and link
 * spans are then covered by ClickableSpans that report to the same callback, so one callback
 * object serves image alignment, image clicks and link clicks.
 */
package com.talmenia.app.util.rictextview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * XRichText 与 CheckXRichText 共用的 HTML 显示：图片经 ImageLoader 异步加载（同时缓存到磁盘），
 * 宽于控件时按比例缩小；图片和链接可点击。
 */
public final class RichTextRender {

    /** 两个控件共有的类型：它们实现此接口，调用方以 XRichText.Style、CheckXRichText.ImageHolder 等名字使用 */
    public interface Types {
        enum Style {
            LEFT, CENTER, RIGHT
        }

        /**
         * Every method is called without a null check, so a callback is required whenever the HTML
         * contains images or links.
         */
        interface Callback {
            void onImageClick(List<String> urlList, int position);

            /** 返回 true 表示已处理，false 则按默认方式打开链接 */
            boolean onLinkClick(String url);

            void onFix(ImageHolder holder);
        }

        /** 一张图片的对齐方式，onFix 里可修改 */
        class ImageHolder {
            private Style style = Style.LEFT;

            public Style getStyle() {
                return style;
            }

            public void setStyle(Style style) {
                this.style = style;
            }
        }
    }

    /**
     * Memory and disk caching let the same image URL in later renders come from cache instead of a
     * new download.
     */
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private RichTextRender() {
    }

    /**
     * A null html renders as empty text.
     */
    static void render(final TextView view, String html, final Types.Callback callback) {
        final List<String> imageUrls = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The getter runs once per image in document order, so each source's list index is
                // its position: the third image gets 2.
                int position = imageUrls.size();
                imageUrls.add(source);
                Types.ImageHolder holder = new Types.ImageHolder();
                // onFix may change the holder's style. The style is read only once, right after
                // this call, so later changes have no effect.
                callback.onFix(holder);
                UrlDrawable drawable = new UrlDrawable(position, holder.getStyle() == Types.Style.CENTER ? Gravity.CENTER_HORIZONTAL
                        : holder.getStyle() == Types.Style.RIGHT ? Gravity.RIGHT : Gravity.LEFT);
                // Loading starts before the text is set, and the drawable has empty bounds until
                // the bitmap arrives.
                load(view, source, drawable);
                return drawable;
            }
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        // Every ImageSpan here holds a UrlDrawable made by the getter, so the cast holds. The
        // clickable span covers the same characters as the image.
        ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
        for (ImageSpan imageSpan : imageSpans) {
            final int position = ((UrlDrawable) imageSpan.getDrawable()).position;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Passes the full URL list for this text together with the tapped index.
                    callback.onImageClick(imageUrls, position);
                }
            }, builder.getSpanStart(imageSpan), builder.getSpanEnd(imageSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            // The original URLSpan is removed so only the wrapper reacts to taps. It is still
            // referenced for its URL and for opening the link the default way.
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When the callback returns false, the URLSpan's own onClick opens the link.
                    if (!callback.onLinkClick(urlSpan.getURL())) {
                        urlSpan.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(builder);
        // LinkMovementMethod routes taps to the ClickableSpans, so it is set only when there is
        // something to tap.
        if (imageSpans.length > 0 || urlSpans.length > 0) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void load(final TextView view, String url, final UrlDrawable drawable) {
        ImageLoader.getInstance().loadImage(url, OPTIONS, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                BitmapDrawable image = new BitmapDrawable(view.getResources(), loadedImage);
                int width = image.getIntrinsicWidth();
                int height = image.getIntrinsicHeight();
                // Usable width inside the padding. Before the view is laid out this is 0 or less,
                // and then no scaling happens.
                int available = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
                if (available > 0 && width > available) {
                    // Height scales by the same ratio: a 1200×800 bitmap in 600 px of space
                    // becomes 600×400. Multiplying before dividing keeps integer rounding to under
                    // a pixel.
                    height = height * available / width;
                    width = available;
                }
                // The line width is the available width, or the image width if the image is wider
                // or the view has not been measured.
                drawable.setImage(image, width, height, Math.max(available, width));
                // 重新设置文字，让 TextView 按图片的新尺寸重新排版
                view.setText(view.getText());
            }
        });
    }

    /** 先占位、图片加载完成后再显示的 Drawable；居中/靠右时占满一行并把图片画在相应位置 */
    private static final class UrlDrawable extends Drawable {

        /**
         * Index into the image URL list, read by render to build the click handler.
         */
        final int position;
        private final int gravity;
        private Drawable image;
        private int imageLeft;

        UrlDrawable(int position, int gravity) {
            this.position = position;
            this.gravity = gravity;
            // Zero bounds give the placeholder no size, so the text lays out as if the image were
            // absent until setImage runs.
            setBounds(0, 0, 0, 0);
        }

        void setImage(Drawable image, int width, int height, int lineWidth) {
            this.image = image;
            image.setBounds(0, 0, width, height);
            if (gravity == Gravity.LEFT) {
                imageLeft = 0;
                setBounds(0, 0, width, height);
            } else {
                // With a 600 px line and a 400 px image, RIGHT starts the image at 200 and CENTER
                // at 100. The drawable's own bounds take the full line width.
                imageLeft = gravity == Gravity.RIGHT ? lineWidth - width : (lineWidth - width) / 2;
                setBounds(0, 0, lineWidth, height);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                canvas.save();
                // The translate places the image at its aligned x inside the full-line bounds, and
                // save/restore limits that shift to this drawing.
                canvas.translate(imageLeft, 0);
                image.draw(canvas);
                canvas.restore();
            }
        }

        /**
         * Alpha and colour filters are ignored.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        /**
         * Reported as translucent because areas outside the image, and the whole drawable before
         * loading, draw nothing.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
