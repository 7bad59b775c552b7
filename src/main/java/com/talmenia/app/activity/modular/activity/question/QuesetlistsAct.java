/*
 * Shows a vertical list of questions for the application's default course. Once the views are
 * bound, init gives the RecyclerView a linear layout manager and starts one asynchronous fetch
 * through the Gson API service. The callback builds an adapter from the response data only when a
 * body is present and its status is 200. The loading dialog shown before the request is dismissed
 * on both the response and failure paths, and the back view closes the screen.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.home.QstListFgmtAdt;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.net.response.questionResponse.QuestionsRespon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.xrs_question)
@SuppressLint("HandlerLeak")
public class QuesetlistsAct extends Activity {
	@ViewById(R.id.question_backname)
	TextView question_topname;
	@ViewById(R.id.questions_recyslerview)
	RecyclerView questions_recyslerview;
	LinearLayoutManager mLayoutManager;
	QstListFgmtAdt qstListFgmtAdt;

	@AfterViews
	void init() {
		mLayoutManager=new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// The RecyclerView needs a layout manager before the adapter set later in the callback can
		// lay out any rows.
		questions_recyslerview.setLayoutManager(mLayoutManager);
		InitData();
	}

	private void InitData() {
		DialogUtil.showLoadingDialog(this,"数据加载中...");
		DemoApplication.getGsonApiService().getQuestions(DemoApplication.getInstance().getXRSDeftCourse().getId())
				.enqueue(new Callback<QuestionsRespon>() {
					@Override
					public void onResponse(Call<QuestionsRespon> call, Response<QuestionsRespon> response) {
						// A missing body, or a status other than 200, leaves the list with no
						// adapter, so the screen stays empty and no message is shown.
						if (response.body()!=null){
							QuestionsRespon respon=response.body();
							if (respon.status==200){
								qstListFgmtAdt =new QstListFgmtAdt(QuesetlistsAct.this,respon.data);
								questions_recyslerview.setAdapter(qstListFgmtAdt);
							}
						}
						// This runs after both success and rejected responses, so the dialog never
						// stays open once a response arrives.
						DialogUtil.dismissLoadingDialog();
					}

					@Override
					public void onFailure(Call<QuestionsRespon> call, Throwable t) {
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Click(R.id.question_backname)
	void Clicked(View view) {
		// The listener is bound only to this id, so the check always passes here.
		if (view.getId() == R.id.question_backname) {
			finish();
		}
	}
}
