/*
 * Shows the cached videos for one course and subject type as an expandable list, with every group
 * expanded and a pinned header that names the group at the top. newInstance stores its inputs both
 * in fields and in the arguments. init() reads them back after recreation, opens a DBManager, and
 * loads only when a course and a non-zero stype are present. loadItemLsit queries the database,
 * builds the adapter with the click callback, and hands the list and adapter to the hosting
 * screen. onDestroy closes the database that init opened.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct_;
import com.talmenia.app.activity.modular.adapter.personal.CacheCourseExpandableListAdpt;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.entity.Course;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.LoadingHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.eduol_cache_course_voides)
public class CacheCourseVideosFgmt extends BaseFragment implements
		ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,PinnedHeaderExpandableListView.OnHeaderUpdateListener {

	@ViewById(R.id.mycourse_explist)
	PinnedHeaderExpandableListView mycourse_explist;
	@ViewById(R.id.load_view)
	View load_view;
	/**
	 * ItemId and from are not used here; they are passed unchanged to the adapter.
	 */
	int ItemId;
	Course vCourse;
	int stype = 0;
	int from=0;
	private List<Course> listCourses;
	LoadingHelper lohelper;
	private CacheCourseExpandableListAdpt cadapter;
	/**
	 * Callback handed to the adapter; after recreation it is null until init takes it from the
	 * host screen.
	 */
	CacheCourseExpandableListAdpt.ChlickVidoe click;
	private DBManager dbManager;

	/**
	 * Course id and type used by the database query; set in init only when both inputs are
	 * present, otherwise both stay 0.
	 */
	private int selbxtype = 0;
	private int selcourseid = 0;
	
	/**
	 * Returns the _ subclass so views get bound and init() runs. The values also go into the
	 * arguments, so a fragment that the system recreates reads them back in init().
	 */
	public static CacheCourseVideosFgmt newInstance(int itemId,
			Course vCourse, int stype,int from, CacheCourseExpandableListAdpt.ChlickVidoe click) {
		CacheCourseVideosFgmt_ selectOptionFragment = new CacheCourseVideosFgmt_();
		selectOptionFragment.ItemId = itemId;
		selectOptionFragment.vCourse = vCourse;
		selectOptionFragment.stype = stype;
		selectOptionFragment.from=from;
		selectOptionFragment.click = click;
		Bundle args = new Bundle();
		args.putInt("ItemId", itemId);
		args.putSerializable("vCourse", vCourse);
		args.putInt("stype", stype);
		args.putInt("from", from);
		selectOptionFragment.setArguments(args);
		return selectOptionFragment;
	}

	@AfterViews
	void init() {
		// A recreated fragment has only its arguments, and takes the callback from its screen.
		if (click == null && getArguments() != null) {
			ItemId = getArguments().getInt("ItemId");
			vCourse = (Course) getArguments().getSerializable("vCourse");
			stype = getArguments().getInt("stype");
			from = getArguments().getInt("from");
			// Only this host supplies the callback; under any other activity click stays null.
			if (getActivity() instanceof HomeMyCourseVideosAct) {
				click = ((HomeMyCourseVideosAct) getActivity()).cacheChlick;
			}
		}
		lohelper = new LoadingHelper(getActivity(), load_view);
		// init runs again for each new view, so this guard keeps the one connection opened earlier
		// instead of opening another.
		if (dbManager == null) {
			dbManager = new DBManager(getActivity());
			dbManager.Open();
		}
		
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				// Retry reruns the same query with the current selection.
				loadItemLsit();
			}
		});
		
		// With no course, or with stype 0, no query is made.
		if(vCourse!=null&&stype!=0){
			selcourseid = vCourse.getId();
			selbxtype = stype;
			loadItemLsit();
		}
	}

	public void loadItemLsit() {
		// The type is passed as text, for example stype 2 becomes "2".
		listCourses = dbManager.selectCacheOverVideos(selcourseid,String.valueOf(selbxtype));
		
		// Only a null result shows the empty message; an empty list still builds an adapter with
		// no groups.
		if (listCourses != null) {
			cadapter = new CacheCourseExpandableListAdpt(getActivity(), listCourses, click, true, from,ItemId);
			mycourse_explist.setAdapter(cadapter);
			mycourse_explist.setDividerHeight(0);
			mycourse_explist.setOnChildClickListener(this);
			mycourse_explist.setOnGroupClickListener(this);
			mycourse_explist.setOnHeaderUpdateListener(this);
			
			// Right after setAdapter no group is expanded, so the row count equals the group
			// count; for example 3 courses give 3 expandGroup calls.
			int groupCount = mycourse_explist.getCount();
			for (int i = 0; i <groupCount; i++) {
				mycourse_explist.expandGroup(i);
			}
			lohelper.HideLoading(View.GONE);
			
			if (getActivity() != null && !getActivity().isFinishing()) {
				// The check is on the _ subclass, so a host of the plain HomeMyCourseVideosAct
				// type is skipped here.
				if (getActivity() instanceof HomeMyCourseVideosAct_) {
					HomeMyCourseVideosAct_ act = (HomeMyCourseVideosAct_) getActivity();
					if(act!=null){
						// The host gets the same list and adapter instance that this list shows.
						act.initVideosDownPop(listCourses, null, cadapter);
					}
				}
			}
		}else{
			lohelper.ShowEmptyData(getString(R.string.live_no_coursevideo));
		}
	}

	@Click(R.id.mycourse_now_wx)
	void Clicked(View v) {
		switch (v.getId()) {
		case R.id.mycourse_now_wx:
			StaticUtils.startForApple(getActivity(),getString(R.string.start_applets_add_group_index));
			break;
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
		// Returning true consumes group taps, so a tap cannot collapse a group and all groups stay
		// expanded.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning false leaves child taps to the list's default handling.
		return false;
	}

	@Override
	public View getPinnedHeader() {
		// A new header is inflated on each call with no parent, so its layout params are set by
		// hand to full width.
		View headerView = getLayoutInflater().inflate(
				R.layout.mycourse_group, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// In Android, setting a click listener, even a null one, makes the view clickable, so the
		// header takes taps instead of passing them through.
		headerView.setOnClickListener(null);
		return headerView;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		// -1 means no group is visible; the header text is then left as it was.
		if (firstVisibleGroupPos != -1) {
			// Relies on cadapter having been set by loadItemLsit before the list asks for a header
			// update.
			Course group = (Course) cadapter.getGroup(firstVisibleGroupPos);
			TextView textView = (TextView) headerView.findViewById(R.id.mycourse_group_contitle);
			textView.setText(group.getName());
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the connection opened in init.
		dbManager.Close();
	}
}
