/*
 * Backs a list whose rows are either answer reports or courses: while reportlist is non-null every
 * row is a Report, otherwise every row comes from coureslist. Tapping a report row rebuilds that
 * answer record, from the local database when its subcourse is offline or through a server request
 * answered by czresultCallback, sorts its question ids by type into a Filter, and starts a
 * question screen with request code 1. Tapping a course row gathers collected or wrong questions,
 * chosen by QuestionCollectionOrDelActivity.litype, locally or through the inner resultCallback,
 * and starts QuestionZcollectionOrDelAct with request code 2. The fields spdialog, recod and
 * wrquList carry the progress dialog and the loaded data from a click to its callback.
 */
package com.talmenia.app.adt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionCollectionOrDelActivity;
import com.talmenia.app.activity.modular.activity.question.QuestionTestInterfaceActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionZcollectionOrDelAct;
import com.talmenia.app.activity.modular.activity.question.QuestionZgroupsActivity;
import com.talmenia.app.activity.problem.ZproblemActivity;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Inforproblem;
import com.talmenia.app.entity.RecordGet;
import com.talmenia.app.entity.Report;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.greendao.util.RecordDaoUtils;
import com.talmenia.app.greendao.util.UserPaperDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.app.util.pross.SpotsDialog;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前的答题记录们
 * 
 * 
 */
public class RecordListAdt extends BaseAdapter {
	private LayoutInflater inflater;
	List<Report> reportlist;
	List<Course> coureslist;
	private Activity mcontext;
	/**
	 * The report path and the course path's resultCallback both use this instance;
	 * Colltionlist.onClick sends its request through a local ProblemImpl instead.
	 */
	IProblem iproblem = new ProblemImpl();
	/**
	 * Record loaded by the latest redo click, offline or in czresultCallback; each redo click
	 * overwrites it.
	 */
	RecordGet recod;
	/**
	 * One dialog reference shared by both click paths and their callbacks; each click replaces it,
	 * so a callback dismisses whichever dialog was shown last.
	 */
	SpotsDialog spdialog;
	/**
	 * Collected or wrong questions from the latest course click, sorted by question type before
	 * being passed on.
	 */
	List<WrongOrColltion> wrquList;

	/**
	 * When reportlist is null, coureslist must be non-null, because getCount and getItem read it
	 * without a check.
	 */
	public RecordListAdt(
			Activity mcontext,
			List<Report> reportlist, 
			List<Course> coureslist) {
		this.mcontext = mcontext;
		inflater = LayoutInflater.from(mcontext);
		this.reportlist = reportlist;
		this.coureslist = coureslist;
	}

	@Override
	public int getCount() {
		return reportlist != null ? reportlist.size() : coureslist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a Report or a Course, making the same choice of list as getCount.
		return reportlist != null ? reportlist.get(position) : coureslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Inflates the row and caches its child views in a ViewHolder on first use; recycled rows
		// get the holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.eduol_record, parent, false);
			/** 题库名称 */
			holder.recod_name = (TextView) convertView
					.findViewById(R.id.recod_name);
			/** 记录时间 */
			holder.recod_time = (TextView) convertView
					.findViewById(R.id.recod_time);
			/** 重做 */
			holder.recod_redo = (TextView) convertView
					.findViewById(R.id.recod_redo);

			holder.recod_left_img = (ImageView) convertView
					.findViewById(R.id.recod_left_img);

			holder.recod_btmview = (View) convertView
					.findViewById(R.id.recod_btmview);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setOnTouchListener(new TouchDark(R.color.edu_fbu_message));
		// Report rows show the title, the formatted record time and a fixed icon, and open a redo
		// of that report on click.
		if (reportlist != null) {
			holder.recod_name.setText(reportlist.get(position).getReportTitle());
			holder.recod_time.setText(EduolGetUtil.TimeFormat(reportlist.get(position).getRecordTime()));
			// The listener holds the Report bound now, so a recycled row acts on its current item.
			convertView.setOnClickListener(new Recod_redoClick(reportlist.get(position)));
			holder.recod_left_img.setBackgroundResource(R.drawable.icon_item_jlhs);
			holder.recod_time.setTextColor(mcontext.getResources().getColor(R.color.edu_fbu_message));
		} else if (coureslist != null) {
			holder.recod_name.setText(coureslist.get(position).getName());
			// A non-null collect count marks a collection row, which gets the collection icon and
			// label and shows the count, for example 12 gives 共12题; otherwise the row shows the
			// wrong-question count.
			if(coureslist.get(position).getCollectNum()!= null){
				holder.recod_left_img.setBackgroundResource(R.drawable.icon_item_sc);
				holder.recod_redo.setText(mcontext.getString(R.string.question_select_collection));
				holder.recod_time.setTextColor(mcontext.getResources().getColor(R.color.edu_fbu_message));
				holder.recod_time.setText("共" + coureslist.get(position).getCollectNum() + "题");
			}else{
				holder.recod_time.setText("错题数："+ coureslist.get(position).getWrongNum());
			}
			
			convertView.setOnClickListener(new Colltionlist(coureslist.get(position)));
			
		}

		return convertView;

	}

	/**
	 * Holds the row's child views so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder {
		/** 题库名称 */
		public TextView recod_name;
		/** 记录时间 */
		public TextView recod_time;
		/** 重做按钮 */
		public TextView recod_redo;
		public ImageView recod_left_img;
		public View recod_btmview;

	}

	/**
	 * 重做点击
	 */
	class Recod_redoClick implements View.OnClickListener {
		/**
		 * Report bound with the row and handed to RecoListQlib on click.
		 */
		Report report;

		public Recod_redoClick(Report report) {
			this.report = report;
		}

		@Override
		public void onClick(View v) {
			RecoListQlib(report);
		}
	}

	// 重做点击
	public void RecoListQlib(Report report) {
		// Every branch below either dismisses this dialog directly or leaves that to
		// czresultCallback.
		spdialog = new SpotsDialog(mcontext, "正在出题...");
		spdialog.show();
		// Offline subcourses read the stored record by didRecordId from the local database; others
		// ask the server.
		if (DemoApplication.getInstance().isOffline(report.getSubcourseId())) {

			UserPaperDaoUtils userPaperDao = new UserPaperDaoUtils();
			recod = userPaperDao.queryRecordSet((long) report.getDidRecordId());
			// When no record is stored, nothing starts and only the dialog is closed.
			if (recod != null) {
				// Each row is a pair of question id and type value: for rows {{7,1},{9,2}}
				// Questionstr becomes "7,9," with 7 put in tidanMap and 9 in tiduoMap; a type
				// outside 1 to 5 is listed in Questionstr but put in no map.
				Integer[][] questionIdTypes = recod.getQuestionIdTypes();
				Map<Integer, Integer> tidanMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tiduoMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tipanMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tibuMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tijianeMap = new HashMap<Integer, Integer>();
				Filter filter = new Filter();
				String Questionstr = "";
				for (int i = 0; i < questionIdTypes.length; i++) {
					Integer[] integers = questionIdTypes[i];
					Integer key = integers[0];
					Integer value = integers[1];
					Questionstr += integers[0] + ",";

					if (value == 1) {
						tidanMap.put(key, value);
					} else if (value == 2) {
						tiduoMap.put(key, value);
					} else if (value == 3) {
						tipanMap.put(key, value);
					} else if (value == 4) {
						tibuMap.put(key, value);
					} else if (value == 5) {
						tijianeMap.put(key, value);
					}
				}
				filter.setTidanMap(tidanMap);
				filter.setTiduoMap(tiduoMap);
				filter.setTipanMap(tipanMap);
				filter.setTibuMap(tibuMap);
				filter.setTijianeMap(tijianeMap);
				// Subid is set only when the record has a chapter, while the subcourse is read
				// without a check and must be present.
				if (recod.getChapter() != null) {
					filter.setSubid(recod.getChapter().getId());
				}

				filter.setInforprobm(new Inforproblem(recod.getSubcourse().getId()));

				Intent intent;
				// Type 3 opens the paper screen with Paper and Filter; any other type opens the
				// group screen with the Filter under SelectMap and the id list.
				if (recod.getDoTypeId() == 3) // 多试卷模拟试卷
				{
					intent = new Intent(mcontext, QuestionTestInterfaceActivity_.class);
					intent.putExtra("Paper", recod.getPaper());
					intent.putExtra("Filter", filter);

				} else {
					// Drops the trailing comma, turning "7,9," into "7,9"; with no rows
					// lastIndexOf gives -1 and substring throws.
					Questionstr = Questionstr.substring(0, Questionstr.lastIndexOf(","));
					intent = new Intent(mcontext, QuestionZgroupsActivity.class);
					intent.putExtra("SelectMap", filter);
					intent.putExtra("Questionstr", Questionstr);

				}
				// Request code 1 lets the host activity tell redo results from the code 2 results
				// of course rows.
				mcontext.startActivityForResult(intent, 1);

			}
			if (spdialog.isShowing())
				spdialog.dismiss();

		} else {
			// The online request carries only didRecordId; czresultCallback builds the Filter from
			// the reply.
			Map<String, String> QlibMap = new HashMap<String, String>();
			QlibMap.put("didRecordId", report.getDidRecordId() + "");

			// Without a network only the dialog is closed; with one, czresultCallback closes it.
			if (EduolGetUtil.isNetWorkConnected(mcontext)) {
				iproblem.ProblemMethods(BcdStatic.EdugGetRedoQuestion, QlibMap, czresultCallback);

			} else if (spdialog.isShowing()) {
				spdialog.dismiss();
			}
		}
	}

	/**
	 * Click handler that opens the collected or wrong questions of the course bound with its row.
	 */
	public class Colltionlist implements View.OnClickListener {
		Course course;

		public Colltionlist(Course course) {
			this.course = course;
		}

		@Override
		public void onClick(View v) {
			// Returns before any dialog is shown when the application's course id fails
			// CourseIdIsOk.
			Integer cid = EduolGetUtil.getCourseIdForApplication();
			if (!EduolGetUtil.CourseIdIsOk(cid)) {
				return;
			}
			spdialog = new SpotsDialog(mcontext, "正在出题...");
			spdialog.show();
			if (DemoApplication.getInstance().isOffline(course.getPid())) {

				// Level 4 passes the course id as PlanId, and later as the chapterId extra; a null
				// or any other level passes it as PapID, so exactly one of the two is set.
				Integer PapID = null;
				Integer PlanId = null;

				// 离线代码
				if (course.getLevel() == null) {
					PapID = course.getId();
				} else if (course.getLevel().equals(4)) {
					PlanId = course.getId();
				} else {
					PapID = course.getId();
				}

				// litype 0 selects collections and any other value wrong questions; the same
				// static is copied into the intent as Litype.
				if (QuestionCollectionOrDelActivity.litype == 0) {
					RecordDaoUtils rdu = new RecordDaoUtils();
					wrquList = rdu.queryCollection(course.getPid(), PlanId,PapID);
				} else {
					RecordDaoUtils rdu = new RecordDaoUtils();
					wrquList = rdu.queryWrong(course.getPid(), PlanId, PapID);
				}

				// A null or empty result shows the failure message instead of opening the next
				// screen.
				if (wrquList != null && !wrquList.isEmpty()) {

					// Sorting by question type groups the ids in Questionstr by type; this path
					// keeps the trailing comma.
					Collections.sort(wrquList, new Comparator<WrongOrColltion>() {
						@Override
						public int compare(WrongOrColltion o1, WrongOrColltion o2) {
							return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
						}
					});

					String Questionstr = "";
					for (int i = 0; i < wrquList.size(); i++) {
						Questionstr += wrquList.get(i).getQuestionLibId() + ",";
					}

					Intent intent = new Intent(mcontext,
							QuestionZcollectionOrDelAct.class);
					intent.putExtra("Questionstr", Questionstr);
					intent.putExtra("SubId", course.getPid());

					if (course.getLevel() != null && course.getLevel().equals(4)) {
						intent.putExtra("chapterId", course.getId());
					} else {
						intent.putExtra("PaperId", course.getId());
					}

					// The cast to Serializable needs a serializable list at runtime, or it throws
					// ClassCastException.
					Bundle bundle = new Bundle();
					bundle.putSerializable("WrongOrColltion",(Serializable)wrquList);
					intent.putExtras(bundle);
					intent.putExtra("Litype",QuestionCollectionOrDelActivity.litype);
					mcontext.startActivityForResult(intent, 2);

				} else {

					BUG.ShowMessage(mcontext, "访问失败！", 0);
				}

				if (spdialog.isShowing())
					spdialog.dismiss();

			
			} else { // 在线代码
				// Request parameters follow the offline split: level 4 sends chapterId, and a null
				// or any other level sends paperId.
				IProblem iproblem = new ProblemImpl();
				Map<String, String> QlibMap = new HashMap<String, String>();
				QlibMap.put("courseId", cid + "");
				QlibMap.put("subcourseId", course.getPid() + "");

				if (course.getLevel() == null) {
					QlibMap.put("paperId", course.getId() + "");
				} else if (course.getLevel().equals(4)) {
					QlibMap.put("chapterId", course.getId() + "");
				} else {
					QlibMap.put("paperId", course.getId() + "");
				}

				if (EduolGetUtil.isNetWorkConnected(mcontext)) {
					if (QuestionCollectionOrDelActivity.litype == 0) {
						iproblem.ProblemMethods(BcdStatic.EdugetUserCollections,QlibMap, resultCallback);
					} else {
						iproblem.ProblemMethods(BcdStatic.EduGetWrongReviews,QlibMap, resultCallback);
					}
				} else if (spdialog.isShowing()) {
					spdialog.dismiss();
				}
			}
		}

		/**
		 * Handles the server's collection or wrong-question reply for this row's course; on error
		 * it only closes the dialog.
		 */
		OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				if (spdialog.isShowing())
					spdialog.dismiss();
			}

			@Override
			public void onResponse(String response) {
				// A null or empty reply shows the failure message; a reply whose ReJsonStr status
				// is not 1 only closes the dialog.
				if (response == null || response.equals("")) {
					BUG.ShowMessage(mcontext, "访问失败！", 0);
				} else {
					if (EduolGetUtil.ReJsonStr(response) == 1) {
						// Parses the V part of the reply into wrquList, the field the offline path
						// also fills.
						wrquList = iproblem.WrongOrColltionlist(EduolGetUtil.ReJsonVstr(response,"V"), false);

						Collections.sort(wrquList,new Comparator<WrongOrColltion>() {
									@Override
									public int compare(WrongOrColltion o1,
											WrongOrColltion o2) {
										return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
									}
								});

						String Questionstr = "";
						for (int i = 0; i < wrquList.size(); i++) {
							Questionstr += wrquList.get(i).getQuestionLibId() + ",";
						}

						Intent intent = new Intent(mcontext,QuestionZcollectionOrDelAct.class);
						intent.putExtra("Questionstr", Questionstr);
						intent.putExtra("SubId", course.getPid());

						// On this path only courses without a level get PaperId, and no chapterId
						// is added.
						if (course.getLevel() == null) {
							intent.putExtra("PaperId", course.getId());
						}

						Bundle bundle = new Bundle();
						bundle.putSerializable("WrongOrColltion",(Serializable)wrquList);
						intent.putExtras(bundle);
						intent.putExtra("Litype",QuestionCollectionOrDelActivity.litype);
						mcontext.startActivityForResult(intent, 2);
					}
				}
				if (spdialog.isShowing())
					spdialog.dismiss();
			}
		};

	}

	/**
	 * Handles the server's redo reply with the same bucketing as the offline branch of
	 * RecoListQlib, except that non-paper records open ZproblemActivity.
	 */
	OkHttpClientManager.ResultCallback<String> czresultCallback = new OkHttpClientManager.ResultCallback<String>() {

		@Override
		public void onError(Request request, Exception e) {
			if (spdialog.isShowing())
				spdialog.dismiss();

		}

		@Override
		public void onResponse(String response) {

			// Goes on only for a non-empty reply with a ReJsonStr status of 1; otherwise the
			// dialog is just closed.
			if (response.trim() != null && !response.equals("") && EduolGetUtil.ReJsonStr(response) == 1) {
				// RecordGetpot turns the reply's value into the RecordGet kept in recod.
				recod = iproblem.RecordGetpot(EduolGetUtil.ReJsonVtr(response));
				Integer[][] questionIdTypes = recod.getQuestionIdTypes();
				Map<Integer, Integer> tidanMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tiduoMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tipanMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tibuMap = new HashMap<Integer, Integer>();
				Map<Integer, Integer> tijianeMap = new HashMap<Integer, Integer>();
				Filter filter = new Filter();
				String Questionstr = "";

				// Same pairing as offline: each id is appended to Questionstr and put into the map
				// for its type value 1 to 5.
				for (int i = 0; i < questionIdTypes.length; i++) {

					Integer[] integers = questionIdTypes[i];
					Integer key = integers[0];
					Integer value = integers[1];
					Questionstr += integers[0] + ",";

					if (value == 1) {
						tidanMap.put(key, value);
					} else if (value == 2) {
						tiduoMap.put(key, value);
					} else if (value == 3) {
						tipanMap.put(key, value);
					} else if (value == 4) {
						tibuMap.put(key, value);
					} else if (value == 5) {
						tijianeMap.put(key, value);
					}

				}
				filter.setTidanMap(tidanMap);
				filter.setTiduoMap(tiduoMap);
				filter.setTipanMap(tipanMap);
				filter.setTibuMap(tibuMap);
				filter.setTijianeMap(tijianeMap);
				if (recod.getChapter() != null) {
					filter.setSubid(recod.getChapter().getId());
				}
				filter.setInforprobm(new Inforproblem(recod.getSubcourse()
						.getId()));

				Intent intent;
				if (recod.getDoTypeId() == 3) // 多试卷模拟试卷
				{
					intent = new Intent(mcontext,
							QuestionTestInterfaceActivity_.class);
					intent.putExtra("Paper", recod.getPaper());
					intent.putExtra("Filter", filter);

				} else {
					// Drops the trailing comma; an empty id list would make substring throw.
					Questionstr = Questionstr.substring(0,
							Questionstr.lastIndexOf(","));
					intent = new Intent(mcontext, ZproblemActivity.class);
					intent.putExtra("SelectMap", filter);
					intent.putExtra("Questionstr", Questionstr);

				}
				mcontext.startActivityForResult(intent, 1);

			}
			if (spdialog.isShowing())
				spdialog.dismiss();
		}

	};

}
