/*
 * Shows a course's videos as an expandable list, with chapters as groups and videos as children,
 * for the cached-course page. getChildView binds each video's title, a play icon, a highlight for
 * the child stored in selgroupPosition/selchildpotions, and cache state taken from the
 * application's VideoDown entry. It also shows a duration and progress line built from the stored
 * watch record. While binding, it may start one video through the ChlickVidoe callback.
 * playVideoForFree does this at most once, only when the constructor got player true, and the
 * triggering child depends on from and on the record loaded in the constructor. Row taps go to
 * MfItemclick, which plays right away for a logged-in account and otherwise shows a login prompt
 * whose buttons are handled by listener.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.User;
import com.talmenia.app.entity.Video;
import com.talmenia.app.entity.VideoDown;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.greendao.util.ReadVideoRecordUtils;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.util.List;
import java.util.Map;

/**
 * 具体课程缓存页
 */
public class CacheCourseExpandableListAdpt extends BaseExpandableListAdapter {
    private Activity mcontext;
    private List<Course> groupList;
    private LayoutInflater inflater;
    private ChlickVidoe chlick;
    /**
     * Comes from the constructor. It is set to false after the first automatic play, so later
     * binds cannot start another video.
     */
    private boolean player;// 第一次播放回放
    /**
     * Starts true and is cleared together with player. playVideoForFree needs both flags, so
     * automatic play happens at most once for each adapter.
     */
    private boolean mfplayer = true;// 免费 第一次播放回放
    private int from;
    /**
     * Group and child of the highlighted video; -1 in both means none. They are set when a video
     * auto-plays and compared on every child bind.
     */
    public int selchildpotions = -1;
    public int selgroupPosition = -1;
    Map<String, Integer> maplistMap;
    private User user;
    private int itemid;
    private ReadVideoRecord rd;


    public interface ChlickVidoe {
        /**
         * Receives the video to play with its group and child positions. It is called by automatic
         * play and by taps from a logged-in user.
         */
        void TrueVidoePlay(Video selectvideo, int groupP, int childP);

        void FalseVidoePlay();
    }

    public CacheCourseExpandableListAdpt(Activity mcontext,
                                         List<Course> treeArray, ChlickVidoe chlick, boolean player2, int from, int itemid) {
        // 上下文
        this.mcontext = mcontext;
        // 应用拥有的树形数据源
        this.groupList = treeArray;
        this.chlick = chlick;
        this.player = player2;
        this.from = from;
        this.itemid = itemid;
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
        // Looks up a watch record with video id 0 and this item id. When from is not 0 and a
        // record is found, only the child whose id equals that record's video id may trigger
        // automatic play.
        rd = new ReadVideoRecordUtils().SelectbyVideoId(0, this.itemid);
    }

    // 返回分组的数目
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    // 返回分组中子选项的数目
    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes straight from the course's video list, so each Course must carry a
        // non-null list.
        return groupList.get(groupPosition).getVideos().size();
    }

    // 返回某个分组项
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    // 返回分组中的某个子选项
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    // 返回分组项的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 返回某个分组中的子选项的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 具体的分组项视图
    @Override
    public View getGroupView(int position, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.mycourse_group, parent, false);
            groupHolder.course_group_contitle = (TextView) convertView
                    .findViewById(R.id.mycourse_group_contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.course_group_contitle.setText(EduolGetUtil
                .DataForString(groupList.get(position).getName()));
        return convertView;
    }

    // 具体的子选项视图
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_childent, parent,
                    false);
            viewHolder.course_item_videostxt = (TextView) convertView
                    .findViewById(R.id.course_item_videostxt);
            viewHolder.course_item_videos_schedule = (TextView) convertView
                    .findViewById(R.id.course_item_videos_schedule);
            viewHolder.course_item_videosimg = (ImageView) convertView
                    .findViewById(R.id.course_item_videosimg);
            viewHolder.course_item_new = (TextView) convertView
                    .findViewById(R.id.course_item_new);
            viewHolder.video_time_day = (TextView) convertView
                    .findViewById(R.id.video_time_day);
            viewHolder.video_time_mouth = (TextView) convertView
                    .findViewById(R.id.video_time_mouth);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildHolder) convertView.getTag();
        }
        final Video selectvideo = (Video) getChild(groupPosition, childPosition);
        viewHolder.course_item_videostxt.setText(EduolGetUtil
                .DataForString(selectvideo.getVideoTitle()));
        // Resets state a recycled row may carry from another video: hides the "new" label, shows
        // the icon again and drops any icon click listener.
        viewHolder.course_item_new.setVisibility(View.GONE);
        viewHolder.course_item_videosimg.setVisibility(View.VISIBLE);
        viewHolder.course_item_videosimg.setOnClickListener(null);
        if (selectvideo.getUpLoadTime() != null) {
            selectvideo.getUpLoadTime();

        }
        StaticUtils.setImageDrawabl(viewHolder.course_item_videosimg, R.drawable.video_live_back_free);
        // A new listener is attached on every bind so the tap uses this row's video and positions,
        // not those of the view's previous use.
        convertView.setOnClickListener(new MfItemclick(selectvideo, groupPosition,
                childPosition, viewHolder));

        // With from equal to 0, whichever child is bound first while the play flags are set starts
        // playing.
        if (from == 0) {
            playVideoForFree(groupPosition, childPosition, selectvideo);
        } else {
            if (rd != null) {
                if (selectvideo.getId().equals(rd.getVideoId())) {
                    playVideoForFree(groupPosition, childPosition, selectvideo);
                }
            } else {
                playVideoForFree(groupPosition, childPosition, selectvideo);
            }
        }
        // 判断是否缓存过此视频
        VideoDown videodown = DemoApplication.getInstance().getVideodown(
                selectvideo.getId().intValue());
        if (videodown != null) {
            // Both branches below come down to one rule: the play icon is hidden whenever the
            // cached download is marked as finished (getIscachedown), whatever getCacheState
            // returns.
            if (selectvideo.getId().intValue() == videodown.getVid()) {
                // 已缓存
                if (videodown.getCacheState() && videodown.getIscachedown()) {
                    viewHolder.course_item_videosimg.setVisibility(View.GONE);
                } else {
                    if (videodown.getIscachedown()) {
                        viewHolder.course_item_videosimg.setVisibility(View.GONE);
                    }
                }
            }
        }
        // 判断是否选中最后一次点击的条目
        if (this.selchildpotions == childPosition
                && this.selgroupPosition == groupPosition) {
            // Only the highlighted child gets the selected color and icon. Every other child is
            // set back to the default look, because recycled views may carry the highlight.
            viewHolder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
            viewHolder.course_item_videos_schedule.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
            StaticUtils.setImageDrawabl(viewHolder.course_item_videosimg, R.drawable.video_live_back_free_select);
        } else {
            viewHolder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            viewHolder.course_item_videos_schedule.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            StaticUtils.setImageDrawabl(viewHolder.course_item_videosimg, R.drawable.video_live_back_free);
        }
        // Falls back to "00:00" when the duration is null or empty.
        String Duration = "00:00";
        if (selectvideo.getDuration() != null
                && !"".equals(selectvideo.getDuration())) {
            Duration = selectvideo.getDuration();
        }
        ReadVideoRecordUtils util = new ReadVideoRecordUtils();
        // A database lookup on every child bind, keyed by the video id and the item id given to
        // the constructor.
        ReadVideoRecord record = util.SelectbyVideoId(selectvideo.getId(),
                itemid);
        // 判断是否有观看记录
        if (record != null) {
            // Float division of watched time by total time. For example, 30 of 120 gives 0.25,
            // shown as 25%; 995 of 1000 gives 99.5, shown as 100%; 3 of 1000 gives 0.3, shown as
            // 1%. With both values 0 the result is NaN, which passes neither test and casts to 0%.
            float ytlsit = (float) record.getReadAllTime().intValue()
                    / record.getAllTime().intValue();
            float percent = ytlsit * 100;
            // 进度限制在 1 到 100 之间
            float shownPercent = 100;
            if (percent < 1) {
                shownPercent = 1;
            } else if (!(percent > 99)) {
                shownPercent = percent;
            }
            viewHolder.course_item_videos_schedule.setText(Duration + " 时长  "
                    + mcontext.getString(R.string.course_learn_to_vidoe)
                    + String.valueOf((int) shownPercent) + "%");

        } else {
            // With no watch record, the text is the duration followed by the "not learned" string.
            viewHolder.course_item_videos_schedule
                    .setText(Duration
                            + " 时长  "
                            + mcontext
                            .getString(R.string.course_no_learn_to_vidoe));
        }
        return convertView;
    }

    /**
     * Selects and plays the given child only while both play flags are set, then clears them so
     * this runs once.
     */
    private void playVideoForFree(int groupPosition, int childPosition, Video selectvideo) {
        // 判断是否第一次播放公开课
        if (player && mfplayer) {
            selchildpotions = childPosition;
            selgroupPosition = groupPosition;
            chlick.TrueVidoePlay(selectvideo, groupPosition, childPosition);
            player = false;
            mfplayer = false;

        }
    }

    /**
     * Same as playVideoForFree, but gated only on player.
     */
    private void PlayVideoForBuy(int groupPosition, int childPosition, Video selectvideo) {
        if (player) {
            selchildpotions = childPosition;
            selgroupPosition = groupPosition;
            chlick.TrueVidoePlay(selectvideo, groupPosition, childPosition);
            player = false;
            mfplayer = false;
        }
    }


    // 免费课程ItemClick
    public class MfItemclick implements View.OnClickListener {
        /**
         * Captured at bind time. The holder is stored but onClick does not read it.
         */
        Video selectvideo;
        int groupP;
        int childP;
        ChildHolder childHolder;

        private MfItemclick(Video selectvideo, int groupP,
                            int childP, ChildHolder childHolder) {
            this.selectvideo = selectvideo;
            this.groupP = groupP;
            this.childP = childP;
            this.childHolder = childHolder;
        }

        @Override
        public void onClick(View v) {
            // Reads the current account on every tap, so a login done after the list was built is
            // picked up.
            user = DemoApplication.getInstance().getAccount();
            if (user != null) {
                chlick.TrueVidoePlay(selectvideo, groupP, childP);
            } else {
                // The dialog gets this adapter's listener for its buttons, with request code 10
                // used on the login path.
                EduolGetUtil.ShowDialog(
                        mcontext,
                        mcontext.getResources().getString(
                                R.string.person_course),
                        mcontext.getResources().getString(R.string.login_btn),
                        mcontext.getResources().getString(R.string.cancel),
                        listener);
            }
        }
    }

    /**
     * Handles the login prompt's buttons by view id. Every handled id dismisses the prompt. The
     * login button first starts the login screen for a result with request code 10.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 取消
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                // 去登录
                case R.id.popgg_btn_No:
                    mcontext.startActivityForResult(new Intent(mcontext, LoginAct_.class), 10);
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
            }
        }
    };

    // 子选项是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable so that row taps reach the click handling.
        return true;
    }

    // 组和子元素是否持有稳定的ID,也就是底层数据的改变会不会影响到它们
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 存放分组view
    class GroupHolder {
        TextView course_group_contitle;
    }

    // 存储子节点view
    class ChildHolder {
        TextView course_item_videostxt;
        TextView course_item_videos_schedule;
        TextView course_item_new;
        TextView video_time_day;
        TextView video_time_mouth;
        ImageView course_item_videosimg;
    }
}
