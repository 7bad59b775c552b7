/*
 * Shows a quiz settings popup below an anchor view with two options: switching between day and
 * night skins, and picking a text size. Both choices are saved through SPUtils. The theme switch
 * takes effect at once via SkinCompatManager and then closes the popup. The text size reaches the
 * screen through the font scale that updateView applies, and updateView runs only when a
 * QuestionSetUp is constructed.
 */
package com.talmenia.app.util.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.base.BaseActivity;
import com.talmenia.app.util.skins.SPUtils;

import skin.support.SkinCompatManager;

/**
 * 功能:答题设置
 */
public class QuestionSetUp extends PopupWindow implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    BaseActivity context;
    PopupWindow popupWindow;
    private View view;
    SwitchCompat SwitchSet;
    TextView ShowSize;
    TextView DayOrNightShow;
    RelativeLayout TSizelay;
    RelativeLayout Switchlay;
    /**
     * items and Sizes are matched by index: choosing index 0 ("特大") stores 1.45, index 3 ("正常")
     * stores 1.0, and index 4 stores 0.85.
     */
    final String[] items = {"特大", "超大", "较大", "正常", "较小"};
    final float[] Sizes = {1.45f, 1.3f, 1.15f, 1.0f, 0.85f};//放大倍数


    Resources resources; //资源对象


    /**
     * Inflates the layout, then InitView wires the controls and applies the stored scale. The
     * inner window wraps its content and gets a translucent background.
     */
    public QuestionSetUp(BaseActivity context) {
        this.context = context;

        view = LayoutInflater.from(this.context).inflate(R.layout.eduol_zuodome_groups_setup, null);
        InitView();
        // 设置窗口的大小
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucence));
        popupWindow.setBackgroundDrawable(dw);


    }

    /**
     * updateView runs before the views are looked up, so the stored font scale is already in the
     * activity's resources.
     */
    private void InitView() {
        updateView();
        Switchlay = (RelativeLayout) view.findViewById(R.id.day_night_switchlay);
        TSizelay = (RelativeLayout) view.findViewById(R.id.cur_text_sizelay);
        DayOrNightShow = (TextView) view.findViewById(R.id.day_night_switch_show);
        SwitchSet = (SwitchCompat) view.findViewById(R.id.day_night_switch);
        ShowSize = (TextView) view.findViewById(R.id.cur_text_size);
        // The switch starts unchecked so that checking it always means "switch now". The label,
        // not the switch state, shows the mode.
        SwitchSet.setChecked(false);
        SwitchSet.setOnCheckedChangeListener(this);
        Switchlay.setOnClickListener(this);
        TSizelay.setOnClickListener(this);
        // Shows the size name last saved by SetTextSize, for example "正常".
        String tSize = SPUtils.GetStoredData("TSize");
        ShowSize.setText(tSize);
        // The label names the mode the next switch leads to, so the day text appears while night
        // mode is on.
        if (SPUtils.getInstance().getNightMode()) {
            DayOrNightShow.setText(context.getResources().getString(R.string.day_switch));
        } else {
            DayOrNightShow.setText(context.getResources().getString(R.string.night_switch));
        }
    }

    /**
     * Closes only the inner window, and only while it is showing. onSwitchTheme relies on this to
     * close the popup after switching.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * The focus and outside-touch flags are set before showing so the window opens able to be
     * closed by an outside tap. It is then shown directly below parent with no offset, after which
     * this object's own superclass show also runs.
     */
    @Override
    public void showAsDropDown(View parent) {
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(parent, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    /**
     * Example, from day mode: the current skin name is saved, night.skin loads and the label
     * switches to the day text. From night mode: white.skin loads, then the saved skin name is
     * reloaded. The stored night flag is flipped only after the skin calls.
     */
    public void onSwitchTheme() {

        if (!SPUtils.getInstance().getNightMode()) {
            SPUtils.getInstance().setCurSkin(SkinCompatManager.getInstance().getCurSkinName()).commitEditor();

            SkinCompatManager.getInstance().loadSkin("night.skin");

            DayOrNightShow.setText(context.getResources().getString(R.string.day_switch));


        } else {

            SkinCompatManager.getInstance().loadSkin("white.skin");
            SkinCompatManager.getInstance().loadSkin(SPUtils.getInstance().getCurSkin());
            DayOrNightShow.setText(context.getResources().getString(R.string.night_switch));
        }

        SPUtils.getInstance().setNightMode(!SPUtils.getInstance()
                .getNightMode()).commitEditor();
        //切换完成
        dismiss();
    }

    /**
     * Shows a list dialog built from items. The chosen name and scale are saved under TSize and
     * TStype, the label is re-read from storage, and the popup closes. The new scale is not
     * written into resources here; a later QuestionSetUp applies it through updateView.
     */
    public void SetTextSize() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.question_set_textsize));
        // 设置一个下拉的列表选择项
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SPUtils.SetStoredData("TSize", items[which]);
                SPUtils.SetStoredData("TStype", Sizes[which]);
                ShowSize.setText((String) SPUtils.GetStoredData("TSize"));
                context.getResources();
                popupWindow.update();
                popupWindow.dismiss();
            }

        });
        builder.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only checking the switch switches the theme. It is then reset to unchecked (that event
        // is ignored) so the next tap switches again.
        if (!isChecked) {
            return;
        }
        onSwitchTheme();
        SwitchSet.setChecked(false);
    }

    /**
     * Taps on the rows lead to the same actions as the switch and the size dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.day_night_switchlay: {
                onSwitchTheme();
            }
            break;

            case R.id.cur_text_sizelay: {
                SetTextSize();
            }
            break;
        }
    }

    /**
     * Writes the stored TStype value into the resources' configuration as fontScale. For example,
     * 1.15 makes sp-sized text 15% larger for views created after this call.
     */
    public void updateView() {
        resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.fontScale = (float) SPUtils.GetStoredDataFloat("TStype");
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }


}
