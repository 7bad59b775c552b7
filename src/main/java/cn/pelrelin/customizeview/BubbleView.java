/*
 * Draws a translucent rounded speech bubble with a small triangular pointer and one line of text
 * inside. Construction reads the text, text color and pointer side from XML attributes and
 * measures the text once. onMeasure then sizes the view from that text width and fixed padding,
 * corner and arrow constants. onDraw rebuilds a single Path around that box, paints it with a gray
 * shadow, and draws the text over it. The pointer is centred under the box by default, or sits
 * near the right end of the top edge when arrowTop is set.
 */
package cn.pelrelin.customizeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.pelrelin.sweetalert.R;

/**
 * 带箭头的气泡自定义View
 */
public class BubbleView extends View {
    private int width;
    private Path path;
    private String textContext; //中间的文字内容
    private int textContextWidth; //文字的宽度
    private int textColor;  //文字的颜色

    private int rectHeight = 80; //矩形的高
    private int bottomLine = 26; //底部横线

    /**
     * circleR is the horizontal inset of the text from each side; corner arcs use circleR / 2 as
     * their bounding size, so they round with a 10 px radius.
     */
    private int circleR = rectHeight / 2;   //圆的半径
    private int fontSize = 30;  //默认字号为30px

    private int padding = 10; //外边距

    /**
     * Fixed at 10 + 80 + 13 + 10 = 113 px; only half of bottomLine is reserved because the pointer
     * tip drops bottomLine / 2 below the box.
     */
    private int height = padding + rectHeight + bottomLine / 2 + padding;
    private boolean isTop = false;

    Paint paint;


    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With default constants this is 100 + text width, e.g. 220 px for 120 px of text; parent
        // specs are ignored, and drawRect reuses this width, so measuring must happen before
        // drawing.
        width = padding + circleR + textContextWidth + circleR + padding;
        setMeasuredDimension(width, height);
    }


    public void init(Context context, @Nullable AttributeSet attrs) {
        resetPaint();
        // A software layer lets setShadowLayer render under the filled path, since
        // hardware-accelerated canvases on older Android versions only draw shadow layers for
        // text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        paint.setShadowLayer(10, 1, 1, Color.GRAY);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circleView);
        if (typedArray != null) {
            textContext = typedArray.getString(R.styleable.circleView_text);
            // Without a textColor attribute the color stays 0, which is fully transparent, so the
            // text is invisible.
            textColor = typedArray.getColor(R.styleable.circleView_textColor, 0);
            isTop = typedArray.getBoolean(R.styleable.circleView_arrowTop, false);
            typedArray.recycle();
        }

        // Null text becomes empty so measureText and getTextBounds never get null; empty text
        // gives a 100 px wide bubble.
        if (textContext == null) {
            textContext = "";
        }
        // Measured once at the 30 px size set by resetPaint, which is why resetPaint must run
        // first.
        textContextWidth = (int) paint.measureText(textContext);
        path = new Path();
    }

    public void resetPaint() {
        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setStyle(Paint.Style.FILL_AND_STROKE); //填充并描边
        paint.setDither(true); //防抖动
        paint.setTextSize(fontSize);
    }

    /**
     * 画气泡和文字
     */
    private void drawRect(Canvas canvas) {
        paint.setColor(Color.parseColor("#8c000000"));
        // The same Path is reused every frame, so it is cleared first; arcs use forceMoveTo false,
        // so each one joins the previous point with a straight line, forming the straight edges.
        path.reset();

        // 左上角圆
        RectF face2 = new RectF(padding, padding, padding + circleR / 2,
                padding + circleR / 2);
        // Both branches trace counterclockwise from the top-left corner, down the left edge, along
        // the bottom, up the right edge and back across the top.
        if (isTop) {
            // 左上角圆+顶部half圆
            path.arcTo(face2, 270, -90, false);

            // 左下角圆
            RectF face3 = new RectF(padding, padding + rectHeight - circleR / 2,
                    padding + circleR / 2, padding + rectHeight);
            path.arcTo(face3, 180, -90, false);

            // 右下角圆
            RectF face4 = new RectF(
                    padding + textContextWidth + circleR * 2 - circleR / 2, padding + rectHeight - circleR / 2,
                    padding + textContextWidth + circleR * 2, padding + rectHeight);

            path.arcTo(face4, 90, -90, false);

            // 右上
            RectF face1 = new RectF(
                    padding + textContextWidth + circleR * 2 - circleR / 2, padding,
                    padding + textContextWidth + circleR * 2, padding + circleR / 2);

            path.arcTo(face1, 0, -90, false);

            // Top pointer has a 26 px base ending 50 px from the right edge, with its tip at y = 0
            // in the top padding; width 220 gives a base from 170 to 144 and a tip at 157.
            path.lineTo(width - 50, padding);

            path.lineTo(width - 50 - bottomLine / 2, 0);

            path.lineTo(width - bottomLine - 50, padding);


            path.lineTo(padding + circleR, padding);
        } else {

            // 左上角圆+顶部half圆
            path.arcTo(face2, 270, -90, false);

            // 左下角圆
            RectF face3 = new RectF(padding, padding + rectHeight - circleR / 2,
                    padding + circleR / 2, padding + rectHeight);
            path.arcTo(face3, 180, -90, false);

            //画底部三角区域
            //向左
            path.lineTo(width / 2 - bottomLine / 2, padding + circleR * 2);
            //向下
            path.lineTo(width / 2, padding + circleR * 2 + bottomLine / 2);
            //向右
            path.lineTo(width / 2 + bottomLine / 2, padding + circleR * 2);
            path.lineTo(padding + circleR + textContextWidth, padding + circleR * 2);


            // 右下角圆
            RectF face4 = new RectF(
                    padding + textContextWidth + circleR * 2 - circleR / 2, padding + rectHeight - circleR / 2,
                    padding + textContextWidth + circleR * 2, padding + rectHeight);

            path.arcTo(face4, 90, -90, false);

            // 右上
            RectF face1 = new RectF(
                    padding + textContextWidth + circleR * 2 - circleR / 2, padding,
                    padding + textContextWidth + circleR * 2, padding + circleR / 2);

            path.arcTo(face1, 0, -90, false);
            // 回到左上
            path.lineTo(padding + circleR, padding);
        }

        // 画矩形
        canvas.drawPath(path, paint);

        // 画文字
        paint.setColor(Color.parseColor("#ffffff"));
        Rect backRect = new Rect();
        paint.getTextBounds(textContext, 0, textContext.length(), backRect);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text box in the height above the pointer: with a 100 px area, an ascent of
        // -28 and a descent of 8, (100 - 8 - 28) / 2 + 28 = 60, so the glyphs span 32 to 68 around
        // the middle, 50.
        int baseline = (height - bottomLine / 2 - fontMetrics.descent + fontMetrics.ascent) / 2 - fontMetrics.ascent;
        paint.setColor(textColor);
        // x is width/2 - textWidth/2, which equals padding + circleR = 50 px, so the text starts
        // right after the left inset; textColor has replaced the white set above.
        canvas.drawText(textContext, width / 2 - textContextWidth / 2, baseline, paint);
    }

}
