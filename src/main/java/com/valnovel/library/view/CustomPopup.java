/*
 * Controls a player settings panel that is part of an existing layout rather than a separate
 * window. Showing and dismissing only change the visibility of the more_play view. The panel holds
 * a single-row grid of four playback speeds, whose taps go to an OnClarityChangedListener. It also
 * holds a flow layout of three aspect-ratio buttons, whose taps call SettoggleAspectRatio on the
 * IjkVideoView. Both constructors set up fields and call InitView. A listener must be set before
 * any speed tap or Initialization call, since both call it without a null check.
 */
package com.valnovel.library.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovel.library.R;
import com.valnovel.library.adapter.OptionsForListAdapter;
import com.valnovel.library.bean.Speedes;
import com.valnovel.library.bean.Theme;
import com.valnovel.library.mediaplayer.IjkVideoView;
import com.valnovel.library.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPopup {
    private Context mContext;
    private LayoutInflater inflater;
    private GridView RateView;
    private View mContentView;
    private OnClarityChangedListener mListener;
    private List<Speedes> items; //速度档位的实体类
    /**
     * The index into screens of the selected ratio button; 0 is the first entry.
     */
    private int mCurrentCheckedIndex = 0;
    /**
     * The selected speed index given to the adapter; 1 is the second entry, "1.25x".
     */
    private int mRateIndex = 1;
    private OptionsForListAdapter adapter;
    private FlowLayout RatioView;
    private View toltal;//全局的CONTENT

    private int mhigh=0;
    private int mwide=0;

    private IjkVideoView IjkVideoView;

    private List<Speedes> screens; //屏幕的实体类

    private Speedes speedes;
    private CustomPopup customPopup;

    /**
     * content must contain a view with id more_play, which becomes the panel. A tap on the panel
     * that no child handles dismisses it.
     */
    public CustomPopup(Context context, View content,IjkVideoView mDetailPlayer) {
        this.toltal=content.findViewById(R.id.more_play);
        this.toltal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.customPopup=this;
        this.IjkVideoView=mDetailPlayer;

        this.mContext=context;
        this.inflater=LayoutInflater.from(mContext);
        screens = new ArrayList<>();
        // items is still null here, so an empty list is made; InitView then points items at
        // Theme.Speedes.
        if (items == null) {
            items=new ArrayList<>();
        }

        InitView();
    }

    /**
     * This does the same setup and also stores the given size, but it sets no click listener on
     * the panel, so tapping the panel does not dismiss it.
     */
    public CustomPopup(Context context, View content,IjkVideoView mDetailPlayer,int high,int width) {
        this.toltal=content.findViewById(R.id.more_play);
        this.customPopup=this;
        this.IjkVideoView=mDetailPlayer;

        this.mContext=context;
        this.inflater=LayoutInflater.from(mContext);
        screens = new ArrayList<>();
        if (items == null) {
            items=new ArrayList<>();
        }
        this.mwide=width;
        this.mhigh=high;
        InitView();
    }

    /**
     * 隐藏窗口
     *
     */
    public void dismiss() {

        // GONE rather than INVISIBLE, so the hidden panel also gives up its layout space.
        this.toltal.setVisibility(View.GONE);
    }


    public void show(){
        this.toltal.setVisibility(View.VISIBLE);
    }

    public Boolean isShowing(){
        return toltal.getVisibility()==View.VISIBLE;
    }

    /**
     * 初始化popupwindow显示的布局
     */
    private void InitView() {
        // This must run before the adapter is built and the grid is sized, since it is what fills
        // items.
        setRete();

        screens.clear();
        screens.add(new Speedes("适应", "1"));
        screens.add(new Speedes("填充", "2"));
        screens.add(new Speedes("缩放", "3"));


        adapter = new OptionsForListAdapter(mContext, items, mRateIndex);

        // The grid and the flow layout are looked up inside the panel view itself.
        mContentView=toltal;
        RateView=(GridView)mContentView.findViewById(R.id.player_rate_listes);
        RatioView=(FlowLayout)mContentView.findViewById(R.id.flow_layout);
        // This needs RateView, so it must come after the lookup above.
        horizontal_layout();
        RateView.setAdapter(adapter);
            //设置倍速选项的点击事件监听器
            RateView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position, 0 to 3, is reported as the speed choice. The adapter's
                    // selection and a grid refresh follow, and then the panel hides.
                    mListener.onClarityChanged(position);
                    adapter.setSelected(position);
                    adapter.notifyDataSetChanged();
                    dismiss();
                }
            });
           setmDatas();
    }

    /**
     * Adds one selectable TextView for each screens entry and marks the one at
     * mCurrentCheckedIndex as selected. A tap finds its index by matching the button text against
     * screens, applies that index to the player or shows a toast when there is no player, and
     * hides the panel. It then clears the flow layout and calls this method again, so the buttons
     * are redrawn with the new selection.
     */
    public void setmDatas(){
        for (int i=0;i<screens.size();i++){
            View rlRatio = inflater.inflate(R.layout.item_change_clarity, null);
            TextView textView = (TextView) rlRatio.findViewById(R.id.player_options_item);
            textView.setText(screens.get(i).getSpeedtext());
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.select_change_clarity));
            if (i==mCurrentCheckedIndex) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j=0;j<screens.size();j++){
                        if (textView.getText().equals(screens.get(j).getSpeedtext())){
                            mCurrentCheckedIndex=j;
                            if (IjkVideoView != null) {
                                IjkVideoView.SettoggleAspectRatio(mCurrentCheckedIndex);
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.small_problem), Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        }
                    }
                    RatioView.removeAllViews();
                    RatioView.invalidate();
                    setmDatas();
                }
            });
            RatioView.addView(textView);
        }
    }

    public void setRete(){
        // Theme.Speedes is a static list. It is cleared and refilled here, and items then refers
        // to that same list, so every user of it sees these four entries. Each value is the
        // speed's float as a string, for example "1.25".
        Theme.Speedes.clear();
        Theme.Speedes.add(new Speedes("1.0x", String.valueOf(1.0f)));
        Theme.Speedes.add(new Speedes("1.25x", String.valueOf(1.25f)));
        Theme.Speedes.add(new Speedes("1.5x", String.valueOf(1.5f)));
        Theme.Speedes.add(new Speedes("2.0x", String.valueOf(2.0f)));
        items = Theme.Speedes;
    }


    /**
     * Sizes the grid as a single row. It finds the longest speed label, taking the last one on
     * ties because of the <=. Each column is 14 sp per character, and the grid gets 14 sp per
     * character plus 10 sp for each item. With the current labels the longest is "1.25x", 5
     * characters, so columns are 70 sp and the grid is 4 times 80 sp, each converted by
     * NetUtils.sp2px.
     */
    public void horizontal_layout(){
        int mSize = items.size();//总个数
        int length=0;
        for (int a=0;a<items.size();a++){
            if (length<=items.get(a).getSpeedtext().length()){
                length=items.get(a).getSpeedtext().length();
                speedes=items.get(a);
            }
        }
        int cellWidth=14; //cellWidth :每一格占用的像素
        int itemwith=cellWidth*speedes.getSpeedtext().length()+10;
        int itemwidth=NetUtils.sp2px(mContext,itemwith)*mSize ;
        int CellWidthSp=NetUtils.sp2px(mContext,cellWidth*speedes.getSpeedtext().length())*1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemwidth, LinearLayout.LayoutParams.MATCH_PARENT);
        RateView.setLayoutParams(params);
        RateView.setColumnWidth(CellWidthSp);  //每一格占用的像素
        // The spacing value is in pixels, not sp.
        RateView.setHorizontalSpacing(10); //左右间隔
        RateView.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps all speeds on one row.
        RateView.setNumColumns(mSize); //总数量

    }

    public void setOnClarityCheckedListener(
            OnClarityChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * 画质改变监听器
     *

     */
    public interface OnClarityChangedListener {
        /**
         * Receives the chosen index into the speed list.
         */
        void onClarityChanged(int clarity);

        void onClarityNotChanged();
    }

    /**
     * 初始化比例和分辨率
     */
    public void Initialization(){
        // Resets to speed index 1 ("1.25x") and ratio index 0, reports speed 1 to the listener,
        // updates the grid selection and applies ratio 0 to the player if there is one. The ratio
        // buttons are not rebuilt here, so their selected look stays as it was until the next
        // ratio tap.
        mRateIndex=1;
        mCurrentCheckedIndex=0;
        mListener.onClarityChanged(1);
        adapter.setSelected(1);
        adapter.notifyDataSetChanged();

                if (IjkVideoView != null) {
                    IjkVideoView.SettoggleAspectRatio(mCurrentCheckedIndex);
                }

    }

    public void setMhigh(int mhigh) {
        // Stores the given height minus 100, so passing 700 stores 600.
        this.mhigh = mhigh-100;
    }

    public void setMwide(int mwide) {
        this.mwide = mwide;
    }

}
