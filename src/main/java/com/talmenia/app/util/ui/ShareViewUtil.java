/*
 * Builds three shareable views from data held on one shared instance. Callers first use the
 * setters (setExamscore, setCorrectRate and setTime; setAllJson and setChartJson; or setEvalData),
 * then the matching create method, which inflates a layout with the given context and fills its
 * texts. Values stay on the instance between calls, so a later view shows whatever was last set.
 * createLRShareView also draws a line chart of correct rates with a tooltip on the last point,
 * through view fields it clears before returning.
 */
package com.talmenia.app.util.ui;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.db.chart.animation.Animation;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;
import com.db.chart.util.Tools;
import com.db.chart.view.LineChartView;
import com.talmenia.app.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 实现分享图片的封装
 */

public class ShareViewUtil {

    private static ShareViewUtil shareViewUtil;
    /**
     * Null or -1 means no exam score; createShareView then shows correctRate as a percentage
     * instead.
     */
    private Integer examscore;
    private Integer correctRate;
    private String time;


    private JSONObject allJson;
    private JSONObject chartJson;

    public Integer getExamscore() {
        return examscore;
    }

    public void setExamscore(Integer examscore) {
        this.examscore = examscore;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }


    public void setTime(String time) {
        this.time = time;
    }


    public String getTime() {
        return time;
    }

    /**
     * Created lazily on first use; all callers share this instance and its stored values.
     */
    public static ShareViewUtil getInstance() {
        if (shareViewUtil == null) {
            shareViewUtil = new ShareViewUtil();
        }
        return shareViewUtil;
    }

    /**
     * Returns null for a null context. Example: examscore 85 shows "85" with the 分 unit; examscore
     * -1 and correctRate 72 shows "72" and "%"; both null shows "0%". An empty time keeps the
     * layout's own text.
     */
    public View createShareView(Context context) {

        if (context == null) {
            return null;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.eduol_share_view, null, false);
        TextView test_scode = v.findViewById(R.id.test_scode);
        TextView test_scode_unit = v.findViewById(R.id.test_scode_unit);
        TextView test_time = v.findViewById(R.id.test_time);
        TextView test_list = v.findViewById(R.id.test_list);

        if (examscore==null||examscore==-1) {
            test_scode.setText(""+(correctRate!=null?correctRate:0));
            test_scode_unit.setText("%");
        } else {
            test_scode.setText(""+examscore);
            test_scode_unit.setText("分");
        }
        if (!TextUtils.isEmpty(time)) {
            test_time.setText(time);
        }
        return v;
    }

    public void setAllJson(JSONObject allJson) {
        this.allJson = allJson;
    }

    public void setChartJson(JSONObject chartJson) {
        this.chartJson = chartJson;
    }


    private LineChartView lr_share_chart;
    private TextView lr_share_days;
    private TextView lr_share_dids;
    private TextView lr_share_correct_rate;


    public View createLRShareView(final Context context) {

        if (context == null) {
            return null;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.eduol_lr_share_view, null, false);
        //折线图
        lr_share_chart = v.findViewById(R.id.lr_share_chart);
        //连续刷题天数
        lr_share_days = v.findViewById(R.id.lr_share_days);
        //总的做题数
        lr_share_dids = v.findViewById(R.id.lr_share_dids);
        //总的正确率
        lr_share_correct_rate = v.findViewById(R.id.lr_share_correct_rate);

        // Empty objects are skipped, and optInt reads a missing key as 0, so a partial object
        // shows e.g. "0天".
        if (allJson != null && allJson.length() > 0) {
            lr_share_days.setText(allJson.optInt("dayCount")+"天");
            lr_share_dids.setText(String.valueOf(allJson.optInt("didQuestionNum")));
            lr_share_correct_rate.setText(allJson.optInt("allCorrectRate")+"%");
        }

        // initChart dereferences chartJson and lr_share_chart, so it runs only with chart data and
        // must come before the fields are cleared below.
        if(chartJson!=null&&chartJson.length()>0){
            initChart(context);
        }
        // Clearing the fields leaves the singleton holding no reference to the returned view; the
        // chart's end action keeps its own copies of the chart and tooltip.
        lr_share_chart = null;
        lr_share_days = null;
        lr_share_dids = null;
        lr_share_correct_rate = null;
        mTip = null;


        return v;
    }

    private Tooltip mTip;

    private void initChart(Context context) {


        // opt returns the stored object and the casts are unchecked, so chartJson must hold actual
        // List objects under these keys. Both lists need the same non-zero length, because the end
        // action reads the last element of each.
        final List<String> dates = (List<String>) chartJson.opt("dateList");
        final List<Float> correctRates = (List<Float>) chartJson.opt("crList");
        // Clears any data the chart holds before this build.
        lr_share_chart.reset();


        // Tooltip is 30 by 22 dp, drawn under the point's bottom edge with a negative 15 dp bottom
        // margin.
        mTip = new Tooltip(context, R.layout.linechart_white_tooltip, R.id.value);
        mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
        mTip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));


        // Enter animation takes alpha and both scales to 1 over 200 ms and exit takes them to 0;
        // these are set only on ICE_CREAM_SANDWICH and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);

            mTip.setEnterAnimation(pvhX, pvhY, pvhZ).setDuration(200);

            PropertyValuesHolder pvhXExit = PropertyValuesHolder.ofFloat(View.ALPHA, 0);
            PropertyValuesHolder pvhYExit = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f);
            PropertyValuesHolder pvhZExit = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f);
            mTip.setExitAnimation(pvhXExit, pvhYExit, pvhZExit).setDuration(200);

            mTip.setPivotX(Tools.fromDpToPx(45) / 2);
            mTip.setPivotY(Tools.fromDpToPx(25));
        }


        // beginAt(0).endAt(dates.size()) draws every entry, e.g. 7 dates draw indices 0 through 6.
        LineSet dataset = new LineSet(dates, correctRates);
        dataset.setColor(Color.WHITE)
                .setFill(Color.parseColor("#26FFFFFF"))
                .setDotsColor(Color.WHITE)
                .setDotsStrokeColor(Color.WHITE)
                .setDotsStrokeThickness(4)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0).endAt(dates.size());

        lr_share_chart.setLabelsColor(Color.WHITE);
        lr_share_chart.addData(dataset);

        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        gridPaint.setStrokeWidth(Tools.fromDpToPx(.75f));

        // Four dashed horizontal rows and no columns; the dash pattern is 5 px drawn, 5 px
        // skipped.
        lr_share_chart.setGrid(4, 0, gridPaint);

        // Final copies let endAction run after createLRShareView has nulled the fields.
        final LineChartView chart = lr_share_chart;
        final Tooltip tip = mTip;
        Runnable endAction = new Runnable() {
            @Override
            public void run() {
                // Anchors the tooltip to the last entry of data set 0 and shows the last rate,
                // e.g. rates [60, 75, 80] show 80 over the third point.
                Rect r = chart.getEntriesArea(0).get(dates.size() - 1);
                tip.prepare(r, correctRates.get(correctRates.size() - 1));
                chart.showTooltip(tip, true);
            }
        };
        lr_share_chart.setStep(100);

        // Y bounds are fixed at 0 and 20 and the Y labels hidden; the line fades in from alpha 0
        // with a bounce, and endAction shows the tooltip once that animation ends.
        lr_share_chart.setAxisBorderValues(0f, 20f)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(mTip)
                .show(new Animation()
                        .setInterpolator(new BounceInterpolator())
                        .fromAlpha(0)
                        .withEndAction(endAction)
                );

    }


    /**
     * Preformatted texts for createEvalShareView; a null or empty one keeps the layout's own text.
     */
    private String corrate;
    private String times;
    private String wrongs;
    private String dids;

    public void setEvalData(String corrate, String times, String wrongs, String dids) {

        this.corrate = corrate;
        this.times = times;
        this.wrongs = wrongs;
        this.dids = dids;

    }


    /**
     * Returns null for a null context; each of the four texts is set only when its stored value is
     * non-empty.
     */
    public View createEvalShareView(Context context) {

        if (context == null) {
            return null;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.eduol_eval_share_view, null, false);

        TextView eval_share_corrate = v.findViewById(R.id.eval_share_corrate);
        TextView eval_share_did_times = v.findViewById(R.id.eval_share_did_times);
        TextView eval_share_did_wrongs = v.findViewById(R.id.eval_share_did_wrongs);
        TextView eval_share_dids = v.findViewById(R.id.eval_share_dids);


        if (!TextUtils.isEmpty(corrate)) {
            eval_share_corrate.setText(corrate);
        }
        if (!TextUtils.isEmpty(times)) {
            eval_share_did_times.setText(times);
        }
        if (!TextUtils.isEmpty(wrongs)) {
            eval_share_did_wrongs.setText(wrongs);
        }
        if (!TextUtils.isEmpty(dids)) {
            eval_share_dids.setText(dids);
        }


        return v;
    }


}
