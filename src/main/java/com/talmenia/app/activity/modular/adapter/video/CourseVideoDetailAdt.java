/*
 * Lists the videos of one chapter and decides for each row whether it plays or leads to purchase.
 * By default a tap calls PlayClick.toBuy. Types "1" and "7", and any type matched by a key in the
 * purchased-material map for the row's subcourse, replace that with a play tap plus a download
 * icon. A play tap stores the row position in selchildpotions and redraws the list, which
 * highlights that row. The title colour tells apart the selected row, videos in the application's
 * watched list and other videos.
 */
package com.talmenia.app.activity.modular.adapter.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.net.model.index.VideoByProductId;

import java.util.List;
import java.util.Map;

public class CourseVideoDetailAdt extends BaseAdapter {

    private Activity activity;
    private List<VideoByProductId> videoByProductIds;
    /**
     * Stored at construction but not read by the shown methods.
     */
    private String courseId;

    public CourseVideoDetailAdt(Activity videoActivity, List<VideoByProductId> videoByProductIds, String courseid) {
        this.activity = videoActivity;
        this.videoByProductIds = videoByProductIds;
        this.courseId = courseid;
    }

    /**
     * Position of the row last played; -1 means no row is highlighted.
     */
    public int selchildpotions = -1;
    /**
     * Must be set through SetPlayClick before rows are tapped, since every click path calls it.
     */
    private PlayClick playClick;

    public void SetPlayClick(PlayClick playClick){
        this.playClick = playClick;
    }

    /**
     * Replaced on each getView call, so it holds the map of the most recently bound row.
     */
    private Map<String, Integer> maplistMap;
    @Override
    public int getCount() {
        return videoByProductIds!=null?videoByProductIds.size():0;
    }

    @Override
    public Object getItem(int position) {
        return videoByProductIds.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.xrs_course_group_childent, parent, false);
            viewHolder.xrs_course_item_videostxt = (TextView) convertView.findViewById(R.id.xrs_course_item_videostxt);
            viewHolder.xrs_course_item_videosl = (ImageView) convertView.findViewById(R.id.xrs_course_item_videosl);
            viewHolder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            viewHolder.course_item_downimg = (ImageView) convertView.findViewById(R.id.course_item_downimg);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        final VideoByProductId videoByProductId = videoByProductIds.get(position);//某一章节下 的视频数据
        // Fetched per row because rows in one list can belong to different subcourses.
        maplistMap = DemoApplication.getInstance().getXRSMateriaBuy(videoByProductId.getSubcourseId());
        // Sets the default purchase click first; playable rows replace it below, and recycled
        // views never keep a play listener from an earlier row.
        convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playClick.toBuy();
                }
        });
        {
            {
                // Resets both icons, because the recycled view may have come from a playable row.
                viewHolder.course_item_videosimg.setVisibility(View.VISIBLE);
                viewHolder.course_item_downimg.setVisibility(View.GONE);
                if (!videoByProductId.getType().equals("1") && !videoByProductId.getType().equals("7")) {
                    // Keys and the type match if either contains the other: type "23" matches key
                    // "2", since "23".indexOf("2") is 0. Key "23" likewise matches type "3".
                    for(Map.Entry<String,Integer> entry:maplistMap.entrySet()){
                        if(videoByProductId.getType().indexOf(entry.getKey())>-1
                                || entry.getKey().indexOf(videoByProductId.getType())>-1){

                            viewHolder.course_item_videosimg.setVisibility(View.GONE);
                            viewHolder.course_item_downimg.setVisibility(View.VISIBLE);

                            // Replaces the purchase click for this row.
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selchildpotions = position;
                                    playClick.play(videoByProductId);
                                    notifyDataSetChanged();
                                }
                            });

                            viewHolder.course_item_downimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    playClick.downLoad(videoByProductId);
                                }
                            });
                        }
                    }
                }else {
                    // Types "1" and "7" are always playable, without checking the purchase map.
                    viewHolder.course_item_videosimg.setVisibility(View.GONE);
                    viewHolder.course_item_downimg.setVisibility(View.VISIBLE);

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selchildpotions = position;
                            playClick.play(videoByProductId);
                            // Only this branch adds the id to the watched list, which turns the
                            // title to the history colour later.
                            DemoApplication.getInstance().setVideoIdList(videoByProductId.getId());
                            // Redraws every row so the highlight moves from the old row to the new
                            // one.
                            notifyDataSetChanged();
                        }
                    });

                    viewHolder.course_item_downimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playClick.downLoad(videoByProductId);
                        }
                    });
                }

            }
            viewHolder.xrs_course_item_videostxt.setText(videoByProductId.getTitle());
            // The selected row's highlight takes precedence over the watched colour.
            if (position == selchildpotions) {
                viewHolder.xrs_course_item_videosl.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_item_videos));
                viewHolder.xrs_course_item_videostxt.setTextColor(activity.getResources().getColor(R.color.video_player));
            }else {
                viewHolder.xrs_course_item_videosl.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_item_videos_no));
                if(DemoApplication.getInstance().getVideoIdList().contains(videoByProductId.getId())){
                    viewHolder.xrs_course_item_videostxt.setTextColor(activity.getResources().getColor(R.color.history_player));
                }else {
                    viewHolder.xrs_course_item_videostxt.setTextColor(activity.getResources().getColor(R.color.history_normal));
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the title, the playing indicator and the two state icons of a row.
     */
    public class ViewHolder {
        TextView xrs_course_item_videostxt;
        ImageView course_item_videosimg;
        ImageView course_item_downimg;
        ImageView xrs_course_item_videosl;

    }
    /**
     * 接口回调
     */
    public interface PlayClick{
        /**
         * Called with the tapped video after selchildpotions has been set.
         */
        public void play(VideoByProductId videoByProductId);//播放视频
        /**
         * Called when a row that is not unlocked is tapped.
         */
        public void toBuy();
        /**
         * Called from the download icon, which is visible only on playable rows.
         */
        public void downLoad(VideoByProductId videoByProductId);
    }
}
