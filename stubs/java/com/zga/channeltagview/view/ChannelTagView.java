// Stand-in for ChannelTagView (com.zga.channeltagview, modified copy of com.zhl.channeltagview): added channels in a draggable grid, unadded ones grouped below.
package com.zga.channeltagview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zga.channeltagview.bean.ChannelItem;
import com.zga.channeltagview.bean.GroupItem;
import com.zga.channeltagview.listener.OnChannelItemClicklistener;
import com.zga.channeltagview.listener.OnPopItemClickListener;
import com.zga.channeltagview.listener.UserActionListener;

import java.util.ArrayList;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.bingoogolapple.badgeview.BGABadgeable;
import cn.bingoogolapple.badgeview.BGADragDismissDelegate;

public class ChannelTagView extends LinearLayout {
    private static final int COLUMNS = 4;

    public interface RedDotRemainderListener {
        void handleAddedChannelReddot(BGABadgeTextView tipView, int position);

        void handleUnAddedChannelReddot(BGABadgeTextView tipView, int position);

        boolean showAddedChannelBadge(BGABadgeTextView tipView, int position);

        boolean showUnAddedChannelBadge(BGABadgeTextView tipView, int position);

        void OnDragDismiss(BGABadgeTextView tipView, int position);
    }

    private final ArrayList<ChannelItem> addedChannels = new ArrayList<>();
    private final ArrayList<GroupItem> unAddedGroups = new ArrayList<>();
    private boolean showGroupTitle;
    private RedDotRemainderListener redDotListener;
    private OnChannelItemClicklistener channelItemClicklistener;
    private UserActionListener userActionListener;
    private OnPopItemClickListener backFinishListener;

    private final RecyclerView addedView;
    private final AddedAdapter addedAdapter = new AddedAdapter();
    private final LinearLayout groupsView;

    public ChannelTagView(Context context) {
        this(context, null);
    }

    public ChannelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backFinishListener != null) {
                    backFinishListener.BackFinish();
                }
            }
        });
        FrameLayout header = new FrameLayout(context);
        header.addView(close, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.END));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        addedView = new RecyclerView(context);
        addedView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        addedView.setNestedScrollingEnabled(false);
        addedView.setAdapter(addedAdapter);
        new ItemTouchHelper(new DragSwipeCallback()).attachToRecyclerView(addedView);
        content.addView(addedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        groupsView = new LinearLayout(context);
        groupsView.setOrientation(VERTICAL);
        groupsView.setPadding(0, dp(16), 0, 0);
        content.addView(groupsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** With false, items move between the lists without animation. */
    public void showPahtAnim(boolean show) {
        addedView.setItemAnimator(show ? new DefaultItemAnimator() : null);
    }

    /** The lists are copied; showGroupTitle puts each group's category above its items. */
    public void initChannels(ArrayList<ChannelItem> added, ArrayList<GroupItem> unAdded, boolean showGroupTitle,
                             RedDotRemainderListener listener) {
        this.showGroupTitle = showGroupTitle;
        this.redDotListener = listener;
        addedChannels.clear();
        addedChannels.addAll(added);
        unAddedGroups.clear();
        for (GroupItem group : unAdded) {
            GroupItem copy = new GroupItem();
            copy.category = group.category;
            copy.channelItems.addAll(group.channelItems);
            unAddedGroups.add(copy);
        }
        addedAdapter.notifyDataSetChanged();
        buildGroups();
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        this.channelItemClicklistener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        this.userActionListener = listener;
    }

    public void setBackFinishListener(OnPopItemClickListener listener) {
        this.backFinishListener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private BGABadgeTextView newItemText() {
        BGABadgeTextView tv = new BGABadgeTextView(getContext());
        int id = getResources().getIdentifier("item_tv", "id", getContext().getPackageName());
        if (id != 0) {
            tv.setId(id);
        }
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(dp(4), dp(8), dp(4), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        bg.setStroke(dp(1), Color.LTGRAY);
        tv.setBackground(bg);
        return tv;
    }

    private void bindBadge(final BGABadgeTextView tv, final int position, boolean added) {
        if (redDotListener == null) {
            return;
        }
        boolean show = added ? redDotListener.showAddedChannelBadge(tv, position)
                : redDotListener.showUnAddedChannelBadge(tv, position);
        if (show) {
            if (added) {
                redDotListener.handleAddedChannelReddot(tv, position);
            } else {
                redDotListener.handleUnAddedChannelReddot(tv, position);
            }
        } else {
            tv.hiddenBadge();
        }
        tv.setDragDismissDelegage(new BGADragDismissDelegate() {
            @Override
            public void onDismiss(BGABadgeable badgeable) {
                redDotListener.OnDragDismiss(tv, position);
            }
        });
    }

    private ArrayList<ChannelItem> flatUnAdded() {
        ArrayList<ChannelItem> all = new ArrayList<>();
        for (GroupItem group : unAddedGroups) {
            all.addAll(group.channelItems);
        }
        return all;
    }

    /** Puts an item back into the group of its category (a new group at the end if there is none). */
    private void returnToGroup(ChannelItem item) {
        for (GroupItem group : unAddedGroups) {
            if (group.category == null ? item.category == null : group.category.equals(item.category)) {
                group.addChanelItem(item);
                return;
            }
        }
        GroupItem group = new GroupItem();
        group.category = item.category;
        group.addChanelItem(item);
        unAddedGroups.add(group);
    }

    /** Moves the added item at position back to the unadded groups; the last added item stays. */
    private ChannelItem removeAdded(int position) {
        if (addedChannels.size() <= 1) {
            if (backFinishListener != null) {
                backFinishListener.LastItemToast();
            }
            return null;
        }
        ChannelItem item = addedChannels.remove(position);
        addedAdapter.notifyItemRemoved(position);
        returnToGroup(item);
        buildGroups();
        return item;
    }

    private void buildGroups() {
        groupsView.removeAllViews();
        int flatPosition = 0;
        for (final GroupItem group : unAddedGroups) {
            if (group.channelItems.isEmpty()) {
                continue;
            }
            if (showGroupTitle) {
                TextView title = new TextView(getContext());
                title.setText(group.category);
                title.setPadding(dp(4), dp(8), dp(4), dp(4));
                groupsView.addView(title);
            }
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            for (final ChannelItem item : group.channelItems) {
                final int position = flatPosition++;
                final FrameLayout cell = new FrameLayout(getContext());
                cell.setPadding(dp(4), dp(4), dp(4), dp(4));
                BGABadgeTextView tv = newItemText();
                tv.setText(item.title);
                cell.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                bindBadge(tv, position, false);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        group.channelItems.remove(item);
                        addedChannels.add(item);
                        addedAdapter.notifyItemInserted(addedChannels.size() - 1);
                        buildGroups();
                        if (channelItemClicklistener != null) {
                            channelItemClicklistener.onUnAddedChannelItemClick(cell, position);
                        }
                    }
                });
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                lp.width = 0;
                grid.addView(cell, lp);
            }
            groupsView.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private class AddedHolder extends RecyclerView.ViewHolder {
        final BGABadgeTextView tv;
        final ImageView delete;

        AddedHolder(FrameLayout cell, BGABadgeTextView tv, ImageView delete) {
            super(cell);
            this.tv = tv;
            this.delete = delete;
        }
    }

    private class AddedAdapter extends RecyclerView.Adapter<AddedHolder> {
        @Override
        public AddedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setPadding(dp(4), dp(6), dp(6), dp(4));
            BGABadgeTextView tv = newItemText();
            cell.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ImageView delete = new ImageView(parent.getContext());
            delete.setImageResource(android.R.drawable.ic_delete);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.END);
            lp.setMargins(0, -dp(4), -dp(4), 0);
            cell.addView(delete, lp);
            cell.setClipChildren(false);
            cell.setClipToPadding(false);
            return new AddedHolder(cell, tv, delete);
        }

        @Override
        public void onBindViewHolder(final AddedHolder holder, int position) {
            holder.tv.setText(addedChannels.get(position).title);
            bindBadge(holder.tv, position, true);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelItemClicklistener != null) {
                        channelItemClicklistener.onAddedChannelItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && removeAdded(pos) != null && channelItemClicklistener != null) {
                        channelItemClicklistener.onItemDrawableClickListener(holder.itemView, pos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return addedChannels.size();
        }
    }

    /** Long press drags an added item to a new place; a sideways swipe removes it. */
    private class DragSwipeCallback extends ItemTouchHelper.SimpleCallback {
        DragSwipeCallback() {
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            addedChannels.add(toPosition, addedChannels.remove(fromPosition));
            addedAdapter.notifyItemMoved(fromPosition, toPosition);
            if (userActionListener != null) {
                userActionListener.onMoved(fromPosition, toPosition, addedChannels);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            if (removeAdded(position) == null) {
                addedAdapter.notifyItemChanged(position);
                return;
            }
            if (userActionListener != null) {
                userActionListener.onSwiped(position, viewHolder.itemView, addedChannels, flatUnAdded());
            }
        }
    }
}
