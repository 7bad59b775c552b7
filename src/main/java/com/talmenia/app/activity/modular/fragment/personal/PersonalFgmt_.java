/*
 * Turns the annotated PersonalFgmt into a working fragment by inflating its layout, finding its
 * views and attaching its click handlers. onCreate temporarily installs this object's own notifier
 * so that init_ registers the fragment with it, then puts back the previous one. After the view is
 * created, onViewCreated fires the notifier, which calls onViewChanged; that fills every @ViewById
 * field, routes each listed click to Clicked, and only then calls init. onDestroyView clears the
 * view references, so they are valid only between view creation and destruction.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.img.RoundImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalFgmt_
        extends PersonalFgmt
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so the registration lands on onViewChangedNotifier_, not on
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view and after onDestroyView clears it.
        return (contentView_ == null)? null :(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent class supplies no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.eduol_personall, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the old view tree from being held after it is destroyed;
        // they are filled again when a new view is created.
        contentView_ = null;
        mSwipeRefreshLayout = null;
        personall_name = null;
        personall_xkb = null;
        personall_perimg = null;
        personal_applets = null;
        btn_personal_xkb = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which finishes with init, so init runs again
        // each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PersonalFgmt_.FragmentBuilder_ builder() {
        return new PersonalFgmt_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing views come back as null and are stored as null; the click wiring below checks
        // for null, but init uses these fields directly.
        mSwipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe));
        personall_name = ((TextView) hasViews.internalFindViewById(R.id.personall_name));
        personall_xkb = ((TextView) hasViews.internalFindViewById(R.id.personall_xkb));
        personall_perimg = ((RoundImageView) hasViews.internalFindViewById(R.id.personall_perimg));
        personal_applets = ((ImageView) hasViews.internalFindViewById(R.id.personal_applets));
        btn_personal_xkb = ((TextView) hasViews.internalFindViewById(R.id.btn_personal_xkb));
        View view_personal_setting = hasViews.internalFindViewById(R.id.personal_setting);
        View view_login_lne = hasViews.internalFindViewById(R.id.login_lne);
        View view_btn_personl_fen = hasViews.internalFindViewById(R.id.btn_personl_fen);
        View view_xrs_wdkj = hasViews.internalFindViewById(R.id.xrs_wdkj);
        View view_btn_personal_xkb_all = hasViews.internalFindViewById(R.id.btn_personal_xkb_all);
        View view_btn_personl_videos = hasViews.internalFindViewById(R.id.btn_personl_videos);
        View view_banzhuren = hasViews.internalFindViewById(R.id.banzhuren);
        View view_zhinengpg = hasViews.internalFindViewById(R.id.zhinengpg);
        if (view_personal_setting!= null) {
            view_personal_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        if (view_login_lne!= null) {
            view_login_lne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        if (view_btn_personl_fen!= null) {
            view_btn_personl_fen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        if (view_xrs_wdkj!= null) {
            view_xrs_wdkj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        if (view_btn_personal_xkb_all!= null) {
            view_btn_personal_xkb_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        // The banner is already a bound field, so it is used directly instead of being looked up
        // again.
        if (personal_applets!= null) {
            personal_applets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        if (view_btn_personl_videos!= null) {
            view_btn_personl_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        if (view_banzhuren!= null) {
            view_banzhuren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        if (view_zhinengpg!= null) {
            view_zhinengpg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalFgmt_.this.Clicked(view);
                }
            }

            );
        }
        // init is called last so that all view fields and click handlers exist before it sizes
        // views and sets listeners.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<PersonalFgmt_.FragmentBuilder_, PersonalFgmt> {


        @Override
        public PersonalFgmt build() {
            PersonalFgmt_ fragment_ = new PersonalFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
