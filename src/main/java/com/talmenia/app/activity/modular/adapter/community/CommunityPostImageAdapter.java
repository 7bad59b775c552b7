/*
 * Shows the bitmaps chosen for a new post plus a trailing add tile that opens the picker menu.
 * With type "1", the add tile appears until nine bitmaps are chosen. getItemCount returns size + 1
 * below nine and exactly nine at the cap, and onBindViewHolder places the add tile at the position
 * equal to the list size. Chosen bitmaps show a play badge when the app value
 * COMMUNITY_SELECT_PHOTO reads "false", and a tap on them then only shows a toast.
 */
package com.talmenia.app.activity.modular.adapter.community;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.ui.CCommentPostPopMenu;

import java.util.List;

public class CommunityPostImageAdapter extends RecyclerView.Adapter<CommunityPostImageAdapter.ViewHolder> {
    private Activity mContext;
    private List<Bitmap> mData;

    private String type;

    public CommunityPostImageAdapter(List<Bitmap> data, Activity context,String type) {
        this.mData = data;
        this.mContext = context;
        this.type =type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mainfragment_weiboitem_imageitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Example with type "1": three bitmaps give four cells, and position 3 equals the size, so
        // it becomes the add tile; with nine bitmaps no position reaches 9, so there is no add
        // tile.
        if (mData.size()!=9&&position==(mData.size())&&type.equals("1")){

            holder.imageItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.addphone));

            holder.imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new CCommentPostPopMenu(mContext).showAsDropDown(view);
                }
            });

        }else {
            // This check skips the extra cell that getItemCount adds when the type is not "1",
            // since no bitmap exists at that position.
            if (mData.size() > position) {
                Bitmap bitmap = mData.get(position);
                holder.imageItem.setImageBitmap(bitmap);

                // Both branches set the badge and the listener explicitly, so a recycled holder
                // never keeps the other state.
                if (DemoApplication.getInstance().getValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO).equals("false")) {
                    holder.imageItem_play.setVisibility(View.VISIBLE);
                    holder.imageItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BUG.showToast("发帖后可点击查看视频内容");
                        }
                    });
                } else {
                    holder.imageItem_play.setVisibility(View.GONE);
                    holder.imageItem.setOnClickListener(null);
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // The nine-item cap applies only to type "1"; every other case adds one cell for the add
        // tile.
        if (mData != null&&mData.size()==9&&type.equals("1")){
            return mData.size();
        }else {
            return mData == null ? 0 : mData.size()+1;
        }
    }

    /**
     * Replaces the list and the type together, because getItemCount and the add-tile test both
     * read the pair.
     */
    public void setData(List<Bitmap> test,String isvideo) {
        this.mData = test;
        this.type = isvideo;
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
