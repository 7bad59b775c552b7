/*
 * Shows the chapter practice list for one course and opens a practice screen for the chapter the
 * user taps. Loading runs as a chain: init (or a pick in the subject menu) calls CharpterLoading,
 * which fetches the chapters, then SelecList, which fetches per-chapter progress, then chapView,
 * which builds the rows. Tapping a row goes through ClickChatper and StartFor, which fetch the
 * wrong/collected list and start the practice activity for a result. onActivityResult then resets
 * the filter state and reruns SelecList to refresh progress. The fields paperMap, sFilters, txnum
 * and paperstart carry state between these steps.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.problem.ZproblemActivity;
import com.talmenia.app.adt.ChpterTypeGridAdt;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseList;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Inforproblem;
import com.talmenia.app.entity.ScreeningState;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.util.anim.AnimationUtil;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.CourseItemMenu;
import com.talmenia.app.util.ui.LoadingHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.StringRes;

//章节练习
@EActivity(R.layout.eduol_chapter)
public class QuestionChaptersActivity extends Activity {

	/**
	 * Injected by view id matching the field name; chap_pop_* belong to the chapter popup overlay
	 * and cha_num* are the count buttons handled by OnClikedBg.
	 */
	@ViewById
	TextView main_top_title, chap_pop_test,chap_pop_exe,chap_pop_close, chap_subname,cha_num20,cha_num30,cha_num50,cha_num100;
	/**
	 * Bound to the same view as chap_pop_exe, under another field name.
	 */
	@ViewById(R.id.chap_pop_exe)
	TextView qitem_messamgtxt;
	/**
	 * Looked up by hand in init instead of injected; chapView fills it with one row per chapter.
	 */
	LinearLayout cha_listview;// 章节试题
	GridView cha_gridimg;
	@ViewById
	View chapter_view,chapter_contview;
	@ViewById
	LinearLayout question_chapter_select_subject;
	@ViewById
	ImageView question_chapter_select_subject_img;
	@ViewById
	TextView question_chapter_subject_name;
	/**
	 * Taken from the AllCourse extra; it feeds the subject drop-down menu.
	 */
	List<Course> allCourses;
	CourseItemMenu couiItemMenu;
	/**
	 * Chapters from the last successful CharpterLoading; it stays null until then, and
	 * RefreshSelectSub tests for that.
	 */
	List<Course> chCourses;
	Map<String, String> pMap = null;
	ICourse icCourse = new CourseImpl();
	@StringRes(R.string.all_loading)
	String all_loading;SpotsDialog spdialog;
	@ColorRes(R.color.edu_prj_txt)
	public int edutxtcl;
	LoadingHelper lohelper;
	@Extra("AllCourse")
	CourseList courseList;
	@Extra("chaCourse")
	Course idCourse;//父目录
	@Extra("isCoursetrue")
	boolean isCoursetrue;//是否直接做题
	/**
	 * Maps chapter id to the number of questions done; rebuilt by chapView and by the type-grid
	 * click, and read by ClickChatper to set paperstart.
	 */
	Map<Integer,Integer> paperMap;
	List<WrongOrColltion> wrquList;
	List<ScreeningState> iniImgs;
	/**
	 * Each flag is set to true in chapView once any chapter holds a question with the matching
	 * type key, 1 to 5.
	 */
	boolean isdan=false,isduo=false,ispan=false,isbu=false,isjian=false;
	/**
	 * zuotinum is the count on the selected count button; txnum is the type id picked in the grid
	 * and passed as Txnum; paperstart is the tapped chapter's done count, or -1 after a confirmed
	 * redo, and is passed as PaperStart.
	 */
	int zuotinum=0,txnum=0,paperstart=0;
	Intent initIntent;
	TextView odlid;
	ChpterTypeGridAdt zig;
	@ColorRes(R.color.white)
	public int whitetxtcl;
	/**
	 * Holds one Filter per chapter row, in row order; set to null after a return from practice
	 * until SelecList rebuilds it through chapView.
	 */
	List<Filter> sFilters;
	IProblem iproblem = new ProblemImpl();
	/**
	 * Per-chapter progress from the summary request, in reversed order.
	 */
	List<Inforproblem> InforproblemList;
	String confirmstr="继续做题";
	/**
	 * Sets up the views and listeners, then either waits for the subject menu or loads the single
	 * course at once.
	 */
	@AfterViews
	void init() {
		main_top_title.setText(DemoApplication.getContext().getString(
				R.string.question_chapter_practice));
		if (courseList != null) {
			allCourses = courseList.getCourses();
		}
		// StartFor replaces this dialog each time it runs.
		spdialog = new SpotsDialog(this,getString(R.string.mian_out_of_question));
		cha_listview = (LinearLayout) findViewById(R.id.cha_listview);
		cha_gridimg = (GridView)findViewById(R.id.cha_gridimg);
		lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
		chap_pop_exe.setOnTouchListener(new TouchDark(R.color.zt_select_text));
		chap_pop_test.setOnTouchListener(new TouchDark(R.color.zt_select_text));
		// Retry reruns the whole chain, starting again with the chapter request.
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				CharpterLoading();
			}
		});
		// With a course list, this method does not load anything itself; loading waits for the
		// menu's RefreshSelectSub callback. If both allCourses and idCourse are missing, nothing
		// loads.
		if (allCourses != null && allCourses.size() != 0) {
			couiItemMenu = new CourseItemMenu(this, allCourses,
					new CourseItemMenu.SelectSubcourseListener() {
						
						@Override
						public void RefreshSelectSub(Course c) {
							// Until a chapter list has loaded, the chosen course c is ignored and
							// idCourse from the extra is kept.
							if (chCourses == null) {
								question_chapter_subject_name.setText(idCourse.getName());
							}else{
								idCourse=c;
								question_chapter_subject_name.setText(idCourse.getName());
							}
							CharpterLoading();
						}

						@Override
						public void RefreshimgState() {
							setImgState();
						}
					});
		}else if (idCourse != null) {
			// The selector is disabled here because couiItemMenu is only built when allCourses is
			// non-empty.
			question_chapter_select_subject.setEnabled(false);
			CharpterLoading();
			question_chapter_subject_name.setText(idCourse.getName());	
		}
	}
	
	@Click({ R.id.main_top_back, R.id.question_chapter_select_subject,R.id.chapter_view,R.id.chap_pop_close})
	void clicked(View v) {
		switch (v.getId()) {
		case R.id.main_top_back:
			finish();
			break;
		case R.id.question_chapter_select_subject:
			couiItemMenu.showAsDropDown(v);
			break;
			// The close button and a tap on the dim overlay both hide the popup.
			case R.id.chap_pop_close:
			chapter_view.setVisibility(View.GONE);
			break;
			case R.id.chapter_view:
				chapter_view.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one row per chapter and one Filter per row. Each chapter's questions are split by
	 * type into five maps, and its progress entry is matched by chapter id to set the counter, the
	 * bar and the state label.
	 */
	public void chapView(List<Course> course,List<Inforproblem> ipl ){
		if (course!=null) {
			sFilters=new ArrayList<Filter>();
			paperMap=new LinkedHashMap<Integer, Integer>();
			cha_listview.removeAllViews();
		for (int i = 0; i < course.size(); i++) {
			View cview=getLayoutInflater().inflate(R.layout.chapter_list_item, null);
			TextView cha_name=(TextView) cview.findViewById(R.id.zuoti_name);
			TextView isover=(TextView) cview.findViewById(R.id.chater_item_isover);
			TextView zuotiCon=(TextView) cview.findViewById(R.id.zuoti_context);
			TextView zuotists=(TextView) cview.findViewById(R.id.zuoti_ztstate);
			ProgressBar pbar=(ProgressBar) cview.findViewById(R.id.chater_item_progressBar);
			
			zuotists.setText("做题");
			
			// Each element is a pair: element 0 is the question id (used as the map key) and
			// element 1 is the type key. For example, {{101,1},{102,3}} gives tdanidmap {101=1}
			// and tpanidmap {102=3}, and the counter shows "0 / 2".
			Integer[][] tids=course.get(i).getQuestionIdTypes();
			Map<Integer, Integer> tdanidmap= new LinkedHashMap<Integer, Integer>();
			Map<Integer, Integer> tduoidmap= new LinkedHashMap<Integer, Integer>();
			Map<Integer, Integer> tpanidmap= new LinkedHashMap<Integer, Integer>();
			Map<Integer, Integer> tbuidmap= new LinkedHashMap<Integer, Integer>();
			Map<Integer, Integer> tjianeidmap= new LinkedHashMap<Integer, Integer>();
			Filter filter=new Filter();
			// For a chapter with no questions, the filter gets no maps, size or subid here, and
			// the row's counter and bar keep their layout values.
			if (tids.length!=0) {
				for (int j = 0; j < tids.length; j++) {
					Integer[] ints = tids[j];
					int quesIdtype=ints[0];
					int keyid=ints[1];
						if (keyid==1) {
							isdan=true;
							tdanidmap.put(quesIdtype, keyid);
						}else if (keyid==2) {
							isduo=true;
							tduoidmap.put(quesIdtype, keyid);
						}else if (keyid==3) {
							ispan=true;
							tpanidmap.put(quesIdtype, keyid);
						}else if (keyid==4) {
							isbu=true;
							tbuidmap.put(quesIdtype, keyid);
						}else if (keyid==5) {
							isjian=true;
							tjianeidmap.put(quesIdtype, keyid);
						}
				}
				filter.setTidanMap(tdanidmap);
				filter.setTiduoMap(tduoidmap);
				filter.setTipanMap(tpanidmap);
				filter.setTibuMap(tbuidmap);
				filter.setTijianeMap(tjianeidmap);
				filter.setQuesIdTypessize(tids.length);
				filter.setSubid(course.get(i).getId());
				zuotiCon.setText(0+" / "+tids.length);
				pbar.setProgress(0);
				pbar.setMax(tids.length);
			}
			
			// Only the first progress entry whose id equals the chapter id is used. The parent
			// course id is stamped on that entry before it is attached to the filter.
			if (ipl != null) {
				for (Inforproblem ips : ipl) {
					if (ips.getId().equals(course.get(i).getId())) {
						ips.setSubcourseId(idCourse.getId());
						filter.setInforprobm(ips);
						int zuotilen =0;
						// Integer division: a quotient of 1 or more means the done count is at
						// least the total, so the shown count is capped. For example, a total of
						// 10 with 23 done gives 23/10=2, so the text reads "10 / 10" and
						// ProgressBar clamps 23 to its max of 10.
						if (tids.length!=0&&Math.floor(ips.getDidQuestionIds().length / tids.length)>0) {//连刷
							zuotilen=tids.length;
						}else{
							zuotilen=ips.getDidQuestionIds().length;
						}
						pbar.setProgress(ips.getDidQuestionIds().length);
						paperMap.put(course.get(i).getId(),ips.getDidQuestionIds().length);
						zuotiCon.setText(zuotilen+" / "+tids.length);
						// Done ≥ total gives "已完成"/"重做", and 0 < done < total gives "继续". A done
						// count of 0 keeps "做题".
						if (ips.getDidQuestionIds().length >= tids.length) {
							isover.setBackgroundResource(R.drawable.question_everyday_do_over);
							isover.setText("已完成");
							zuotists.setText("重做");
						}else if(ips.getDidQuestionIds().length < tids.length&&ips.getDidQuestionIds().length!=0){
							zuotists.setText("继续");
							break;
						}
						break;
					}
				}
			}else{
				// With no progress list at all, every filter gets a fresh entry keyed by the
				// parent course id, and paperMap gets no entries.
				filter.setInforprobm(new Inforproblem(idCourse.getId()));
			}
				sFilters.add(filter);
			cha_name.setText(course.get(i).getName());
			// Rows always use exercise mode, so a tap sets isCoursetrue to true and StartFor opens
			// QuestionZgroupsActivity.
			cview.setOnClickListener(new ClickChatper(filter,true));
			cha_listview.addView(cview);
		}
		}
		// Recomputes paperMap for the chosen question type. Each chapter starts from its full done
		// count and adds one for every done id found among the keys of that type's map. For
		// example, done ids {101,102,103} and a single-choice map {101,104} give 3+1=4.
		cha_gridimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// zig is the adapter built by ClickTestis, so the grid must have been filled there
				// first.
				ScreeningState imgR=(ScreeningState) zig.getItem(position);
				paperMap=new LinkedHashMap<Integer, Integer>();
				if (sFilters==null) {
					return;
				}
				for (int i = 0; i < sFilters.size(); i++) {
					Integer[] cdids =null;
					int zts=0;
					if (sFilters.get(i).getInforprobm()!=null) {
						cdids=sFilters.get(i).getInforprobm().getDidQuestionIds();
						zts=cdids.length;
					}
					
					Map<Integer, Integer> screnmap= null;
					if (imgR.getTid()==1) {
						screnmap=sFilters.get(i).getTidanMap();
					}else if (imgR.getTid()==2) {
						screnmap=sFilters.get(i).getTiduoMap();
					}else if (imgR.getTid()==3) {
						screnmap=sFilters.get(i).getTipanMap();
					}else if (imgR.getTid()==4) {
						screnmap=sFilters.get(i).getTibuMap();
					}else if (imgR.getTid()==5) {
						screnmap=sFilters.get(i).getTijianeMap();
					}else{
						screnmap=sFilters.get(i).getSecrenmap();
					}
					// Position 0 is the "全部" entry that ClickTestis always places first, so it
					// adds nothing beyond the done count.
					if (position!=0&&cdids!=null) {
						for (int j = 0; j < cdids.length; j++) {
							Iterator<Map.Entry<Integer, Integer>> it = screnmap.entrySet().iterator();
							while (it.hasNext()) {
								Map.Entry<Integer, Integer> entry = it.next();
								if (String.valueOf(entry.getKey()).equals(String.valueOf(cdids[j]))) {
									zts++;
								}
							}
						}
					}
					paperMap.put(sFilters.get(i).getSubid(), zts);
				}
				// txnum stores the type id, not the grid position.
				txnum=imgR.getTid();
				zig.setSelectIndex(position);
				zig.notifyDataSetChanged();
			}
		});
		cha_num20.setOnClickListener(new OnClikedBg());
		cha_num30.setOnClickListener(new OnClikedBg());
		cha_num50.setOnClickListener(new OnClikedBg());
		cha_num100.setOnClickListener(new OnClikedBg());
		// A simulated click preselects 20; it runs after all four listeners are attached.
		new OnClikedBg().onClick(cha_num20);
	}
	
	/**
	 * Keeps a single selection among the count buttons: the previously selected button (odlid) is
	 * restored first. The label is parsed as an integer, so a label that is not purely digits
	 * throws NumberFormatException.
	 */
	public class OnClikedBg implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if (odlid!=null) {
				odlid.setSelected(false);
				odlid.setTextColor(edutxtcl);
			}
			v.setSelected(true);
			TextView cver=(TextView) v;
			cver.setTextColor(whitetxtcl);
			zuotinum=Integer.valueOf(cver.getText().toString().trim());
			odlid=cver;
		}
	}
	
	/**
	 * Checks the application-wide course id and picks the target screen from isCoursetrue. It then
	 * fetches the wrong/collected list and starts the screen with request code 0, so
	 * onActivityResult refreshes progress afterwards.
	 */
	public void StartFor(Filter filter,String keystr){
		Integer subcourseId = EduolGetUtil.getCourseIdForApplication();
		// With an invalid id it returns before any dialog is shown.
		if (!EduolGetUtil.CourseIdIsOk(subcourseId)) {
			return;
		}
	    spdialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
		if(isCoursetrue){
			initIntent = new Intent(QuestionChaptersActivity.this,QuestionZgroupsActivity.class);
		}else{
			initIntent = new Intent(QuestionChaptersActivity.this,ZproblemActivity.class);
		}
		spdialog.show();
	 // Arguments: the global course id, the parent course id, the chapter id (the filter's subid)
	 // and 0.
	 EduolGetUtil.GetCollectionList(QuestionChaptersActivity.this,subcourseId, idCourse.getId(), filter.getSubid(), 0,
			new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					spdialog.dismiss();
					BUG.showToast(getString(R.string.crash_toast));
				}
				@Override
				public void onResponse(String response) {
					// An empty response starts nothing; the dialog is still dismissed below.
					if (response!=null&&!response.equals("")) {
						int isState=EduolGetUtil.ReJsonStr(response);
						if (isState==1) {
							// wrquList is only replaced when the state is 1; otherwise the list
							// from an earlier call is sent, or an empty list if there is none.
							String wrongOrCollection = EduolGetUtil.ReJsonVstr(response, "V");
							wrquList = iproblem.WrongOrColltionlist(wrongOrCollection,false);
						}
						
						if (wrquList==null) {
							wrquList=new ArrayList<WrongOrColltion>();
						}
						Bundle bundle = new Bundle();
						bundle.putSerializable("WrongOrColltionList",(Serializable) wrquList);
						initIntent.putExtras(bundle);
						// The count sent is the size of the filter's Secrenmap, not the zuotinum
						// field.
						initIntent.putExtra("Zuotinum", filter.getSecrenmap().size());
						initIntent.putExtra("Txnum", txnum);
						initIntent.putExtra("PaperStart", paperstart);
						initIntent.putExtra("Questionstr", keystr);
						initIntent.putExtra("SelectMap", filter);
						startActivityForResult(initIntent, 0);
					}
					spdialog.dismiss();
				}
			});
	}
	
	/**
	 * First request of the chain. Code 1001 triggers login and then reruns this method. Code 1
	 * stores the chapters on idCourse and continues to SelecList. Code 0 or an empty chapter list
	 * shows the empty message. Any other code leaves the loading view showing.
	 */
	public void CharpterLoading(){
		iniImgs = new ArrayList<ScreeningState>();
		lohelper.ShowLoading();
		if (idCourse!=null) {
			pMap = new HashMap<String, String>();
			pMap.put("subcourseId",  idCourse.getId() + "");
			if (EduolGetUtil.isNetWorkConnected(this)) {
				icCourse.CourseMethods(BcdStatic.EduGetChapterpracticeMeth,pMap, new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						lohelper.ShowError("");
					}
					@Override
					public void onResponse(String response) {
						if ((response == null)|| response.equals("")) {
							lohelper.ShowError("");
							return;
						}
						int errCode = EduolGetUtil.ReJsonStr(response);
						if (errCode == 1001) {
							EduolGetUtil.Loaginload(QuestionChaptersActivity.this,
									new OnRefreshView() {
										@Override
										public void RefreshView() {
											CharpterLoading();
										}
									});
						}else if (errCode == 1) {
							String jsonchapters =EduolGetUtil.ReJsonListstr(response,"chapters");
							chCourses = icCourse.listCourseDate(jsonchapters, false);
							if (chCourses == null|| chCourses.size() == 0) {
								lohelper.ShowEmptyData("努力上传习题中！");
								return;
							}
							idCourse.setChapters(chCourses);
							SelecList();
						}else if (errCode==0) {
							lohelper.ShowEmptyData("努力上传习题中！");
						}
					}
				});
			}else{
				lohelper.ShowError("");
			}
		}
	}
	
	/**
	 * Second request, for per-chapter progress; doTypeId is 1 when isCoursetrue is set and 2
	 * otherwise. Whether it succeeds or fails, chapView runs with whatever InforproblemList holds,
	 * so rows still appear without progress on error. When offline, nothing is requested or drawn.
	 */
	public void SelecList() {//章每天练习列表信息
		if (idCourse!=null) {
			pMap = new HashMap<String, String>();
			pMap.put("subcourseId", idCourse.getId() + "");
			if (isCoursetrue) {
				pMap.put("doTypeId", "1");
			}else{
				pMap.put("doTypeId", "2");
			}
			if (EduolGetUtil.isNetWorkConnected(this)) {
				icCourse.CourseMethods(BcdStatic.EduGetUserSummryMeth, pMap,new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						chapView(chCourses, InforproblemList);
						lohelper.HideLoading(View.GONE);
					}
					@Override
					public void onResponse(String response) {
						if ((response != null)&& !response.equals("")) {
							int errCode = EduolGetUtil.ReJsonStr(response);
							if (errCode == 1) {
								String jsonchapters =EduolGetUtil.ReJsonListstr(response, "chapters");
								InforproblemList = icCourse.InforproblemDate(jsonchapters, false);
								if (InforproblemList != null) {
									// Because chapView stops at the first id match, reversing the
									// list means that when entries share a chapter id, the one
									// originally last wins.
									Collections.reverse(InforproblemList);
								}
							}
						}
						chapView(chCourses, InforproblemList);
						lohelper.HideLoading(View.GONE);
					}
				});
			}
		}
	}

	/**
	 * Every return clears "SaveProblem". The reset and reload are skipped only when the result is
	 * neither 9 nor 0 and either isCoursetrue is set or the result is RESULT_OK. For example,
	 * RESULT_OK skips the reload, while 0 or 9 reloads.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DemoApplication.getInstance().Clearn("SaveProblem");
		if (resultCode!=9&&(isCoursetrue||resultCode==RESULT_OK)) {
			if (resultCode==0) {
				iniImgs = new ArrayList<ScreeningState>();
				txnum=0;
				InforproblemList=null;
				sFilters=null;
				SelecList();
			}
		}else {
			iniImgs = new ArrayList<ScreeningState>();
			txnum=0;
			InforproblemList=null;
			sFilters=null;
			SelecList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Each instance holds one chapter's filter. The mode flag is copied into isCoursetrue, and
	 * clicks within one second of the last accepted one are ignored.
	 */
	private class ClickChatper implements android.view.View.OnClickListener{
		Filter filter;
		boolean istesttrue;
		int slectnum;
		String questionstr="";
		public ClickChatper(Filter filter,boolean istesttrue) {
			this.filter=filter;
			this.istesttrue=istesttrue;
		}
		@Override
		public void onClick(View v) {
			chapter_view.setVisibility(View.GONE);
			// The mode is set before the debounce check, so even an ignored click changes
			// isCoursetrue.
			isCoursetrue=istesttrue;
			if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
			lastClick = System.currentTimeMillis();
			// If paperMap has no entry for this chapter, paperstart keeps its previous value.
			Iterator<Map.Entry<Integer, Integer>> it = paperMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Integer> entry = it.next();
				if (entry.getKey().equals(filter.getSubid())) {
					paperstart=entry.getValue();
				}
			}
			
			// slectnum is a field of this listener and is never reset, so each accepted click adds
			// the map size again: a size of 10 gives 10, then 20 on the next click.
			Map<Integer, Integer> scfilterMap=filter.getSecrenmap();
			if (scfilterMap!=null) {
				slectnum +=scfilterMap.size();
			}
			// For example, 12 done against 10 selected shows the dialog. Confirming sets
			// paperstart to -1, which is passed on as PaperStart.
			if (paperstart>=slectnum) {//已做题数不少于所选题数时弹窗
				SweetAlertDialog.OnSweetClickListener soclclose=new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
					}
				};
				SweetAlertDialog.OnSweetClickListener soclok=new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						paperstart=-1;
						StartFor(filter,questionstr);
						sweetAlertDialog.dismiss();
					}
				};
				 EduolGetUtil.EduAlertDialog(v.getContext(),"您完成该该章节（题型）所有题目，是否继续做题?", "关闭", confirmstr, soclclose, soclok).show();
			}else {//续刷
				StartFor(filter,questionstr);
			}
		}
	}
	
	/**
	 * Builds the type grid from the filter: "全部" (id 0) plus one entry for each non-empty type
	 * map. It then shows the popup and binds its two buttons to ClickChatper in test and exercise
	 * mode.
	 */
	private class ClickTestis implements android.view.View.OnClickListener{
		Filter filter;
		public ClickTestis(Filter filter) {
			this.filter=filter;
		}
		@Override
		public void onClick(View v) {
			//全部默认选中
			iniImgs = null;
			iniImgs = new ArrayList<ScreeningState>();
			iniImgs.add(new ScreeningState(0, " 全部 "));
			if (filter.getTidanMap().size()!=0) {
				iniImgs.add(new ScreeningState(1, " 单选 "));
			}
			if (filter.getTiduoMap().size()!=0) {
				iniImgs.add(new ScreeningState(2, " 多选 "));
			}
			if (filter.getTipanMap().size()!=0) {
				iniImgs.add(new ScreeningState(3, " 判断 "));
			}
			if (filter.getTibuMap().size()!=0) {
				iniImgs.add(new ScreeningState(4, " 不定项 "));
			}
			if (filter.getTijianeMap().size()!=0) {
				iniImgs.add(new ScreeningState(5, " 简答 "));
			}
				zig=new ChpterTypeGridAdt(QuestionChaptersActivity.this, iniImgs);
				cha_gridimg.setAdapter(zig);
				// The selection index is taken from txnum, which holds the last type id chosen.
				zig.setSelectIndex(txnum);
				chapter_view.setVisibility(View.VISIBLE);
				AnimationUtil.OptAnimationShow(chapter_contview,QuestionChaptersActivity.this, R.anim.modal_in);
				chap_pop_test.setOnClickListener(new ClickChatper(filter,false));
				chap_pop_exe.setOnClickListener(new ClickChatper(filter,true));
		}
	}
	
	private void setImgState() {
		StaticUtils.setImageDrawablone(question_chapter_select_subject_img,R.drawable.question_select_more);
	}

	/**
	 * Shared by all ClickChatper instances, so the one-second guard applies across rows and popup
	 * buttons alike.
	 */
	long lastClick = 0;// 重复点击
}
