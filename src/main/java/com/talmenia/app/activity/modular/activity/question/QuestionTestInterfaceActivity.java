/*
 * Shows a mock-exam paper's details and, when a start view is tapped, loads the paper's questions
 * and opens QuestionTheTestActivity with them. init fills the paper texts and calls InderfaceList,
 * which joins the keys of the filter's Secrenmap into a comma-separated id string and fills
 * iproblemList, either from the local QuestionDaoUtils store or through iproblem with
 * resultCallback. A tap on either start view calls clicked, which saves both button texts and
 * locks the buttons before getQuestionLibs fetches questions by the paper's Xrsid. That fetch
 * replaces iproblemList, sorts it by question type and hands it on, or restores the buttons
 * through resetStartButtons.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.QuestionType;
import com.talmenia.app.entity.SituationData;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.greendao.util.QuestionDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.model.question.GridList;
import com.talmenia.net.model.question.QuestonPagerLibList;
import com.talmenia.net.response.questionResponse.GridListResponse;
import com.talmenia.net.response.questionResponse.QuestonPagerLibListRespon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 考试接口
 */
@EActivity(R.layout.eduol_textinterface) public class QuestionTestInterfaceActivity extends Activity {
  @ViewById(R.id.main_top_title) TextView main_top_title;
  @ViewById(R.id.tif_back) TextView tif_back;
  @ViewById(R.id.tif_num) TextView tif_num;
  @ViewById(R.id.tif_time) TextView tif_time;
  @ViewById(R.id.tif_standard) TextView tif_standard;
  @ViewById(R.id.tif_instructions) TextView tif_instructions;
  @ViewById(R.id.tif_name) TextView tif_name;
  @ViewById(R.id.tif_istest) TextView tif_istest;
  @ViewById(R.id.tif_btstart) TextView tif_btstart;
  /**
   * Filled from the all_loading string resource before the views are bound, and used as the
   * SpotsDialog text in InderfaceList.
   */
  @StringRes(R.string.all_loading) String all_loading;
  /**
   * This instance serves only resultCallback's ReJsonStr check; the other EduolGetUtil calls here
   * are static.
   */
  EduolGetUtil eduolGetUtil = new EduolGetUtil();

  /**
   * init accepts null here and skips the detail texts, but getQuestionLibs and the offline check
   * in InderfaceList read the paper's ids directly.
   */
  @Extra("Paper") Paper paper;
  /**
   * 传递过来的筛选数据
   */
  @Extra("Filter") Filter filter;
  /**
   * 接受到的字符串Key ID
   */
  String actionkey;
  /**
   * 传进来的ID
   */
  @Extra("SelectchapterId") String SelectchapterId;
  /**
   * 线程等待框
   */
  SpotsDialog spdialog;
  /**
   * Stays null until InderfaceList's online branch builds it with a single questionIds entry.
   */
  Map<String, String> pMap = null;
  /**
   * Sends the question-id request and parses its response into QuestionLib objects.
   */
  IProblem iproblem = new ProblemImpl();
  /**
   * 后台返回的问题集合序列化
   */
  List<QuestionLib> iproblemList;

  /**
   * Runs after the views are bound: fills the paper texts, adds touch feedback to both start
   * views, then requests the filtered question ids.
   */
  @AfterViews void init() {
    initView();
    if (null != paper) {
      tif_name.setText(paper.getPaperName());
      tif_time.setText(paper.getAnswerTime() + "分钟", TextView.BufferType.SPANNABLE);
      tif_standard.setText(paper.getPassingScore() + "分及格", TextView.BufferType.SPANNABLE);
      tif_instructions.setText(paper.getIntroduction());
      // With a numeric count, 4800 is added before the text is built, so a count of 200 shows as
      // "5000人". The count span call is given the same shown number.
      tif_num.setText(paper.getDidUserCount() + 4800 + "人", TextView.BufferType.SPANNABLE);
      EduolGetUtil.SetSpann(this, tif_num, 0, (paper.getDidUserCount() + 4800) + "", R.color.personal_report_analysis, 14);
      // Each SetSpann call gets its view, start 0, the exact number text that begins that view's
      // string, one colour and size 14.
      EduolGetUtil.SetSpann(this, tif_standard, 0, paper.getPassingScore() + "", R.color.personal_report_analysis, 14);
      EduolGetUtil.SetSpann(this, tif_time, 0, paper.getAnswerTime() + "", R.color.personal_report_analysis, 14);
    }
    // Both start views get a TouchDark touch listener with the same colour; their clicks are bound
    // separately through @Click.
    tif_btstart.setOnTouchListener(new TouchDark(R.color.personal_report_analysis));
    tif_istest.setOnTouchListener(new TouchDark(R.color.personal_report_analysis));
    // Question ids are requested here, on entry, before any start tap.
    InderfaceList();
  }

  /**
   * iproblemList starts as an empty list. The size check and the additions in getQuestionLibs then
   * work even when InderfaceList never assigns it, for example with no filter or no network.
   */
  private void initView() {
    main_top_title.setText(DemoApplication.getContext().getString(R.string.question_study_mock_exams));
    iproblemList = new ArrayList<>();
  }

  /**
   * Back finishes the screen. Either start view first saves both current texts for
   * resetStartButtons. It then disables both views so a second tap cannot start another fetch
   * while one is pending. Finally it hides the other view and shows the loading text on the tapped
   * one.
   */
  @Click({ R.id.main_top_back, R.id.tif_btstart, R.id.tif_istest }) void clicked(View v) {
    if (v.getId() == R.id.main_top_back) {
      finish();
    } else if (v.getId() == R.id.tif_btstart || v.getId() == R.id.tif_istest) {
      btstartText = tif_btstart.getText();
      istestText = tif_istest.getText();
      tif_btstart.setEnabled(false);
      tif_istest.setEnabled(false);
      if (v.getId() == R.id.tif_istest) {
        tif_btstart.setVisibility(View.GONE);
        tif_istest.setText(DemoApplication.getContext().getString(R.string.question_content_interface_load));
      } else {
        tif_istest.setVisibility(View.GONE);
        tif_btstart.setText(DemoApplication.getContext().getString(R.string.question_content_interface_load));
      }

      getQuestionLibs();
    }
  }

  /**
   * Captured by clicked before the loading text replaces them, and null until the first start tap.
   * resetStartButtons is reached only from getQuestionLibs callbacks, which run after that
   * capture.
   */
  private CharSequence btstartText;
  private CharSequence istestText;

  /**
   * Undoes what clicked changed: restores the saved texts, then shows and re-enables both views so
   * the user can try again after a failed or empty fetch.
   */
  private void resetStartButtons() {
    tif_btstart.setText(btstartText);
    tif_istest.setText(istestText);
    tif_btstart.setVisibility(View.VISIBLE);
    tif_istest.setVisibility(View.VISIBLE);
    tif_btstart.setEnabled(true);
    tif_istest.setEnabled(true);
  }

  /**
   * 请求数据的字符串
   */
  String questionstr = "";

  /**
   * 接口回调
   */
  OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
    // Only closes the wait dialog; iproblemList keeps whatever it held before.
    @Override public void onError(Request request, Exception e) {
      if (spdialog != null && spdialog.isShowing()) spdialog.dismiss();
    }

    // A null or empty body shows an error and closes the screen. Otherwise the list is replaced
    // only when ReJsonStr returns 1, and any other value leaves it unchanged. The dialog is closed
    // in each case.
    @Override public void onResponse(String response) {
      if (null != response && !response.equals("")) {
        if (eduolGetUtil.ReJsonStr(response) == 1) {
          iproblemList = iproblem.ListQuestionLibDate(response, true);
        }
      } else {
        BUG.ShowMessage(QuestionTestInterfaceActivity.this, "亲>_<,加载失败！", 0);
        finish();
      }
      if (spdialog.isShowing()) spdialog.dismiss();
    }
  };

  /**
   * Runs only when the filter carries a Secrenmap. Each key is appended with a trailing comma, so
   * keys 12 and 15 in iteration order give "12,15,", and is also collected into str for the local
   * lookup. When the paper's sub-course is offline, the ids are looked up synchronously through
   * QuestionDaoUtils. Otherwise the comma string is sent as questionIds, but only with a connected
   * network, and the wait dialog stays up until resultCallback closes it. Without a network
   * nothing is requested.
   */
  public void InderfaceList() {
    if (filter != null && filter.getSecrenmap() != null) {
      List str = new ArrayList<>();
      Iterator<?> iter = filter.getSecrenmap().entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        questionstr += entry.getKey() + ",";
        str.add(entry.getKey());
      }
      spdialog = new SpotsDialog(this, all_loading);
      if (DemoApplication.getInstance().isOffline(paper.getSubCourseId())) {
        iproblemList = new QuestionDaoUtils().queryByIds(str);
      } else {
        actionkey = BcdStatic.EduGetAllBy;
        pMap = new HashMap<String, String>();
        pMap.put("questionIds", questionstr);
        if (EduolGetUtil.isNetWorkConnected(this)) {
          spdialog.show();
          iproblem.ProblemMethods(BcdStatic.EduGetQuestionMeth, pMap, resultCallback);
        }
      }
    }
  }

  /**
   * Fetches the paper's questions by its Xrsid and maps each entry to a QuestionLib. Type id and
   * name go both into a QuestionType object and into the flat fields, and the situation id and
   * content go into a SituationData. Numeric fields are parsed from strings, a null analysis
   * becomes an empty string, and collection state starts at 0.
   */
  private void getQuestionLibs() {
    DemoApplication.getGsonApiService()
        .getPaperQuestionlibs(paper.getXrsid())
        .enqueue(new Callback<QuestonPagerLibListRespon>() {
          @Override public void onResponse(Call<QuestonPagerLibListRespon> call, Response<QuestonPagerLibListRespon> response) {
            QuestonPagerLibListRespon respon = response.body();
            if (null != respon && null != respon.data) {
              List<QuestonPagerLibList> list = respon.data;
              if (list != null && list.size() > 0) {
                // Drops any questions loaded by InderfaceList, so only this response is passed on.
                if (iproblemList.size() > 0) {
                  iproblemList.clear();
                }
                for (QuestonPagerLibList questonPagerLibList : list) {
                  QuestionLib ql = new QuestionLib();
                  ql.setXrsid(questonPagerLibList.getQuestionlibId());
                  ql.setXrschapterId(questonPagerLibList.getChapterId());
                  QuestionType type = new QuestionType();
                  type.setId(Integer.parseInt(questonPagerLibList.getQuestionType()));
                  type.setName(questonPagerLibList.getQuestionTypeName());
                  ql.setQuestionType(type);
                  ql.setQuestionTypeId((Integer.parseInt(questonPagerLibList.getQuestionType())));
                  ql.setQuestionTypeName(questonPagerLibList.getQuestionTypeName());
                  ql.setQuestionTitle(questonPagerLibList.getQuestionTitle());
                  ql.setScore(Double.parseDouble(questonPagerLibList.getScore()));
                  ql.setIsSituation(questonPagerLibList.getIsSituation());
                  SituationData sd = new SituationData();
                  sd.setXrsid(questonPagerLibList.getSituationId());
                  sd.setContent(questonPagerLibList.getContent());
                  ql.setSituationData(sd);
                  ql.setA(questonPagerLibList.getA());
                  ql.setB(questonPagerLibList.getB());
                  ql.setC(questonPagerLibList.getC());
                  ql.setD(questonPagerLibList.getD());
                  ql.setE(questonPagerLibList.getE());
                  ql.setObAnswer(questonPagerLibList.getStringAnswer());
                  ql.setSubAnswer(questonPagerLibList.getSubjectAnswer());
                  ql.setDifficulty(Integer.parseInt(questonPagerLibList.getDifficulty()));
                  ql.setAnsweredCount(Integer.parseInt(questonPagerLibList.getDidCount()));
                  ql.setCorrectRate(Integer.parseInt(questonPagerLibList.getCorrectRate()));
                  ql.setAnalyzeWord(questonPagerLibList.getAnalyzeWord() == null ? "" : questonPagerLibList.getAnalyzeWord());
                  ql.setCollectionState(0);
                  iproblemList.add(ql);
                }
                // Collections.sort is stable, so question types 3,1,3,2 end as 1,2,3,3 with the
                // two type-3 questions kept in server order.
                Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                  @Override public int compare(QuestionLib lhs, QuestionLib rhs) {
                    return lhs.getQuestionTypeId().compareTo(rhs.getQuestionTypeId());
                  }
                });
                // The list travels as a Serializable extra. SelectchapterId goes out empty, while
                // this screen's SelectchapterId is sent as subcourseId along with the paper's
                // answer time and Xrsid. This screen then finishes, so going back from the test
                // does not return here.
                Intent intent = new Intent(QuestionTestInterfaceActivity.this, QuestionTheTestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("QuestionLibList", (Serializable) iproblemList);
                intent.putExtras(bundle);
                intent.putExtra("IsAnwer", 0);
                intent.putExtra("SelectchapterId", "");
                intent.putExtra("subcourseId", SelectchapterId);
                intent.putExtra("time", paper.getAnswerTime());
                intent.putExtra("paperId", paper.getXrsid());
                startActivity(intent);
                finish();
              } else {
                // An empty data list shows the server's message and frees the buttons for another
                // try.
                BUG.showToast(respon.message);
                resetStartButtons();
              }
            } else {
              // A missing body or missing data gives the generic failure toast and frees the
              // buttons.
              BUG.showToast("亲>_<,加载失败！");
              resetStartButtons();
            }
          }

          @Override public void onFailure(Call<QuestonPagerLibListRespon> call, Throwable t) {
            // A network failure is handled the same way as a missing body.
            BUG.showToast("亲>_<,加载失败！");
            resetStartButtons();
          }
        });
  }

  /**
   * Requests the grid list for SelectchapterId and the signed-in user's id, and turns each entry's
   * id into a WrongOrColltion question-lib id. The DialogUtil loading dialog is dismissed on
   * failure, and on success when data is present.
   */
  private void getGridList() {
    DemoApplication.getGsonApiService()
        .getGridList(SelectchapterId, DemoApplication.getInstance().getUserInfo().getId())
        .enqueue(new Callback<GridListResponse>() {
          @Override public void onResponse(Call<GridListResponse> call, Response<GridListResponse> response) {
            GridListResponse gridListResponse = response.body();
            List<WrongOrColltion> wrongs = new ArrayList<>();
            if (null != gridListResponse.data) {
              List<GridList> list = gridListResponse.data;
              for (GridList listItem : list) {
                WrongOrColltion w = new WrongOrColltion();
                w.setXrsquestionLibId(listItem.getId());
                wrongs.add(w);
              }
              DialogUtil.dismissLoadingDialog();
            }
          }

          @Override public void onFailure(Call<GridListResponse> call, Throwable t) {
            DialogUtil.dismissLoadingDialog();
          }
        });
  }
}
