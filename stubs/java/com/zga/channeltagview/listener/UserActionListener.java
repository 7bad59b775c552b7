// Stand-in for UserActionListener of ChannelTagView (com.zga.channeltagview, modified copy of com.zhl.channeltagview).
package com.zga.channeltagview.listener;

import android.view.View;

import com.zga.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

public interface UserActionListener {
    /** An added item was dragged from fromPosition to toPosition; addList is the new order. */
    void onMoved(int fromPosition, int toPosition, ArrayList<ChannelItem> addList);

    /** The added item at position was swiped away into the unadded items. */
    void onSwiped(int position, View view, ArrayList<ChannelItem> addList, ArrayList<ChannelItem> unAddList);
}
