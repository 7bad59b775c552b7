// Stand-in for ChannelItem of ChannelTagView (com.zga.channeltagview, modified copy of com.zhl.channeltagview).
package com.zga.channeltagview.bean;

public class ChannelItem {
    public int id;
    public Integer subId;
    public String title;
    public String category;
}
