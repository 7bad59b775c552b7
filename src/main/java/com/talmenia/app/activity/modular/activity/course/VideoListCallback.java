/*
 * Handles the reply to the video list request from getVideoByProductId. A body with data replaces
 * the activity's video list; a non-empty list gets a new adapter with a PlayClickListener tied to
 * this callback, and the loading view hides. An empty list, missing data or a missing body shows
 * the empty view, with the server message toasted when a body exists. A failed call shows the
 * error view, whose retry repeats the request.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.view.View;

import com.talmenia.app.activity.modular.adapter.video.CourseVideoDetailAdt;
import com.talmenia.app.util.message.BUG;
import com.talmenia.net.response.indexResponse.VideoByProductIdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VideoListCallback implements Callback<VideoByProductIdResponse> {
    final CourseVideoDetailAct activity;

    VideoListCallback(CourseVideoDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoByProductIdResponse> call, Response<VideoByProductIdResponse> response) {
        VideoByProductIdResponse body = response.body();
        if (null != body && null != body.data) {
            if (activity.videoByProductIds.size() > 0) {
                activity.videoByProductIds.clear();
            }
            activity.videoByProductIds = body.data;
            if (activity.videoByProductIds.size() > 0) {
                activity.videoDetailAdt = new CourseVideoDetailAdt(activity, activity.videoByProductIds, activity.courseId);
                // PlayClickListener keeps this callback to reach the activity.
                activity.videoDetailAdt.SetPlayClick(new PlayClickListener(this));
                activity.xrs_live_hgu_coursegroup.setAdapter(activity.videoDetailAdt);
                activity.lohelper.HideLoading(View.GONE);
            } else {
                activity.lohelper.ShowEmptyData("暂无视频数据");
            }
        } else {
            if (null != body) {
                BUG.showToast(body.message);
            }
            activity.lohelper.ShowEmptyData("暂无视频数据");
        }
    }


    @Override
    public void onFailure(Call<VideoByProductIdResponse> call, Throwable t) {
        activity.lohelper.ShowError("");
    }
}
