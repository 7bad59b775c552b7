/*
 * Lists downloads still in progress from the local database, redraws their percentages once a
 * second while resumed, and pauses, resumes or deletes them through FileDownloader. The rows live
 * in videoCacheTs; LoadAdapter renders them and keeps checked positions in checkMap, which every
 * database reload clears so positions refer to the current list. updateAdapter(true) rereads the
 * table and switches the overlay between the list and the empty state, while updateAdapter(false)
 * only redraws from the downloader's counters. The hosting PersonalOfflineCenterActy switches edit
 * mode through LoadPerview, and after a deletion this fragment calls its initEdit. A
 * completed-download bus event reloads the list, and the database handle opened in initView is
 * closed in onDestroy.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.VideosdwonPop;
import com.talmenia.app.activity.modular.activity.personal.PersonalOfflineCenterActy;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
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

/**
 * 'Downloading' page of the offline cache screen: the VideoCacheT rows still in status "0" with
 * their download progress. A row tap pauses or resumes its download; edit mode selects rows for
 * deletion. It reuses the layout of PersonalCacheOverCourseFgmt without the last-watched bar.
 */
public class PersonalCacheLoadFgmt extends Fragment {

    /**
     * Root view, kept so initView can look up the child views.
     */
    private View view;
    private DBManager dbManager;
    private LoadingHelper lohelper;
    private ListView course_my_data;
    private LinearLayout mLnlyOperation;
    private TextView AllbtnDelete;
    private TextView mBtnDelete;
    /**
     * Shared by the adapter, the delete action and the reload; it is cleared and refilled in
     * place, so the adapter always reads this same list.
     */
    private List<VideoCacheT> videoCacheTs = new ArrayList<>();
    private LoadAdapter loadAdapter;
    /**
     * True after select-all has checked every row; the button then offers to cancel instead.
     */
    private boolean isallsel = false;

    // While the page is resumed the progress texts are redrawn once a second.
    private Handler handler = new Handler();
    /**
     * Each run re-posts itself; onPause removes the pending post and onResume starts a new chain.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateAdapter(false);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fgmt_cache_over_course, container, false);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up rows that changed while the page was paused, before the
        // once-a-second redraw starts.
        updateAdapter(true);
        handler.postDelayed(refreshRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (dbManager != null) {
            // Closes the handle opened in initView.
            dbManager.Close();
        }
    }

    /**
     * A finished download leaves status "0", so the list is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Comparing from the constant side means an event with a null type is simply ignored.
        if (BcdStatic.DOWN_VIDEO_COMPLETED.equals(event.getEventType())) {
            updateAdapter(true);
        }
    }

    private void initView() {
        // initView runs with every onCreateView, so a handle from an earlier view is closed before
        // a new one is opened.
        if (dbManager != null) {
            dbManager.Close();
        }
        dbManager = new DBManager(getActivity());
        dbManager.Open();
        lohelper = new LoadingHelper(getActivity(), view.findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                updateAdapter(true);
            }
        });
        course_my_data = (ListView) view.findViewById(R.id.course_my_data);
        mLnlyOperation = (LinearLayout) view.findViewById(R.id.lnlyOperation);
        AllbtnDelete = (TextView) view.findViewById(R.id.AllbtnDelete);
        mBtnDelete = (TextView) view.findViewById(R.id.btnDelete);
        view.findViewById(R.id.learn_record_video_bottom).setVisibility(View.GONE);
        // The delete bar stays hidden until edit mode is entered.
        mLnlyOperation.setVisibility(View.GONE);

        loadAdapter = new LoadAdapter();
        course_my_data.setAdapter(loadAdapter);

        AllbtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between checking and unchecking every row.
                if (!isallsel) {
                    isallsel = true;
                    AllbtnDelete.setText("取消");
                    // Select-all checks positions 0 to count-1; with 3 rows the keys are 0, 1 and
                    // 2 and the delete button shows a count of 3.
                    for (int i = 0; i < loadAdapter.getCount(); i++) loadAdapter.checkMap.put(i, true);
                } else {
                    isallsel = false;
                    AllbtnDelete.setText("全选");
                    loadAdapter.checkMap.clear();
                }
                loadAdapter.notifyDataSetChanged();
                reSetBtnDelete();
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteChecked();
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Toggles edit mode. Entering it shows the delete bar and resets the select-all state.
     */
    public void LoadPerview(boolean isNeedPop) {
        // Before onCreateView the adapter is null and the call is ignored; the bar and buttons are
        // set in the same initView, so they exist whenever the adapter does.
        if (loadAdapter != null) {
            if (isNeedPop) {
                mLnlyOperation.setVisibility(View.VISIBLE);
                // Entering edit mode resets the select-all label but keeps any existing checks;
                // leaving it clears the checks and the delete count.
                isallsel = false;
                AllbtnDelete.setText("全选");
                loadAdapter.isEdit = true;
            } else {
                mLnlyOperation.setVisibility(View.GONE);
                loadAdapter.isEdit = false;
                loadAdapter.checkMap.clear();
                reSetBtnDelete();
            }
            loadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With isReload the rows are read again from the database (this drops the selection);
     * otherwise only the progress texts are redrawn. Does nothing before the view exists.
     */
    public void updateAdapter(boolean isReload) {
        if (loadAdapter == null) {
            return;
        }
        if (isReload) {
            // Open is called again before every query.
            dbManager.Open();
            List<VideoCacheT> list = dbManager.SelectAllByDownLoad();
            videoCacheTs.clear();
            if (list != null) {
                videoCacheTs.addAll(list);
            }
            // Positions may point to different rows after the reload, so the selection is dropped
            // and the delete count reset.
            loadAdapter.checkMap.clear();
            reSetBtnDelete();
            if (videoCacheTs.isEmpty()) {
                // The empty state is shown only while the fragment is attached to an activity.
                if (isAdded()) {
                    lohelper.ShowEmptyData("暂无缓存中的视频");
                }
            } else {
                course_my_data.setVisibility(View.VISIBLE);
                lohelper.HideLoading(View.GONE);
            }
        }
        // Runs for both modes; without a reload it only redraws each row's percentage and state.
        loadAdapter.notifyDataSetChanged();
    }

    private void reSetBtnDelete() {
        // The delete label shows how many rows are checked, or no number when none are.
        if (loadAdapter.checkMap.isEmpty()) {
            mBtnDelete.setText("删除");
        } else {
            mBtnDelete.setText("删除(" + loadAdapter.checkMap.size() + ")");
        }
    }

    /**
     * Stops and clears each checked download (the downloader also removes its temp file), deletes
     * a finished file if one exists, then removes the status-"0" rows by download url.
     */
    private void DeleteChecked() {
        // With nothing checked there is nothing to delete and no toast is shown.
        if (loadAdapter.checkMap.isEmpty()) return;
        List<String> urls = new ArrayList<>();
        Iterator<Map.Entry<Integer, Boolean>> it = loadAdapter.checkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> entry = it.next();
            // Only true entries whose position still lies inside the current list are deleted.
            if (entry.getValue() && entry.getKey() < videoCacheTs.size()) {
                VideoCacheT cacheT = videoCacheTs.get(entry.getKey());
                int loadId = getLoadId(cacheT);
                // The downloader is asked to clear only when the row holds a valid download id.
                if (loadId != 0) {
                    FileDownloader.getImpl().clear(loadId, cacheT.getSection_down_over_url());
                }
                if (!TextUtils.isEmpty(cacheT.getSection_down_over_url())) {
                    File file = new File(cacheT.getSection_down_over_url());
                    // The file is removed only when the path names an existing regular file.
                    if (file.isFile()) file.delete();
                }
                // Rows are deleted by source url, collected here for every checked row.
                urls.add(cacheT.getSection_down_url());
            }
        }
        dbManager.Open();
        dbManager.DeleteBySectionUrls(urls);
        // The host activity is cast to PersonalOfflineCenterActy and its initEdit is called.
        if (getActivity() != null) ((PersonalOfflineCenterActy) getActivity()).initEdit();
        // Leaving edit mode clears the checks; the reload then shows the remaining rows or the
        // empty state.
        LoadPerview(false);
        updateAdapter(true);
        BUG.showToast("删除成功");
    }

    /**
     * The download id is stored as decimal text; an empty or malformed value gives 0.
     */
    private int getLoadId(VideoCacheT cacheT) {
        // For example "123" gives 123, while "" or "abc" gives 0, which the callers read as no
        // download started.
        String frameId = cacheT.getSection_down_frame_id();
        if (TextUtils.isEmpty(frameId)) {
            return 0;
        }
        try {
            return Integer.parseInt(frameId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A running download is paused. Any other state starts it again with the same url and path,
     * which the downloader continues from the part already on disk.
     */
    private void PauseOrResume(VideoCacheT cacheT) {
        int loadId = getLoadId(cacheT);
        // isIng is true for the downloader's in-progress states; the status is looked up with the
        // same path the task was started with.
        if (loadId != 0 && FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(loadId, cacheT.getSection_down_over_url()))) {
            FileDownloader.getImpl().pause(loadId);
        } else {
            // The returned id is stored both in the database row, matched by section id, and in
            // the in-memory row, so the next redraw and toggle use the new task.
            int id = FileDownloader.getImpl().create(cacheT.getSection_down_url())
                    .setPath(cacheT.getSection_down_over_url(), false)
                    .setTag(cacheT.getSection_name())
                    .setAutoRetryTimes(1)
                    .setListener(new VideosdwonPop.DownListener())
                    .start();
            dbManager.Open();
            dbManager.UpdataDownloadIdBySectionId(String.valueOf(cacheT.getSection_id()), id);
            cacheT.setSection_down_frame_id(String.valueOf(id));
        }
        // Redraws at once so the tapped row's state text changes without waiting for the timer.
        loadAdapter.notifyDataSetChanged();
    }

    class LoadAdapter extends BaseAdapter {
        /**
         * In edit mode rows show checkboxes, and a row tap toggles the check instead of pausing or
         * resuming.
         */
        boolean isEdit = false;
        // Keys are list positions of checked rows.
        Map<Integer, Boolean> checkMap = new HashMap<>();

        @Override
        public int getCount() {
            return videoCacheTs.size();
        }

        @Override
        public Object getItem(int position) {
            return videoCacheTs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; every text, checkbox state and listener is set again below
            // for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.course_group_childent, parent, false);
            }
            TextView course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            TextView course_item_rtxt = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            final CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cache_cbSelect);
            final VideoCacheT cacheT = videoCacheTs.get(position);
            course_item_videostxt.setText(EduolGetUtil.DataForString(cacheT.getSection_name()));

            // Progress as a whole percent, for example 512 of 2048 bytes gives 25%.
            int percent = 0;
            int loadId = getLoadId(cacheT);
            boolean isIng = false;
            if (loadId != 0) {
                // A total of 0 or less, for a download that has not reported its size, leaves the
                // percentage at 0.
                long total = FileDownloader.getImpl().getTotal(loadId);
                if (total > 0) {
                    percent = (int) (FileDownloader.getImpl().getSoFar(loadId) * 100 / total);
                }
                isIng = FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(loadId, cacheT.getSection_down_over_url()));
            }
            // A row without a download id shows the paused text at 0%.
            course_item_rtxt.setText((isIng ? getString(R.string.cache_down_load) : "已暂停") + " " + percent + "%");

            // The old listener is removed first, so setting the check for a recycled row cannot
            // write into checkMap under the row's previous position.
            cbSelect.setOnCheckedChangeListener(null);
            if (isEdit) {
                cbSelect.setVisibility(View.VISIBLE);
                // A position missing from checkMap shows as unchecked.
                cbSelect.setChecked(checkMap.containsKey(position) && checkMap.get(position));
            } else {
                cbSelect.setVisibility(View.GONE);
            }
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The key is the position this row was last bound to.
                        checkMap.put(position, true);
                    } else {
                        checkMap.remove(position);
                    }
                    reSetBtnDelete();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        // Flipping the checkbox goes through the listener above, which updates
                        // checkMap and the delete count.
                        cbSelect.setChecked(!cbSelect.isChecked());
                    } else {
                        PauseOrResume(cacheT);
                    }
                }
            });
            return convertView;
        }
    }
}
