/*
 * Shows a course's teachers in a RecyclerView, one row per teacher with a name, an introduction
 * text and a round avatar loaded from a URL. onCreateViewHolder inflates the row layout and builds
 * a holder that looks its views up once. onBindViewHolder hands the position to that holder's
 * update, which reads the item straight from the adapter's list. The list is held by reference, so
 * edits to it reach the screen after the caller notifies the adapter.
 */
package com.talmenia.app.activity.modular.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.net.model.index.Courseentity;

import java.util.List;

/**
 * 讲师的列表适配器
 */

public class TecherListAdt extends RecyclerView.Adapter<TecherListAdt.ViewHolder> {
    private Activity mContext;

    private List<Courseentity.ProductTeacherModelListBean> dataList;

    private  int opened = -1;

    public TecherListAdt(Activity mContext,List<Courseentity.ProductTeacherModelListBean> dataList ) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.adapter_course_techer, null);
        v.setTag(new ViewHolder(v));
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Non-static inner class so update can read the enclosing adapter's dataList directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cteacher_item_name;
        private TextView cteacher_item_mess;
        private RoundImageView cteacher_item_img;

         public ViewHolder(View view) {
            super(view);
             cteacher_item_img = (RoundImageView) view.findViewById(R.id.cteacher_item_img);
             cteacher_item_name = (TextView) view.findViewById(R.id.cteacher_item_name);
             cteacher_item_mess = (TextView) view.findViewById(R.id.cteacher_item_mess);
         }

         /**
          * Position must be valid for the current list; all three fields come from the same record
          * at that index.
          */
         public void update(int position){
             cteacher_item_name.setText(dataList.get(position).getTeacherName());
             cteacher_item_mess.setText(dataList.get(position).getIntroduce());
             StaticUtils.setImageViewimgForUrlImgs(cteacher_item_img, dataList.get(position).getAdImgUrl());
         }
    }


}
