/*
 * Shows a list of courses, with one row per course giving its name and a learner-count line, and
 * turns a tap on a row into opening the chapter screen for that course. getView fills each row and
 * attaches a SelectCourse listener that holds that row's Course. The listener's onClick checks the
 * current account. With no account it shows a login prompt that uses the shared listener field. A
 * non-VIP user whose course has share config 0 must share first. Anyone else goes straight to
 * QuestionChaptersActivity_, and each launch carries the whole course list wrapped in a
 * CourseList.
 */
package com.talmenia.app.activity.indexview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.question.QuestionChaptersActivity_;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseList;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.ShanYanLoginUtil;

import java.util.List;
import java.util.Random;

public class QbankListAdt extends BaseAdapter {

    /**
     * This is kept as an Activity, not a plain Context, because the login fallback calls
     * startActivityForResult on it and the dialogs are shown over it.
     */
    private Activity mcontext;
    private LayoutInflater inflater;
    /**
     * This list backs getCount, getItem and getView. It is the caller's list itself, so any change
     * to it shows once notifyDataSetChanged runs, and the same list is handed whole to the chapter
     * screen.
     */
    List<Course> iniImgs;

    /**
     * 构造函数
     * @param iniImgs
     */
    public QbankListAdt(Activity context, List<Course> iniImgs) {
        this.mcontext = context;
        inflater = LayoutInflater.from(this.mcontext);
        this.iniImgs=iniImgs;
    }
    @Override
    public int getCount() {
        return iniImgs.size();
    }
    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not stay with its course if the list is
        // reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        View view = null;
        // A row is inflated and its views cached in a holder only when there is no recycled view.
        // A recycled row reads its holder back from the tag, so the tag must always be set on the
        // inflate path.
        if (convertView == null) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.eduol_qbank_item, parent, false);
            vh.qitem_cname = (TextView) view.findViewById(R.id.qitem_cnmae);
            vh.qitem_messamgtxt = (TextView) view.findViewById(R.id.qitem_messamgtxt);
            vh.qitem_progressbar = (ProgressBar) view.findViewById(R.id.qitem_progressbar);
            // The progress bar is hidden once at inflation and this adapter never shows it, so
            // recycled rows keep it hidden.
            vh.qitem_progressbar.setVisibility(View.GONE);
            view.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Appending "" makes a null name show as the text "null" instead of passing null to
        // setText.
        vh.qitem_cname.setText( iniImgs.get( position ).getName() + "" );
        // The count is a new random value from 0 to 999 on each bind, so one row can show a
        // different number every time it scrolls back into view.
        vh.qitem_messamgtxt.setText("有 " + (new Random().nextInt(1000)) + " 人正在学习");
        // Each bind attaches a new listener for the current position. This replaces the listener a
        // recycled row had for its old course.
        view.setOnClickListener( new SelectCourse(iniImgs.get( position ) ) );
        return view;
    }


    /**
     * Caches the row's child views so a recycled row does not call findViewById again.
     */
    public class ViewHolder {
        TextView qitem_cname;
        TextView qitem_messamgtxt ;
        ProgressBar qitem_progressbar;
    }

    /**
     * Click handler tied to one Course. It decides between the login prompt, the share gate and
     * the direct launch.
     */
    public class SelectCourse implements View.OnClickListener{
        Course qcourse = null;
        public SelectCourse(Course myCourse){
            qcourse = myCourse;
        }
        @Override
        public void onClick(View v) {
            // The account is read on each click rather than at bind time, so a login that happens
            // after the list was drawn is picked up.
            User account=DemoApplication.getInstance().getAccount();//当前用户信息
            if (account != null && qcourse != null) {
                // The share gate applies only when both values are 0: the user's getIfVip() and
                // the share config stored for this course's getPid().
                if(account.getIfVip()==0 && DemoApplication.getInstance().getConfigShare( qcourse.getPid() ) == 0){
                    SweetAlertDialog.OnSweetClickListener mylist = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The share opens only after the user confirms in the dialog. Only
                            // onResult unlocks the course and launches the chapters, so an error
                            // or a cancel leaves the flag at 0 and the user stays on this screen.
                            EduolGetUtil.ShareDialog(mcontext, new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    // Storing 1 for this pid makes the gate above fail on later
                                    // taps, so those taps take the direct path.
                                    DemoApplication.getInstance().setConfigShare( qcourse.getPid(), 1 );
                                    Bundle extras = new Bundle();
                                    // These extras match the direct path below: the chosen course
                                    // under "chaCourse", the whole list under "AllCourse" wrapped
                                    // in a CourseList, and "isCoursetrue" set to true.
                                    CourseList courseList2 = new CourseList();
                                    courseList2.setCourses(iniImgs);
                                    extras.putSerializable("AllCourse", courseList2);
                                    mcontext.startActivity(
                                            new Intent(mcontext,QuestionChaptersActivity_.class)
                                                    .putExtra("chaCourse", qcourse)
                                                    .putExtras( extras )
                                                    .putExtra("isCoursetrue", true)
                                    );
                                }
                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                }
                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                }
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {}
                            }, DemoApplication.getContext().getString(R.string.share_wechats), DemoApplication.getContext().getString(R.string.share_web_url));
                        }
                    };
                    // A two-button dialog. The first listener only dismisses it, and the second
                    // (mylist) starts the share.
                    EduolGetUtil.EduAlertDialog(mcontext,
                            "【分享到朋友圈】以后即可免费做题", "关闭", "确定",
                            new SweetAlertDialog.OnSweetClickListener(){
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }, mylist).show();
                }else if (qcourse != null) {
                    // The direct path, taken by VIP users or for courses whose share config is
                    // already non-zero.
                    Bundle extras = new Bundle();
                    CourseList courseList = new CourseList();
                    courseList.setCourses(iniImgs);
                    extras.putSerializable("AllCourse", courseList);
                    mcontext.startActivity(
                            new Intent(mcontext,QuestionChaptersActivity_.class)
                                    .putExtra("chaCourse", qcourse)
                                    .putExtras( extras )
                                    .putExtra("isCoursetrue", true)
                    );
                }
            } else if (account == null) {
                // There is no account, so a login prompt opens. Its button clicks go to the
                // listener field below, which tells them apart by view id.
                EduolGetUtil.ShowDialog(mcontext,
                        mcontext.getResources().getString(R.string.person_course),
                        mcontext.getResources().getString(R.string.login_btn),
                        mcontext.getResources().getString(R.string.cancel), listener);
            }

        }
    }

    /**
     * A shared click handler for the login prompt, chosen by the clicked view's id. Only
     * popgg_btn_No starts a login; the other listed ids only dismiss the dialog.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.popgg_btn_No: // 跳登录页
                    ShanYanLoginUtil.getInstance().shanYanLogin(mcontext, new ShanYanLoginUtil.ShanYanCallBack() {
                                @Override
                                public void callback(boolean isOkey, String token) {
                                    // A success with a non-empty token logs in straight through
                                    // loginAndRegisterWithPhonenum. Any other result falls back to
                                    // LoginAct_ with request code 10, which the host activity
                                    // receives in onActivityResult.
                                    if (isOkey && !TextUtils.isEmpty(token)) { // 认证成功:直接认证登录我们的服务器
                                        ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mcontext, token);
                                    } else { // 认证失败 token
                                        mcontext.startActivityForResult(new Intent(mcontext, LoginAct_.class), 10);
                                    }
                                }
                            });
                    // The dialog is dismissed right after the login call is made, without waiting
                    // for its callback.
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
