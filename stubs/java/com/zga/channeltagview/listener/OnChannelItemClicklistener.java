// Stand-in for OnChannelItemClicklistener of ChannelTagView (com.zga.channeltagview, modified copy of com.zhl.channeltagview).
package com.zga.channeltagview.listener;

import android.view.View;

public interface OnChannelItemClicklistener {
    /** An unadded item was tapped and moved to the added list; position counts across all groups. */
    void onUnAddedChannelItemClick(View view, int position);

    /** The delete drawable of the added item at position was tapped and the item moved back to its group. */
    void onItemDrawableClickListener(View view, int position);

    void onAddedChannelItemClick(View view, int position);
}
