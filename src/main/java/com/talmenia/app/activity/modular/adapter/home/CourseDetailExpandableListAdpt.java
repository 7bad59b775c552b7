/*
 * Feeds an ExpandableListView with course groups and their videos, and decides for each video row
 * whether it is playable or locked. Group rows show the course name. Child rows show the video
 * title and an icon: state 4 or a purchased material match gives the player icon and a tap that
 * plays, and anything else gives a lock icon. A tap on a locked row reports no access or asks for
 * login. Binding also starts at most one automatic play through ChlickVidoe, guarded by the player
 * and mfplayer flags. Purchase data goes from DemoApplication into the shared maplistMap field,
 * and cached downloads hide the icon.
 */
package com.talmenia.app.activity.modular.adapter.home;

import android.app.Activity;
import android.content.Intent;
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
import java.util.List;
import java.util.Map;

public class  CourseDetailExpandableListAdpt extends BaseExpandableListAdapter {
    private Activity mcontext;
    private LayoutInflater inflater;
    private List<Course> groupList;
    private ChlickVidoe chlick;
    /**
     * Starts as the constructor's value and is cleared after the first automatic play, so passing
     * false turns auto-play off completely.
     */
    private boolean player = true;
    private boolean timeshow = true;
    /**
     * Only the state-4 auto-play path checks this flag; both auto-play paths clear it together
     * with player.
     */
    private boolean mfplayer = true;
    private User user;
    public int selchildpotions = 0;
    public int selgroupPosition = 0;

    //创建构造方法
    public CourseDetailExpandableListAdpt(Activity mcontext, List<Course> groupList, ChlickVidoe chlick, boolean player, boolean timeshow) {
        super();
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.chlick = chlick;
        this.player = player;
        this.timeshow = timeshow;
        //初始化inflater对象
        if (mcontext != null)
            inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getGroupCount() {
        // groupList must be non-null, and getChildrenCount also needs each course's getVideos() to
        // be non-null.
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

    @Override
    public boolean hasStableIds() {
        // Ids are the raw positions from getGroupId and getChildId, so they identify rows only
        // while the lists keep their order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        //第一级显示；
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            groupHolder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            //setTag:用来给view视图，设置TAG标签
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_wwv_course_catalog, parent, false);
            childHolder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Video video = (Video) getChild(groupPosition, childPosition);

        childHolder.course_item_videostxt.setText(EduolGetUtil.DataForString(video.getVideoTitle()));
        // maplistMap is refreshed only when the video has a non-zero subcourse id; otherwise the
        // map from the last row that had one stays in use.
        if (video.getSubcourseId() != null && video.getSubcourseId() != 0)
            maplistMap = DemoApplication.getInstance().getMateriaBuy(video.getSubcourseId());

        // A recycled view may carry a hidden icon or an old icon listener from another video, so
        // both are reset before the state checks below.
        childHolder.course_item_videosimg.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg.setOnClickListener(null);
        String uploadtime = "";
        if (video.getUpLoadTime() != null) {
            uploadtime = video.getUpLoadTime();
        }

        // State 4 videos are playable whatever the purchases are; the first such row bound while
        // player and mfplayer are both true starts playback at once.
        if (video.getState().equals(4)) {
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.icon_course_details_player);
            convertView.setOnClickListener(new MfItemclick(video, groupPosition, childPosition));
            if (player && mfplayer) {
                chlick.TrueVidoePlay(video, groupPosition, childPosition);
                player = false;
                mfplayer = false;
            }
        } else {
            if (!uploadtime.isEmpty()) {
                try {
                    SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
                    String eduruploadtime = myFmt2.format(new Date());
                    EduolGetUtil.daysBetween(uploadtime, eduruploadtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (maplistMap != null) {
                // Each entry sets the icon and row listener again, so the last entry in the map's
                // iteration order decides how the row ends up. A match means containment either
                // way; for example, materiaProper "ab" matches key "abc" and key "b".
                // getMateriaProper must be non-null.
                for (Map.Entry<String, Integer> m : maplistMap.entrySet()) {
                    if (video.getMateriaProper().indexOf(m.getKey()) > -1 || m.getKey().indexOf(video.getMateriaProper()) > -1) {
                        StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.icon_course_details_player);
                        convertView.setOnClickListener(new MfItemclick(video, groupPosition, childPosition));
                        // Auto-plays the first matching purchased video if no auto-play has
                        // happened yet, then clears both flags.
                        if (player) {
                            chlick.TrueVidoePlay(video, groupPosition, childPosition);
                            player = false;
                            mfplayer = false;
                        }
                    } else {
                        StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.icon_course_details_lock);
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The account is read on each click, so a login after binding
                                // counts without a rebind. Logged-in users get FalseVidoePlay, and
                                // others get the login prompt handled by listener.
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
                // Without purchase data, every video that is not in state 4 is locked.
                StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.icon_course_details_lock);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

        // For the matching download record the icon is hidden whenever iscachedown is true;
        // cacheState on its own changes nothing.
        VideoDown videoDown = DemoApplication.getInstance().getVideodown(video.getId());
        if (videoDown != null) {
            if (video.getId() == videoDown.getVid()) {
                if (videoDown.getCacheState() && videoDown.getIscachedown()) {
                    childHolder.course_item_videosimg.setVisibility(View.GONE);
                } else if (videoDown.getIscachedown()) {
                    childHolder.course_item_videosimg.setVisibility(View.GONE);
                }
            }
        }

        if (selchildpotions == childPosition) {
            if (selgroupPosition != groupPosition) {
            } else {
            }
        }

        return convertView;
    }

    //关键代码：必须通过此方法返回true，那么子条目才能选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView course_group_contitle;
    }

    class ChildHolder {
        ImageView course_item_videosimg;
        TextView course_item_videostxt;
    }

    /**
     * Handles the login prompt's three ids. popgg_btn_No tries ShanYanLoginUtil's one-step login
     * and falls back to LoginAct_ with request code 10 on failure or an empty token; the other ids
     * only dismiss. The dialog is dismissed as soon as the login call starts.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    ShanYanLoginUtil.getInstance().shanYanLogin(mcontext, new ShanYanLoginUtil.ShanYanCallBack() {
                        @Override
                        public void callback(boolean isSuccess, String token) {
                            if (isSuccess && !TextUtils.isEmpty(token)) {
                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mcontext, token);
                            } else {
                                mcontext.startActivityForResult(new Intent(mcontext, LoginAct_.class), 10);
                            }
                        }
                    });
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
            }
        }
    };

    /**
     * Click handler for playable rows. It keeps the video and positions from bind time and checks
     * the logged-in account again on each tap, calling TrueVidoePlay for a user and showing the
     * login prompt otherwise.
     */
    public class MfItemclick implements View.OnClickListener {

        Video selectvideo;
        int groupP;
        int childP;

        public MfItemclick(Video video, int groupPosition, int childPosition) {
            selectvideo = video;
            groupP = groupPosition;
            childP = childPosition;
        }

        @Override
        public void onClick(View v) {
            user = DemoApplication.getInstance().getAccount();
            if (user != null) {
                chlick.TrueVidoePlay(selectvideo, groupP, childP);
            } else {
                EduolGetUtil.ShowDialog(mcontext, mcontext.getResources().getString(R.string.person_course), mcontext.getResources().getString(R.string.login_btn), mcontext.getResources().getString(R.string.cancel), listener);
            }
        }
    }

    /**
     * Purchase data for the latest subcourse looked up in getChildView, keyed by material string;
     * it is shared across rows, so its value depends on bind order.
     */
    Map<String, Integer> maplistMap;

    /**
     * Implemented by the host screen. TrueVidoePlay is called both from binding for auto-play and
     * from taps on playable rows, and FalseVidoePlay only from taps by a logged-in user on locked
     * rows.
     */
    public interface ChlickVidoe {
        /**
         * 真实的播放视频
         *
         * @param video
         * @param groupPosition
         * @param childPosition
         */
        void TrueVidoePlay(Video video, int groupPosition, int childPosition);

        /**
         * 无权限播放时的回调
         */
        void FalseVidoePlay();

    }

}
