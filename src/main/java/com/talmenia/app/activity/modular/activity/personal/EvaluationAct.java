/*
 * Shows the user's correct rate over time as a line chart, for one month and an optional subject.
 * onCreate binds the views, then initView creates the loading helper, and initData builds the
 * subject drop-down from the application's subject list and makes the first request. monthDay and
 * SelectchapterId are shared state: every request in getEvaluating sends both. Changing the month,
 * picking a subject or pressing retry sends a new request. A non-empty response is turned into
 * parallel label and value lists for InitCrChart, which sizes, fills and animates the chart and
 * then scrolls it to the newest entry.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.chart.animation.Animation;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;
import com.db.chart.util.Tools;
import com.db.chart.view.LineChartView;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.XRSCourseItemMenu;
import com.talmenia.net.model.personal.Evaluating;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.response.personalResponse.EvaluatingRsp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluationAct extends Activity {

	//选择科目
	@BindView(R.id.xrs_question_subject_name)
	TextView xrs_question_subject_name;
	private XRSCourseItemMenu couiItemMenu;
	// 选中科目的id
	private String SelectchapterId = "-1";

	/*图表*/
	// 图表和滚动条
	@BindView(R.id.xrs_lr_cr_chart)
	LineChartView xrs_lr_cr_chart;
	@BindView(R.id.xrs_lr_cr_scroll)
	HorizontalScrollView xrs_lr_cr_scroll;
	@BindView(R.id.xrs_correctRate)
	TextView xrs_correctRate;
	// 时间调整
	private int monthDay = 6;
	@BindView(R.id.xrs_mouth_name)
	TextView xrs_mouth_name;
	// 加载控件
	@BindView(R.id.load_view)
	LinearLayout load_view;
	private LoadingHelper lohelper;

	// 屏幕宽度
	private int mScreenWidth = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xrs_evaluation);
		ButterKnife.bind(this);
		// initView must run first: getEvaluating, called from initData, calls
		// lohelper.ShowLoading, and lohelper is only created in initView.
		initView();
		initData();
	}

	@OnClick({R.id.xrs_question_select_subject , R.id.xrs_mouth_clean , R.id.xrs_mouth_add , R.id.xrs_main_top_back}) public void OnClicks(View v){
		switch (v.getId()){
			case R.id.xrs_question_select_subject:
				// The menu exists only when the application returned a subject list, so without
				// one this click does nothing.
				if(couiItemMenu != null){
					couiItemMenu.showAsDropDown(v);
				}
				break;
			case R.id.xrs_mouth_clean:
				// Wraps backwards: from month 1 this gives 0, which becomes 12.
				monthDay = monthDay - 1;
				if(monthDay == 0){
					monthDay = 12;
				}
				xrs_mouth_name.setText(monthDay +"月");
				getEvaluating();
				break;
			case R.id.xrs_mouth_add:
				// Wraps forwards: from month 12 this gives 13, which becomes 1.
				monthDay = monthDay + 1;
				if(monthDay == 13){
					monthDay = 1;
				}
				xrs_mouth_name.setText(monthDay +"月");
				getEvaluating();
				break;
			case R.id.xrs_main_top_back:
				finish();
				break;
		}
	}

	// 初始化控件
	private void initView() {

		lohelper = new LoadingHelper(this , load_view);
		// Retry repeats the request with whatever month and subject are currently selected.
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				getEvaluating();
			}
		});

		xrs_mouth_name.setText(monthDay +"月");
	}

	private void initData(){
		mScreenWidth = EduolGetUtil.getWindowsWidth(this);
		List<QuestionChapter> subjectNames = DemoApplication.getInstance().getXRSSubjects();
		if(subjectNames!=null){
			couiItemMenu = new XRSCourseItemMenu(this, subjectNames , new XRSCourseItemMenu.SelectSubcourseListener() {
				// 传回被选中的科目信息
				@Override
				public void RefreshSelectSub(QuestionChapter chap) {
					// The new chapter id is stored before the refetch so that the request below
					// uses it.
					SelectchapterId = chap.getId();
					xrs_question_subject_name.setText("选择科目("+chap.getName()+")");
					getEvaluating();
				}

				@Override
				public void RefreshimgState() {

				}
			});
		}
		getEvaluating();
	}

	// 获取正确率数据
	private void getEvaluating() {
		lohelper.ShowLoading();
		// The request sends the default course id, the month as a string, the selected chapter id
		// and the user id. The default course and the user info must be available here, because
		// both are dereferenced directly.
		DemoApplication.getGsonApiService().getEvaluating(
				DemoApplication.getInstance().getXRSDeftCourse().getId(),String.valueOf(monthDay), SelectchapterId, DemoApplication.getInstance()
						.getUserInfo().getId()).enqueue(new Callback<EvaluatingRsp>() {
			@Override
			public void onResponse(Call<EvaluatingRsp> call, Response<EvaluatingRsp> response) {
				EvaluatingRsp rsp = response.body();
				// Only a body with status 200 is drawn. Any other status, or a missing body, shows
				// the empty state and leaves the correct-rate text as it was.
				if (rsp != null && rsp.status == 200) {
					Evaluating dom = rsp.data;
					if(dom != null){
						List<Evaluating.ColligationScoreLogModelListBean> ColligationScoreLogModelList = dom.getColligationScoreLogModelList();

						if(ColligationScoreLogModelList != null && ColligationScoreLogModelList.size() >0){
							List<String> dataList = new ArrayList<>();
							List<Float> dataList2 = new ArrayList<>();
							for(Evaluating.ColligationScoreLogModelListBean bean :ColligationScoreLogModelList){
								dataList.add(bean.getMonthDay());
								// The rate string is cut to its first four characters before
								// parsing, so "66.666" becomes "66.6", which gives 66.6f. A string
								// that still isn't numeric after the cut makes parseFloat throw.
								dataList2.add(Float.parseFloat(bean.getCorrectRate().length()>4?bean.getCorrectRate().substring(0 , 4):bean.getCorrectRate()));
							}
							xrs_correctRate.setText(dom.getCorrectRate());
							InitCrChart(dataList , dataList2);
							// The loading view is hidden only after the chart has been built; the
							// two empty branches below reset the displayed rate to "0".
							lohelper.HideLoading(View.GONE);
						}else{
							lohelper.ShowEmptyData("暂无数据！");
							xrs_correctRate.setText("0");
						}
					}else{
						lohelper.ShowEmptyData("暂无数据！");
						xrs_correctRate.setText("0");
					}
				} else {
					lohelper.ShowEmptyData("暂无数据！");
				}
			}

			@Override
			public void onFailure(Call<EvaluatingRsp> call, Throwable t) {
				lohelper.ShowError("");
			}
		});
	}

	// 作业正答率的图表初始化
	private void InitCrChart(final List<String> dataList, final List<Float> dataList2){
		if(dataList == null || dataList2 == null)
			return;
		// Clears the chart's previous data, so a refetch draws only the new set.
		xrs_lr_cr_chart.reset();
		// 数据多于七天时加宽图表以便横向滚动，否则宽度等于屏幕宽度
		if(dataList.size() >7){
			// With more than seven points the chart is 30/7 screens wide so it can scroll. For
			// example, 1080 * 30 / 7 = 4628 px. The multiply comes first, so integer division
			// truncates only once.
			xrs_lr_cr_chart.getLayoutParams().width = mScreenWidth * 30 / 7;
			xrs_lr_cr_chart.requestLayout();
		}else{
			xrs_lr_cr_chart.getLayoutParams().width = mScreenWidth;
			xrs_lr_cr_chart.requestLayout();
		}

		// 设置图表上显示提示框
		final Tooltip mTip = new Tooltip(this, R.layout.linechart_three_tooltip,
				R.id.value);
		mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
		// The tooltip is 30×22 dp, and a negative bottom margin of 15 dp shifts it relative to the
		// point it marks.
		mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
		mTip.setMargins(0,0,0,-(int)Tools.fromDpToPx(15));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			mTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
					PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);

			mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
					PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);

			// The pivot is placed for the scale-in and scale-out animations above; they are set
			// only on API 14 and later.
			mTip.setPivotX(Tools.fromDpToPx(45) / 2);
			mTip.setPivotY(Tools.fromDpToPx(25));
		}

		// Labels and values are paired by index; both lists come from the same loop, so they have
		// equal length.
		LineSet dataset = new LineSet(dataList, dataList2);
		dataset.setColor(Color.parseColor("#2F92F7"))
				.setFill(Color.parseColor("#D1E9FF"))
				.setDotsColor(Color.parseColor("#ffffff"))
				.setDotsStrokeColor(Color.parseColor("#2F92F7"))
				.setDotsStrokeThickness((float) 4).setSmooth(true)
				.setThickness((float) 4).beginAt(0).endAt(dataList.size());

		xrs_lr_cr_chart.setLastLabelsColor(Color.parseColor("#999999"));
		xrs_lr_cr_chart.addData(dataset);

		// Runs when the show animation ends. It anchors the tooltip on the last entry of data set
		// 0, the only set added, and displays the last value.
		Runnable action = new Runnable() {
			@Override
			public void run() {
				mTip.prepare(xrs_lr_cr_chart.getEntriesArea(0).get(dataList.size() - 1),
						dataList2.get(dataList2.size() - 1));
				xrs_lr_cr_chart.showTooltip(mTip, true);
			}
		};

		xrs_lr_cr_chart.setStep(100);
		xrs_lr_cr_chart.setAxisBorderValues((float) 0, (float) 20)
				.setYLabels(AxisRenderer.LabelPosition.NONE)
				.setTooltips(mTip)
				.show(new Animation().setInterpolator(new BounceInterpolator())
						.fromAlpha(0).withEndAction(action));
		// Posted rather than called directly, so the scroll runs after the current pass, once the
		// resized chart can be laid out. Scrolling to the right shows the newest entries.
		xrs_lr_cr_scroll.post(new Runnable() {
			@Override
			public void run() {
				// 滚动视图移动到最右侧
				xrs_lr_cr_scroll
						.fullScroll(View.FOCUS_RIGHT);
			}
		});
	}

}
