/*
 * Binds an expandable list where each group is a Course and each child is one of its videos, and
 * marks each video row as free or locked, new, downloaded or currently selected. getChildView
 * decides per row whether a video can play: state 4 videos, and videos whose material matches the
 * purchased-material map, get an MfItemclick handler; the rest get a lock handler. Taps go back to
 * the host through ChlickVidoe or, with no signed-in account, to a login prompt whose buttons are
 * handled by the shared listener. The player flags let the first playable row that is bound start
 * one automatic play, and the public sel fields pick the highlighted row.
 */
package com.talmenia.app.activity.modular.adapter.video;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.ShanYanLoginUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoLiveBackUpAdpt extends BaseExpandableListAdapter {
    private Activity mcontext;
    private List<Course> groupList;
    private LayoutInflater inflater;
    /**
     * Works with player to allow automatic play on a free (state 4) row only once; both flags are
     * cleared after the first auto-play.
     */
    private boolean mfplayer = true;
    /**
     * When true at construction, binding the first playable row calls TrueVidoePlay on its own; it
     * is then set false so later binds don't repeat the call.
     */
    private boolean player;
    /**
     * Fixed for the adapter's life: true fills the day and month views on each child row, false
     * hides them.
     */
    private boolean timeshow;
    /**
     * Public selection pair, read on every child bind to color and mark the current row; new
     * values show only once rows are bound again.
     */
    public int selchildpotions=0;
    public int selgroupPosition=0;
    private User user;
    /**
     * Purchased-material map fetched for the last video with a non-zero subcourse id; because it
     * is a field, a row whose id is null or 0 uses the map left by an earlier bind.
     */
    Map<String,Integer> maplistMap;
    /**
     * Host callback: TrueVidoePlay receives a playable video with its positions, and
     * FalseVidoePlay is called when a signed-in user taps a locked row.
     */
    public  interface ChlickVidoe{
        public void TrueVidoePlay(Video video, int currentgroupPosition, int childPosition);
        public void FalseVidoePlay();
    }
    private  ChlickVidoe chlick;
    public VideoLiveBackUpAdpt(Activity mcontext, List<Course> groupList, ChlickVidoe chlick, boolean player, boolean timeshow) {
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.chlick=chlick;
        this.player=player;
        this.timeshow=timeshow;
        // The inflater exists only when an activity is supplied, and both view getters inflate
        // through it.
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }

    }


    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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

    /**
     * Reports stable ids even though the group and child ids are just their positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
  /**
   * Handles clicks in the login prompt dialog that locked or free rows show when no account is
   * signed in; every branch dismisses the dialog.
   */
  View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    // The login button first tries one-tap login; a success with a non-empty
                    // message signs in with that phone result, and anything else falls back to the
                    // login screen with request code 10.
                    ShanYanLoginUtil.getInstance().shanYanLogin(mcontext, new ShanYanLoginUtil.ShanYanCallBack() {//闪验
                        @Override
                        public void callback(boolean isSuccess, String loginMsg) {
                            if (isSuccess && !TextUtils.isEmpty(loginMsg)) {//是否跳过了手机号注册登录
                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mcontext,loginMsg);

                            } else {
                                mcontext.startActivityForResult(new Intent(mcontext, LoginAct_.class), 10);
                            }
                        }
                    });
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
            }
        }
    };
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the holder stored as the view tag, so recycled group views skip findViewById.
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.live_back_up_item_group, parent, false);
            holder.course_group_contitle = (TextView) convertView.findViewById(R.id.live_back_up_item_group_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.live_back_up_item_childen, parent, false);
            holder.course_item_videostxt = (TextView) convertView.findViewById(R.id.live_back_up_item_childen_item_videostxt);
            holder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.live_back_up_item_childen_item_videosimg);
            holder.course_item_mf= (TextView) convertView.findViewById(R.id.live_back_up_item_childen_item_mf);
            holder.course_item_new=(TextView) convertView.findViewById(R.id.live_back_up_item_childen_item_new);
            holder.course_item_videosl=(ImageView) convertView.findViewById(R.id.live_back_up_item_childen_item_videosl);
            holder.course_item_isvideosl=(ImageView) convertView.findViewById(R.id.live_back_up_item_childen_item_isvideosl);
            holder.course_item_rtxt=(TextView)convertView.findViewById(R.id.live_back_up_item_childen_item_rtxt);
            holder.video_time_day=(TextView)convertView.findViewById(R.id.live_back_up_item_childen_time_day);
            holder.video_time_mouth=(TextView)convertView.findViewById(R.id.live_back_up_item_childen_time_mouth);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final Video video = (Video) getChild(groupPosition, childPosition);

        holder.course_item_videostxt.setText(EduolGetUtil.DataForString(video.getVideoTitle()));
        // Only a non-null, non-zero subcourse id refreshes maplistMap.
        if(video.getSubcourseId()!=null) {
            if(video.getSubcourseId()!=0) {
                maplistMap = DemoApplication.getInstance().getMateriaBuy(video.getSubcourseId());

            }

        }
        // A recycled view may still carry the previous row's visibility and click listener, so
        // these are reset before this row's state is applied.
        holder.course_item_new.setVisibility(View.GONE);
        holder.course_item_rtxt.setVisibility(View.GONE);
        holder.course_item_videosimg.setVisibility(View.VISIBLE);
        holder.course_item_videosimg.setOnClickListener(null);

        // A null upload time becomes empty, which skips the new-badge check and leaves the date at
        // its 01 defaults.
        String timer=(video.getUpLoadTime() != null) ? video.getUpLoadTime() : "";
        if(timeshow){
            String timemouth="01";
            String timeday="01";
            // Expects a yyyy-MM-dd prefix, so substring(5,7) is the month and substring(8,10) the
            // day; strings of 11 characters or fewer keep 01 and 01.
            if(timer!=null&&timer.length()>11){
                timemouth=timer.substring(5,7);
                timeday=timer.substring(8,10);

            }
            holder.video_time_day.setText(timeday);
            holder.video_time_mouth.setText("/"+timemouth+ DemoApplication.getInstance().getString(R.string.video_live_video_playback_mouth));

        }else {
            holder.video_time_day.setVisibility(View.GONE);
            holder.video_time_mouth.setVisibility(View.GONE);
        }
        // State 4 marks a free video: the row shows the free icon, plays on tap for a signed-in
        // user, and starts the one-time auto-play if both flags are still true.
        if (video.getState().equals(4)) {
            StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.video_live_back_free);
            convertView.setOnClickListener(new MfItemclick(video,groupPosition,childPosition));
            if(player&&mfplayer) {
                chlick.TrueVidoePlay(video,groupPosition,childPosition);
                player=false;
                mfplayer=false;
            }
        } else {
            if (!timer.isEmpty()) {
                try {
                    // Shows the new badge when the helper's day count between the upload date and
                    // today is below 5; if the helper throws ParseException, the badge stays
                    // hidden.
                    if(EduolGetUtil.daysBetween(timer, new SimpleDateFormat("yyyy-MM-dd").format(new Date()))<5) {
                        holder.course_item_new.setVisibility(View.VISIBLE);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Without a map, the row is locked. With a map, each entry is checked against the
            // video's material string for containment in either direction. Each entry overwrites
            // the icon and the listener, so the last entry in iteration order decides the row's
            // final state.
            if(maplistMap!=null) {
                Iterator it = maplistMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if(video.getMateriaProper().indexOf(entry.getKey().toString())>-1|| entry.getKey().toString().indexOf(video.getMateriaProper())>-1){
                        StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.video_live_back_free);
                        convertView.setOnClickListener(new MfItemclick(video,groupPosition,childPosition));
                        // Auto-play here depends only on player, which is cleared together with
                        // mfplayer, so it still fires at most once.
                        if(player) {
                            chlick.TrueVidoePlay(video, groupPosition, childPosition);
                            player=false;
                            mfplayer=false;
                        }
                    }else {
                        StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The account is read at tap time, so signing in later changes
                                // which branch runs without a rebind: signed-in users get
                                // FalseVidoePlay, others get the login prompt.
                                user = DemoApplication.getInstance().getAccount();
                                if (user != null) {
                                    chlick.FalseVidoePlay();
                                } else {
                                    EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course),mcontext.getResources().getString(R.string.login_btn),mcontext.getResources().getString(R.string.cancel),listener);

                                }
                            }
                        });
                    }
                }
            }else {
                StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user = DemoApplication.getInstance().getAccount();
                        if (user != null) {
                            chlick.FalseVidoePlay();

                        } else {
                            EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course),mcontext.getResources().getString(R.string.login_btn),mcontext.getResources().getString(R.string.cancel),listener);
                        }
                    }
                });

            }
        }

        // Download record for this video, if any. A cached and finished download shows the text
        // marker in place of the icon, while a finished download without the cache flag only hides
        // the icon.
        VideoDown videodown = DemoApplication.getInstance().getVideodown(video.getId());

        if (videodown != null) {
            if (video.getId() == videodown.getVid()) {
                if(videodown.getCacheState()){
                 if(videodown.getIscachedown()){
                     holder.course_item_rtxt.setVisibility(View.VISIBLE);

                     holder.course_item_videosimg.setVisibility(View.GONE);
                 }
                }else {
                    if(videodown.getIscachedown())
                    holder.course_item_videosimg.setVisibility(View.GONE);

                }
            }
        }
        // Highlights the row that matches the public selection pair by recoloring the title and
        // swapping the two indicator images.
        if(selchildpotions==childPosition&&selgroupPosition==groupPosition) {
            holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext,R.color.personal_report_analysis));
            holder.course_item_videosl.setVisibility(View.GONE);
            holder.course_item_isvideosl.setVisibility(View.VISIBLE);
        }else {
            holder.course_item_videosl.setVisibility(View.VISIBLE);
            holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext,R.color.edu_prj_txt));
            holder.course_item_isvideosl.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Click handler for playable rows. It captures the video and its positions at bind time and
     * checks the account at tap time, playing through the host when signed in and opening the
     * login prompt otherwise.
     */
    public class MfItemclick implements View.OnClickListener {
        Video selectvideo;
        int groupP;
        int childP;
        public MfItemclick( Video selectvideo,int groupP,int childP) {
            this.selectvideo=selectvideo;
            this.groupP=groupP;
            this.childP=childP;
        }
        @Override
        public void onClick(View v) {
            user = DemoApplication.getInstance().getAccount();
            if (user != null) {
                chlick.TrueVidoePlay(selectvideo,groupP,childP);

            } else {
                EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course),mcontext.getResources().getString(R.string.login_btn),mcontext.getResources().getString(R.string.cancel),listener);
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        /**
         * 课程group标题
         */
        TextView course_group_contitle;


    }

    /**
     * Child row views cached in the view tag; getChildView resets their visibility on every bind
     * because one holder serves different videos over time.
     */
    class ChildHolder {
        /**
         * 课程标题
         */
        TextView course_item_videostxt;

        ImageView course_item_isvideosl;
        /**
         * 免费或加锁图标
         */
        ImageView course_item_videosimg;
        TextView course_item_mf;
        TextView course_item_new;
        ImageView course_item_videosl;

        TextView course_item_rtxt;

        TextView video_time_day;
        TextView video_time_mouth;
    }
}
