/*
 * Lists the cached videos of one course and section type from the local database in an expandable
 * list, with every group expanded, and lets the user enter an edit mode to select entries and
 * delete them. onResume opens the database and builds the adapter only when none exists. onPause
 * saves the adapter's view mode, drops the adapter and closes the database, so the next resume
 * reloads the list in the same mode. Row callbacks from the adapter and the select-all toggle keep
 * the delete button's label and count in step. Deletion removes the mp4 files and the database
 * rows, then refreshes the list, or finishes the activity when nothing is left.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.personal.CacheSectionAdt;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * PersonalCacheSectionAct_ sets this layout, fills the extras and view fields below, and then
 * calls init.
 */
@EActivity(R.layout.activity_cache_section)
public class PersonalCacheSectionAct extends Activity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Course whose cached sections are listed; initData does nothing when it is null or empty.
     */
    @Extra("course_id")
    String course_id;

    /**
     * Passed together with course_id to every SelectByCourseId query, so it narrows which cached
     * rows belong to this screen.
     */
    @Extra("section_type")
    String section_type;

    @Extra("title_name")
    String title_name;

    @ViewById(R.id.lvDown_topname)
    TextView lvDownTopname;

    @ViewById(R.id.lvDown_edit)
    TextView lvDownEdit;

    @ViewById(R.id.load_view)
    LinearLayout loadView;

    @ViewById(R.id.cache_cache_selfgmt_conview)
    LinearLayout cacheSelfgmtConview;

    /**
     * Bar holding the select-all and delete buttons; it is visible only while the edit button
     * shows the editor_over text.
     */
    @ViewById(R.id.cache_cache_lnlyOperation)
    LinearLayout cacheLnlyOperation;

    @ViewById(R.id.cache_mycourse_explist_cache)
    PinnedHeaderExpandableListView expandableListView;

    @ViewById(R.id.cache_btnDelete)
    TextView mBtnDelete;

    /**
     * Toggles between "全选" and "取消" according to isallsel; clicks reach Clicked.
     */
    @ViewById(R.id.cache_cache_AllbtnCheck)
    TextView AllbtnDelete;

    /**
     * Null means the list must be rebuilt on the next onResume; onPause sets it to null.
     */
    private CacheSectionAdt cacheSectionAdt;
    private LoadingHelper lohelper;
    private DBManager dbManager;
    private List<VideoCacheT> videoCacheTs;
    /**
     * Section id to checked flag. The same map is handed to each new adapter and written by the
     * item callbacks, so checks survive an adapter rebuild.
     */
    private HashMap<Integer, Boolean> CachIsSelected;
    /**
     * True after select-all, when the toggle reads "取消" and the next click cancels instead.
     */
    private boolean isallsel = false;
    /**
     * Copied from the adapter in onPause and passed back to the new adapter in initData, so a
     * pause during edit mode resumes with checkboxes still shown.
     */
    private boolean IFViewSelect = false;//默认大列表子项视图是否选中（初始化两者都为 false:普通视图模式）

    /**
     * Runs once the views are bound, before onResume. The edit button gets the editor string,
     * which EditOnclik later compares against to choose the mode.
     */
    @AfterViews
    void init() {
        lohelper = new LoadingHelper(this, loadView);
        CachIsSelected = new HashMap<>();
        lvDownTopname.setText(title_name);
        lvDownEdit.setText(getString(R.string.editor));
        cacheLnlyOperation.setVisibility(View.GONE);
    }


    @Click({R.id.lvDown_back, R.id.cache_cache_AllbtnCheck})
    void Clicked(View v) {
        if (v.getId() == R.id.lvDown_back) {
            finish();
        } else if (v.getId() == R.id.cache_cache_AllbtnCheck) {
            // Re-reads the adapter's section list so select-all or cancel covers exactly the rows
            // now shown.
            allmDownloadviewocache = cacheSectionAdt.getSectionVts();
            if (!isallsel) {
                isallsel = true;
                AllbtnDelete.setText("取消");
                SelectAllChx();
            } else {
                isallsel = false;
                AllbtnDelete.setText("全选");
                CancleSelect();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds only on first resume or after onPause cleared the adapter; a new DBManager is
        // made because onPause closed the previous one.
        if (cacheSectionAdt == null) {
            dbManager = new DBManager(this);
            dbManager.Open();
            initData();
            // Installs the edit-button listener again for the fresh adapter, replacing any earlier
            // one.
            EditOnclik();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cacheSectionAdt != null) {
            // Saves the mode before the adapter reference is dropped; without this, resuming would
            // always return to the normal view.
            IFViewSelect = cacheSectionAdt.getViewSelect();
        }
        cacheSectionAdt = null;
        if (dbManager != null) {
            dbManager.Close();
        }
    }

    /**
     * 加载列表数据
     */
    private void initData() {
        // A null or empty course id leaves the loading view and the list untouched.
        if (course_id != null && !course_id.equals("")) {
            lohelper.ShowLoading();
            dbManager.Open();
            videoCacheTs = dbManager.SelectByCourseId(course_id, section_type);
            if (videoCacheTs != null && videoCacheTs.size() > 0) {
                // The adapter gets the database, the shared selection map and onItemSe, through
                // which it reports checks and unchecks back here.
                cacheSectionAdt = new CacheSectionAdt(this, onItemSe, course_id, section_type, dbManager, CachIsSelected);//Adapter传递参数，传入点击接口
                cacheSectionAdt.ViewSelect(IFViewSelect);//数据加载时同步视图模式（普通/选中模式）
                expandableListView.setAdapter(cacheSectionAdt);
                lohelper.HideLoading(View.GONE);
                expandableListView.setDividerHeight(0);
                expandableListView.setOnChildClickListener(this);
                expandableListView.setOnGroupClickListener(this);

                //加载完毕列表，展开所有item,若不展开无法显示item详情
                int groupCount = expandableListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }

                lvDownEdit.setVisibility(View.VISIBLE);
                cacheSelfgmtConview.setVisibility(View.VISIBLE);

            } else {                //没有缓存数据时显示空视图
                lohelper.ShowEmptyData(getString(R.string.cache_overa));
                lvDownEdit.setVisibility(View.GONE);
                cacheSelfgmtConview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returning true marks the child click as handled, so a tap on a row starts no default action
     * here.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

        return true;
    }

    /**
     * Returning true consumes the group click, so the list never collapses a group and all rows
     * stay visible.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

        return true;
    }

    /**
     * Snapshot of the adapter's sections, refreshed on select-all clicks and edit toggles; its
     * size is the count shown after select-all, and it is cleared when every section is deleted.
     */
    private List<VideoCacheT> allmDownloadviewocache = new ArrayList<>();

    /**
     * Ids selected through select-all, stored as both key and value in string form; it is pushed
     * to the adapter with setmSelectedDownloadSectionids.
     */
    private HashMap<String, String> mSelectedDownloadSectionids = new HashMap<>();

    /**
     * The adapter calls these when a row is checked or unchecked, passing its own map of selected
     * ids. That map's size becomes the delete count, and the delete listener is re-bound to that
     * map.
     */
    CacheSectionAdt.OnItemSelectListener onItemSe = new CacheSectionAdt.OnItemSelectListener() {
        @Override
        public void onSelected(VideoCacheT cache, HashMap<String, String> mSelectedDownloadSectionids) {
            // Marks the row in both the activity's map and the adapter's map, so the check
            // survives an adapter rebuild.
            CachIsSelected.put(cache.getSection_id(), true);
            cacheSectionAdt.getIsSelected().put(cache.getSection_id(), true);
            mBtnDelete.setText("删除(" + mSelectedDownloadSectionids.size() + ")");
            mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.edu_text_solid));
            MbtnDeletOnclick(mSelectedDownloadSectionids);
        }

        @Override
        public void onNoneSelect(VideoCacheT cache, HashMap<String, String> mSelectedDownloadSectionids) {
            // Unchecking the last row clears select-all and restores the plain "删除" label, which
            // the delete listener treats as nothing selected.
            if (mSelectedDownloadSectionids.size() != 0) {
                mBtnDelete.setText("删除(" + mSelectedDownloadSectionids.size() + ")");
            } else {
                isallsel = false;
                mBtnDelete.setText("删除");
                AllbtnDelete.setText("全选");
                mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
            }
            MbtnDeletOnclick(mSelectedDownloadSectionids);
            CachIsSelected.put(cache.getSection_id(), false);
            cacheSectionAdt.getIsSelected().put(cache.getSection_id(), false);
        }
    };

    /**
     * 全选
     */
    private void SelectAllChx() {
        // Select-all acts only while the adapter's vicbSelect flag is set; otherwise the click
        // changes only the toggle text.
        if (cacheSectionAdt.vicbSelect && cacheSectionAdt != null) {
            // Cleared and refilled, so the map holds exactly the current sections; with 4 sections
            // it holds those 4 ids and the button reads "删除(4)".
            mSelectedDownloadSectionids.clear();
            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), true);
                mSelectedDownloadSectionids.put(String.valueOf(allmDownloadviewocache.get(i).getSection_id()), String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
            }
            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
            cacheSectionAdt.notifyDataSetChanged();
            // With no sections, the delete button keeps its plain label and no delete listener is
            // bound here.
            if (allmDownloadviewocache.size() > 0) {
                mBtnDelete.setText("删除(" + allmDownloadviewocache.size() + ")");
                mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.edu_text_solid));
                MbtnDeletOnclick(mSelectedDownloadSectionids);
            }
        }
    }

    /**
     * 取消选中
     */
    private void CancleSelect() {
        if (cacheSectionAdt.vicbSelect && cacheSectionAdt != null) {
            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
            }
            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
            cacheSectionAdt.notifyDataSetChanged();
        }
        // The label reset runs even when the guard above skipped the loop, so the button always
        // returns to the plain "删除" state.
        mBtnDelete.setText("删除");
        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
    }


    /**
     * 监听删除按钮
     *
     * @param mSelectedDownloadSectionids 选中的章节id集合
     */
    private void MbtnDeletOnclick(final HashMap<String, String> mSelectedDownloadSectionids) {
        //删除点击
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            // Each MbtnDeletOnclick call replaces this listener, so the map from the latest
            // callback or select-all is the one deleted.
            @Override
            public void onClick(View v) {
                // Re-binds a fresh listener over this one, using the same map, before continuing.
                MbtnDeletOnclick(mSelectedDownloadSectionids);//刷新当前最新的集合
                CharSequence strMsg = ((TextView) v).getText();    //获取按钮文字内容,用于分析
                // The plain label means no row is selected; any "删除(n)" label continues to the
                // check below.
                if (strMsg.equals("删除"))                          //未选中任何项
                    return;
                if (mSelectedDownloadSectionids.size() != 0) {

                    // Asks for confirmation; the cancel button only dismisses, and the confirm
                    // button resets the button styles and schedules deletion.
                    EduolGetUtil.EduAlertDialog(PersonalCacheSectionAct.this, getString(R.string.video_delete_sure), getString(R.string.cancel),
                            getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // Resets labels and the select-all flag but keeps the map,
                                    // because the deletion below still needs those ids.
                                    NoSelectAll();
                                    if (mSelectedDownloadSectionids.size() == 0) {
                                        BUG.showToast(PersonalCacheSectionAct.this, getString(R.string.cache_item_stop));
                                        return;
                                    }
                                    // Posts the deletion 10 ms later through a Handler on the
                                    // current thread's looper, so it runs after this click handler
                                    // returns, still on the main thread.
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            deleteDownloadFiles(mSelectedDownloadSectionids);
                                            super.handleMessage(msg);
                                        }

                                    }.sendEmptyMessageDelayed(1, 10);
                                }
                            }).show();

                } else
                    BUG.showToast(PersonalCacheSectionAct.this, getString(R.string.video_delete));

            }

            // Turns the selected keys into an id list, deletes each matching video file, removes
            // the rows, then re-queries the course to decide between refresh and finish.
            private void deleteDownloadFiles(final HashMap<String, String> mSelectedDownloadSectionids) {
                List<String> positionIds = new ArrayList<String>();
                for (String id : mSelectedDownloadSectionids.keySet()) {
                    positionIds.add(id);
                }
                dbManager.Open();
                List<VideoCacheT> videoCacheTs = dbManager.SelectBySectionIds(positionIds);
                if (videoCacheTs != null) {                 //此处删除视频资源
                    for (int i = 0; i < videoCacheTs.size(); i++) {
                        delFile(videoCacheTs.get(i));
                    }
                    // When every listed section was selected (for example 5 of 5), the snapshot is
                    // emptied to match the database.
                    if (allmDownloadviewocache.size() == positionIds.size()) {
                        allmDownloadviewocache.clear();
                    }

                    dbManager.Open();
                    dbManager.DeleteBySectionId(positionIds);//删除数据库记录

                    BUG.showToast(PersonalCacheSectionAct.this, getString(R.string.cache_item_delete));
                    //删除完毕，根据情况刷新Activity
                    dbManager.Open();
                    List<VideoCacheT> tempsAll = dbManager.SelectByCourseId(course_id, section_type);
                    // If rows remain, the selection is cleared and the adapter refreshes its data;
                    // if none remain, the activity closes.
                    if (tempsAll != null && tempsAll.size() >= 1) {  //UI视图-------> 刷新
                        mSelectedDownloadSectionids.clear();
                        cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
                        cacheSectionAdt.CsAdtNotifyDataSetChanged();
                    } else {                                //删除完毕，刷新当前属于空数据 --> 关闭此Act
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Looks for "<section_name>.mp4" in the first save path and falls back to the second when it
     * is absent; only a regular file is deleted.
     */
    public void delFile(VideoCacheT videoCacheT) {
        File file = new File(BcdStatic.savePathString, videoCacheT.getSection_name() + ".mp4");

        if (!file.exists()) {
            file = new File(BcdStatic.savePathString2, videoCacheT.getSection_name() + ".mp4");
        }
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    /**
     * 恢复未选中时的样式
     */
    private void NoSelectAll() {
        // Resets only the button texts, colour and select-all flag; the selection maps and adapter
        // checks stay as they are.
        isallsel = false;
        mBtnDelete.setText("删除");
        AllbtnDelete.setText("全选");
        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
        mBtnDelete.setClickable(true);
    }

    /***
     * 编辑按钮的监听事件
     */
    private void EditOnclik() {
        //编辑
        lvDownEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The mode is chosen from the button's current label: the editor text means normal
                // view, so this click enters edit mode.
                if (lvDownEdit.getText().toString().equals(getString(R.string.editor))) {
                    lvDownEdit.setText(getString(R.string.editor_over));
                    // Entering edit mode shows the bar, turns on the adapter's selectable view and
                    // unchecks every current section, so each edit session starts with nothing
                    // selected.
                    cacheLnlyOperation.setVisibility(View.VISIBLE);
                    if (cacheSectionAdt != null) {
                        cacheSectionAdt.ViewSelect(true);
                        allmDownloadviewocache = cacheSectionAdt.getSectionVts();
                        isallsel = false;
                        for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                            cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                            mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
                        }

                        cacheSectionAdt.notifyDataSetChanged();
                    }
                } else {
                    // Leaving edit mode hides the bar, resets the button texts, and clears every
                    // section's check when vicbSelect is set.
                    lvDownEdit.setText(getString(R.string.editor));
                    cacheLnlyOperation.setVisibility(View.GONE);
                    if (cacheSectionAdt != null) {
                        allmDownloadviewocache = cacheSectionAdt.getSectionVts();
                        cacheSectionAdt.ViewSelect(false);
                        mBtnDelete.setText("删除");
                        AllbtnDelete.setText("全选");
                        mBtnDelete.setClickable(true);
                        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
                        if (cacheSectionAdt.vicbSelect && cacheSectionAdt != null) {
                            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                                mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
                            }
                            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
                        }
                        cacheSectionAdt.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
