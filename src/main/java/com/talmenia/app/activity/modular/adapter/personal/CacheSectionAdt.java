/*
 * Shows the cached videos of one course and section type as an expandable list. Groups come from
 * SelectByCourseId and each group's children from SelectBySubjectId, and both are queried again
 * whenever the list asks for counts. getChildrenCount must run for a group before getChild,
 * because it fills listHashMap. In selection mode (vicbSelect) rows show checkboxes. Checks are
 * recorded in the static CachIsSelected map keyed by section id and in
 * mSelectedDownloadSectionids, which is passed to OnItemSelectListener. Outside selection mode a
 * row click plays the downloaded file.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.video.VideoPlayBlackAct_;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheSectionAdt extends BaseExpandableListAdapter {
    private Activity mcontext;
    private DBManager dbManager;
    private String course_id, section_type;
    private List<VideoCacheT> videoCacheTs;

    /**
     * Every cached row of the course, refilled by getAllVideoCacheT when the first child is
     * fetched and returned by getSelectedDownloadSectionids.
     */
    private List<VideoCacheT> AllSectionVts = new ArrayList<>();
    /**
     * Loaded once in the constructor from SelectAll; InitSelect seeds an unchecked entry for each
     * of these rows.
     */
    private List<VideoCacheT> mDownloadviewocache = new ArrayList<>();//查询下载所有的
    /**
     * Key and value are both the section id as a string. An entry is added on check, removed on
     * uncheck, and the whole map is handed to the listener after each change.
     */
    private HashMap<String, String> mSelectedDownloadSectionids = new HashMap<>();
    public boolean vicbSelect = false;//是否选择

    /**
     * Static, so every instance shares one selection state. The constructor either clears it
     * through InitSelect or replaces it with the map the caller passes in.
     */
    private static HashMap<Integer, Boolean> CachIsSelected;

    /**
     * Only sets the flag; rows already shown keep their checkbox visibility and click behaviour
     * until they are bound again.
     */
    public void ViewSelect(boolean flg) {
        vicbSelect = flg;
    }

    public boolean getViewSelect() {
        return vicbSelect;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return CachIsSelected;
    }

    /**
     * Later check events write into the map passed here, so the caller sees updates without
     * calling back.
     */
    public void setmSelectedDownloadSectionids(HashMap<String, String> mSelectedDownloadSectionids) {
        this.mSelectedDownloadSectionids = mSelectedDownloadSectionids;
    }

    /**
     * Returns the whole-course list, not selected ids. The field is initialised at declaration and
     * never reassigned, so this method returns it.
     */
    public List<VideoCacheT> getSelectedDownloadSectionids() {
        if (AllSectionVts != null) {
            return AllSectionVts;
        } else {
            return new ArrayList<>();
        }
    }

    /*****************************************************************************/
    //定义用来存放二级数据(关键)
    private HashMap<String, List<VideoCacheT>> listHashMap;
    /**
     * Children of whichever group getChildrenCount ran for last; getSectionVts exposes that last
     * result.
     */
    private List<VideoCacheT> sectionVts;
    /**
     * 1 means the whole-course list still has to be reloaded. getChild raises it to 2 after
     * reloading, and CsAdtNotifyDataSetChanged sets it back to 1.
     */
    private int changeNum = 1;

    public CacheSectionAdt(Activity mcontext, OnItemSelectListener mOnItemSelectListener, String course_id,
                           String section_type, DBManager dbManager, HashMap<Integer, Boolean> isSelected) {
        this.dbManager = dbManager;
        this.mcontext = mcontext;
        this.course_id = course_id;
        this.section_type = section_type;
        this.mOnItemSelectListener = mOnItemSelectListener;
        listHashMap = new HashMap<>();
        sectionVts = new ArrayList<>();
        // Downloads load before InitSelect because InitSelect builds the unchecked map from them.
        initDownloadVideos();
        // A null map starts a fresh all-unchecked state. A non-null map is adopted as the shared
        // state, so earlier checks are kept.
        if (isSelected == null) {
            InitSelect();
        } else {
            CachIsSelected = isSelected;
        }
    }

    /**
     * Clears before refilling so repeated reloads do not duplicate rows.
     */
    private void getAllVideoCacheT() {
        AllSectionVts.clear();
        dbManager.Open();
        for (VideoCacheT videoCacheT : dbManager.SelectByCourseIdAll(course_id)) {
            AllSectionVts.add(videoCacheT);
        }
    }

    private void initDownloadVideos() {
        dbManager.Open();
        mDownloadviewocache = dbManager.SelectAll();
    }

    /**
     * The existing static map is cleared in place rather than replaced, so anyone holding it from
     * getIsSelected sees the reset. Example: cached sections 11, 12 and 13 become {11=false,
     * 12=false, 13=false}.
     */
    private void InitSelect() {
        mSelectedDownloadSectionids.clear();
        if (CachIsSelected == null) {
            CachIsSelected = new HashMap<>();
        } else {
            CachIsSelected.clear();
        }

        if (mDownloadviewocache != null) {
            for (int i = 0; i < mDownloadviewocache.size(); i++) {
                getIsSelected().put(mDownloadviewocache.get(i).getSection_id(), false);
            }
        }


    }

    @Override
    public int getGroupCount() {
        // Queried again on every call, and videoCacheTs is overwritten each time; getGroup and
        // getChildrenCount index into the latest result.
        dbManager.Open();
        videoCacheTs = dbManager.SelectByCourseId(course_id, section_type);
        return videoCacheTs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        dbManager.Open();
        // Children are stored under the group position as a string, replacing any earlier list for
        // that position; getChild reads them back from here.
        sectionVts = dbManager.SelectBySubjectId(String.valueOf(videoCacheTs.get(groupPosition).getSubject_id()), videoCacheTs.get(groupPosition).getSection_type());
        listHashMap.put(String.valueOf(groupPosition), sectionVts);
        // A null query result counts as zero children.
        return sectionVts != null ? sectionVts.size() : 0;
    }

    public List<VideoCacheT> getSectionVts() {
        return sectionVts;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return videoCacheTs.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // When no group's children have been loaded yet, an empty VideoCacheT is returned instead
        // of indexing the map.
        VideoCacheT videoCacheT = listHashMap.size() > 0 ? listHashMap.get(String.valueOf(groupPosition)).get(childPosition) : new VideoCacheT();

        // Only the first request for child (0,0) after a reset reloads AllSectionVts. Later binds
        // skip the query until CsAdtNotifyDataSetChanged sets changeNum back to 1.
        if (groupPosition == 0 && childPosition == 0 && changeNum == 1) {
            changeNum++;
            getAllVideoCacheT();
        }
        return videoCacheT;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final VideoCacheT videoGroup = (VideoCacheT) getGroup(groupPosition);
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.course_group, parent, false);
            holder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.course_group_contitle.setText(EduolGetUtil.DataForString(videoGroup.getSubject_name()));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Going through getChild means binding the first child can trigger the whole-course
        // reload.
        final VideoCacheT video = (VideoCacheT) getChild(groupPosition, childPosition);
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.course_group_childent, parent, false);
            holder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            holder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            holder.course_item_mf = (TextView) convertView.findViewById(R.id.course_item_mf);
            holder.course_item_new = (TextView) convertView.findViewById(R.id.course_item_new);
            holder.course_item_videosl = (ImageView) convertView.findViewById(R.id.course_item_videosl);
            holder.course_item_isvideosl = (ImageView) convertView.findViewById(R.id.course_item_isvideosl);
            holder.course_item_rtxt = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cache_cbSelect);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.course_item_videostxt.setText(EduolGetUtil.DataForString(video.getSection_name()));
        if (!vicbSelect) {
            // Checkbox visibility follows vicbSelect at bind time.
            holder.cbSelect.setVisibility(View.GONE);
        } else {
            holder.cbSelect.setVisibility(View.VISIBLE);
        }

        // 设置元素,需要清掉监听器
        holder.cbSelect.setOnCheckedChangeListener(null);
        // A section id missing from the map shows as unchecked instead of unboxing null.
        boolean isSelect = false;
        if (getIsSelected().get(video.getSection_id()) != null) {
            isSelect = getIsSelected().get(video.getSection_id());
        }

        holder.cbSelect.setChecked(isSelect);
        // The listener looks the child up again from the captured positions. It then updates both
        // maps and calls onSelected or onNoneSelect with the string map. The string map is changed
        // before the callback and the Boolean map after it.
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VideoCacheT vt = (VideoCacheT) getChild(groupPosition, childPosition);
                if (isChecked) {
                    mSelectedDownloadSectionids.put(String.valueOf(vt.getSection_id()), String.valueOf(vt.getSection_id()));
                    mOnItemSelectListener.onSelected(vt, mSelectedDownloadSectionids);
                    getIsSelected().put(vt.getSection_id(), true);

                } else {
                    mSelectedDownloadSectionids.remove(String.valueOf(vt.getSection_id()));
                    mOnItemSelectListener.onNoneSelect(vt, mSelectedDownloadSectionids);
                    getIsSelected().put(vt.getSection_id(), false);
                }

            }
        });

        //添加点击事件
        setBackgroundOnClickListener(holder.cbSelect, convertView, video);
        return convertView;
    }

    /**
     * Looks for "<section name>.mp4" first under savePathString, then under savePathString2. If
     * neither exists, a toast with cache_down_file_delete is shown.
     */
    private void PlayDownVideo(VideoCacheT vt) {
        File file = new File(BcdStatic.savePathString, vt.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(BcdStatic.savePathString2, vt.getSection_name() + ".mp4");
        }

        if (mcontext != null && file.exists()) {
            // On API 24 and above the file is exposed through FileProvider with authority
            // "<package>.provider".
            if (Build.VERSION.SDK_INT >= 24) {
                // sdk>=24,通过内容提供器访问
                Uri fileUri = FileProvider.getUriForFile(mcontext, mcontext.getApplicationContext().getPackageName() +
                        ".provider", file);
                String UriString = String.valueOf(fileUri);
                // Keeps the content URI up to its last slash and appends the raw section name plus
                // ".mp4". For example, ".../files/Intro.mp4" gives ".../files/" followed by
                // "Intro.mp4".
                String SectionUrl = UriString.substring(0, UriString.lastIndexOf("/") + 1) + vt.getSection_name() + ".mp4";

                mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct_.class)
                        .putExtra("sectionid", String.valueOf(vt.getSection_id()))
                        .putExtra("Videotitle", vt.getSection_name())
                        .putExtra("Videoid", "")
                        .putExtra("VideoUrl", SectionUrl));
            } else {
                mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct_.class)
                        .putExtra("sectionid", String.valueOf(vt.getSection_id()))
                        .putExtra("Videotitle", vt.getSection_name())
                        .putExtra("Videoid", "")
                        .putExtra("VideoUrl", "file://" + vt.getSection_down_over_url()));
            }
        } else {
            BUG.showToast(mcontext, mcontext.getString(R.string.cache_down_file_delete));
        }
    }

    /**
     * Chooses the row's click behaviour from vicbSelect at bind time: play the video, or toggle
     * the checkbox.
     */
    private void setBackgroundOnClickListener(final CheckBox cbSelect, View convertView, final VideoCacheT vt) {
        if (!vicbSelect) {
            DownSelect(convertView, vt);
        } else {
            ChxSelect(convertView, cbSelect);
        }
    }

    private void DownSelect(View convertView, final VideoCacheT vt) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayDownVideo(vt);
            }
        });
    }

    /**
     * Setting the checkbox here fires the listener installed in getChildView, so a row click and a
     * checkbox tap update the same maps.
     */
    private void ChxSelect(View convertView, final CheckBox cbSelect) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbSelect.isChecked()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }
        });
    }

    /**
     * Resetting changeNum before notifying makes the next bind of the first child reload
     * AllSectionVts.
     */
    public void CsAdtNotifyDataSetChanged() {
        changeNum = 1;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**********************************************************************************************/
    private class GroupHolder {
        TextView course_group_contitle;
    }

    private class ChildHolder {
        TextView course_item_videostxt, course_item_mf, course_item_new, course_item_rtxt;
        ImageView course_item_videosimg, course_item_videosl, course_item_isvideosl;
        CheckBox cbSelect;
    }

    private OnItemSelectListener mOnItemSelectListener;

    /**
     * Both callbacks receive the adapter's own selection map, not a copy, together with the row
     * that changed.
     */
    public interface OnItemSelectListener {
        public void onSelected(VideoCacheT mVideoCacheT,
                               HashMap<String, String> selectedDownloadSectionids);

        public void onNoneSelect(VideoCacheT mVideoCacheT,
                                 HashMap<String, String> selectedDownloadSectionids);
    }

}
