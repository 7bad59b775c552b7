/*
 * Loads the list of course items for the app's default course from the network and shows it in a
 * ListView, with LoadingHelper showing progress, errors and retry. onCreateView binds the views
 * with ButterKnife and starts the request at once. The callback checks the result code, parses the
 * items through PayImpl and sets a HomeCourseMoreItemAdt. With no default course, no network or a
 * failed response, an error is shown, and retry sends the request again.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.home.HomeCourseMoreItemAdt;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.dao.impl.PayImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Item;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.LoadingHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCourseMoreFgmt extends Fragment {
	@BindView(R.id.home_files_list)
	ListView home_files_list;
	@BindView(R.id.load_view)
	LinearLayout load_view;
	@BindView(R.id.course_more_view_line)
	View course_more_view_line;
	private LoadingHelper lohelper;
	private IPay courseimpl;
	private Course onselcourse;
	private Unbinder unbinder;
	private List<Item> getCourseItem;
	/**
	 * Instance method that builds a different fragment holding the list under the key ItemCourse;
	 * it does not change this instance.
	 */
	public Fragment newInstance(List<Item> list) {
		HomeCourseMoreFgmt f = new HomeCourseMoreFgmt();
		Bundle bundle = new Bundle();
		bundle.putSerializable("ItemCourse", (Serializable) list);
		f.setArguments(bundle);
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgmt_course_more, container, false);
		// Bound before initView so that load_view is set when LoadingHelper is created; the
		// unbinder is released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	@OnClick(R.id.mycourse_add_group)
	public void Onclicks(View v) {
		switch (v.getId()) {
			case R.id.mycourse_add_group://添加社群
				StaticUtils.startForApple(getContext(),getString(R.string.start_applets_group_index));
				break;
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	private void initView() {
		lohelper = new LoadingHelper(getActivity(), load_view);
	}

	private void initData(){
		// The default course is read once here; retry reuses this value instead of reading it
		// again.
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

	private void VideosList() {
		if (onselcourse != null) {
			lohelper.ShowLoading();
			Map<String, String> params = new HashMap<String, String>();
			// A new PayImpl is made for each request, and onResponse parses with whatever instance
			// the field holds at that time.
			courseimpl = new PayImpl();
			params.put("courseId", String.valueOf(onselcourse.getId()));
			if (EduolGetUtil.isNetWorkConnected(getActivity())) {
				courseimpl.BanXingMethods(BcdStatic.EduCourseListNew, params,
						resultCallback);
			} else {
				lohelper.ShowError("");
			}
		} else {
			lohelper.ShowError("");
		}
	}

	OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
		@Override
		public void onError(Request request, Exception e) {
			lohelper.ShowError("");
		}
		@Override
		public void onResponse(String response) {
			// Success needs a non-empty body and ReJsonStr equal to 1; any other code, an empty
			// body or a request error shows the error view with retry.
			if (response != null && !response.equals("")) {
				if (EduolGetUtil.ReJsonStr(response) == 1) {
					// The null check covers a response that arrives after the views were unbound.
					if (course_more_view_line!=null){
						course_more_view_line.setVisibility(View.GONE);
					}

					getCourseItem=courseimpl.listItem(
							EduolGetUtil.ReJsonVstr(response, "V"),false);
					// An empty item list still hides the loading view but sets no adapter, so any
					// earlier list stays shown.
					if(getCourseItem!=null&&getCourseItem.size()>0){
						List<Item> itemList=new ArrayList<Item>();
						// The items are copied into a new list, so the adapter does not hold
						// getCourseItem itself.
						for (Item item : getCourseItem){
							itemList .add(item);
						}
						// Guards against a response that arrives after the fragment has left its
						// activity or its views were unbound.
						if(getActivity()!=null&&home_files_list!=null){
							home_files_list.setAdapter(new HomeCourseMoreItemAdt(getActivity(),itemList));
						}
					}

					lohelper.HideLoading(View.GONE);
				} else {
					lohelper.ShowError("");
				}
			} else {
				lohelper.ShowError("");
			}
		}
	};
}
