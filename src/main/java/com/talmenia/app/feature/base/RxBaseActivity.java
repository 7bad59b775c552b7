/*
 * Base activity that registers each instance with AppManager and routes finish() through it.
 * onCreate runs in a fixed order: register, set the layout from getLayoutId(), bind ButterKnife
 * views, then initViews and initToolBar, so both hooks can use bound fields. onDestroy releases
 * the bindings. The recycler, data, refresh and task hooks are empty and are never called here,
 * and subclasses must still supply newP() and any other remaining abstract members.
 */
package com.talmenia.app.feature.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talmenia.app.feature.widget.AppManager;

public abstract class RxBaseActivity<P extends IPresent> extends RxAppCompatActivity implements IBaseView<P> {
    private Typeface typeFace;
    private View loadingView;
    private Unbinder bind;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initToolBar();

    public void initRecyclerView() {
    }

    public void loadData() {
    }

    public void initRefreshLayout() {
    }

    public void finishTask() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());//初始化view

        // Binding must come after setContentView, because ButterKnife looks up the annotated views
        // in the layout that was just set.
        bind= ButterKnife.bind(this);

        initViews(savedInstanceState);//初始化控件
        initToolBar();//初始化标题栏

    }

    // 交给AppManager统一关闭
    @Override
    public void finish() {
        // This does not call the platform finish; AppManager.finishActivity handles it. myFinish
        // is the way to reach super.finish() directly.
        AppManager.getAppManager().finishActivity(this);
    }

    public void myFinish() {
        super.finish();

    }

    @Override
    protected void onDestroy() {
       if (bind!=null){
           bind.unbind();
       }
        super.onDestroy();
    }

    /**
     * Builds a new manager for each call, with the given orientation constant, such as
     * LinearLayoutManager.VERTICAL.
     */
    public LinearLayoutManager getLinearLayoutManager(int orientation) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(orientation);
        return linearLayoutManager;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

}
