/*
 * Shows the finished cached videos stored in the local database in a list and lets the user check
 * some of them and delete them. onCreate binds the views, registers for bus events and opens the
 * database in InitView, then builds the adapter and loads data in initData, so the database must
 * be open before the first load. The adapter's check map, keyed by list position, is the selection
 * state that the select-all, cancel, count label and delete paths all read or write. After a
 * successful delete the list is reloaded and edit mode is switched off; a matching bus event only
 * reloads.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.FileDownloader;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.personal.XrsCacheCourseListAdt;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.XrsVideoCacheT;
import com.talmenia.app.talkfun.entity.Event;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.ui.LoadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XRSPersonalOfflineCenterAct extends Activity {
    @BindView(R.id.btnDelete)
    TextView mBtnDelete;
    @BindView(R.id.AllbtnDelete)
    TextView AllbtnDelete;
    //视频缓存文件集合
    private List<XrsVideoCacheT> xrsVideoCacheTS = new ArrayList<>();
    @BindView(R.id.xrs_course_my_data)
    ListView course_my_data;//数据列表集合控件
    private XrsCacheCourseListAdt myCourseListAdt;//自定义适配器
    private LoadingHelper lohelper;//加载页面
    @BindView(com.talmenia.app.R.id.load_view)
    View load_view;
    @BindView(R.id.xrs_lvDown_edit_delete)
    TextView xrs_lvDown_edit_delete;
    @BindView(R.id.xrs_lnlyOperation)
    LinearLayout xrs_lnlyOperation;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    /**
     * True while the select-all button is in its cancel state; LoadPerview resets it to false on
     * entering edit mode.
     */
    private boolean isallsel = false;
    /**
     * True while edit mode is on; after a reload it decides whether the operation bar is shown.
     */
    private boolean isSelect = false;
    /**
     * Opened in InitView and closed in onDestroy; every query and delete in this activity goes
     * through it.
     */
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrs_offliecenter);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy so the bus does not keep delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // InitView must run first because loadCacheVideoData, reached from initData, uses
        // dbManager and lohelper, which are both created there.
        InitView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dbManager.Close();
    }

    /**
     * Delivered on the main thread because the handler touches views; only events whose type
     * equals the given constant cause a reload, all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event msg) {
        if (msg == null) return;
        if (msg.getType() == 2131034118) {//缓存视频数据
            loadCacheVideoData();
        }
    }

    @OnClick({R.id.xrs_main_top_back, R.id.btnDelete, R.id.xrs_lvDown_edit_delete, R.id.AllbtnDelete})
    public void OnClicks(View v) {
        int i = v.getId();
        if (i == R.id.AllbtnDelete) {//按钮全选
            if (!isallsel) {
                isallsel = true;
                AllbtnDelete.setText("取消");
                SelectAllChx();
            } else {
                isallsel = false;
                AllbtnDelete.setText("全选");
                CancleSelect();
            }
        } else if (i == R.id.btnDelete) {//删除缓存课程
            if (myCourseListAdt != null) {
                Map<Integer, Boolean> map = myCourseListAdt.getCheckMap();
                if (map.isEmpty()) return;
                List<String> list = new ArrayList<>();
                //遍历map集合
                Iterator<Map.Entry<Integer, Boolean>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, Boolean> entry = it.next();
                    // Map keys are list positions, so each checked position is resolved to its row
                    // through the adapter before its ids are read.
                    if (entry.getValue()) {
                        XrsVideoCacheT t = (XrsVideoCacheT)myCourseListAdt.getItem(entry.getKey());
                        if (t != null) {
                            list.add(String.valueOf(t.getSection_id()));
                            //删除文件
                            try {
                                // Clears the downloader's record using the frame id parsed as an
                                // int task id and the second save path joined with the section
                                // name; any parse or clear exception is caught so the local file
                                // and database row are still removed.
                                FileDownloader.getImpl().clear(Integer.parseInt(t.getSection_down_frame_id()), BcdStatic.savePathString2 + t.getSection_name());
                            } catch (Exception ex) {
                            }
                            delFile(t);
                        }
                    }
                }
                //删除数据库数据
                if (dbManager.XRSdeleteByItemIds(list)) {
                    loadCacheVideoData();
                    reSetBtnDelete();
                    initEdit();
                    LoadPerview(false);
                    BUG.showToast("删除成功");
                }
            }
        } else if (i == R.id.xrs_lvDown_edit_delete) {//按钮编辑
            // The button's current label serves as the mode flag: the editor text means edit mode
            // is off, so this click turns it on.
            if (xrs_lvDown_edit_delete.getText().toString().equals(getString(R.string.editor))) {
                xrs_lvDown_edit_delete.setText(getString(R.string.editor_over));
                isSelect = true;
            } else {
                xrs_lvDown_edit_delete.setText(getString(R.string.editor));
                isSelect = false;
            }
            LoadPerview(isSelect);
        } else if (i == R.id.xrs_main_top_back) {//GO BACK
            finish();
        }
    }

    /**
     * @Description:初始化控件
     */
    private void InitView() {
        dbManager = new DBManager(this);
        dbManager.Open();
        lohelper = new LoadingHelper(this, load_view);
        // Retry from the loading view reruns initData, which builds a new adapter over the same
        // list and queries the database again.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                initData();
            }
        });
    }

    /**
     * @Description:初始化数据
     */
    private void initData() {
        //title
        main_top_title.setText("我的缓存");
        //创建适配器
        myCourseListAdt = new XrsCacheCourseListAdt(XRSPersonalOfflineCenterAct.this, xrsVideoCacheTS, new XrsCacheCourseListAdt.OnItemCheckedListener() {
            @Override
            public void onChecked(int poi, boolean ischeck) {
                reSetBtnDelete();
            }
        });
        course_my_data.setAdapter(myCourseListAdt);
        loadCacheVideoData();
    }

    /**
     * @Description:查询缓存完成的视频
     */
    public void loadCacheVideoData() {
        lohelper.ShowLoading();
        //查询完成视频
        List<XrsVideoCacheT> list = dbManager.XrsSelectAllCacheOverCourse();
        // Cleared even when the query returns null or nothing, so an empty result shows the empty
        // view rather than stale rows.
        xrsVideoCacheTS.clear();
        if (list != null && list.size() > 0) {
            xrsVideoCacheTS.addAll(list);
        }
        myCourseListAdt.notifyDataSetChanged();
        if (xrsVideoCacheTS == null || list == null || xrsVideoCacheTS.size() == 0) {
            lohelper.ShowEmptyData(getString(R.string.cache_overa));
            xrs_lnlyOperation.setVisibility(View.GONE);
        } else {
            course_my_data.setVisibility(View.VISIBLE);
            // After a reload the operation bar comes back only if edit mode was on.
            xrs_lnlyOperation.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            lohelper.HideLoading(View.GONE);
        }
    }

    /**
     * @Description:重置删除按钮tv
     */
    private void reSetBtnDelete() {
        if (myCourseListAdt != null) {
            // The count is the number of map entries still marked true.
            int checked = 0;
            for (Boolean b : myCourseListAdt.getCheckMap().values()) {
                // Null values count as unchecked; for example a map of 0 to true, 1 to false and 2
                // to true gives the label 删除(2).
                if (Boolean.TRUE.equals(b)) checked++;
            }
            if (checked == 0) {
                mBtnDelete.setText("删除");
            } else {
                mBtnDelete.setText("删除("
                        + checked + ")");
            }
        }
    }

    /**
     * @Description:列表中全选
     */
    private void SelectAllChx() {
        if (myCourseListAdt != null) {
            // The label uses the current row count, so with 5 rows it reads 删除(5) and positions 0
            // through 4 are marked true.
            mBtnDelete.setText("删除(" + myCourseListAdt.getCount() + ")");
            for (int i = 0; i < myCourseListAdt.getCount(); i++) {
                myCourseListAdt.getCheckMap().put(i, true);
            }
            myCourseListAdt.notifyDataSetChanged();
        }
    }

    /**
     * @Description:取消选中
     */
    private void CancleSelect() {
        if (myCourseListAdt != null) {
            for (int i = 0; i < myCourseListAdt.getCount(); i++) {
                myCourseListAdt.getCheckMap().put(i, false);
            }
            myCourseListAdt.notifyDataSetChanged();
            mBtnDelete.setText("删除");
        }
    }

    /**
     * @Description:删除视频文件
     */
    public void delFile(XrsVideoCacheT xrsVideoCacheT) {
        // Looks first under savePathString for the section name plus .mp4 and falls back to
        // savePathString2 only when that file is absent, so at most one copy is removed per call.
        File delT = new File(BcdStatic.savePathString, xrsVideoCacheT.getSection_name() + ".mp4");//mp4
        if (!delT.exists()) {//不存在则查找第二个缓存路径
            delT = new File(BcdStatic.savePathString2, xrsVideoCacheT.getSection_name() + ".mp4");//mp4
        }
        // Skips the delete when the chosen path is a directory or when neither location holds the
        // file.
        if (delT.isFile()) {
            delT.delete();
        }
        delT.exists();
    }

    /**
     * @Description:每次退出之后将该初始化一下
     */
    public void initEdit() {
        // Resets the edit label and clears isSelect so the next reload keeps the operation bar
        // hidden.
        if (xrs_lvDown_edit_delete != null) {
            xrs_lvDown_edit_delete.setText(getString(R.string.editor));
            isSelect = false;
        }
    }

    /**
     * @Description:加载复选框
     */
    public void LoadPerview(boolean isNeedPop) {
        if (myCourseListAdt != null) {
            // Entering edit mode shows the bar, clears the select-all flag and turns on the
            // adapter's edit status; leaving hides the bar and turns it off, and both branches set
            // the edit label themselves so callers need not.
            if (isNeedPop) {
                xrs_lnlyOperation.setVisibility(View.VISIBLE);
                isallsel = false;
                myCourseListAdt.setEditStatus(true);
                myCourseListAdt.notifyDataSetChanged();
                xrs_lvDown_edit_delete.setText("完成");
            } else {
                xrs_lnlyOperation.setVisibility(View.GONE);
                myCourseListAdt.setEditStatus(false);
                myCourseListAdt.notifyDataSetChanged();
                xrs_lvDown_edit_delete.setText(getString(R.string.editor));
            }
        }
    }
}
