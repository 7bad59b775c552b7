// Stand-in for OnPopItemClickListener of ChannelTagView (com.zga.channeltagview, modified copy of com.zhl.channeltagview).
package com.zga.channeltagview.listener;

public interface OnPopItemClickListener {
    /** The view's close button was tapped. */
    void BackFinish();

    /** The user tried to remove the only added item. */
    void LastItemToast();
}
