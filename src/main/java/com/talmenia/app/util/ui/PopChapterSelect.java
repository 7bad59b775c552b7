/*
 * Shows a full-screen popup where the user picks a question type and a question count, then
 * reports both back through a ViewClickListener. The constructor inflates the layout, wires every
 * option to the shared onClick, and builds the inner popupWindow that actually appears. Taps on
 * options update the type and num fields and swap button backgrounds. The confirm and cancel
 * buttons pass the current pair to clickYes or clickNo and dismiss. showAsDropDown must be called
 * on an instance built with the two-argument constructor, because it uses the inner window.
 */
package com.talmenia.app.util.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.dao.impl.PayImpl;

import java.util.Map;

/**
 * The screen is displayed through the popupWindow field, not through this object's own window
 * created by super(context).
 */
public class PopChapterSelect extends PopupWindow implements View.OnClickListener {
    Context context;
    ViewClickListener viewClickListener;
    private TextView popgg_btn_YES,popgg_btn_No,popg_txt,type_all,type_select,type_question,
    mun_twenty,mun_thirty,mun_fifty,mun_hundred;
    private Map<String,String> pMap = null;
    private IPay ipay = new PayImpl();
    PopupWindow popupWindow;

    /**
     * Selected question type as a code: "999" from type_all, "1" from type_select, and "2" or "5"
     * from type_question. It stays at "999" if the user confirms without tapping a type.
     */
    private String type="999";
    /**
     * Selected count as a string: "10", "15", "20" or "30" from mun_twenty, mun_thirty, mun_fifty
     * and mun_hundred. It stays at "10" if no count is tapped.
     */
    private String num="10";
    private ImageView xrs_main_wx_top_close;

    /**
     * Both callbacks receive the current type first and num second, even when the user cancels.
     */
    public interface ViewClickListener {
        public void clickYes(String xue,String shou);
        public void clickNo(String xue,String shou);
    }

    /**
     * Leaves every view and popupWindow unset, so this instance cannot be shown with
     * showAsDropDown.
     */
    public PopChapterSelect() {}

    public PopChapterSelect(Context context, ViewClickListener popClickListener) {
        super(context);
        this.context = context;
        this.viewClickListener = popClickListener;
        // Every view reference below comes from this inflated layout, which also becomes the
        // content of the inner popupWindow.
        View view = View.inflate(context, R.layout.xrs_activity_popgg, null);
        popgg_btn_YES = view.findViewById(R.id.popgg_btn_YES);
        popgg_btn_No = view.findViewById(R.id.popgg_btn_No);
        popg_txt = view.findViewById(R.id.popg_txt);
        type_all = view.findViewById(R.id.type_all);
        type_select = view.findViewById(R.id.type_select);
        type_question = view.findViewById(R.id.type_question);
        mun_twenty = view.findViewById(R.id.mun_twenty);
        mun_thirty = view.findViewById(R.id.mun_thirty);
        mun_fifty = view.findViewById(R.id.mun_fifty);
        mun_hundred = view.findViewById(R.id.mun_hundred);
        xrs_main_wx_top_close = view.findViewById(R.id.xrs_main_wx_top_close);

        // Options, cancel and close all share this class's onClick; the confirm button gets its
        // own listener further down.
        type_all.setOnClickListener(this);
        type_select.setOnClickListener(this);
        type_question.setOnClickListener(this);
        mun_twenty.setOnClickListener(this);
        mun_thirty.setOnClickListener(this);
        mun_fifty.setOnClickListener(this);
        mun_hundred.setOnClickListener(this);
        popgg_btn_No.setOnClickListener(this);
        xrs_main_wx_top_close.setOnClickListener(this);
        //弹出窗体可点击
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // content dismiss the window; focusable lets it take key events such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The third type button's label depends on the default course name, and that label later
        // decides whether it maps to type "2" or "5".
        if (DemoApplication.getInstance().getXRSDeftCourse().getName().equals("健康管理师")){
            type_question.setText("多选题");
        }else {
            type_question.setText("简答题");
        }
        //确认按钮：回传所选题型与题量并关闭窗口
        popgg_btn_YES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    // Reports the selection before dismissing, so the listener sees the values
                    // chosen in this session.
                    viewClickListener.clickYes(type, num);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Each option case repaints its group, highlighting the tapped view and graying its
        // siblings, then stores the option's code.
        switch (view.getId()) {
            case R.id.xrs_main_wx_top_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.type_all:
                // The repaint runs only when type is not already "999"; the assignment after it
                // runs either way.
                if (type !="999"){
                    view.setBackground(context.getResources().getDrawable(R.drawable.xrs_textviewbg_bulesoild));
                    type_select.setBackground(context.getResources().getDrawable(R.drawable.xrs_main_text_square_gray_little_round_all_bg));
                    type_question.setBackground(context.getResources().getDrawable(R.drawable.xrs_main_text_square_gray_little_round_all_bg));
                }
                type = "999";
                break;
            case R.id.type_select:
                if (type !="1"){
                    view.setBackground(context.getResources().getDrawable(R.drawable.xrs_textviewbg_bulesoild));
                    type_all.setBackground(context.getResources().getDrawable(R.drawable.xrs_main_text_square_gray_little_round_all_bg));
                    type_question.setBackground(context.getResources().getDrawable(R.drawable.xrs_main_text_square_gray_little_round_all_bg));
                }
                type = "1";
                break;
            case R.id.type_question:
                if (type !="5" || type !="2"){
                    view.setBackground(context.getResources().getDrawable(R.drawable.xrs_textviewbg_bulesoild));
                    type_all.setBackground(context.getResources().getDrawable(R.drawable.xrs_main_text_square_gray_little_round_all_bg));
                    type_select.setBackground(context.getResources().getDrawable(R.drawable.xrs_main_text_square_gray_little_round_all_bg));
                }
                // Example: for the course named in the constructor check, the label is "多选题", so
                // type becomes "2"; for any other course the label differs and type becomes "5".
                if (type_question.getText().toString().trim().equals("多选题")){
                    type = "2";
                }else {
                    type = "5";
                }
                break;


            case R.id.mun_twenty:
                // The count buttons use a different pair of drawables from the type buttons, but
                // they follow the same highlight-then-assign pattern.
                if (num !="10"){
                    view.setBackground(context.getResources().getDrawable(R.drawable.textviewbg_bulesoild));
                    mun_thirty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_fifty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_hundred.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                }
                num="10";
                break;
            case R.id.mun_thirty:
                if (num !="15"){
                    view.setBackground(context.getResources().getDrawable(R.drawable.textviewbg_bulesoild));
                    mun_twenty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_fifty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_hundred.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                }
                num="15";
                break;
            case R.id.mun_fifty:
                if (num !="20"){
                    view.setBackground(context.getResources().getDrawable(R.drawable.textviewbg_bulesoild));
                    mun_twenty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_thirty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_hundred.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                }
                num="20";
                break;
            case R.id.mun_hundred:
                if (num !="30"){
                    view.setBackground(context.getResources().getDrawable(R.drawable.textviewbg_bulesoild));
                    mun_twenty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_thirty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                    mun_fifty.setBackground(context.getResources().getDrawable(R.drawable.main_text_square_gray_little_round_all_bg));
                }
                num="30";
                break;
            // Cancel still passes the current type and num, so clickNo can read what was selected
            // before the user backed out.
            case R.id.popgg_btn_No:
                if (viewClickListener != null) {
                    viewClickListener.clickNo(type, num);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Sets the title text, then centers the inner window over the window that holds parent, with
     * no offset, whatever the method name suggests.
     */
    public void showAsDropDown(View parent, String title) {

        popg_txt.setText(title);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //设置PopupWindow的触摸属性
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Applies the touch and focus flags set above to the window that is already showing.
        popupWindow.update();
    }
}
