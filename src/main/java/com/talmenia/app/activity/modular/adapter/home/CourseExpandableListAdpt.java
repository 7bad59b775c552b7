/*
 * Binds a list of courses and their videos to an expandable list. Group rows show course names.
 * Child rows show a video's title, a free, lock or selected icon, a "new" badge for recent uploads
 * and viewing progress from local ReadVideoRecord data. While rows are bound, the adapter may
 * start one video on its own through the ChlickVidoe callback; the player flag allows this once,
 * and the chosen position is stored in selgroupPosition and selchildpotions to highlight that row.
 * Taps on playable rows go through MfItemclick and taps on locked rows call FalseVidoePlay, but
 * either shows a login prompt, handled by the shared listener field, when no account is logged in.
 */
package com.talmenia.app.activity.modular.adapter.home;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CourseExpandableListAdpt extends BaseExpandableListAdapter {

    private Activity mcontext;
    private LayoutInflater inflater;
    private List<Course> groupList;
    /**
     * Receives play requests: automatic ones made during binding and ones from row taps.
     */
    private ChlickVidoe chlick;
    /**
     * While true, binding may start one video automatically; both auto-start methods set it to
     * false after the first start, so only one automatic start happens per adapter.
     */
    private boolean player;
    /**
     * A value of 0 lets the first eligible video bound start automatically. Any other value limits
     * the automatic start to the video whose id equals rd's video id, or to the first eligible
     * video when rd is null.
     */
    private int from;
    private int itemid;
    private User user;
    /**
     * Looked up once at construction with video id 0 and itemid; only used to pick the automatic
     * start target when from is not 0.
     */
    private ReadVideoRecord rd;

    public CourseExpandableListAdpt(Activity context, List<Course> groupList, ChlickVidoe Chlick, boolean player, int from, int itemid) {
        this.mcontext = context;
        this.groupList = groupList;
        this.chlick = Chlick;
        this.player = player;
        this.from = from;
        this.itemid=itemid;
        // getGroupView and getChildView inflate through this inflater, so they need a non-null
        // context.
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
        rd = new ReadVideoRecordUtils().SelectbyVideoId(0,this.itemid);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each course's getVideos() must be non-null here and in getChild.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getVideos().get(childPosition);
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
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder itemHolder = null;
        if (convertView == null) {
            itemHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.mycourse_group, parent, false);
            itemHolder.course_group_contitle = (TextView) convertView.findViewById(R.id.mycourse_group_contitle);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (GroupHolder) convertView.getTag();
        }
        itemHolder.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
        return convertView;
    }


    /**
     * Kept as a field and only reassigned when a video has a non-zero subcourse id, so a row
     * without one reuses the map left by the last row bound that had one.
     */
    Map<String, Integer> maplistMap;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_childent, parent, false);
            childHolder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videos_schedule = (TextView) convertView.findViewById(R.id.course_item_videos_schedule);
            childHolder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            childHolder.course_item_new = (TextView) convertView.findViewById(R.id.course_item_new);
            childHolder.video_time_day = (TextView) convertView.findViewById(R.id.video_time_day);
            childHolder.video_time_mouth = (TextView) convertView.findViewById(R.id.video_time_mouth);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final Video video = (Video) getChild(groupPosition, childPosition);
        childHolder.course_item_videostxt.setText(EduolGetUtil.DataForString(video.getVideoTitle()));

        if (video.getSubcourseId() != null && video.getSubcourseId() != 0) {
            maplistMap = DemoApplication.getInstance().getMateriaBuy(video.getSubcourseId());
        }
        // Recycled views keep the previous row's state, so the badge, the icon visibility and the
        // icon click handler are reset before this row is styled.
        childHolder.course_item_new.setVisibility(View.GONE);
        childHolder.course_item_videosimg.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg.setOnClickListener(null);
        String CDate = "";
        if (video.getUpLoadTime() != null) {
            CDate = video.getUpLoadTime();
        }
        // Rows with state 4 get the free icon and a play handler without any purchase-map check.
        if (video.getState().equals(4)) {
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.video_live_back_free);
            convertView.setOnClickListener(new MfItemclick(video, groupPosition, childPosition, childHolder));
            // With from other than 0 and a stored record, only the recorded video starts
            // automatically. Without a record, the first free row bound starts, as it does when
            // from is 0.
            if (from == 0) {
                playVideoForFree(groupPosition, childPosition, video);
            } else {
                if (rd!=null) {
                    if (video.getId().equals(rd.getVideoId())) {
                        playVideoForFree(groupPosition, childPosition, video);
                    }
                }else {
                    playVideoForFree(groupPosition, childPosition, video);
                }
            }
        } else {
            // The badge shows when EduolGetUtil.daysBetween between the upload date and today's
            // yyyy-MM-dd date is below 5; for example, 3 shows it and 5 does not. On a
            // ParseException the stack trace is printed and the badge stays hidden.
            if (!CDate.isEmpty()) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date = formatter.format(new Date());
                try {
                    int dayss = EduolGetUtil.daysBetween(CDate, date);
                    if (dayss < 5) {
                        childHolder.course_item_new.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A map entry matches when the key and the video's materia property contain one
            // another. For example, key "AB" matches property "ABC". Every entry is processed, and
            // each one resets the icon and the click handler, so the last entry in iteration order
            // decides the final click behaviour.
            if (maplistMap != null) {
                for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
                    // getMateriaProper() must be non-null for this substring test.
                    if (video.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(video.getMateriaProper()) > -1) {
                        StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.video_live_back_free);
                        MfItemclick itemclick;
                        convertView.setOnClickListener(itemclick = new MfItemclick(video, groupPosition, childPosition, childHolder));
                        if (from == 0) {
                            PlayVideoForBuy(groupPosition, childPosition, video);
                        } else {
                            if (rd!=null) {
                                if (video.getId().equals(rd.getVideoId())) {
                                    PlayVideoForBuy(groupPosition, childPosition, video);
                                }
                            }else {
                                PlayVideoForBuy(groupPosition, childPosition, video);
                            }
                        }
                    } else {
                        StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                        // Locked row: a logged-in user triggers FalseVidoePlay, while a guest gets
                        // the login dialog.
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                user = DemoApplication.getInstance().getAccount();
                                if (user != null) {
                                    chlick.FalseVidoePlay();
                                } else {
                                    EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course), mcontext.getResources().getString(R.string.login_btn), mcontext.getResources().getString(R.string.cancel), listener);
                                }
                            }
                        });
                    }
                }
            } else {
                // With no purchase map at all, every non-free video is handled as locked.
                StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user = DemoApplication.getInstance().getAccount();
                        if (user != null) {
                            chlick.FalseVidoePlay();
                        } else {
                            EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course), mcontext.getResources().getString(R.string.login_btn), mcontext.getResources().getString(R.string.cancel), listener);
                        }
                    }
                });
            }
        }

        // When a matching download record exists and getIscachedown() is true, the icon is hidden
        // whatever the cache state is.
        VideoDown videodown = DemoApplication.getInstance().getVideodown(video.getId());
        if (videodown != null) {
            int vid = videodown.getVid();
            if (video.getId() == vid) {

                if (videodown.getCacheState() && videodown.getIscachedown()) {
                    childHolder.course_item_videosimg.setVisibility(View.GONE);
                } else if (videodown.getIscachedown()) {
                    childHolder.course_item_videosimg.setVisibility(View.GONE);
                }
            }
        }


        // This runs after the free/lock styling and sets the icon again in both branches. The
        // auto-started row gets highlight colours and the selected icon; all other rows get
        // default colours and the free icon.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition) {
            childHolder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
            childHolder.course_item_videos_schedule.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.video_live_back_free_select);
        } else {
            childHolder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            childHolder.course_item_videos_schedule.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.video_live_back_free);
        }
        // "00:00" is shown when the duration is null or empty.
        String dur = "00:00";
        if (video.getDuration() != null && !"".equals(video.getDuration())) {
            dur = video.getDuration();
        }
        // This local rd hides the field and holds the progress record of this particular video.
        ReadVideoRecord rd = new ReadVideoRecordUtils().SelectbyVideoId(video.getId(),itemid);
        if (rd != null) {
            // Progress is read time over total time in percent, with values below 1 shown as 1 and
            // values above 99 as 100. For example, 30/120 gives 25%, 0.4 gives 1% and 99.5 gives
            // 100%. With both times 0 the quotient is NaN, neither comparison holds, and the cast
            // gives 0.
            float dar = new Float(rd.getReadAllTime()) / new Float(rd.getAllTime());
            float p = dar * 100;
            if (p < 1) {
                p = 1;
            } else if (p > 99) {
                p = 100;
            }
            int mps = (int) p;
            childHolder.course_item_videos_schedule.setText(dur + " 时长  " + mcontext.getString(R.string.course_learn_to_vidoe) + String.valueOf(mps) + "%");

        } else {
            childHolder.course_item_videos_schedule.setText(dur + " 时长  " + mcontext.getString(R.string.course_no_learn_to_vidoe));
        }

        return convertView;
    }

    /**
     * -1 means no row is highlighted. The auto-start methods write these public fields, and
     * getChildView reads them.
     */
    public int selchildpotions = -1;
    public int selgroupPosition = -1;
    private boolean mfplayer = true;

    /**
     * Needs both player and mfplayer to be true and clears both after starting, so a free row
     * auto-starts only if nothing has auto-started before.
     */
    private void playVideoForFree(int groupPosition, int childPosition, final Video vi) {
        if (player) {
            if (mfplayer) {
                selchildpotions = childPosition;
                selgroupPosition = groupPosition;
                chlick.TrueVidoePlay(vi, groupPosition, childPosition);
                player = false;
                mfplayer = false;
            }
        }
    }

    /**
     * Checks only player, but because both methods clear it, any earlier automatic start also
     * blocks this one.
     */
    private void PlayVideoForBuy(int groupPosition, int childPosition, final Video vi) {
        if (player) {
            selchildpotions = childPosition;
            selgroupPosition = groupPosition;
            chlick.TrueVidoePlay(vi, groupPosition, childPosition);
            player = false;
            mfplayer = false;
        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class ChildHolder {
        TextView course_item_videostxt, course_item_videos_schedule, course_item_new, video_time_day, video_time_mouth;
        ImageView course_item_videosimg;
    }

    class GroupHolder {
        TextView course_group_contitle;
    }

    /**
     * Handles the prompt opened by ShowDialog. popgg_btn_No opens LoginAct_ with request code 10
     * before dismissing, and the other two ids only dismiss.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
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

    /**
     * TrueVidoePlay gets the video with its group and child positions; FalseVidoePlay is called
     * when a logged-in user taps a locked row.
     */
    public interface ChlickVidoe {
        public void TrueVidoePlay(Video video, int groupPosition, int childPosition);

        public void FalseVidoePlay();
    }

    /**
     * Holds the video and positions captured when the row was bound, so a tap plays that video
     * even if the row is recycled later.
     */
    public class MfItemclick implements View.OnClickListener {
        ChildHolder childHolder;
        Video selectvideo;
        int groupP;
        int childP;


        private MfItemclick(Video video, int groupPosition, int childPosition, ChildHolder holder) {
            this.selectvideo = video;
            this.groupP = groupPosition;
            this.childP = childPosition;
            this.childHolder = holder;
        }

        @Override
        public void onClick(View v) {
            // The account is read again on every tap and stored in the shared user field, so the
            // login state at tap time decides the outcome.
            user = DemoApplication.getInstance().getAccount();
            if (user != null) {
                chlick.TrueVidoePlay(this.selectvideo, this.groupP, this.childP);
            } else {
                EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course), mcontext.getResources().getString(R.string.login_btn), mcontext.getResources().getString(R.string.cancel), listener);
            }
        }
    }
}
