/*
 * Connects QuestionAllBankFgmt's view fields to the views of its inflated layout and sends clicks
 * from eight views to the fragment's Clicked method. The constructor looks up each view, raising
 * an error if one is missing or has the wrong type, assigns the six fields, and sets a debouncing
 * click listener on each clickable view. It keeps its own references to those views so that unbind
 * can remove the listeners later. unbind nulls the fragment's fields and its own references, and a
 * second call fails because the target is already cleared.
 */
package com.talmenia.app.activity.modular.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class QuestionAllBankFgmt_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null then marks the bindings as cleared.
     */
    private QuestionAllBankFgmt target;

    /**
     * Kept only so that unbind can detach the listeners set in the constructor.
     */
    private View viewLianxiTiitle;
    private View viewQuestionAllZx;
    private View viewQuestionAllListZx;
    private View viewWodeshoucang;
    private View viewWodecuoti;
    private View viewLinainzhenti;
    private View viewMonishiti;
    private View viewZhinenglianxi;

    @UiThread
    public QuestionAllBankFgmt_ViewBinding(final QuestionAllBankFgmt target, View source) {
        // The target is stored before any lookup so the click listeners can call back into it.
        this.target = target;
        // Required view field: igv_logo
        target.mIgvLogo = Utils.findRequiredViewAsType(source, R.id.igv_logo, "field 'mIgvLogo'", ImageView.class);
        // Required view field: question_all_bank_relativielayout
        target.question_all_bank_relativielayout = Utils.findRequiredViewAsType(source, R.id.question_all_bank_relativielayout, "field 'question_all_bank_relativielayout'", RelativeLayout.class);
        // Required view field: load_view
        target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
        // Required view field: question_child_my_listview
        target.question_child_my_listview = Utils.findRequiredViewAsType(source, R.id.question_child_my_listview, "field 'question_child_my_listview'", ListView.class);
        // Required view field: mLayoutEmptyView
        target.mLayoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmptyView'", LinearLayout.class);
        // Required view field: lianxi_tiitle
        View viewLianxiTiitle = Utils.findRequiredView(source, R.id.lianxi_tiitle, "field 'lianxi_tiitle' and method 'Clicked'");
        // lianxi_tiitle is both a bound field and a click source, so it is looked up once as a
        // plain View and then checked as a TextView.
        target.lianxi_tiitle = Utils.castView(viewLianxiTiitle, R.id.lianxi_tiitle, "field 'lianxi_tiitle'", TextView.class);
        this.viewLianxiTiitle = viewLianxiTiitle;
        // DebouncingOnClickListener ignores further clicks that come in quick succession, so a
        // double tap runs Clicked once.
        viewLianxiTiitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // This view and the ones below only take clicks, so they are stored here but not in the
        // fragment.
        View viewQuestionAllZx = Utils.findRequiredView(source, R.id.question_all_zx, "method 'Clicked'");
        this.viewQuestionAllZx = viewQuestionAllZx;
        viewQuestionAllZx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        View viewQuestionAllListZx = Utils.findRequiredView(source, R.id.question_all_list_zx, "method 'Clicked'");
        this.viewQuestionAllListZx = viewQuestionAllListZx;
        viewQuestionAllListZx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        View viewWodeshoucang = Utils.findRequiredView(source, R.id.wodeshoucang, "method 'Clicked'");
        this.viewWodeshoucang = viewWodeshoucang;
        viewWodeshoucang.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        View viewWodecuoti = Utils.findRequiredView(source, R.id.wodecuoti, "method 'Clicked'");
        this.viewWodecuoti = viewWodecuoti;
        viewWodecuoti.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        View viewLinainzhenti = Utils.findRequiredView(source, R.id.linainzhenti, "method 'Clicked'");
        this.viewLinainzhenti = viewLinainzhenti;
        viewLinainzhenti.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        View viewMonishiti = Utils.findRequiredView(source, R.id.monishiti, "method 'Clicked'");
        this.viewMonishiti = viewMonishiti;
        viewMonishiti.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        View viewZhinenglianxi = Utils.findRequiredView(source, R.id.zhinenglianxi, "method 'Clicked'");
        this.viewZhinenglianxi = viewZhinenglianxi;
        viewZhinenglianxi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        QuestionAllBankFgmt target = this.target;
        // A second unbind fails here instead of dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so fragment code that runs later, such as network callbacks, can
        // detect that the views are gone.
        target.mIgvLogo = null;
        target.question_all_bank_relativielayout = null;
        target.load_view = null;
        target.question_child_my_listview = null;
        target.mLayoutEmptyView = null;
        target.lianxi_tiitle = null;

        // Removing each listener drops the views' reference back to the fragment through
        // target.Clicked.
        viewLianxiTiitle.setOnClickListener(null);
        this.viewLianxiTiitle = null;
        viewQuestionAllZx.setOnClickListener(null);
        this.viewQuestionAllZx = null;
        viewQuestionAllListZx.setOnClickListener(null);
        this.viewQuestionAllListZx = null;
        viewWodeshoucang.setOnClickListener(null);
        this.viewWodeshoucang = null;
        viewWodecuoti.setOnClickListener(null);
        this.viewWodecuoti = null;
        viewLinainzhenti.setOnClickListener(null);
        this.viewLinainzhenti = null;
        viewMonishiti.setOnClickListener(null);
        this.viewMonishiti = null;
        viewZhinenglianxi.setOnClickListener(null);
        this.viewZhinenglianxi = null;
    }
}
