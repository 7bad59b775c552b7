/*
 * Binds recommended product entries to RecyclerView rows that show an image, a name and a price,
 * and sends a row tap to one of several screens. Tapping an entry whose bgIsWill is "0" opens the
 * course details screen. Otherwise the current user from DemoApplication decides what happens.
 * With no user, a login prompt appears. A user whose config string lacks the entry's config gets
 * the purchase dialog from ToBuy. A matching user gets a signed URL built from bgUrl and opened in
 * DetailsHd_, signed with MD5 plus toHex and timed with getSecondTimestamp.
 */
package com.talmenia.app.activity.modular.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.course.CoursedetailsAct_;
import com.talmenia.app.activity.modular.activity.course.CoursesListAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.ShanYanLoginUtil;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.net.model.index.IndexMessage;
import com.talmenia.net.model.user.UserInfor;

import java.security.MessageDigest;
import java.util.Date;
import java.util.List;

/**
 * Each row's data and click behaviour come from dataList.get(position) at bind time; the adapter
 * keeps no per-row state outside the holders.
 */
public class CourestjListFgmtAdt extends RecyclerView.Adapter<CourestjListFgmtAdt.VideoViewHolder> {
    private Activity mContext;
    /**
     * Held by reference from the caller. getItemCount treats a null list as empty, but every other
     * method assumes a non-null list.
     */
    private List<IndexMessage.AppProductModelListBean> dataList;

    public CourestjListFgmtAdt(Activity mContext, List<IndexMessage.AppProductModelListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so layout params from the layout's root are not applied
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.adapter_index_listtj, null);
        view.setTag(new VideoViewHolder(view));
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.update(position);

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView index_item_tj_money;
        private TextView index_item_tj_title;
        ImageView index_item_tj_img;

        private VideoViewHolder(View itemView) {
            super(itemView);
            index_item_tj_money = itemView.findViewById(R.id.index_item_tj_money);
            index_item_tj_title = itemView.findViewById(R.id.index_item_tj_title);
            index_item_tj_img = itemView.findViewById(R.id.index_item_tj_img);
        }

        /**
         * Fills the three views and installs a fresh click listener each bind. The listener
         * captures this bind's position and reads the entry at that index when tapped.
         */
        public void update(int position) {
            StaticUtils.setImageViewimgForUrlImgs(index_item_tj_img,dataList.get(position).getImgUrl());
            index_item_tj_title.setText(dataList.get(position).getProductName());
            index_item_tj_money.setText("¥ " + dataList.get(position).getDisPrice());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bgIsWill must be non-null here. "0" marks a plain course that opens
                    // directly, passing its id under the "cid" extra, with no login check.
                    if (dataList.get(position).getBgIsWill().equals("0")) {
                        Intent intent = new Intent(mContext, CoursedetailsAct_.class);
                        intent.putExtra("cid", dataList.get(position).getId());
                        mContext.startActivity(intent);
                    } else {
                        // The user is fetched once for the config check, then fetched again for
                        // each account and password read in the URL building below.
                        UserInfor userInfor = DemoApplication.getInstance().getUserInfo();
                        if (DemoApplication.getInstance().getUserInfo() != null) {
                            String indentifer = dataList.get(position).getConfig();
                            // Access is granted when the user's config string contains the entry's
                            // config as a substring; for example, a user config of "12,15"
                            // contains an entry config of "15".
                            if (userInfor != null && userInfor.getConfig().contains(indentifer)) {
                                // bgType picks the URL layout: "1" sends the course id as
                                // courseid, "2" sends it as productId, and any other value makes
                                // the tap do nothing.
                                String sign = dataList.get(position).getBgType();
                                Intent intent;
                                
                                if ("1".equals(sign)) {
                                    int length = dataList.get(position).getBgUrl().length();
                                    String re = dataList.get(position).getBgUrl();
                                    // account and key are read from bgUrl's own query parameters
                                    // and only feed the token; they are not appended again.
                                    String account = UrStringUtil.parse(re).params.get("account");
                                    String key = UrStringUtil.parse(re).params.get("key");

                                    // The token input is the plain concatenation account + key +
                                    // user account + bgCourseId with no separators; for example,
                                    // "a", "k", "u1" and "7" give "aku17", whose MD5 is sent
                                    // upper-cased.
                                    String result = account+key+DemoApplication.getInstance().getUserInfo().getAccount()+dataList.get(position).getBgCourseId();

                                    // bgUrl already carries a query, since account and key are
                                    // parsed from it, so each added parameter starts with "&". The
                                    // password goes out as the lower-case MD5 of the stored
                                    // password, and the timestamp is in whole seconds.
                                    String url = dataList.get(position).getBgUrl()
                                            +"&"+"username="+DemoApplication.getInstance().getUserInfo().getAccount()
                                            +"&"+ "courseid="+dataList.get(position).getBgCourseId()
                                            +"&"+ "password=" + MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase()
                                            +"&"+ "timestamp=" + getSecondTimestamp(new Date()) + ""
                                            +"&"+ "token=" + MD5(result).toUpperCase();

                                    intent = new Intent(mContext, DetailsHd_.class)
                                            .putExtra("Url", url);
                                    mContext.startActivity(intent);
                                } else if ("2".equals(sign)) {

                                    int length = dataList.get(position).getBgUrl().length();
                                    String re = dataList.get(position).getBgUrl();
                                    String account = UrStringUtil.parse(re).params.get("account");
                                    String key = UrStringUtil.parse(re).params.get("key");

                                    String result = account + key + DemoApplication.getInstance().getUserInfo().getAccount() + dataList.get(position).getBgCourseId();

                                    // Builds the same parameters as the "1" branch, step by step,
                                    // with productId in place of courseid; the token recipe is
                                    // identical.
                                    String url = dataList.get(position).getBgUrl()
                                            +"&";
                                    url+="username="+DemoApplication.getInstance().getUserInfo().getAccount();
                                    url+="&";
                                    url+="productId="+dataList.get(position).getBgCourseId();
                                    url+="&";
                                    url+= "password="+MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase();
                                    url+="&";
                                    url+= "timestamp="+getSecondTimestamp(new Date())+"";
                                    url+="&";
                                    url+= "token="+MD5(result).toUpperCase();

                                    intent = new Intent(mContext, DetailsHd_.class)
                                            .putExtra("Url", url);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                // A logged-in user without a matching config is offered the
                                // purchase flow for this entry's id.
                                ToBuy(dataList.get(position).getId());
                            }

                        } else {
                            // Shown when no user is logged in. In its handler popgg_btn_No starts
                            // LoginAct_ for a result with request code 10, and the other two ids
                            // only dismiss the prompt dialog.
                            EduolGetUtil.ShowDialog(mContext, mContext.getResources().getString(R.string.person_course), mContext.getString(R.string.login_btn), mContext.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.main_loading_totallay:
                                            EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                                            break;
                                        case R.id.popgg_btn_No:
                                            mContext.startActivityForResult(new Intent(mContext, LoginAct_.class), 10);
                                            EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                                            break;
                                        case R.id.popgg_btn_qq:
                                            EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                                            break;
                                    }
                                }
                            });
                        }

                    }

                }
            });
        }
    }

    /**
     * Another handler for the same prompt ids. popgg_btn_No first tries ShanYanLoginUtil's
     * one-step login and falls back to LoginAct_ with request code 10 when that fails or returns
     * an empty token. The dialog is dismissed as soon as the login call starts, not in its
     * callback.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    ShanYanLoginUtil.getInstance().shanYanLogin(mContext, new ShanYanLoginUtil.ShanYanCallBack() {
                        @Override
                        public void callback(boolean isSuccess, String token) {
                            if (isSuccess && !TextUtils.isEmpty(token)) {
                                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mContext, token);
                            } else {
                                mContext.startActivityForResult(new Intent(mContext, LoginAct_.class), 10);
                            }
                        }
                    });
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mContext).dismiss();
                    break;
            }
        }
    };

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 upper-case hex characters, and callers choose the
     * final case. Any failure, including a null input, is rethrown unchecked as a
     * RuntimeException.
     */
    private String MD5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
            return toHex(b);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String toHex(byte[] b) {
        char HEX_DIGITS[] = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // The shift sign-extends negative bytes, so the mask keeps only the high nibble. Byte
            // 0xAB (-85) gives (-85>>4)&0x0f = 10, which is 'A', then -85&0x0f = 11, which is 'B',
            // yielding "AB".
            sb.append(HEX_DIGITS[(b[i] >> 4) & 0x0f]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Converts milliseconds to whole seconds by dropping the last three digits of the decimal
     * text; for example, 98765 gives "98765", then "98", then 98. A null date, or a non-negative
     * value below 1000, returns 0. A result beyond the int range makes Integer.valueOf throw
     * NumberFormatException.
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
     * Shows a purchase prompt with cancel, confirm and a drawable; cancel only closes the dialog.
     * Confirm opens the order page in DetailsHd_ with the product id and current account when the
     * id is non-empty and not "-1", and otherwise opens the course list. It reads the logged-in
     * user's account, and its caller here runs it only after a user check.
     */
    private void ToBuy(final String id) {
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.xrs_tobuy);
        EduolGetUtil.XrsEduAlertDialog(mContext, "暂无权限\n请先购买相应课程",
                "", mContext.getString(R.string.cancel), mContext.getString(R.string.confirm),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        if (!TextUtils.isEmpty(id) && !id.equals("-1")) {
                            String url = "http://wxpay.shop.example/appPay/orderShow?";
                            mContext.startActivity(new Intent(mContext, DetailsHd_.class).putExtra("Url", url + "productId="
                                    + id + "&account=" + DemoApplication.getInstance().getUserInfo().getAccount()).putExtra("Title", "确认订单"));
                        } else {
                            mContext.startActivity(new Intent(mContext, CoursesListAct_.class));
                        }
                    }
                }, drawable).show();
    }
}
