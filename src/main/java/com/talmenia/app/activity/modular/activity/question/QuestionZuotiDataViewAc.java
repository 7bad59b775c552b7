/*
 * Shows a question's situation material as rich text and opens a tapped image in a dialog, using
 * the image loader's disk cache. AndroidAnnotations injects data_txt and the QuestionLib extra
 * before init runs. Closing by button or back key both go through finish, which adds a left-in,
 * right-out transition.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.R;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.util.rictextview.XRichText;
import com.talmenia.app.util.ui.ImageDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.eduol_zidata_item)
public class QuestionZuotiDataViewAc extends Activity {
    /**
     * Shared loader instance, used here only to read the disk cache when an image is tapped.
     */
    ImageLoader imageLoader=ImageLoader.getInstance();
    @ViewById(R.id.data_txt)
    XRichText data_txt;
    @Extra("QuestionLib")
    QuestionLib dataanwer;
    @AfterViews
    void init(){
        // Without the extra or its situation data, nothing is rendered and data_txt stays empty.
        if(this.dataanwer!=null&&dataanwer.getSituationData()!=null) {
            data_txt.callback(textCallback).text(dataanwer.getSituationData().getContent() + "");
            data_txt.setClickable(true);
        }
    }

    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Centers every image in the rich text.
            holder.setStyle(XRichText.Style.CENTER);
        }
        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            // Show the cached copy of the clicked image
            List<String> imgs=new ArrayList<>();
            // The dialog receives a one-item list holding the local file path of the cached image
            // at the tapped position.
            imgs.add(imageLoader.getDiskCache().get(urlList.get(position)).getPath());
            ImageDialog imgview=new ImageDialog(QuestionZuotiDataViewAc.this,imgs);
            imgview.showAsDropDown(data_txt);
        }

    };
    @Click({R.id.question_reading_materials_close})
    void Clicked(View v){
        switch (v.getId()){
            case R.id.question_reading_materials_close:
                finish();
                break;
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the close button and the back key both exit with the same
        // animation.
        this.overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 按返回键执行的动作在这里
            finish();
            // Returning true consumes the back press so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
