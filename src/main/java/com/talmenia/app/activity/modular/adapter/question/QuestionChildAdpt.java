/*
 * Renders one list row per chapter Course with its name, a done/total question count, a
 * partial-progress label and a star rating, all taken from the Inforproblem record whose id
 * matches the chapter. Tapping a row passes the row view and position to the registered
 * QuestionChildAdptClick. There is one exception: when the account's order config is empty and the
 * share flag stored for the chapter's pid is 0, a dialog asks the user to share first. In that
 * case the click is passed on only after a successful WeChat share, which also stores the flag as
 * 1. setQuestionChildAdptClick must be called before rows are tapped, because every click path
 * calls the listener directly.
 */
package com.talmenia.app.activity.modular.adapter.question;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Inforproblem;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.List;

public class QuestionChildAdpt extends BaseAdapter {
    /**
     * Chapters shown one per row; a null list yields zero rows.
     */
    private List<Course> chaplist;
    /**
     * Progress records, matched to chapters by equal id; may be null or empty, and then every row
     * shows zero progress.
     */
    private List<Inforproblem> forproblemList;
    private QuestionChildAdptClick childAdptClick;
    private Activity mcontext;
    /**
     * Its id is written into each matched progress record while rows are drawn.
     */
    private Course idCourse;
    /**
     * 做题点击事件接口
     * @param childAdptClick
     */
    public void setQuestionChildAdptClick(QuestionChildAdptClick childAdptClick){
        this.childAdptClick=childAdptClick;
    }
    public QuestionChildAdpt(Activity context, List<Course> chapList, List<Inforproblem> forproblemList, Course idCourse) {
        this.mcontext=context;
        this.chaplist = chapList;
        this.forproblemList=forproblemList;
        this.idCourse=idCourse;
    }

    @Override
    public int getCount() {
        return chaplist!=null?chaplist.size():0;
    }

    @Override
    public Object getItem(int position) {
        return chaplist.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once, then cached in the tag; recycled
        // rows reuse that holder.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.chapter_list_item, parent, false);
            viewHolder.zuoti_name = (TextView) convertView.findViewById(R.id.zuoti_name);
            viewHolder.zuoti_context = (TextView) convertView.findViewById(R.id.zuoti_context);
            viewHolder.zuoti_ztstate = (TextView) convertView.findViewById(R.id.zuoti_ztstate);
            viewHolder.chapter_item_list_appraise= (RatingBar) convertView.findViewById(R.id.chapter_item_list_appraise);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Its length is the chapter's total question count and the denominator for both the count
        // text and the rating.
        Integer[][] questiontypes=chaplist.get(position).getQuestionIdTypes();

        // Resets label, count and rating first, because a recycled row would otherwise keep the
        // previous chapter's progress when no record matches.
        viewHolder.zuoti_ztstate.setText("");
        viewHolder.zuoti_context.setText(0 +" / "+questiontypes.length);
        viewHolder.chapter_item_list_appraise.setRating(0);
        if(forproblemList!=null&&forproblemList.size()>0){
            Inforproblem forProblem=null;
            // The loop does not stop at the first match, so if several records share the chapter
            // id, the last one wins.
            for (Inforproblem forprob:forproblemList){
                if(forprob!=null&&forprob.getId()!=null&&forprob.getId().equals(chaplist.get(position).getId()))
                {
                    forProblem=forprob;
                }
            }
            if(forProblem!=null)
            {
                // Changes the shared record itself, not a copy held by this adapter.
                forProblem.setSubcourseId(idCourse.getId());
                // Integer division caps the shown count at the total: 12 done of 10 gives 12/10 =
                // 1 > 0, so it shows "10 / 10"; 4 done of 10 gives 0, so it shows "4 / 10".
                int didQuestionNum=(int) Math.floor(forProblem.getDidQuestionIds().length/questiontypes.length)>0?questiontypes.length:forProblem.getDidQuestionIds().length;
                viewHolder.zuoti_context.setText(didQuestionNum+" / "+questiontypes.length);
                if(forProblem.getDidQuestionIds().length>=questiontypes.length){
                    viewHolder.zuoti_ztstate.setText("");
                }
                // The in-progress label appears only when some but not all questions are done;
                // zero done or all done leaves it empty.
                if((forProblem.getDidQuestionIds().length<questiontypes.length)&&(forProblem.getDidQuestionIds().length!=0)){
                    viewHolder.zuoti_ztstate.setText(mcontext.getString(R.string.question_chapter_list_item));
                }
                // Five stars correspond to a finished chapter: 4 done of 10 gives 4 / (10 / 5.0) =
                // 2.0 stars.
                float starNum=(float) (forProblem.getDidQuestionIds().length/(questiontypes.length/5.0));
                viewHolder.chapter_item_list_appraise.setRating(starNum);
            }
        }
        viewHolder.zuoti_name.setText(chaplist.get(position).getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                User account = DemoApplication.getInstance().getAccount();
                // The share gate is shown only if an account exists, its order detail exists with
                // an empty config, and the share flag for this chapter's pid is still 0; otherwise
                // the tap goes straight to the exercise.
                if(account!=null && account.getOrderDetial()!=null && TextUtils.isEmpty(account.getOrderDetial().getConfig()) && chaplist.get(position) != null && DemoApplication.getInstance().getConfigShare(chaplist.get(position).getPid()) == 0) {
                    SweetAlertDialog.OnSweetClickListener leftListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // If WeChat is not installed, the dialog just closes and nothing else
                            // happens.
                            if(EduolGetUtil.isWeixinAvilible(mcontext)){
                                EduolGetUtil.ShareDialogForWeChat(mcontext, new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // Storing 1 for the pid means later taps on any chapter
                                        // with that pid skip the dialog.
                                        DemoApplication.getInstance().setConfigShare(chaplist.get(position).getPid(), 1);
                                        childAdptClick.onClickToExercise(v, position);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }, DemoApplication.getContext().getString(R.string.index_share_title), DemoApplication.getContext().getString(R.string.index_share_url));
                            }
                        }
                    };

                    SweetAlertDialog.OnSweetClickListener rightListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    // rightListener only closes the dialog and leftListener starts the share; both
                    // are passed after the two button labels.
                    SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(mcontext, "分享给好友以后即可免费做题", "关闭", "确定", rightListener, leftListener);
                    dialog.show();
                }else {
                    childAdptClick.onClickToExercise(v, position);//点击进入答题界面
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        TextView zuoti_name;
        TextView zuoti_context;
        TextView zuoti_ztstate;//做题状态
        RatingBar chapter_item_list_appraise;//进度条
    }
    /**
     * 点击接口
     */
    public interface QuestionChildAdptClick{
        /**
         * Receives the tapped row view and its index into the chapter list.
         */
        public void onClickToExercise(View v, int position);
    }
}
