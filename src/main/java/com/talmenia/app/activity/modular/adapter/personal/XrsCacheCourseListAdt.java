/*
 * Binds the cached-video rows of one list and switches them between play mode and edit mode.
 * getView reads isEdit and checkMap to draw each recycled row. The row's checkbox listener writes
 * back into checkMap and then tells OnItemCheckedListener. In play mode taps go to
 * MycourseOnclick, which plays only finished downloads through PlayDownVideo, and one lastClick
 * time is shared by every row. Progress is read from FileDownloader inside getView, so the
 * percentage only changes when the list redraws.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.video.VideoPlayBlackAct_;
import com.talmenia.app.db.table.XrsVideoCacheT;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑缓存 (XRS): one row per cached video of XRSVideoCacheT. Finished rows play the local file,
 * rows still downloading show their progress.
 */
public class XrsCacheCourseListAdt extends BaseAdapter {

    /**
     * Used for inflating, strings, toasts and starting the player; getView needs it non-null,
     * since inflater is only built when it is.
     */
    private Activity mcontext;
    private LayoutInflater inflater;
    /**
     * Time in ms of the last accepted play tap, shared by every row, so a tap on a second row
     * within 1000 ms is ignored too; starting at 0 lets the first tap pass.
     */
    long lastClick = 0;
    // 缓存中的所有视频列表
    List<XrsVideoCacheT> prList;

    /**
     * In edit mode, rows show a checkbox and taps toggle it instead of playing the video.
     */
    private boolean isEdit = false;
    //选中视频map
    private Map<Integer, Boolean> checkMap = new HashMap<>();

    /**
     * Called after checkMap has been updated, so getCheckMap() already holds the new selection;
     * may be null.
     */
    private OnItemCheckedListener onItemCheckedListener;

    public XrsCacheCourseListAdt(Activity mcontext, List<XrsVideoCacheT> prList, OnItemCheckedListener onItemCheckedListener) {
        this.mcontext = mcontext;
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
        this.prList = prList;
        this.onItemCheckedListener = onItemCheckedListener;
    }

    /**
     * Returns the live map keyed by list position; it holds only checked rows, with value true,
     * because unchecking removes the key instead of storing false.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return checkMap;
    }

    /**
     * Only stores the flag; rows already on screen keep their old look until getView runs for them
     * again, for example after notifyDataSetChanged.
     */
    public void setEditStatus(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        return prList.size();
    }

    @Override
    public Object getItem(int position) {
        return prList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, the same key checkMap uses.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row caches its views in a ViewHolder tag and a recycled row reuses it, so every
        // view state below must be set on each call or the row keeps what it showed before.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cache_course_item, parent,
                    false);
            viewHolder.mycourse_item_img = (ImageView) convertView
                    .findViewById(R.id.mycourse_item_img);
            viewHolder.mycourse_item_cname = (TextView) convertView
                    .findViewById(R.id.mycourse_item_cname);
            viewHolder.mycourse_item_ydate = (TextView) convertView
                    .findViewById(R.id.mycourse_item_ydate);
            viewHolder.mycourse_item_startstdyl = (TextView) convertView
                    .findViewById(R.id.mycourse_item_startstdyl);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cache_edit_checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is cleared first so that setting the recycled box does not fire it.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (isEdit) {
            // containsKey guards the unboxing of get; the map only ever stores true.
            if (!checkMap.isEmpty() && checkMap.containsKey(position) && checkMap.get(position)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // Attached in both modes, although the box is hidden outside edit mode, and captures this
        // call's position, so a box recycled to another row reports its new position.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMap.put(position, isChecked);
                } else {
                    if (checkMap.containsKey(position))
                        checkMap.remove(position);
                }

                if (onItemCheckedListener != null)
                    onItemCheckedListener.onChecked(position, isChecked);
            }
        });

        XrsVideoCacheT cacheT = prList.get(position);
        viewHolder.mycourse_item_cname.setText("" + cacheT.getSection_name());
        // Status "1" is a finished download. Other rows show the downloader's progress, for
        // example 512 of 2048 bytes gives 25%.
        if ("1".equals(cacheT.getSection_down_status())) {
            viewHolder.mycourse_item_ydate.setText(mcontext.getString(R.string.cache_file_over));
        } else {
            int percent = 0;
            // A row with no usable download id, or whose total is not yet known (0 or less), shows
            // 0%.
            int loadId = getLoadId(cacheT);
            if (loadId != 0) {
                long total = FileDownloader.getImpl().getTotal(loadId);
                if (total > 0) {
                    // Worked in long and truncated, so 1023 of 2048 bytes gives 49, not 50.
                    percent = (int) (FileDownloader.getImpl().getSoFar(loadId) * 100 / total);
                }
            }
            viewHolder.mycourse_item_ydate.setText(mcontext.getString(R.string.cache_down_load) + " " + percent + "%");
        }

        // 加载图片
        StaticUtils.setImageViewimgForUrlImgs(viewHolder.mycourse_item_img, cacheT.getPic_url());

        // Both the whole row and the status text send taps to the checkbox in edit mode.
        if (isEdit) {
            // A tap flips the checkbox, whose listener then updates checkMap and calls
            // onItemCheckedListener.
            setCheckOnClickListener(convertView, viewHolder.checkBox);
            setCheckOnClickListener(viewHolder.mycourse_item_startstdyl, viewHolder.checkBox);
        } else {
            // Fresh listeners are made on each call so a recycled row plays its current item, not
            // the item it showed earlier.
            convertView.setOnClickListener(new MycourseOnclick(cacheT));
            viewHolder.mycourse_item_startstdyl.setOnClickListener(new MycourseOnclick(cacheT));
        }
        return convertView;
    }

    /**
     * The download id is stored as decimal text; an empty or malformed value gives 0.
     */
    private int getLoadId(XrsVideoCacheT cacheT) {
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

    private void setCheckOnClickListener(View view, final CheckBox checkBox) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked())
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);
            }
        });
    }

    class MycourseOnclick implements View.OnClickListener {
        XrsVideoCacheT cacheT;

        public MycourseOnclick(XrsVideoCacheT cacheT) {
            this.cacheT = cacheT;
        }

        @Override
        public void onClick(View v) {
            // A tap within 1000 ms of the last accepted one is ignored.
            if ((System.currentTimeMillis() - lastClick) <= 1000)
                return;
            // Stamped before the status check, so a tap on an unfinished row also starts the 1000
            // ms window.
            lastClick = System.currentTimeMillis();

            if ("1".equals(cacheT.getSection_down_status())) {
                PlayDownVideo(cacheT);
            } else {
                BUG.showToast(mcontext, mcontext.getString(R.string.cache_down_load));
            }
        }
    }

    /**
     * Looks for <section_name>.mp4 in savePathString2, then savePathString, and plays it with
     * VideoPlayBlackAct, as CacheSectionAdt does for the older cache.
     */
    private void PlayDownVideo(XrsVideoCacheT vt) {
        // When both folders hold a file of that name, savePathString2 wins.
        File file = new File(BcdStatic.savePathString2, vt.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(BcdStatic.savePathString, vt.getSection_name() + ".mp4");
        }
        if (file.exists()) {
            String sectionUrl;
            // From API 24 the video is addressed by a content URI from the FileProvider whose
            // authority is the package name plus .provider; getUriForFile throws if no provider
            // with that authority is declared.
            if (Build.VERSION.SDK_INT >= 24) {
                // sdk>=24,通过内容提供器访问
                Uri fileUri = FileProvider.getUriForFile(mcontext, mcontext.getApplicationContext().getPackageName() +
                        ".provider", file);
                sectionUrl = String.valueOf(fileUri);
            } else {
                sectionUrl = "file://" + file.getAbsolutePath();
            }
            // The player gets the section id as text, the section name as title and the local URI
            // in VideoUrl.
            mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct_.class)
                    .putExtra("sectionid", String.valueOf(vt.getSection_id()))
                    .putExtra("Videotitle", vt.getSection_name())
                    .putExtra("Videoid", "")
                    .putExtra("VideoUrl", sectionUrl));
        } else {
            // Reached when the row is marked finished but neither folder holds the file.
            BUG.showToast(mcontext, mcontext.getString(R.string.cache_down_file_delete));
        }
    }

    public class ViewHolder {
        ImageView mycourse_item_img;// 视频图片
        TextView mycourse_item_cname;// 视频名称
        TextView mycourse_item_ydate;// 缓存状态
        TextView mycourse_item_startstdyl;// 播放
        CheckBox checkBox;//操作按钮
    }

    public interface OnItemCheckedListener {
        /**
         * isChagned is the box's new checked state.
         */
        public void onChecked(int position, boolean isChagned);
    }
}
