/*
 * Binds a list of news items to rows that show either a video card or an article card, chosen per
 * item by its state. Each row keeps its views in a ViewHolder, and the image sizes come from the
 * screen width when a row is first inflated. Every bind attaches a new click listener for that
 * row's item. The listener may first ask the user to share, record a successful share in the
 * application object, and then open the item's page in a web view activity.
 */
package com.talmenia.app.activity.indexview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.entity.AppNews;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.List;

/**
 * Keeps the caller's list reference and reads it on every call, so changes to that list need
 * notifyDataSetChanged to show.
 */
public class NewsListAdt extends BaseAdapter{

    private LayoutInflater inflater;
    private Activity mcontext;
    ImageLoader imageLoader = ImageLoader.getInstance();
    List<AppNews> iniImgs;

    public NewsListAdt(Activity mcontext, List<AppNews> iniImgs) {
        this.mcontext=mcontext;
        inflater=LayoutInflater.from(mcontext);
        this.iniImgs=iniImgs;
        imageLoader = ImageLoader.getInstance();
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
        // Ids are plain positions, so they do not stay the same for an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Inflates and sizes a row only when there is no recycled view. Otherwise the cached
        // holder is reused.
        if(convertView==null){
            holder=new ViewHolder();

            convertView=inflater.inflate(R.layout.item_news,parent,false);
            holder.news_img= (ImageView) convertView.findViewById(R.id.news_img);
            holder.news_title= (TextView) convertView.findViewById(R.id.news_title);
            holder.news_context= (TextView) convertView.findViewById(R.id.news_context);
            holder.news_date= (TextView) convertView.findViewById(R.id.news_date);
            holder.news_state= (TextView) convertView.findViewById(R.id.news_state);
            // Saves the layout's default tag colors and background, so a recycled row that was
            // switched to the red style can be put back for plain tags.
            holder.news_state_colors = holder.news_state.getTextColors();
            holder.news_state_bg = holder.news_state.getBackground();
            holder.news_view= (View) convertView.findViewById(R.id.news_view);
            holder.news_video_view= (View) convertView.findViewById(R.id.news_video_view);
            holder.news_video_date= (TextView) convertView.findViewById(R.id.news_video_date);
            holder.news_video_title= (TextView) convertView.findViewById(R.id.news_video_title);
            holder.news_share=(TextView) convertView.findViewById(R.id.news_share);
            holder.news_video_img= (ImageView) convertView.findViewById(R.id.news_video_img);

            // For a width of 1080: i = 216, article image height 212, width 270 + 22 = 292, and
            // video image height 432. These sizes are set only at inflation, and recycled rows
            // keep them.
            int windowsWidth = EduolGetUtil.getWindowsWidth(mcontext);
            ViewGroup.LayoutParams layoutParams = holder.news_img.getLayoutParams();
            int i = windowsWidth / 5;
            layoutParams.height = i - 4;
            holder.news_img.getLayoutParams().width = windowsWidth / 4+22;
            holder.news_img.requestLayout();
            holder.news_video_img.getLayoutParams().height = i * 2;
            holder.news_video_img.requestLayout();
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // Share tag 1 shows the share label. Any other value hides it, which also clears a label
        // left on a recycled row.
        if(iniImgs.get(position).getShareTag()==1){
            holder.news_share.setVisibility(View.VISIBLE);
        }else {
            holder.news_share.setVisibility(View.GONE);
        }
        // Only a state equal to Integer 2 selects the video card, and each other state shows the
        // article card. Exactly one of the two containers is made visible.
        if(iniImgs.get(position).getState().equals(2)){
            holder.news_video_view.setVisibility(View.VISIBLE);
            holder.news_view.setVisibility(View.GONE);
            // The "" + concatenation turns a null title into the text "null" instead of failing.
            holder.news_video_title.setText(""+iniImgs.get(position).getTitle());
            holder.news_video_date.setText(""+iniImgs.get(position).getRecordTime());
            // With no thumbnail, the pending load is cancelled and the image cleared, so a
            // recycled row neither keeps an earlier picture nor gets one written in late.
            if(iniImgs.get(position).getThumb()!=null) {
                imageLoader.displayImage(BcdStatic.URL_UrlImgs + iniImgs.get(position).getThumb(), holder.news_video_img, DemoApplication.getInstance().options());
            }else {
                imageLoader.cancelDisplayTask(holder.news_video_img);
                holder.news_video_img.setImageDrawable(null);
            }
            // A new listener is created on every bind so it holds this position's item and not the
            // item the recycled view showed before.
            convertView.setOnClickListener(new SelectNewsVideo(iniImgs.get(position)));
        }else {
            holder.news_video_view.setVisibility(View.GONE);
            holder.news_view.setVisibility(View.VISIBLE);
            holder.news_title.setText(""+iniImgs.get(position).getTitle());
            holder.news_context.setText(""+iniImgs.get(position).getSumarry());
            holder.news_date.setText(""+iniImgs.get(position).getRecordTime());
            // Because && binds tighter than ||, this is true for a null tag or a tag other than 1
            // and 2. For example, tag 3 gets the saved default style, while tag 1 or 2 gets white
            // text on the red background.
            if(iniImgs.get(position).getAppMaterialTag()==null || !iniImgs.get(position).getAppMaterialTag().equals(1)&&!iniImgs.get(position).getAppMaterialTag().equals(2)) {
                holder.news_state.setText("" + iniImgs.get(position).getAppMaterialTagName());
                holder.news_state.setTextColor(holder.news_state_colors);
                holder.news_state.setBackgroundDrawable(holder.news_state_bg);
            }else {
                holder.news_state.setText("" + iniImgs.get(position).getAppMaterialTagName());
                holder.news_state.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.news_state.setBackgroundResource(R.drawable.index_textview_all_red_soild);
            }
            // Gives the image a placeholder background, which shows while the thumbnail is loading
            // or when none is set.
            holder.news_img.setBackgroundResource(R.drawable.app_bg);
            if(iniImgs.get(position).getThumb()!=null) {
                imageLoader.displayImage(BcdStatic.URL_UrlImgs + iniImgs.get(position).getThumb(), holder.news_img, DemoApplication.getInstance().options());
            }else {
                imageLoader.cancelDisplayTask(holder.news_img);
                holder.news_img.setImageDrawable(null);
            }
            convertView.setOnClickListener(new SelectNews(iniImgs.get(position)));
        }
        return convertView;
    }

    /**
     * Caches row views so findViewById runs only at inflation, and also keeps the tag's original
     * colors and background.
     */
    public class ViewHolder{
        ImageView news_img;
        TextView news_title;
        TextView news_context;
        TextView news_date;
        TextView news_state;
        ColorStateList news_state_colors;
        Drawable news_state_bg;


        /**
         * Container of the article layout. It is shown exactly when news_video_view is hidden.
         */
        View news_view;

        TextView news_video_date;
        TextView news_video_title;
        ImageView news_video_img;
        TextView news_share;

        View news_video_view;

    }
    /**
     * Click handler for video cards. It always opens the item's video URL, passing the item itself
     * under "AppShare".
     */
    public class SelectNewsVideo implements View.OnClickListener{
        AppNews apNews;
        public SelectNewsVideo(AppNews apNews) {
            this.apNews=apNews;
        }

        @Override
        public void onClick(View v) {
            // A share is required only for items with share tag 1 that have no recorded share yet
            // (a stored flag of 0).
            if(apNews.getShareTag()==1 && DemoApplication.getInstance().getConfigShare(apNews.getId())==0) {
                // Dismisses the prompt and opens the share sheet. Only a successful share opens
                // the page.
                SweetAlertDialog.OnSweetClickListener cancel1 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        EduolGetUtil.ShareDialog(mcontext, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // Storing 1 for this id means later clicks skip the prompt and
                                // open the page straight away.
                                DemoApplication.getInstance().setConfigShare(apNews.getId(), 1);
                                mcontext.startActivity(new Intent(mcontext, AgreementWebView_.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                // Failure and cancel only show a toast. The page is not opened and
                                // the flag stays 0, so the prompt comes back on the next click.
                                Toast.makeText(mcontext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                Toast.makeText(mcontext, " 分享取消了", Toast.LENGTH_SHORT).show();
                            }
                        }, DemoApplication.getContext().getString(R.string.share_content3));
                    }
                };
                // Only closes the prompt, and nothing is opened.
                SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                EduolGetUtil.EduAlertDialog(mcontext, "【分享到朋友圈】以后即可免费阅读", "关闭", "确定", cancel, cancel1).show();
            }else {
                // The item needs no share or was already shared, so it opens directly.
                mcontext.startActivity(new Intent(mcontext, AgreementWebView_.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
            }
        }
    }
    /**
     * Click handler for article cards. It shares the share gate with SelectNewsVideo but chooses
     * the URL by state, both after a share and when no share is needed.
     */
    public class SelectNews implements View.OnClickListener{
        AppNews apNews;
        public SelectNews(AppNews apNews) {
            this.apNews=apNews;
        }

        @Override
        public void onClick(View v) {

            if(apNews.getShareTag()==1 && DemoApplication.getInstance().getConfigShare(apNews.getId())==0) {
                SweetAlertDialog.OnSweetClickListener cancel1 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        EduolGetUtil.ShareDialog(mcontext, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                DemoApplication.getInstance().setConfigShare(apNews.getId(), 1);
                                if(apNews.getState().equals(2)) {//跳转到视频界面
                                    mcontext.startActivity(new Intent(mcontext, AgreementWebView_.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
                                }else {//跳转到新闻界面
                                    // Article pages are built from the item id. For id 57, the URL
                                    // is URL_UrlHtml followed by "appNews_57.html".
                                    mcontext.startActivity(new Intent(mcontext, AgreementWebView_.class).putExtra("Url", BcdStatic.URL_UrlHtml + "appNews_" + apNews.getId() + ".html").putExtra("AppShare", apNews));
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                Toast.makeText(mcontext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                Toast.makeText(mcontext, " 分享取消了", Toast.LENGTH_SHORT).show();
                            }
                        }, DemoApplication.getContext().getString(R.string.share_content3));
                    }
                };
                SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                EduolGetUtil.EduAlertDialog(mcontext, "【分享到朋友圈】以后即可免费阅读", "关闭", "确定", cancel, cancel1).show();
            }else {
                // The same state test as in getView, so a state-2 item opens its video URL and
                // each other item opens its generated HTML page.
                if(apNews.getState().equals(2)) {//跳转到视频界面
                    mcontext.startActivity(new Intent(mcontext, AgreementWebView_.class).putExtra("Url", apNews.getVideoUrl()).putExtra("AppShare", apNews));
                }else {//跳转到新闻界面
                    mcontext.startActivity(new Intent(mcontext, AgreementWebView_.class).putExtra("Url", BcdStatic.URL_UrlHtml + "appNews_" + apNews.getId() + ".html").putExtra("AppShare", apNews));
                }
            }

        }
    }

}
