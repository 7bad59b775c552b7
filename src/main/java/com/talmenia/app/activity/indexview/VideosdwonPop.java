/*
 * Picks videos of a course's chapters for offline caching and starts their downloads. The
 * constructor builds an inner full-screen window around an expandable list and wires its buttons.
 * showAsDropDown reloads the cache rows into downStates before showing, so rows written since the
 * last show appear as caching or cached. Row taps and the select-all button fill selVideos and
 * selGroups, and refreshSelect redraws the button texts and the list after each change. Confirming
 * runs StartDownload, which writes the rows, queues one FileDownloader task per row with a shared
 * DownListener, then clears the choice and dismisses the window.
 */
package com.talmenia.app.activity.indexview;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.Video;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.listener.FileDownloadLIsteners;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择缓存视频: the chapters of the course with their videos. Checked videos get a VideoCacheT row
 * (status "0") and a download into savePathString; DownListener marks the row finished (status
 * "1"). Videos that already have a row show their state instead of a checkbox. The inner
 * popupWindow is what gets shown; closing it calls ICourseComfig.close().
 */
public class VideosdwonPop extends PopupWindow {
    /**
     * The window that is shown and dismissed, created at the end of the constructor; IsShowing and
     * dimissWindow act on it.
     */
    private PopupWindow popupWindow;
    Activity context;
    /**
     * May be null; it is used only when the window is dismissed.
     */
    ICourseComfig courseComfig;
    /**
     * The list's groups in order; a Course whose getVideos() is null counts as an empty chapter in
     * the adapter, SelectAll and loadDownStates.
     */
    List<Course> listCourses;
    /**
     * Supplies the course id and name of each new cache row; when null those fields stay unset.
     */
    Course vCourse;
    DBManager dbManager;
    /**
     * Optional order data copied into each new row; when null the item id, name and picture stay
     * unset.
     */
    OrderDetial orDetial;

    ExpandableListView videos_down_list;
    TextView videos_down_allcheck;
    TextView videos_down_confirm;
    DownAdapter downAdapter;

    // 视频id -> 缓存状态 ("0" 缓存中, "1" 已缓存)
    private Map<Integer, String> downStates = new HashMap<>();
    // 选中的视频及其章节, 按选择顺序
    private Map<Integer, Video> selVideos = new LinkedHashMap<>();
    /**
     * Chapter of each chosen video, keyed by video id like selVideos; every path that changes one
     * map changes the other the same way, so StartDownload finds a chapter for each chosen video.
     */
    private Map<Integer, Course> selGroups = new HashMap<>();
    /**
     * Set only by the select-all button and reset after a download starts; single taps leave it as
     * it is.
     */
    private boolean isallsel = false;

    /**
     * Builds the view and every listener at once, so the window is ready before the first show;
     * nothing is read from the database until showAsDropDown.
     */
    public VideosdwonPop(Activity context, ICourseComfig courseComfig, List<Course> listCourses, Course vCourse, DBManager dbManager, OrderDetial orDetial) {
        super(context);
        this.context = context;
        this.courseComfig = courseComfig;
        this.listCourses = listCourses;
        this.vCourse = vCourse;
        this.dbManager = dbManager;
        this.orDetial = orDetial;

        // With a null parent the layout's root size is ignored; the window size comes from the
        // MATCH_PARENT values below.
        View view = LayoutInflater.from(context).inflate(R.layout.videos_down_pop, null, false);
        videos_down_list = (ExpandableListView) view.findViewById(R.id.videos_down_list);
        videos_down_allcheck = (TextView) view.findViewById(R.id.videos_down_allcheck);
        videos_down_confirm = (TextView) view.findViewById(R.id.videos_down_confirm);
        downAdapter = new DownAdapter();
        videos_down_list.setAdapter(downAdapter);
        // Hides the expand arrow, since groups cannot be collapsed here.
        videos_down_list.setGroupIndicator(null);
        // Groups stay open: a group click is consumed, and every group is expanded once here.
        videos_down_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the list's default expand/collapse toggle
                // never runs.
                return true;
            }
        });
        // Expands only the groups that exist now; group clicks are consumed, so this loop is what
        // opens them.
        for (int i = 0; i < downAdapter.getGroupCount(); i++) {
            videos_down_list.expandGroup(i);
        }
        videos_down_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Video video = (Video) downAdapter.getChild(groupPosition, childPosition);
                // Videos that are cached or caching cannot be chosen again.
                if (!downStates.containsKey(video.getId())) {
                    // A second tap on a chosen video drops it: tapping video 12 twice adds and
                    // then removes it, and the count returns to its old value.
                    if (selVideos.containsKey(video.getId())) {
                        selVideos.remove(video.getId());
                        selGroups.remove(video.getId());
                    } else {
                        selVideos.put(video.getId(), video);
                        // The chapter is taken by position from listCourses at tap time.
                        selGroups.put(video.getId(), listCourses.get(groupPosition));
                    }
                    refreshSelect();
                }
                return true;
            }
        });
        videos_down_allcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap chooses every video without a cache row, the next clears the whole
                // choice; the flag is flipped after the action, then the texts follow it.
                if (!isallsel) {
                    SelectAll();
                } else {
                    selVideos.clear();
                    selGroups.clear();
                }
                isallsel = !isallsel;
                refreshSelect();
            }
        });
        videos_down_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartDownload();
            }
        });
        view.findViewById(R.id.videos_down_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissWindow();
            }
        });

        // Fills the screen both ways; on Android 7.0 and later showAsDropDown replaces the height.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        // A non-null background lets outside touches and the back key dismiss the window on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every way of closing (close view, back key, outside touch) lets the screen refresh its
        // lists.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (VideosdwonPop.this.courseComfig != null) {
                    VideosdwonPop.this.courseComfig.close();
                }
            }
        });
        // Sets the initial button texts (全选, 开始缓存) before anything is chosen.
        refreshSelect();
    }

    /**
     * Shows the inner window under parent; states are reloaded first, so a chosen video that
     * gained a row since the last show is dropped from the choice.
     */
    public void showAsDropDown(View parent) {
        loadDownStates();
        refreshSelect();
        // The height fills the space below the anchor, as in XRSCourseItemMenu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // The height is the screen height minus the anchor's visible bottom: on a 1920 px
            // screen with the anchor ending at 400 px the window is 1520 px tall.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        // These flags are set after showing; update() applies them to the window that is already
        // on screen.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Reports the inner window, not this PopupWindow's own state.
     */
    public boolean IsShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dimissWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reads the cache row of every listed video. Only status "0" (caching) and "1" (cached) block
     * a new download; a chosen video that got a row meanwhile is dropped from the choice.
     */
    private void loadDownStates() {
        // Cleared first, so a video whose row was deleted since the last show becomes selectable
        // again.
        downStates.clear();
        dbManager.Open();
        for (Course course : listCourses) {
            if (course.getVideos() == null) continue;
            for (Video video : course.getVideos()) {
                // Looked up by video id as a string, the same value StartDownload stores as
                // section id.
                VideoCacheT vct = dbManager.SelectBySectionId(String.valueOf(video.getId()));
                if (vct != null && ("0".equals(vct.getSection_down_status()) || "1".equals(vct.getSection_down_status()))) {
                    downStates.put(video.getId(), vct.getSection_down_status());
                    selVideos.remove(video.getId());
                    selGroups.remove(video.getId());
                }
            }
        }
    }

    /**
     * Adds without clearing; videos already chosen keep their first place in the LinkedHashMap's
     * order.
     */
    private void SelectAll() {
        for (Course course : listCourses) {
            if (course.getVideos() == null) continue;
            for (Video video : course.getVideos()) {
                if (!downStates.containsKey(video.getId())) {
                    selVideos.put(video.getId(), video);
                    selGroups.put(video.getId(), course);
                }
            }
        }
    }

    /**
     * Example: with three videos chosen the confirm button reads 开始缓存(3); notifyDataSetChanged
     * redraws every checkbox and state label.
     */
    private void refreshSelect() {
        videos_down_allcheck.setText(isallsel ? "取消" : "全选");
        if (selVideos.isEmpty()) {
            videos_down_confirm.setText("开始缓存");
        } else {
            videos_down_confirm.setText("开始缓存(" + selVideos.size() + ")");
        }
        downAdapter.notifyDataSetChanged();
    }

    /**
     * One row per chosen video, inserted before the downloads start, so DownListener always finds
     * the row. The file is <video title>.mp4 in savePathString, where the cache screens look.
     */
    private void StartDownload() {
        // With nothing chosen only a toast appears and the window stays open.
        if (selVideos.isEmpty()) {
            BUG.showToast(context, "请选择要缓存的视频");
            return;
        }
        List<VideoCacheT> cacheTs = new ArrayList<>();
        for (Map.Entry<Integer, Video> entry : selVideos.entrySet()) {
            Video video = entry.getValue();
            // Never null here, because selGroups holds the same keys as selVideos.
            Course group = selGroups.get(entry.getKey());
            // A chosen video without a URL gets no row and no download, is left out of the toast
            // count, and is still cleared with the rest of the choice below.
            if (TextUtils.isEmpty(video.getVideoUrl())) continue;
            VideoCacheT cacheT = new VideoCacheT();
            if (vCourse != null) {
                cacheT.setCourse_id(vCourse.getId());
                cacheT.setCourse_name(vCourse.getName());
            }
            cacheT.setSubject_id(group.getId());
            cacheT.setSubject_name(group.getName());
            cacheT.setSection_id(video.getId());
            cacheT.setSection_name(video.getVideoTitle());
            cacheT.setSection_type(video.getMateriaProper());
            // The same rewrite as online playback.
            cacheT.setSection_down_url(video.getVideoUrl().replace("tk", "s1.v"));
            cacheT.setSection_down_status("0");
            cacheT.setSection_paly_time("0");
            // Example: a video titled 第一节 is saved as savePathString + "第一节.mp4".
            cacheT.setSection_down_over_url(BcdStatic.savePathString + video.getVideoTitle() + ".mp4");
            cacheT.setSection_down_frame_id("0");
            if (orDetial != null) {
                cacheT.setItem_id(orDetial.getItemsId());
                cacheT.setKc_name(orDetial.getKcname());
                cacheT.setPic_url(orDetial.getPicUrl());
            }
            cacheT.setDuration(video.getDuration());
            cacheT.setCourseware_url(video.getCoursewareUrl());
            cacheTs.add(cacheT);
        }
        dbManager.Open();
        dbManager.InsertMoreVideoCacheT(cacheTs);
        // One listener serves every task; it keeps no per-task state and reads the URL and tag
        // from the task it is called with.
        DownListener listener = new DownListener();
        for (VideoCacheT cacheT : cacheTs) {
            // setPath(..., false) treats the path as a file, not a directory; the tag is the
            // section name shown in DownListener's toasts, and one automatic retry is made before
            // error is called.
            int id = FileDownloader.getImpl().create(cacheT.getSection_down_url())
                    .setPath(cacheT.getSection_down_over_url(), false)
                    .setTag(cacheT.getSection_name())
                    .setAutoRetryTimes(1)
                    .setListener(listener)
                    .start();
            // Stores the id returned by start() on the row with this section id, linking the row
            // to its task.
            dbManager.UpdataDownloadIdBySectionId(String.valueOf(cacheT.getSection_id()), id);
        }
        // Counts rows written, so videos skipped for a missing URL are not included.
        BUG.showToast(context, "已添加" + cacheTs.size() + "个视频到缓存");
        selVideos.clear();
        selGroups.clear();
        isallsel = false;
        // Dismissing fires the listener set in the constructor, which calls courseComfig.close().
        dimissWindow();
    }

    /**
     * Groups are the chapters of listCourses and children their videos; each row is drawn from
     * downStates and selVideos as they are at draw time.
     */
    class DownAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return listCourses != null ? listCourses.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<Video> videos = listCourses.get(groupPosition).getVideos();
            return videos != null ? videos.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listCourses.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listCourses.get(groupPosition).getVideos().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, matching hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.course_group, parent, false);
            }
            TextView course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            course_group_contitle.setText(EduolGetUtil.DataForString(listCourses.get(groupPosition).getName()));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.course_group_childent, parent, false);
            }
            Video video = (Video) getChild(groupPosition, childPosition);
            TextView course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            TextView course_item_rtxt = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cache_cbSelect);
            course_item_videostxt.setText(EduolGetUtil.DataForString(video.getVideoTitle()));
            // The row handles the tap, so the box only shows the choice.
            cbSelect.setClickable(false);
            // Null for a video without a blocking row, which then gets a checkbox.
            String state = downStates.get(video.getId());
            if ("1".equals(state)) {
                cbSelect.setVisibility(View.GONE);
                course_item_rtxt.setText(context.getString(R.string.cache_file_over));
            } else if ("0".equals(state)) {
                cbSelect.setVisibility(View.GONE);
                course_item_rtxt.setText(context.getString(R.string.cache_down_load));
            } else {
                // Rows are recycled, so every branch sets the checkbox visibility and the right
                // text, and this branch also sets the check.
                cbSelect.setVisibility(View.VISIBLE);
                cbSelect.setChecked(selVideos.containsKey(video.getId()));
                course_item_rtxt.setText("");
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the list to deliver onChildClick.
            return true;
        }
    }

    /**
     * Download listener shared by this popup and the downloading list: a finished file marks its
     * rows finished (by download url), and the cache screens are told through
     * DOWN_VIDEO_COMPLETED. It uses its own DBManager because downloads outlive the screen.
     */
    public static class DownListener extends FileDownloadLIsteners {

        @Override
        protected void completed(BaseDownloadTask task) {
            DBManager manager = new DBManager(DemoApplication.getContext());
            manager.Open();
            // Matches by download URL, so every row with that URL is updated.
            manager.UpdateBySectionDownUrl(task.getUrl());
            manager.Close();
            BUG.showToast(task.getTag() + DemoApplication.getContext().getString(R.string.main__download_completed));
            EventBus.getDefault().post(new MessageEvent(BcdStatic.DOWN_VIDEO_COMPLETED, null));
        }

        /**
         * Only shows a toast; the row is not changed here, so it keeps status "0" and the next
         * show still lists the video as caching.
         */
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Maps the cause as CourseVideoDetailAct does; codes 3, 4 and unknown share one text.
            String strAlert;
            switch (EduolGetUtil.DownloadError(task.getErrorCause())) {
                case 1:
                    strAlert = DemoApplication.getContext().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    strAlert = DemoApplication.getContext().getString(R.string.cache_down_error2);
                    break;
                case 5:
                    strAlert = DemoApplication.getContext().getString(R.string.cache_down_error5);
                    break;
                default:
                    strAlert = DemoApplication.getContext().getString(R.string.cache_down_error34);
                    break;
            }
            BUG.showToast(task.getTag() + " " + strAlert);
        }
    }

    /**
     * Called from the window's dismiss listener each time it closes.
     */
    public interface ICourseComfig {
        void close();
    }
}
