/*
 * Fills an about screen with a title, a version line read from the package manager and, when a
 * selected course can be found, a popup for the public account entry. init runs once the views
 * exist. Clicked handles back, shows the public account popup, and opens the configured web domain
 * in a browser.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity;
import com.talmenia.app.util.ui.PopGgAbout;
import com.talmenia.net.model.index.Course;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.eduol_about)
public class PersonalAboutAct extends Activity {
    @ViewById(R.id.main_top_title)
    TextView topname;
    @ViewById(R.id.copyright_number)
    TextView copyrightnumber;
    private PopGgAbout popGg;

    private Course selcourse;

    @AfterViews
    void init(){
        // The application's default course comes first; the static field on HomeMainActivity is
        // only a fallback, and both may be null.
        selcourse = DemoApplication.getInstance().getXRSDeftCourse();
        if (selcourse==null){
            selcourse = HomeMainActivity.onselcourse;
        }
        topname.setText(getString(R.string.personal_about));
        try {
            // The version name is looked up for this app's own package; if the lookup fails, the
            // text keeps whatever the layout gave it.
            PackageInfo pi=getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            copyrightnumber.setText("在线课堂："+"v"+pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without a course, popGg stays null, which is why the public account click checks it.
        if (selcourse!=null){
            popGg = new PopGgAbout(this, 2);
        }
    }

    @Click({R.id.main_top_back,R.id.about_public,R.id.about_official})
    void Clicked(View view){
        switch (view.getId()) {
            case R.id.main_top_back://返回
                finish();
                break;
            case R.id.about_public://公众号
                // the popup only exists once a course is known
                if (popGg != null) {
                    popGg.showAsDropDown(topname, DemoApplication.getInstance().getAppConfig().getWechatName());
                }
                break;
            case R.id.about_official://官网
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                String url = ""+DemoApplication.getInstance().getAppConfig().getWebDomain();
                if (!url.contains("http")){
                    url = "http://"+url;
                }
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // Throws ActivityNotFoundException if no installed app handles the VIEW intent for
                // this URI.
                startActivity(intent);
                break;
        }
    }
}
