/*
 * Shows cached videos returned by SelectByClassId in a plain ListView and hides the header and
 * expandable list in the layout. The list loads when the view is created and again on every
 * resume. Other code can force a reload through UpdataForDB, which opens a new DBManager. The
 * manager lives for the fragment instance and is closed in onDestroy.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.personal.CacheItemCourseAdt;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.util.ui.LoadingHelper;

import java.util.List;

public class PersonalCacheOverFgmt extends Fragment {

	private View view;
	private LinearLayout main_top;
	private DBManager dbManager;
	private LoadingHelper lohelper;
	private ListView mycourseitemListview;
	private TextView cacheCourseName;
	private ExpandableListView mycourseitem_listview;
	private CacheItemCourseAdt cacheItemCourseAdt;
	/**
	 * Rows from the last database read. Each load replaces them and builds a new adapter over
	 * them.
	 */
	private List<VideoCacheT> videoCacheTs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.public_eduol_mycourseitem, container, false);
		initView();
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dbManager != null) {
			dbManager.Close();
		}
	}

	private void initView() {
		dbManager = new DBManager(getActivity());
		// The manager is closed and then opened, which leaves it open for initData.
		dbManager.Close();
		dbManager.Open();
		lohelper = new LoadingHelper(getActivity(), view.findViewById(R.id.load_view));
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				initData();
			}
		});
		main_top = (LinearLayout) view.findViewById(R.id.main_top);
		cacheCourseName = (TextView) view.findViewById(R.id.cache_course_name);
		mycourseitemListview = (ListView) view.findViewById(R.id.download_courseitem_list);
		mycourseitem_listview = (ExpandableListView) view.findViewById(R.id.mycourseitem_listview);

		// Only the flat list is used here, so the header and the expandable list are hidden.
		main_top.setVisibility(View.GONE);
		mycourseitemListview.setDividerHeight(0);
		mycourseitemListview.setVisibility(View.VISIBLE);
		mycourseitem_listview.setVisibility(View.GONE);
		cacheCourseName.setText(getString(R.string.cache_item_courname));

		initData();
	}

	private void initData() {
		lohelper.ShowLoading();
		// Opened on every load, because onResume and the retry button call this without going
		// through initView.
		dbManager.Open();
		videoCacheTs = dbManager.SelectByClassId();
		if (videoCacheTs != null && videoCacheTs.size() > 0) {
			lohelper.HideLoading(View.GONE);
			cacheItemCourseAdt = new CacheItemCourseAdt(getActivity(), videoCacheTs);
			mycourseitemListview.setAdapter(cacheItemCourseAdt);
		} else {
			// getString needs the fragment attached, so the empty message is skipped when it is
			// not.
			if (isAdded()) {
				lohelper.ShowEmptyData(getString(R.string.cache_overa));
			}
		}
	}

	/**
	 * Does nothing until initView has created dbManager. Otherwise it swaps in a newly opened
	 * manager and repeats the same load as initData.
	 */
	public void UpdataForDB() {
		if (dbManager != null) {
			dbManager.Close();
			dbManager = new DBManager(getActivity());
			dbManager.Open();
			lohelper.ShowLoading();
			videoCacheTs = dbManager.SelectByClassId();
			if (videoCacheTs != null && videoCacheTs.size() > 0) {
				lohelper.HideLoading(View.GONE);
				cacheItemCourseAdt = new CacheItemCourseAdt(getActivity(), videoCacheTs);
				mycourseitemListview.setAdapter(cacheItemCourseAdt);
			} else {
				if (isAdded()) {
					lohelper.ShowEmptyData(getString(R.string.cache_overa));
				}
			}
		}
	}
}
