/*
 * Shows a learner's study record: summary totals and two 30-day line charts (correct rate and
 * study hours) come synchronously from a local record store, and a horizontal course-item list is
 * fetched over the network. init runs InitView first, which builds the loading helper, summary
 * text and charts, and then InitData, which starts the request whose callback fills the
 * RecyclerView or shows the error state. A retry from the error state goes back through
 * VideosList. The back button, the hardware back key and the "look more" button set result code 9
 * before finishing.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.chart.animation.Animation;
import com.db.chart.model.ChartSet;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;
import com.db.chart.util.Tools;
import com.db.chart.view.LineChartView;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.adapter.personal.LearnRecordCourseItemAdapter;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.dao.impl.PayImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Item;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.util.LearnRecordDaoUtils;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ExplainPop;
import com.talmenia.app.util.ui.LRSharePop;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShareViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EActivity(R.layout.eduol_learn_record)
public class PersonalLearnRecordActivity extends FragmentActivity {

    @ViewById(R.id.personal_days)
    TextView personal_days;

    @ViewById(R.id.personal_dids)
    TextView personal_dids;

    @ViewById(R.id.personal_correct_rate)
    TextView personal_correct_rate;

    @ViewById(R.id.lr_ch_all_time)
    TextView lr_ch_all_time;

    @ViewById(R.id.lr_cr_chart)
    LineChartView lr_cr_chart;

    @ViewById(R.id.lr_ch_chart)
    LineChartView lr_ch_chart;

    @ViewById(R.id.lr_cr_scroll)
    HorizontalScrollView lr_cr_scroll;

    @ViewById(R.id.lr_ch_scroll)
    HorizontalScrollView lr_ch_scroll;

    @ViewById(R.id.lr_ad)
    ImageView lr_ad;

    @ViewById(R.id.lr_rv)
    RecyclerView lr_rv;

    @ViewById(R.id.load_view)
    View load_view;

    SpotsDialog spdialog;

    /**
     * Wraps load_view; VideosList shows it as loading, and the callback turns it into the error
     * state or hides it, so it must exist before any request starts.
     */
    LoadingHelper lohelper;

    /**
     * Device window width in pixels, read once in InitView and used to size both charts.
     */
    private int mScreenWidth = 0;

    private LearnRecordDaoUtils learnRecordDaoUtils;

    /**
     * Recreated on each VideosList call; onResponse also uses it to parse the reply, so it has to
     * be assigned before the request is sent.
     */
    private IPay courseimpl;// 接口

    /**
     * Default course from the application object; if it is null, VideosList goes straight to the
     * error state and never sends a request.
     */
    private Course onselcourse;

    private LinearLayoutManager mLayoutManager;

    private List<Item> courseItemList;

    private PopGg popGg;

    /**
     * Created in InitView and reused by the share button and by the permission callback that saves
     * the share image.
     */
    private LRSharePop lrSharePop;

    private ExplainPop mExplainPop;

    /**
     * InitView must run first because InitData relies on lohelper, which InitView creates.
     */
    @AfterViews
    void init() {
        InitView();
        InitData();
    }

    private void InitView() {
        spdialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        lohelper = new LoadingHelper(this, load_view);
        mScreenWidth = EduolGetUtil.getWindowsWidth(this);
        learnRecordDaoUtils = new LearnRecordDaoUtils();
        JSONObject sumObj = learnRecordDaoUtils.querySumData();
        if (sumObj != null) {
            // Integer fields are shown with unit suffixes, for example a dayCount of 12 becomes
            // "12天". If sumObj is null, all four views keep their layout text.
            personal_days.setText(sumObj.optInt("dayCount") + "天");
            personal_dids.setText(String.valueOf(sumObj.optInt("didQuestionNum")));
            personal_correct_rate.setText(sumObj.optInt("allCorrectRate") + "%");
            lr_ch_all_time.setText(sumObj.optString("allTime") + "小时");
            ShareViewUtil.getInstance().setAllJson(sumObj);
        }
        lrSharePop = new LRSharePop(this, 0);
        // Sorting the last 30 date strings ascending puts the newest day last, which is what both
        // tooltips (last entry) and the scroll-to-right rely on.
        List<String> dateStrs = EduolGetUtil.getNearDate(30);
        Collections.sort(dateStrs);
        JSONObject dateObj = learnRecordDaoUtils.queryByDates(dateStrs);
        InitCrChart(dateObj);
        InitChChart(dateObj);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lr_rv.setLayoutManager(mLayoutManager);
    }

    /**
     * 正确率图表
     */
    private void InitCrChart(JSONObject dateObj) {
        // With no date data the chart is left empty and the scroll view is not moved.
        if (dateObj == null) {
            return;
        }
        // The store puts Java List objects into the JSONObject, and opt returns them uncast, so
        // these casts depend on queryByDates filling dateList and crList with lists of these
        // element types.
        final List<String> dates = (List<String>) dateObj.opt("dateList");
        final List<Float> correctRates = (List<Float>) dateObj.opt("crList");
        lr_cr_chart.reset();
        // More than 7 days widens the chart so that about 7 days fit in one screen width. For
        // example, with a 1080 px screen the width is 1080*30/7 = 32400/7 = 4628 px after integer
        // division. Multiplying before dividing keeps that precision.
        if (dates.size() > 7) {
            lr_cr_chart.getLayoutParams().width = mScreenWidth * 30 / 7;
            lr_cr_chart.requestLayout();
        } else {
            lr_cr_chart.getLayoutParams().width = mScreenWidth;
            lr_cr_chart.requestLayout();
        }
        //设置标签
        final Tooltip mTip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
        // The negative bottom margin pulls the tooltip down by 15 dp so that it sits close above
        // the dot.
        mTip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        // Animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);
            mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y,0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);
            // The pivot is set for the scale animations so the tooltip grows from and shrinks to a
            // point near its lower middle.
            mTip.setPivotX(Tools.fromDpToPx(45) / 2);
            mTip.setPivotY(Tools.fromDpToPx(25));
        }
        // Labels and values are paired by index, so dates and correctRates need the same length.
        // endAt(dates.size()) draws every entry.
        LineSet dataset = new LineSet(dates, correctRates);
        dataset.setColor(Color.parseColor("#FF00C6A7"))
                .setFill(Color.parseColor("#2600C6A7"))
                .setDotsColor(Color.parseColor("#FF00C6A7"))
                .setDotsStrokeColor(Color.parseColor("#FF00C6A7"))
                .setDotsStrokeThickness(4)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0).endAt(dates.size());
        lr_cr_chart.setLastLabelsColor(Color.parseColor("#FF00C6A7"));
        lr_cr_chart.addData(dataset);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#c1c1c1"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        mPaint.setStrokeWidth(Tools.fromDpToPx(.75f));
        // Four dashed horizontal grid rows and no vertical ones, drawn 5 px on and 5 px off.
        lr_cr_chart.setGrid(4, 0, mPaint);
        // Runs when the show animation ends and places the tooltip on the last entry of set 0, the
        // newest day, with that day's rate. It needs at least one date, since the index is size
        // minus one.
        final Runnable showTooltipRunnable = new Runnable() {
            @Override
            public void run() {
                mTip.prepare(lr_cr_chart.getEntriesArea(0).get(dates.size() - 1),
                        correctRates.get(correctRates.size() - 1));
                lr_cr_chart.showTooltip(mTip, true);
            }
        };
        //设置步长
        lr_cr_chart.setStep(100);
        //设置边框
        lr_cr_chart.setAxisBorderValues(0, 20)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(mTip)
                .show(new Animation().setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(showTooltipRunnable));
        //滚动到最右边
        lr_cr_scroll.post(new Runnable() {
            @Override
            public void run() {
                lr_cr_scroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * 时间统计图表
     */
    private void InitChChart(JSONObject dateObj) {
        if (dateObj == null) {
            return;
        }
        final List<String> dates = (List<String>) dateObj.opt("dateList");
        final List<Float> times = (List<Float>) dateObj.opt("timeList");
        final List<Float> lines = new ArrayList<>();
        // Hours are scaled to tenths, truncated, and capped at 50. For example, 2.37 h gives 23.7,
        // then 23, then 23.0, and 6.0 h gives 60, which is capped to 50. Only the drawn line uses
        // these values.
        for (float time : times) {
            int line = (int) (time * 10);
            if (line > 50) {
                line = 50;
            }
            lines.add((float) line);
        }
        lr_ch_chart.reset();
        if (dates.size() > 7) {
            lr_ch_chart.getLayoutParams().width = mScreenWidth * 30 / 7;
            lr_ch_chart.requestLayout();
        } else {
            lr_ch_chart.getLayoutParams().width = mScreenWidth;
            lr_ch_chart.requestLayout();
        }
        //设置标签
        final Tooltip mTip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
        mTip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        // Animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);
            mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y,0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);
            mTip.setPivotX(Tools.fromDpToPx(45) / 2);
            mTip.setPivotY(Tools.fromDpToPx(25));
        }
        // The "h" unit matches the tooltip value, which is taken from the unscaled hours list.
        mTip.setUnit("h");
        LineSet dataset = new LineSet(dates, lines);
        dataset.setColor(Color.parseColor("#FF00C6A7"))
                .setFill(Color.parseColor("#2600C6A7"))
                .setDotsColor(Color.parseColor("#FF00C6A7"))
                .setDotsStrokeColor(Color.parseColor("#FF00C6A7"))
                .setDotsStrokeThickness(4)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0).endAt(dates.size());
        lr_ch_chart.setLastLabelsColor(Color.parseColor("#FF00C6A7"));
        lr_ch_chart.addData(dataset);
        ArrayList<ChartSet> secondSet = new ArrayList<>();
        // The second set pairs the same dates with the unscaled hours and is given to the chart
        // through addNewData.
        secondSet.add(new LineSet(dates,times));
        lr_ch_chart.addNewData(secondSet);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#c1c1c1"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        mPaint.setStrokeWidth(Tools.fromDpToPx(.75f));
        lr_ch_chart.setGrid(4, 0, mPaint);
        final Runnable showTooltipRunnable = new Runnable() {
            @Override
            public void run() {
                // The tooltip is placed over the scaled last point but labelled with the raw
                // hours. For example, 6.0 h is drawn at the capped height 50 and labelled 6.0.
                mTip.prepare(lr_ch_chart.getEntriesArea(0).get(dates.size() - 1),
                        times.get(times.size() - 1));
                lr_ch_chart.showTooltip(mTip, true);
            }

        };
        lr_ch_chart.setStep(50);
        //设置边框
        lr_ch_chart.setAxisBorderValues(0, 20)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(mTip)
                .show(new Animation().setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(showTooltipRunnable));
        lr_ch_scroll.post(new Runnable() {
            @Override
            public void run() {
                lr_ch_scroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * The retry listener shows loading again before re-requesting, because VideosList does not
     * show loading on its paths that end in an error.
     */
    private void InitData() {
        onselcourse = DemoApplication.getInstance().getDeftCourse();
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                lohelper.ShowLoading();
                VideosList();
            }
        });
        VideosList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 998 triggers a save. The file name is the current time in milliseconds
        // followed by ".JPEG".
        if (requestCode == 998 && lrSharePop != null) {
            lrSharePop.saveBitmap(System.currentTimeMillis() + ".JPEG");
        }
    }

    /**
     * There are two error paths that send no request: no default course, or no network connection.
     * Otherwise the course id is sent as "courseId" and the reply arrives in resultCallback.
     */
    private void VideosList() {
        if (onselcourse != null) {
            lohelper.ShowLoading();
            Map<String, String> paramsMap = new HashMap<>();
            courseimpl = new PayImpl();
            paramsMap.put("courseId", String.valueOf(onselcourse.getId()));
            if (EduolGetUtil.isNetWorkConnected(this)) {
                courseimpl.BanXingMethods(BcdStatic.EduCourseListNew, paramsMap, resultCallback);
            } else {
                lohelper.ShowError("");
            }
        } else {
            lohelper.ShowError("");
        }
    }

    /**
     * Assigned as a field initialiser, so it exists before init and the first VideosList call use
     * it.
     */
    OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
            // A reply counts as success only when it is non-empty and ReJsonStr reports status 1.
            // The item list is then parsed from the reply's "V" value.
            if (response != null && !response.equals("") && EduolGetUtil.ReJsonStr(response) == 1) {
                courseItemList = courseimpl.listItem(EduolGetUtil.ReJsonVstr(response, "V"), false);
                if (courseItemList != null && courseItemList.size() > 0) {
                    // The adapter gets its own copy of the items, separate from courseItemList.
                    // With an empty result no adapter is set, but the loading view is still
                    // hidden.
                    List<Item> itemList = new ArrayList<>();
                    for (Item item : courseItemList) {
                        itemList.add(item);
                    }
                    lr_rv.setAdapter(new LearnRecordCourseItemAdapter(PersonalLearnRecordActivity.this, itemList));
                }
                lohelper.HideLoading(View.GONE);
            } else {
                lohelper.ShowError("");
            }
        }
    };

    /**
     * One handler serves all listed view ids and dispatches on the clicked id.
     */
    @Click({R.id.lr_share_btn, R.id.lr_look_more, R.id.lr_wx_btn, R.id.itl_back, R.id.lr_ad, R.id.lr_ch_load_more, R.id.lr_cr_load_more, R.id.itl_explain})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.itl_explain:
                if (mExplainPop == null) {
                    // The popup is created on first use and then reused for later clicks.
                    mExplainPop = new ExplainPop(PersonalLearnRecordActivity.this, null);
                }
                mExplainPop.showAsDropDown(view, null);
                break;
            case R.id.itl_back:
                // Result code 9 is set on each exit path from this screen: here, "look more" and
                // the hardware back key.
                setResult(9);
                finish();
                break;
            case R.id.lr_ad:
                startActivity(new Intent(this, DetailsHd_.class).putExtra("Url", BcdStatic.URL_Customer).putExtra("Title", this.getString(R.string.home_content_video_advisory_service)));
                break;
            case R.id.lr_share_btn:
                lrSharePop.showAsDropDown(view, "", "", "", "", getString(R.string.hd_share_type));
                break;
            case R.id.lr_look_more:
                setResult(9);
                // Both events are posted before the home activity starts. This screen then
                // finishes, so the user lands on home instead of returning here.
                EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_MY_COURSE, null));
                EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_COURSE_MORE, null));
                startActivity(new Intent(this, HomeMainActivity_.class));
                finish();
                break;
            case R.id.lr_ch_load_more:
                // Each tap scrolls one step left, toward older dates.
                lr_ch_scroll.arrowScroll(HorizontalScrollView.FOCUS_LEFT);
                break;
            case R.id.lr_cr_load_more:
                lr_cr_scroll.arrowScroll(HorizontalScrollView.FOCUS_LEFT);
                break;
            case R.id.lr_wx_btn:
                if (popGg == null) {
                    popGg = new PopGg(PersonalLearnRecordActivity.this, 1);
                }
                popGg.showAsDropDown(view, getString(R.string.main_wx_pop_title));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key-down so that result code 9 is set before finishing. Returning
        // true keeps the default back handling from also running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(9);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
