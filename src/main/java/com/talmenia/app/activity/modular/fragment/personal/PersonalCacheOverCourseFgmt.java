/*
 * Lists courses whose videos are fully cached, read from the local database, and lets the user
 * select them and delete their rows and video files. onCreateView binds the views, then initView
 * opens the database and registers for EventBus events, and initData fills the list and the
 * last-watched bar. The hosting PersonalOfflineCenterActy switches edit mode through LoadPerview
 * and is told through initEdit after a delete. Login and download-complete events reload the data,
 * and the database stays open until onDestroy closes it and unregisters from EventBus.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct_;
import com.talmenia.app.activity.modular.activity.personal.PersonalOfflineCenterActy;
import com.talmenia.app.activity.modular.adapter.personal.CacheCourseListAdt;
import com.talmenia.app.dao.IAppGuidMenu;
import com.talmenia.app.dao.impl.AppGuidMenuImpl;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.greendao.util.ReadVideoRecordUtils;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.LoadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCacheOverCourseFgmt extends BaseFragment {
    private Unbinder unbinder;
    private User user;
    /**
     * Rows shown in the list. Each MyCourselist call replaces them, and the adapter is built over
     * this same list.
     */
    private List<OrderDetial> orderDetials;
    private CacheCourseListAdt myCourseListAdt;
    private List<VideoCacheT> videoCacheTs;
    private IAppGuidMenu iMenu;
    private LoadingHelper lohelper;
    private SpotsDialog spdialog;
    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.course_my_data)
    ListView course_my_data;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;
    // 视频名称
    @BindView(R.id.learn_record_video_name)
    TextView learn_record_video_name;

    @BindView(R.id.lnlyOperation)
    LinearLayout mLnlyOperation;
    @BindView(R.id.AllbtnDelete)
    TextView AllbtnDelete;
    @BindView(R.id.btnDelete)
    TextView mBtnDelete;
    private DBManager dbManager;
    /**
     * Whether the select-all button is in its cancel state. It decides what the next AllbtnDelete
     * click does, and LoadPerview resets it to false on entering edit mode.
     */
    private boolean isallsel = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgmt_cache_over_course, container, false);
        // Views must be bound before initView, because its LoadingHelper takes load_view and
        // initData then writes to the bound list and bars.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Events that arrive after this are dropped by the getView
        // check in Event.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (spdialog != null) {
            // Dismissed so the dialog does not stay on screen while the fragment is paused.
            spdialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the last-watched bar every time the fragment comes back, so it shows the
        // latest record after returning from another screen.
        getVideoCored();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initView registers under the same guard, so registering and unregistering stay paired
        // even when the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closes the manager that initView opens once per fragment instance. It is not closed in
        // onDestroyView, so a recreated view reuses it.
        dbManager.Close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // The getView check drops events that arrive while no view exists, because both handlers
        // write to bound views.
        if (event.getEventType() != null && getView() != null) {
            if (BcdStatic.ISLOGIN.equals(event.getEventType())) {
                // 登录成功刷新以下数据
                user = DemoApplication.getInstance().getAccount();
                // initData reloads both the list and the last-watched bar.
                initData();
            } else if (BcdStatic.DOWN_VIDEO_COMPLETED.equals(event.getEventType())) {
                // 下载视频完成刷新数据
                MyCourselist();
            }
        }
    }

    /**
     * Pass true to enter edit mode and false to leave it. With no adapter, as when the list is
     * empty, nothing changes. Entering edit mode hides the last-watched bar, and getVideoCored
     * keeps it hidden while the operation bar is visible.
     */
    public void LoadPerview(boolean input) {
        if (myCourseListAdt != null) {
            if (input) {
                mLnlyOperation.setVisibility(View.VISIBLE);
                learn_record_video_bottom.setVisibility(View.GONE);
                isallsel = false;//是否全部选择
                myCourseListAdt.setEditStatus(true);
                myCourseListAdt.notifyDataSetChanged();
            } else {
                mLnlyOperation.setVisibility(View.GONE);
                myCourseListAdt.setEditStatus(false);
                myCourseListAdt.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.learn_record_video_bottom, R.id.AllbtnDelete, R.id.btnDelete})
    public void OnClicks(View view) {
        if (view.getId() == R.id.learn_record_video_bottom) {
            ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
            // 通过ItemId, ClassId
            final ReadVideoRecord mReadVideoRecord = readVideoRecordUtils.SelectbyVideoId(-1, -1);
            if (mReadVideoRecord != null) {
                // The extras carry the subcourse wrapped in a Course, the item id, the type from
                // getMateriaProperId, and from set to 1.
                startActivity(new Intent(getActivity(), HomeMyCourseVideosAct_.class).
                        putExtra("vCourse", new Course(mReadVideoRecord.getSubcourseId())).
                        putExtra("ItemId", mReadVideoRecord.getItemId()).
                        putExtra("Type", mReadVideoRecord.getMateriaProperId()).
                        putExtra("from", 1)
                );
            }
        } else if (view.getId() == R.id.AllbtnDelete) {
            // Toggles between checking every row and clearing every row. The text flips to 取消 or
            // 全选 to show what the next click will do.
            if (!isallsel) {
                isallsel = true;
                AllbtnDelete.setText("取消");
                SelectAllChx();
            } else {
                isallsel = false;
                AllbtnDelete.setText("全选");
                CancleSelect();
            }
        } else if (view.getId() == R.id.btnDelete) {
            if (myCourseListAdt != null) {
                Map<Integer, Boolean> checkMap = myCourseListAdt.getCheckMap();
                // Stops only when the map has no entries. A map that holds only false values goes
                // on with an empty id list.
                if (checkMap.isEmpty()) return;
                /** 删除文件 */
                List<String> itemIds = new ArrayList<>();
                // Keys are list positions, so each true entry becomes the itemsId of the row at
                // that position. For example, {0:true, 2:false} adds only row 0's id.
                Iterator<Map.Entry<Integer, Boolean>> it = checkMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, Boolean> entry = it.next();
                    if (entry.getValue()) {
                        OrderDetial orderDetial = (OrderDetial) myCourseListAdt.getItem(entry.getKey());
                        if (orderDetial != null) itemIds.add(String.valueOf(orderDetial.getItemsId()));
                    }
                }
                // Files go first, because the rows supply the section names that delFile needs to
                // build each path.
                List<VideoCacheT> videoCacheTs = dbManager.selectByItemIds(itemIds);
                if (videoCacheTs != null && !videoCacheTs.isEmpty())
                    for (VideoCacheT videoCacheT : videoCacheTs) {
                        if (videoCacheT != null) delFile(videoCacheT);
                    }
                /** 删除数据库 */
                if (dbManager.deleteByItemIds(itemIds)) {
                    MyCourselist();
                    reSetBtnDelete();
                    // 恢复编辑状态
                    if (getActivity() != null) ((PersonalOfflineCenterActy) getActivity()).initEdit();
                    BUG.showToast("删除成功");
                }
            }
        }
    }

    /**
     * Looks for <section name>.mp4 in savePathString and falls back to savePathString2 only when
     * the file is missing there. For section Intro it tries Intro.mp4 in the first folder, then in
     * the second. It deletes only a regular file, so a name found in neither folder is skipped.
     */
    public void delFile(VideoCacheT videoCacheT) {
        File file = new File(BcdStatic.savePathString, videoCacheT.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(BcdStatic.savePathString2, videoCacheT.getSection_name() + ".mp4");
        }
        if (file.isFile()) file.delete();
        file.exists(); // 判断是否删除成功
    }

    /**
     * Checks positions 0 to count-1 and labels the button with the full count, so 3 rows give
     * 删除(3).
     */
    private void SelectAllChx() {
        if (myCourseListAdt != null) {
            mBtnDelete.setText("删除(" + myCourseListAdt.getCount() + ")");
            for (int i = 0; i < myCourseListAdt.getCount(); i++) myCourseListAdt.getCheckMap().put(i, true);
            myCourseListAdt.notifyDataSetChanged();
        }
    }

    private void CancleSelect() {
        if (myCourseListAdt != null) {
            // Writes false for every position instead of clearing the map, so the map keeps one
            // entry per row.
            for (int i = 0; i < myCourseListAdt.getCount(); i++) myCourseListAdt.getCheckMap().put(i, false);
            myCourseListAdt.notifyDataSetChanged();
            mBtnDelete.setText("删除");
        }
    }

    /**
     * Runs from the adapter's check listener and after a delete. Checks of {0:true, 1:false,
     * 2:true} give 删除(2), and no checks give plain 删除.
     */
    private void reSetBtnDelete() {
        if (myCourseListAdt != null) {
            // The count is the number of positions in the check map marked true.
            int count = 0;
            for (Boolean checked : myCourseListAdt.getCheckMap().values()) if (checked) count++;
            if (count == 0) {
                mBtnDelete.setText("删除");
            } else {
                mBtnDelete.setText("删除(" + count + ")");
            }
        }
    }

    /**
     * lohelper must exist before MyCourselist uses it. dbManager is created and opened only while
     * it is null, so a recreated view keeps the same one.
     */
    private void initView() {
        iMenu = new AppGuidMenuImpl();
        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                initData();
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reads the account at setup. Event reads it again after a login.
        user = DemoApplication.getInstance().getAccount();

        spdialog = new SpotsDialog(getActivity(), "网络加载中···");
        if (dbManager == null) {
            dbManager = new DBManager(getActivity());
            dbManager.Open();
        }
    }

    /**
     * Runs at view creation, from the retry button and after a login.
     */
    private void initData() {
        MyCourselist();
        getVideoCored();
    }

    /**
     * 所有缓存视频列表
     */
    public void MyCourselist() {
        Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
        orderDetials = null;
        orderDetials = new ArrayList<OrderDetial>(0);
        // The loading state shows first and is then replaced by the list or by the empty message.
        lohelper.ShowLoading();
        // The query result replaces the empty list made just above and may be null.
        orderDetials = dbManager.selectAllCacheOverCourse();
        if (orderDetials != null && orderDetials.size() != 0) {
            // A new adapter is built on every reload. Its check listener recomputes the delete
            // label on each toggle.
            myCourseListAdt = new CacheCourseListAdt(getActivity(), orderDetials, new CacheCourseListAdt.OnItemCheckedListener() {
                @Override
                public void onChecked(int position, boolean isChecked) {
                    reSetBtnDelete();
                }
            });
            course_my_data.setAdapter(myCourseListAdt);
            course_my_data.setVisibility(View.VISIBLE);
            lohelper.HideLoading(View.GONE);
        } else {
            // With no adapter, LoadPerview, select-all and delete do nothing until rows exist
            // again.
            myCourseListAdt = null;
            course_my_data.setAdapter(null);
            // getString needs the fragment attached, so the empty message is skipped otherwise.
            if (isAdded()) {
                lohelper.ShowEmptyData(getString(R.string.cache_overa));
            }
        }
    }

    /**
     * 获取最后一条学习记录的视频 显示视频上次学习记录
     */
    private void getVideoCored() {
        ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
        // 通过ItemId,ClassId
        final ReadVideoRecord mReadVideoRecord = readVideoRecordUtils.SelectbyVideoId(-1, -1);
        if (mReadVideoRecord != null) {
            learn_record_video_name.setText(getActivity().getString(R.string.course_learn_video_name_record) + mReadVideoRecord.getVideoName());
            // In edit mode the operation bar is visible, so the record bar stays hidden.
            if (mLnlyOperation.getVisibility() != View.VISIBLE) learn_record_video_bottom.setVisibility(View.VISIBLE);
        } else {
            // Hidden when there is no record; shown again once a record exists outside edit mode.
            learn_record_video_bottom.setVisibility(View.GONE);
        }
    }

}
