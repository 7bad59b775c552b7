/*
 * Binds product entries into RecyclerView rows showing an image, a title and a "¥ "-prefixed
 * price, and routes each row's tap. A tap needs a signed-in user from the application singleton;
 * without one, a dialog offers the login screen. Entries whose bgIsWill is "0" open the course
 * video screen with their chapters. Other entries check the user's config: a match opens a signed
 * URL in the in-app web screen, and no match shows a purchase prompt. MD5 and getSecondTimestamp
 * supply the token and timestamp for that URL.
 */
package com.talmenia.app.activity.modular.adapter.home;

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
import com.talmenia.net.model.index.IndexMessage;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.model.user.UserInfor;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouresjpListFgmtAdt extends RecyclerView.Adapter<CouresjpListFgmtAdt.VideoViewHolder> {

    private Activity mContext;
    /**
     * Read by position on every bind and on every tap; the adapter keeps the caller's list
     * reference rather than a copy.
     */
    private List<IndexMessage.AppProductModelListBean> dataList;

    public CouresjpListFgmtAdt(Activity mContext, List<IndexMessage.AppProductModelListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoView = View.inflate(mContext, R.layout.adapter_index_listjx, null);
        videoView.setTag(new VideoViewHolder(videoView));
        return new VideoViewHolder(videoView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView index_item_jp_money, index_item_jp_title;

        ImageView index_item_jp_img;

        private VideoViewHolder(View itemView) {
            super(itemView);
            index_item_jp_money = (TextView) itemView.findViewById(R.id.index_item_jp_money);
            index_item_jp_title = (TextView) itemView.findViewById(R.id.index_item_jp_title);
            index_item_jp_img = (ImageView) itemView.findViewById(R.id.index_item_jp_img);
        }

        /**
         * The click listener captures this position and reads the entry from dataList when tapped,
         * so it acts on whatever entry sits at that index at tap time.
         */
        public void update(final int position) {
            StaticUtils.setImageViewimgForUrlImgs(index_item_jp_img, dataList.get(position).getImgUrl());
            index_item_jp_title.setText(dataList.get(position).getProductName());
            index_item_jp_money.setText("¥ " + dataList.get(position).getDisPrice());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final UserInfor userInfo = DemoApplication.getInstance().getUserInfo();
                    if (userInfo != null) {
                        // "0" marks an entry that opens directly without a config check or signed
                        // URL.
                        if (dataList.get(position).getBgIsWill().equals("0")) {
                            List<QuestionChapter> chapterList = new ArrayList<>();
                            // Copies only id and name of each course chapter into QuestionChapter
                            // objects, which the video screen receives under "questionChapters"
                            // along with courseId and courseName.
                            for (IndexMessage.AppProductModelListBean.CourseChapterModelsBean courseChapterModelsBean : dataList.get(position).getCourseChapterModels()) {
                                QuestionChapter questionChapter = new QuestionChapter();
                                questionChapter.setId(courseChapterModelsBean.getId());
                                questionChapter.setName(courseChapterModelsBean.getName());
                                chapterList.add(questionChapter);
                            }
                            Intent intent = new Intent(mContext, CourseVideoDetailAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("questionChapters", (Serializable) chapterList);
                            intent.putExtras(bundle);
                            intent.putExtra("courseId", dataList.get(position).getId());
                            intent.putExtra("courseName", dataList.get(position).getProductName());
                            mContext.startActivity(intent);
                        } else {
                            String config = dataList.get(position).getConfig();
                            // Access is a substring test. For example, user config "a,b,c" and
                            // entry config "b" pass, while entry config "d" fails and leads to the
                            // purchase prompt.
                            if (userInfo != null && userInfo.getConfig().contains(config)) {
                                String type = dataList.get(position).getBgType();
                                if ("1".equals(type)) {
                                    String str = dataList.get(position).getBgUrl();
                                    // The token source is the account and key query parameters
                                    // parsed from bgUrl, then the user's account, then the entry's
                                    // bgCourseId, concatenated in that order.
                                    String bgkey = UrStringUtil.parse(str).params.get("account") + UrStringUtil.parse(str).params.get("key") + DemoApplication.getInstance().getUserInfo().getAccount() + dataList.get(position).getBgCourseId();
                                    // Appends credentials to bgUrl with "&", so bgUrl is expected
                                    // to already carry a query string. The password goes as
                                    // lowercase MD5 hex, the time in whole seconds, and the token
                                    // as uppercase MD5 hex of bgkey.
                                    String salt = dataList.get(position).getBgUrl() + "&username=" + DemoApplication.getInstance().getUserInfo().getAccount() + "&courseid=" + dataList.get(position).getBgCourseId() + "&password=" + MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase() + "&timestamp=" + getSecondTimestamp(new Date()) + "&token=" + MD5(bgkey).toUpperCase();
                                    Intent intent = new Intent(mContext, DetailsHd_.class).putExtra("Url", salt);
                                    mContext.startActivity(intent);
                                } else if ("2".equals(type)) {
                                    dataList.get(position).getBgUrl().length();
                                    String str = dataList.get(position).getBgUrl();
                                    String bgkey = UrStringUtil.parse(str).params.get("account") + UrStringUtil.parse(str).params.get("key") + DemoApplication.getInstance().getUserInfo().getAccount() + dataList.get(position).getBgCourseId();
                                    // Same as type "1" except the course id is sent as productId
                                    // instead of courseid. Any bgType other than "1" or "2" makes
                                    // the tap do nothing.
                                    String salt = dataList.get(position).getBgUrl() + "&username=" + DemoApplication.getInstance().getUserInfo().getAccount() + "&productId=" + dataList.get(position).getBgCourseId() + "&password=" + MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase() + "&timestamp=" + getSecondTimestamp(new Date()) + "&token=" + MD5(bgkey).toUpperCase();
                                    Intent intent = new Intent(mContext, DetailsHd_.class).putExtra("Url", salt);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                ToBuy(dataList.get(position).getId()); //提示购买
                            }
                        }
                    } else {
                        EduolGetUtil.ShowDialog(mContext, mContext.getResources().getString(R.string.person_course), mContext.getString(R.string.login_btn), mContext.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the popgg_btn_No id opens login; the other two ids just
                                // dismiss the dialog.
                                switch (view.getId()) {
                                    case R.id.popgg_btn_qq:
                                        EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();

                                        break;
                                    case R.id.popgg_btn_No:
                                        // Request code 10 returns the login result to the hosting
                                        // activity's onActivityResult.
                                        mContext.startActivityForResult(new Intent(mContext, LoginAct_.class), 10);
                                        EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                                        break;
                                    case R.id.main_loading_totallay:
                                        EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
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
     * Hashes the platform-default-charset bytes of s and returns 32 uppercase hex characters, two
     * for each of the 16 digest bytes.
     */
    private String MD5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is promoted to int before the shift, so the mask keeps only the high
                // nibble. For example, byte 0xAB gives indexes 0xA and 0xB, writing "AB".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure, including a null s throwing on getBytes, yields null rather than an
            // exception.
            return null;
        }
    }

    /**
     * Converts milliseconds to whole seconds by dropping the last three decimal digits. For
     * example, getTime() 5123 gives "5123", which becomes 5. Values of three digits or fewer, such
     * as 999, give 0, and a null date also gives 0.
     */
    public static int getSecondTimestamp(Date date) {
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * Shows a "no permission, please buy the course first" alert; cancel only dismisses it.
     */
    private void ToBuy(final String productId) {
        EduolGetUtil.XrsEduAlertDialog(mContext, "暂无权限\n请先购买相应课程", "", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // An empty id or "-1" means there is no product to order, so the course list opens
                // instead of the order page. The account lookup assumes a signed-in user, which
                // the only caller has already checked.
                if (!TextUtils.isEmpty(productId) && !productId.equals("-1")) {
                    mContext.startActivity(new Intent(mContext, DetailsHd_.class)
                            .putExtra("Url", "http://shop.example/appPay/orderShow?productId=" + productId + "&account=" + DemoApplication.getInstance().getUserInfo().getAccount())
                            .putExtra("Title", "确认订单"));
                } else {
                    mContext.startActivity(new Intent(mContext, CoursesListAct_.class));
                }
            }
        }, mContext.getResources().getDrawable(R.drawable.xrs_tobuy)).show();
    }
}
