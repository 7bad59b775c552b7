/*
 * Shows a list of course entries as rows with cover image, title and price, and decides what
 * happens when a row is tapped. With no logged-in user, a tap opens a prompt that leads to the
 * login screen. For a logged-in user it either opens the chapter-based video screen directly, or
 * checks the user's config string against the course's config. If the check passes, it builds a
 * signed web URL from the user's credentials and opens it in a web screen; if it fails, it offers
 * a purchase dialog. The MD5, hex and timestamp helpers exist only to build that signed URL.
 */
package com.talmenia.app.activity.modular.adapter.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.course.CourseVideoDetailAct;
import com.talmenia.app.activity.modular.activity.course.CoursesListAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.net.model.index.CourseDetail;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.model.user.UserInfor;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XRSCouresjpListFgmtAdt extends RecyclerView.Adapter<XRSCouresjpListFgmtAdt.VideoViewHolder> {

    /**
     * Kept as an Activity, not a plain Context, because the login prompt needs
     * startActivityForResult and the dialogs need an activity window.
     */
    private Activity mContext;
    /**
     * Held by reference and read by position both when a row is bound and again when it is
     * clicked, so the position must still exist in the list when the click arrives.
     */
    private List<CourseDetail> dataList;

    public XRSCouresjpListFgmtAdt(Activity mContext, List<CourseDetail> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext,R.layout.adapter_index_listjx,null);
        view.setTag(new VideoViewHolder(view));
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.update(position);
        }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return dataList == null? 0 : dataList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder  {
        ImageView index_item_jp_img;
        private TextView index_item_jp_money, index_item_jp_title;

        private VideoViewHolder(View view)
        {
            super(view);
            index_item_jp_money = (TextView) view.findViewById(R.id.index_item_jp_money);
            index_item_jp_title = (TextView) view.findViewById(R.id.index_item_jp_title);
            index_item_jp_img = (ImageView) view.findViewById(R.id.index_item_jp_img);
        }

        /**
         * The position is captured as final and reused inside the click listener, so each click
         * re-reads dataList at that index rather than using the bound snapshot.
         */
        public void update(final int position) {
            StaticUtils.setImageViewimgForUrlImgs(index_item_jp_img, dataList.get(position).getImgUrl());
            index_item_jp_title.setText(dataList.get(position).getProductName());
            // The discount price is shown with a yen prefix and no formatting, so the text is
            // whatever getDisPrice returns.
            index_item_jp_money.setText("¥ "+dataList.get(position).getDisPrice());

            final CourseDetail courseDetail = dataList.get(position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // The click handler checks login state each time it runs, so logging in or
                        // out between binding and tapping takes effect without rebinding.
                        if (DemoApplication.getInstance().getUserInfo() != null) {


                            // A value of "0" selects direct in-app playback; any other value goes
                            // through the config permission check below.
                            if (dataList.get(position).getBgIsWill().equals("0")) {
                                List<QuestionChapter> questionChapters = new ArrayList<>();
                                // Each chapter model is reduced to an id and a name, so the video
                                // screen receives only those two fields. An empty chapter list
                                // passes an empty list.
                                for (CourseDetail.CourseChapterModelsBean chapterModelsBean : courseDetail.getCourseChapterModels()) {
                                    QuestionChapter questionChapter = new QuestionChapter();
                                    questionChapter.setId(chapterModelsBean.getId());
                                    questionChapter.setName(chapterModelsBean.getName());
                                    questionChapters.add(questionChapter);
                                }
                                Intent mIntent = new Intent(mContext,CourseVideoDetailAct.class);
                                Bundle bundle = new Bundle();
                                // The cast works because ArrayList implements Serializable, so the
                                // whole list travels inside the Bundle.
                                bundle.putSerializable("questionChapters", (Serializable) questionChapters);
                                mIntent.putExtras(bundle);
                                mIntent.putExtra("courseId",courseDetail.getId());
                                mIntent.putExtra("courseName",courseDetail.getProductName());
                                mContext.startActivity(mIntent);

                            } else {
                                UserInfor tempUserInfor =  DemoApplication.getInstance().getUserInfo();
                                String tempConfig =   dataList.get(position).getConfig();
                                // Access is granted when the course config appears anywhere as a
                                // substring of the user's config. For example, a user config of
                                // "12,35" passes for a course config of "35".
                                if (tempUserInfor != null && tempUserInfor.getConfig().contains(tempConfig)) {

                                    String type= dataList.get(position).getBgType();
                                    // Types "1" and "2" build the same signed URL and differ only
                                    // in the name of the course parameter, courseid versus
                                    // productId. Any other type leaves the tap with no effect.
                                    if ("1".equals(type)){
                                        int len =   dataList.get(position).getBgUrl().length();
                                        // token source: account and key from the course url, then user account and course id
                                        String accountAndKey = UrStringUtil.parse (dataList.get(position).getBgUrl()).params.get("account")+UrStringUtil.parse (dataList.get(position).getBgUrl()).params.get("key")+DemoApplication.getInstance().getUserInfo().getAccount()+dataList.get(position).getBgCourseId();
                                        // Parameters are appended with "&", so bgUrl is expected
                                        // to carry a query string already. The password goes in as
                                        // lowercase MD5 hex, and the token is the uppercase MD5 of
                                        // accountAndKey.
                                        String urls = dataList.get(position).getBgUrl()+"&username="+DemoApplication.getInstance().getUserInfo().getAccount()+"&courseid="+dataList.get(position).getBgCourseId()+"&password="+MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase()+"&timestamp="+getSecondTimestamp(new Date())+"&token="+MD5(accountAndKey).toUpperCase();

                                        Intent mIntent = new Intent(mContext, DetailsHd_.class).putExtra("Url",urls);
                                        mContext.startActivity(mIntent);
                                    }else if("2".equals(type)){

                                        int len =   dataList.get(position).getBgUrl().length();
                                        String accountAndKey = UrStringUtil.parse (dataList.get(position).getBgUrl()).params.get("account")+UrStringUtil.parse (dataList.get(position).getBgUrl()).params.get("key")+DemoApplication.getInstance().getUserInfo().getAccount()+dataList.get(position).getBgCourseId();
                                        String urls = dataList.get(position).getBgUrl()+"&username="+DemoApplication.getInstance().getUserInfo().getAccount()+"&productId="+dataList.get(position).getBgCourseId()+"&password="+MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase()+"&timestamp="+getSecondTimestamp(new Date())+"&token="+MD5(accountAndKey).toUpperCase();

                                        Intent mIntent = new Intent(mContext, DetailsHd_.class).putExtra("Url",urls);
                                        mContext.startActivity(mIntent);
                                    }

                                } else {
                                    // The user is logged in but lacks the config match, so a
                                    // purchase is offered for this course's id.
                                    ToBuy(dataList.get(position).getId());
                                }
                            }
                        } else {
                            //提醒登录
                            EduolGetUtil.ShowDialog(mContext, mContext.getResources().getString(R.string.person_course), mContext.getString(R.string.login_btn), mContext.getString(R.string.cancel), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The dialog reports which view was clicked. Only popgg_btn_No
                                    // opens the login screen, with request code 10 for the
                                    // caller's onActivityResult; the other two ids just close the
                                    // dialog.
                                    switch (v.getId()) {
                                        case R.id.popgg_btn_qq:
                                            EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                                            break;
                                        case R.id.popgg_btn_No:
                                            mContext.startActivityForResult(new Intent(mContext, LoginAct_.class), 10);
                                            EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                                            break;
                                        case R.id.main_loading_totallay:
                                            EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }


                }
            });
        }

    }

    /**
     * Hashes the UTF-8 bytes of the string and returns 32 uppercase hex characters. Callers lower-
     * or upper-case it as their parameter needs, and any failure is rethrown unchecked.
     */
    private String MD5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("utf-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return toHex(hash);
    }

    /**
     * Each byte becomes two characters, the high nibble then the low nibble. Masking with 0x0f
     * undoes sign extension: byte -89 (0xA7) gives (-89>>4)&0x0f = 10 and -89&0x0f = 7, so "A7".
     */
    private static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }


    // Epoch seconds, made by cutting the last three digits off the millisecond value
    public static int getSecondTimestamp(Date date) {
        // A null date yields 0 rather than throwing.
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        // The three digits dropped are the milliseconds. For example, getTime 12345 gives "12345",
        // which is cut to "12" and returns 12. A value of 999 or less has length of three or fewer
        // and returns 0.
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }
    /**
     * Shows a two-button alert. Cancel only dismisses it, while confirm dismisses it and then
     * opens either an order page for this course or the general course list.
     */
    private void ToBuy(final String courseId){
        EduolGetUtil.XrsEduAlertDialog(mContext, "暂无权限\n请先购买相应课程","",mContext.getString(R.string.cancel), mContext.getString(R.string.confirm),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        // An empty id or the value "-1" means there is no specific product to
                        // order, so the user is sent to the course list instead. Otherwise the
                        // order page URL carries the product id and the current account.
                        if (!TextUtils.isEmpty(courseId)&&!courseId.equals("-1")){
                            mContext.startActivity(new Intent(mContext, DetailsHd_.class).putExtra("Url","http://wxpay.example/appPay/orderShow?productId="+courseId+"&account="+DemoApplication.getInstance().getUserInfo().getAccount()+"").putExtra("Title","确认订单"));
                        }else {
                            mContext.startActivity(new Intent(mContext, CoursesListAct_.class));
                        }

                    }
                }, mContext.getResources().getDrawable(R.drawable.xrs_tobuy)).show();
    }


}
