/*
 * Shows a user's selected courses as rows with an image, a title and a price, and opens a course
 * screen when a row is tapped. The constructor keeps the Activity and the list, and each bind
 * fills a row and sets its click listener. A row whose BgIsWill is "0" opens the course video
 * screen, passing the course's chapters as QuestionChapter entries along with its product id and
 * name. Other rows open a web page only if the signed-in user's config contains the row's config;
 * that page's URL is signed with an MD5 token and a seconds timestamp.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.course.CourseVideoDetailAct;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.net.model.personal.UserCourseList;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.model.user.UserInfor;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are read from dataList by adapter position, so changes to the list must be reported to the
 * RecyclerView before the next layout.
 */
public class XRSMyCouresjpListFgmtAdt extends RecyclerView.Adapter<XRSMyCouresjpListFgmtAdt.VideoViewHolder> {

    private Activity mContext;
    private List<UserCourseList> dataList;

    public XRSMyCouresjpListFgmtAdt(Activity mContext, List<UserCourseList> dataList)
    {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.adapter_index_listjx, null);
        v.setTag(new XRSMyCouresjpListFgmtAdt.VideoViewHolder(v));
        XRSMyCouresjpListFgmtAdt.VideoViewHolder holder = new XRSMyCouresjpListFgmtAdt.VideoViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(XRSMyCouresjpListFgmtAdt.VideoViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind or click code runs until a list is supplied.
        return dataList == null ? 0 : dataList.size();

    }

    /**
     * Looks up the title, price and image views once per inflated row and reuses them on every
     * later bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView index_item_jp_title;
        private TextView index_item_jp_money;
        ImageView index_item_jp_img;

        private VideoViewHolder(View itemView) {
            super(itemView);
            index_item_jp_money = (TextView) itemView.findViewById(R.id.index_item_jp_money);
            index_item_jp_title = (TextView) itemView.findViewById(R.id.index_item_jp_title);
            index_item_jp_img = (ImageView) itemView.findViewById(R.id.index_item_jp_img);
        }

        // 更新holder所对应的View
        public void update(int position) {
            final int pos = position;
            StaticUtils.setImageViewimgForUrlImgs(index_item_jp_img, dataList.get(position).getImgUrl());
            index_item_jp_title.setText(dataList.get(position).getProductName());
            // The price line is hidden when DisPrice is empty. The text is still set either way,
            // prefixed with the yuan sign.
            index_item_jp_money.setVisibility(UrStringUtil.isEmpty(dataList.get(position).getDisPrice())?View.GONE:View.VISIBLE);
            index_item_jp_money.setText("¥ "+dataList.get(position).getDisPrice());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCourseList userCourseList = dataList.get(pos);
                    // getBgIsWill must be non-null here, because equals is called on the returned
                    // value.
                    if (dataList.get(pos).getBgIsWill().equals("0"))
                    {
                        ArrayList<QuestionChapter> questionChapters = new ArrayList<>();
                        // Only each chapter's id and name are copied, into an ArrayList, which the
                        // Bundle needs as a Serializable. A null chapter list would throw in this
                        // loop.
                        for (UserCourseList.CourseChapterModelsBean courseChapter:userCourseList.getCourseChapterModels())
                        {
                            QuestionChapter questionChapter = new QuestionChapter();
                            questionChapter.setId(courseChapter.getId());
                            questionChapter.setName(courseChapter.getName());
                            questionChapters.add(questionChapter);
                        }
                        Intent intent = new Intent(mContext, CourseVideoDetailAct.class);
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("questionChapters",(Serializable) questionChapters);
                        intent.putExtras(bundle);
                        // The video screen receives the product id as courseId and the product
                        // name as courseName, next to the chapter list under "questionChapters".
                        intent.putExtra("courseId", userCourseList.getProductId());
                        intent.putExtra("courseName", userCourseList.getProductName());
                        mContext.startActivity(intent);
                    }
                    else {
                        UserInfor userInfor = DemoApplication.getInstance().getUserInfo();
                        String donfig = dataList.get(pos).getConfig();
                        // The row opens only if the user's config string contains the row's config
                        // as a substring; with no user logged in, the tap is ignored.
                        if (userInfor != null && userInfor.getConfig().contains(donfig))
                        {
                            String type = dataList.get(pos).getBgType();
                            // Type "1" names the course parameter courseid and type "2" names it
                            // productId. Every other type leaves the tap with no effect.
                            if ("1".equals(type)){
                                String url = dataList.get(pos).getBgUrl();
                                // The order of the token input matters to whoever checks it: URL
                                // account, URL key, user account, then BgCourseId.
                                String MD5data = UrStringUtil.parse(url).params.get("account")+UrStringUtil.parse(url).params.get("key")+DemoApplication.getInstance().getUserInfo().getAccount()+dataList.get(pos).getBgCourseId();
                                String urlhear = dataList.get(pos).getBgUrl()+"&username="+DemoApplication.getInstance().getUserInfo().getAccount()+"&courseid="
                                        +dataList.get(pos).getBgCourseId()+"&password="+MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase()
                                        +"&timestamp="+getSecondTimestamp(new Date())+"&token="+MD5(MD5data).toUpperCase();
                                Intent intent = new Intent(mContext, DetailsHd_.class).putExtra("Url", urlhear);
                                mContext.startActivity(intent);
                            }
                            else if ("2".equals(type)){
                                String url = dataList.get(pos).getBgUrl();
                                int urlLength = dataList.get(pos).getBgUrl().length();
                                String MD5data = UrStringUtil.parse(url).params.get("account")+UrStringUtil.parse(url).params.get("key")+DemoApplication.getInstance().getUserInfo().getAccount()+dataList.get(pos).getBgCourseId();
                                // Parameters are appended with "&" onto BgUrl, with a lowercase
                                // hex hash of the password and an uppercase hex token computed at
                                // tap time.
                                String urlhear = dataList.get(pos).getBgUrl()+"&username="+DemoApplication.getInstance().getUserInfo().getAccount()+"&productId="+dataList.get(pos).getBgCourseId()+"&password="+MD5(DemoApplication.getInstance().getUserInfo().getPwd()).toLowerCase()
                                        +"&timestamp="+getSecondTimestamp(new Date())+"&token="+MD5(MD5data).toUpperCase();
                                Intent intent = new Intent(mContext, DetailsHd_.class).putExtra("Url", urlhear);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            });

        }
    }


    /**
     * Returns the 32-character uppercase hex MD5 of s in the default charset. Each digest byte
     * fills two slots of str, so k ends at twice the digest length. It returns null if hashing
     * throws.
     */
    private String MD5(String s) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The shift and mask pick the high nibble. For example, byte 0x3A gives
                // hexDigits[3], then hexDigits[10], which is 'A'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the millisecond digits from the epoch time. For example, getTime() 98765 becomes 98
     * seconds. A null date, or a value under four digits, returns 0, and a seconds value beyond
     * the int range throws.
     */
    public static int getSecondTimestamp(Date date){
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0,length-3));
        } else {
            return 0;
        }
    }

}
