/*
 * Shows a post's media items one per grid cell, choosing the behaviour by the item's type string.
 * Type "1" is an image loaded from its media URL that opens a zoom dialog when tapped. Type "2" is
 * a video shown by its thumbnail with a play badge, and a tap opens the video player activity with
 * the media URL. setData only swaps the list reference; the RecyclerView sees the change after a
 * notify call.
 */
package com.talmenia.app.activity.modular.adapter.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.community.CCommunityPlayVideoAct_;
import com.talmenia.app.util.ui.ImageDialog;
import com.talmenia.net.model.community.CommunityPage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommunityImageAdapter  extends RecyclerView.Adapter<CommunityImageAdapter.ViewHolder> {
    private Activity mContext;
    private List<CommunityPage.RecordsBean.MediaModelsBean> mData;

    public CommunityImageAdapter(List<CommunityPage.RecordsBean.MediaModelsBean> data, Activity context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.mainfragment_weiboitem_imageitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CommunityPage.RecordsBean.MediaModelsBean modelsBean = mData.get(position);

        if (modelsBean.getType().equals("1")){
            // Images hide the play badge because holders are recycled between image cells and
            // video cells.
            ImageLoader.getInstance().displayImage(modelsBean.getMediaUrl(), holder.imageItem, DemoApplication.getInstance().options());
            holder.imageItem_play.setVisibility(View.GONE);
            holder.imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<String>();
                    // The dialog gets the disk-cache file path rather than the URL, so it relies
                    // on the image having been cached by the load above.
                    File file = ImageLoader.getInstance().getDiskCache().get(modelsBean.getMediaUrl());
                    list.add(file.getPath());
                    new ImageDialog(mContext, list).showAsDropDown(view);
                }
            });
        }else if (modelsBean.getType().equals("2")){
            // The cell shows the thumbnail URL, while the media URL itself is what the player
            // receives.
            ImageLoader.getInstance().displayImage(modelsBean.getThumbUrl(), holder.imageItem, DemoApplication.getInstance().options());
            holder.imageItem_play.setVisibility(View.VISIBLE);
            holder.imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CCommunityPlayVideoAct_.class).putExtra("VideoUrl",modelsBean.getMediaUrl()));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Null data counts as no cells.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<CommunityPage.RecordsBean.MediaModelsBean> test) {
        this.mData = test;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageItem,imageItem_play;

        public ViewHolder(View itemView) {
            super(itemView);
            imageItem = (ImageView) itemView.findViewById(R.id.imageItem);
            imageItem_play = (ImageView) itemView.findViewById(R.id.imageItem_play);
        }
    }
}
