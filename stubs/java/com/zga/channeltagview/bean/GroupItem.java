// Stand-in for GroupItem of ChannelTagView (com.zga.channeltagview, modified copy of com.zhl.channeltagview).
package com.zga.channeltagview.bean;

import java.util.ArrayList;

public class GroupItem {
    public String category;
    public ArrayList<ChannelItem> channelItems = new ArrayList<>();

    public void addChanelItem(ChannelItem item) {
        channelItems.add(item);
    }
}
