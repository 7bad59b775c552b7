/*
 * Binds ranking rows from one of two sources: a list of AppRankingList entries when it is not
 * null, otherwise a list of User entries. Each row shows a rank badge, a name, a number and a
 * round avatar loaded with Universal Image Loader using the application's avatar options. The
 * first three positions get image badges and later positions a numbered badge. With rktype 1 the
 * unit text is set to "个"; other types leave it as the layout or a recycled row has it.
 */
package com.talmenia.app.activity.challenge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.entity.AppRankingList;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.img.RoundImageView;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.List;

public class RankingListAdt extends BaseAdapter {


    /**
     * The avatar display options are taken once, when the adapter is created.
     */
    DisplayImageOptions options = DemoApplication.getInstance().optionsAvatar();
    /**
     * Only the value 1 changes the output, by setting the unit text in getView.
     */
    int rktype = 0;
    List<User> prList;
    long lastClick = 0;
    ImageLoader imageLoader;
    List<AppRankingList> rankinglist;
    private LayoutInflater inflater;
    private Activity mcontext;

    /**
     * Either list may be null, but not both, because the count falls back to prList.
     */
    public RankingListAdt(Activity mcontext, List<User> prList, List<AppRankingList> rankinglist, int rktype) {
        this.mcontext = mcontext;
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(mcontext);
        this.prList = prList;
        this.rktype = rktype;

        this.rankinglist = rankinglist;

    }

    @Override
    public int getCount() {

        // rankinglist takes priority. When it is null, the count comes from prList, which then
        // must not be null.
        return rankinglist != null ?
                rankinglist.size() : prList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankinglist != null ?
                rankinglist.get(position) : prList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (contertView == null) {
            viewHolder = new ViewHolder();
            contertView = inflater.inflate(R.layout.ranking_item, parent, false);
            viewHolder.rnak_item_limg = (TextView) contertView.findViewById(R.id.rnak_item_limg);
            viewHolder.rank_item_ursename = (TextView) contertView.findViewById(R.id.rank_item_ursename);
            viewHolder.rank_item_muntxt = (TextView) contertView.findViewById(R.id.rank_item_muntxt);
            viewHolder.rank_item_mun = (TextView) contertView.findViewById(R.id.rank_item_mun);
            viewHolder.rank_item_userimg = (RoundImageView) contertView.findViewById(R.id.rank_item_userimg);

            /**
             * 头像
             */
            int width = EduolGetUtil.getWindowsWidth(mcontext);
            // The avatar is square, one ninth of the window width: a 1080 px wide window gives 120
            // by 120 px. This runs only when a row is inflated, so recycled rows keep the size
            // they already have.
            viewHolder.rank_item_userimg.getLayoutParams().height = width / 9;
            viewHolder.rank_item_userimg.getLayoutParams().width = width / 9;
            viewHolder.rank_item_userimg.requestLayout();
            contertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contertView.getTag();
        }
        // The text is cleared first because a recycled row from position 3 or later may still hold
        // a number that would show over a top-three image badge.
        viewHolder.rnak_item_limg.setText("");
        if (position == 0) {
            viewHolder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top1);
        } else if (position == 1) {
            viewHolder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top2);
        } else if (position == 2) {
            viewHolder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top3);
        } else {
            // Positions are zero-based, so position 3 shows "4" on the plain badge.
            viewHolder.rnak_item_limg.setText((position + 1) + "");
            viewHolder.rnak_item_limg.setBackgroundResource(R.drawable.icon_topb);
        }

        if (rankinglist != null) {
            viewHolder.rank_item_ursename.setText(rankinglist.get(position).getUserName() + "");
            viewHolder.rank_item_mun.setText(rankinglist.get(position).getDidQuestionNum() + "");
            // The photo path is appended to BcdStatic.URL_PAth as it stands, with no slash
            // handling.
            imageLoader.displayImage(BcdStatic.URL_PAth + rankinglist.get(position).getUserPhoto(), viewHolder.rank_item_userimg, options);
        } else if (prList != null) {
            viewHolder.rank_item_ursename.setText(prList.get(position).getNickName() + "");
            viewHolder.rank_item_mun.setText(prList.get(position).getXkwMoney() + "");
            // For users, the number shown is getXkwMoney rather than a question count.
            imageLoader.displayImage(BcdStatic.URL_PAth + prList.get(position).getSmalImageUrl(),
                    viewHolder.rank_item_userimg, options);
        }


        if (rktype == 1) {
            viewHolder.rank_item_muntxt.setText("个");
        }
        return contertView;
    }


    public class ViewHolder {
        TextView rnak_item_limg, rank_item_ursename, rank_item_muntxt, rank_item_mun;
        RoundImageView rank_item_userimg;
    }

}
