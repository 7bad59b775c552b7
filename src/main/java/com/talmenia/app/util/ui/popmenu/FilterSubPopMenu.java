/*
 * Shows a full-screen picker in which the user chooses which sub-courses are selected, using a
 * ChannelTagView with an added row and a grouped unadded area. The constructor inflates the layout
 * and builds the inner popup window. It then wires the loading view and loads the course tree,
 * first from an application-level cache and otherwise through a network post whose callback fills
 * the same lists. The add, remove and swipe handlers rewrite the saved list of selected sub-course
 * names. Closing the popup queues downloads for selected subjects that are flagged in their
 * version records, then posts a refresh event.
 */
package com.talmenia.app.util.ui.popmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.squareup.okhttp.Request;
import com.zga.channeltagview.bean.ChannelItem;
import com.zga.channeltagview.bean.GroupItem;
import com.zga.channeltagview.listener.OnChannelItemClicklistener;
import com.zga.channeltagview.listener.OnPopItemClickListener;
import com.zga.channeltagview.listener.UserActionListener;
import com.zga.channeltagview.view.ChannelTagView;
import com.zga.channeltagview.view.ChannelTagView.RedDotRemainderListener;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.question.CourseNew;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.entity.VersionData;
import com.talmenia.app.greendao.util.OffLineQuestionDataUtil;
import com.talmenia.app.greendao.util.VersionDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.LoadingHelper.LoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 过滤下级子科目信息
 *
 */
public class FilterSubPopMenu extends PopupWindow{
	private Activity context;
	/**
	 * The window that is actually shown and dismissed is this inner popup, not the PopupWindow
	 * this class extends.
	 */
	private PopupWindow popupWindow;
	private DisplayMetrics outMetrics;
    private ChannelTagView pop_channel_tag_view;
    private LoadingHelper lohelper;//加载

    private List<CourseNew> courseNewList;//父级科目
    private ICourse icCourse;                 //课程接口 

    /**
     * Mirrors the view's selected row and supplies the sub-course ids that the dismiss listener
     * checks for downloads.
     */
    private ArrayList<ChannelItem> addedChannels = new ArrayList<>();//已选择的namelist
    /**
     * Flat list of unselected items; while the lists are built, each unselected item also goes
     * into its category's GroupItem in unAddedItems, which is what the view receives.
     */
    private ArrayList<ChannelItem> unAddedChannels = new ArrayList<>();//未选择的namelist
    private ArrayList<GroupItem> unAddedItems = new ArrayList<>();//可拖拽未选择的namelist,分组

    /**
     * Titles saved under SELECT_COURSE_SUBJECT. Selection is matched by title, so two sub-courses
     * with the same name are both treated as selected.
     */
    private List<String> selecttabNames;

	/**
	 * initView must run before initData, because initData uses the course interface and the
	 * loading helper that initView creates.
	 */
	public FilterSubPopMenu(Activity context) {
		super();
		this.context=context;
		
    	View contentView=LayoutInflater.from(context).inflate(R.layout.pop_filter_sub, null);
    	initPop(context,contentView);
    	initView(contentView);
		initData();
	}
	
	@Override
	public void dismiss() {
		// Closes only the inner window, and does nothing if it was never created or is not
		// showing.
		if(popupWindow!=null&&popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}

	@Override
	public void showAsDropDown(View anchor) {
		 // Shows the inner window at the bottom of the anchor's window, makes it focusable and
		 // closable by an outside touch, then also passes the anchor to the superclass.
		 popupWindow.setOutsideTouchable(true);
	   	 popupWindow.setFocusable(true);
		 popupWindow.setTouchable(true);
		 popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		 popupWindow.update();
		
		super.showAsDropDown(anchor);
	}
	private int getStatusBarHeight() {
	    int result = 0;
	    // Looks up the platform's status bar dimension by name and returns 0 if the resource is
	    // not found.
	    int resourceId =context.getResources().getIdentifier("status_bar_height","dimen", "android");
	    if (resourceId > 0) {
	        result =context.getResources().getDimensionPixelSize(resourceId);
	    }
	    return result;
	}
	private void initPop(final Activity context, View contentView) {
		 WindowManager wm =context.getWindowManager();
		 outMetrics = new DisplayMetrics();
		 wm.getDefaultDisplay().getMetrics(outMetrics);
		 // The window fills the parent in both directions, so it covers the activity.
		 popupWindow = new PopupWindow(contentView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		 popupWindow.setAnimationStyle(R.style.PopupAnimation);
		 popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.eduol_select_teach)));
		 popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// A set, so several selected items with the same subject id start only one
				// download.
				Set<Integer>subIds=new HashSet<Integer>();
				for(ChannelItem m:addedChannels){
					if(m==null){
						continue;
					}
					// Items without a version record are skipped; only a record whose update state
					// is 0 queues a download.
					VersionDaoUtils vsDao=new VersionDaoUtils();
					VersionData vsdata= vsDao.queryById(m.subId);
					if(vsdata==null){
						continue;
					}
					if(vsdata.getUpdateState()==0){
						subIds.add(m.subId);
					}
				}
				// When no id qualifies, the saved id list is left untouched. When some do, it is
				// overwritten with just these ids. The refresh event is posted in both cases.
				if(!subIds.isEmpty()){
					List<String> strs=new ArrayList<String>();
					for(Integer k:subIds){
						strs.add(String.valueOf(k));
						OffLineQuestionDataUtil.getInstance().downloadUpdateJson(context, k);
					}
					if(!strs.isEmpty()){
						SharedPreferencesUtil.saveStringList(context, BcdStatic.SELECT_COURSE_SUBJECT_ID, strs);
					}
					
				}
				EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_COURSE_SUBJECT_REFRESH, null));
			}
		});
	}
	private void initView(View contentView) {
            	icCourse = new CourseImpl();
            	courseNewList = new ArrayList<>();
            	/**
            	 * 选择科目的视图
            	 */
            	pop_channel_tag_view=(ChannelTagView) contentView.findViewById(R.id.pop_channel_tag_view);
            	
            	//提示加载界面
		lohelper=new LoadingHelper(context,contentView.findViewById(R.id.load_view));
			// Retry reruns initData, which re-reads the saved names and the cache before trying
			// the network again.
			lohelper.SetListener(new LoadingListener() {
				@Override
				public void OnRetryClick() {
					initData();
				}
			});
	}
    /***
     * 初始化数据
     */
   private void  initData(){
	// 科目 名称
       selecttabNames = SharedPreferencesUtil.getStringList(context, BcdStatic.SELECT_COURSE_SUBJECT);
	   lohelper.ShowLoading();
	   // The value is cached under the same key that resultCallback writes on a successful
	   // response, so a second opening can skip the request.
	   String  content= DemoApplication.getInstance().getValueForApplication("CourseNewList");
	   courseNewList = icCourse.listCourseNewDate(content, true);
       if (courseNewList != null &&courseNewList.size()> 0) {
       	lohelper.HideLoading(View.GONE);
       	initAdapterForRecycleView();
       } else {
       	//缓存没有则重新网络请求
       	 Map<String, String> params = new HashMap<String, String>();
       	 // The subject list is requested for the application's current course id.
       	 params.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
       	// When offline, no request is sent and the error view is shown so retry is reachable.
       	if (EduolGetUtil.isNetWorkConnected(context)) {
		lohelper.ShowLoading();
		 icCourse.CallPostAsyn(BcdStatic.EduGetSubjectForCourse, params, resultCallback);
       	} else {
       		lohelper.ShowError("");
       	}
       }
   }
   private void initAdapterForRecycleView() {
           if (courseNewList != null && courseNewList.size() > 0) {
           	//已选择
           	int index=0;
       		// index counts sub-courses across every group and is never reset, so ids are unique
       		// within the popup. Example: groups A[a1,a2] and B[b1] give ids 0, 1 and 2.
       		for (CourseNew model : courseNewList){
           		GroupItem groupItem = new GroupItem();
           		groupItem.category = model.getName();
           		for (CourseNew subModel : model.getSubCourses()) {
           			ChannelItem userItem = new ChannelItem();
           			userItem.id = index++;//分类Id
           			userItem.subId=subModel.getSubCourseId();
           			userItem.title =subModel.getSubCourseName();
           			userItem.category = model.getName();
           			// Saved items go only to the added list, so a group can end up empty; it is
           			// still added to unAddedItems.
           			if(selecttabNames!=null&&selecttabNames.size()>0){
           				int ix=selecttabNames.indexOf(subModel.getSubCourseName());
           				if (ix!=-1) {
           					addedChannels.add(userItem);
						} else {
							unAddedChannels.add(userItem);
							groupItem.addChanelItem(userItem);
						}
           			}else{
           				// With no saved names, the first sub-course overall is selected and saved,
           				// because index is 1 right after its increment. In the example above, that
           				// is a1.
           				if (index==1) {
               				addedChannels.add(userItem);
               				selecttabNames.add(userItem.title);
               				SharedPreferencesUtil.saveStringList(context, BcdStatic.SELECT_COURSE_SUBJECT,selecttabNames);
						}else{
							unAddedChannels.add(userItem);
							groupItem.addChanelItem(userItem);
						}
           			}
				}
       		    unAddedItems.add(groupItem);
           	}
           }
           // Runs even when the course list is empty, so the view is always initialised.
           setDataForView();
    }
   private void setDataForView(){
   	   pop_channel_tag_view.showPahtAnim(false);
	    /**
		 * showAddedChannelBadge设置已添加角标,showUnAddedChannelBadge设置未添加角标
		 */
		pop_channel_tag_view.initChannels(addedChannels, unAddedItems, true, new RedDotRemainderListener() {
			@Override
			public void handleAddedChannelReddot(BGABadgeTextView tipView, int position) {
				tipView.showCirclePointBadge();
			}

			@Override
			public void handleUnAddedChannelReddot(BGABadgeTextView tipView, int position) {
				tipView.showCirclePointBadge();
			}

			@Override
			public boolean showAddedChannelBadge(BGABadgeTextView tipView, int position) {
				return false;
			}

			@Override
			public boolean showUnAddedChannelBadge(BGABadgeTextView tipView, int position) {
				return false;
			}

			@Override
			public void OnDragDismiss(BGABadgeTextView tipView, int position) {
				tipView.hiddenBadge();
			}
		});
		/**
		 * 设置频道点击回调事件
		 */
		pop_channel_tag_view.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {
								@Override
								public void onUnAddedChannelItemClick(View view, int position) {
									// Finds the clicked item by its displayed text, because the
									// position may not match the flat list once items are grouped;
									// the last title match wins.
									BGABadgeTextView tv=(BGABadgeTextView) view.findViewById(R.id.item_tv);
									String current_edit_name=null;
									if(tv!=null&&tv.getText()!=null){
										current_edit_name=tv.getText().toString();
									}
									ChannelItem model = null;
									if(current_edit_name!=null&&unAddedChannels!=null&&!unAddedChannels.isEmpty()){
										for (ChannelItem m : unAddedChannels) {
											if(m!=null&&m.title!=null){
												if(current_edit_name.equals(m.title)){
													model=m;
												}
											}
										}
										
									}
									// If no title matches, the click position is used as an index
									// into the flat unadded list.
									if(model==null){
										model = unAddedChannels.remove(position);
									} else {
										unAddedChannels.remove(model);
									}
									
									addedChannels.add(model);
									selecttabNames.add(model.title);
									SharedPreferencesUtil.saveStringList(context, BcdStatic.SELECT_COURSE_SUBJECT,selecttabNames);
								}

								@Override
								public void onItemDrawableClickListener(View view, int position) {
									// Moves the item at the clicked position back to the unadded
									// list and removes the first saved name equal to its title.
									ChannelItem model = addedChannels.remove(position);
									unAddedChannels.add(model);
									selecttabNames.remove(model.title);
									SharedPreferencesUtil.saveStringList(context, BcdStatic.SELECT_COURSE_SUBJECT,selecttabNames);
								}

								@Override
								public void onAddedChannelItemClick(View view, int position) {
								}

							});
		pop_channel_tag_view.setUserActionListener(new UserActionListener() {
			@Override
			public void onMoved(int fromPosition, int toPosition,
					ArrayList<ChannelItem> addList) {
				// Only the in-memory order is replaced with the view's list; the saved names keep
				// their earlier order.
				addedChannels.clear();
				addedChannels.addAll(addList);
			}

			@Override
			public void onSwiped(int position, View view,
					ArrayList<ChannelItem> addList,
					ArrayList<ChannelItem> unAddList) {
				// The item is removed by position from this class's added list, while the unadded
				// list is taken whole from the view.
				ChannelItem model = addedChannels.remove(position);
				unAddedChannels.clear();
				unAddedChannels.addAll(unAddList);
				selecttabNames.remove(model.title);
				SharedPreferencesUtil.saveStringList(context, BcdStatic.SELECT_COURSE_SUBJECT,selecttabNames);
			}
		});
		pop_channel_tag_view.setBackFinishListener(new OnPopItemClickListener() {
			@Override
			public void BackFinish() {
				// Closing the inner window here triggers the dismiss listener, which queues
				// downloads and posts the refresh event.
				popupWindow.dismiss();
			}
			@Override
			public void LastItemToast() {
				BUG.showToast("已经是最后一个了");
			}
		});
	}
	/**
	 * Handles the subject request sent by initData. An empty response changes nothing, so the
	 * loading view stays as it was.
	 */
	ResultCallback resultCallback=new ResultCallback<String>() {
		@Override
		public void onError(Request request, Exception e) {
			lohelper.ShowError("");
		}

		@Override
		public void onResponse(String response) {
			if (!TextUtils.isEmpty(response)) {
				// ReJsonStr returns a status flag; only 1 is treated as success, and any other
				// value shows the server error text.
				int flag=EduolGetUtil.ReJsonStr(response);
				if (flag==1) {
	 				 // The raw response is cached before parsing, so later openings read it
	 				 // through initData's cache path.
	 				 DemoApplication.getInstance().setValueForApplication("CourseNewList", response);
					 courseNewList =icCourse.listCourseNewDate(response,true);
	                if(courseNewList!=null&&courseNewList.size()>0){
	                	lohelper.HideLoading(View.GONE);
	                	initAdapterForRecycleView();
	                }else{
	                	//没有视图显示
	                	lohelper.ShowError(context.getString(R.string.home_content_examination_no));
	                }
				}else{
					lohelper.ShowError(context.getString(R.string.main_server_exception));
				}
			}
		}
	};
	
}
