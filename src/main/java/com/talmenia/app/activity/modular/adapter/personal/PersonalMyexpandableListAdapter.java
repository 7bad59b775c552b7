/*
 * Shows course groups (BanXing) in an expandable list, each with its Item children, and lets the
 * user pick exactly one child course. Tapping either clickable area of a child row sends that Item
 * to the registered UpDataOrderInfo callback. It then records the Item's id as the only true entry
 * in statusHashMap and redraws the list. getChildView reads that map to set each row's checkbox,
 * so selection lives in the map and not in the recycled views.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.BanXing;
import com.talmenia.app.entity.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalMyexpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<BanXing> groupList;
	private List<Item> getCourseItem;
	/**
	 * Collects the checkbox of every child row inflated here; recycled rows are not added again.
	 */
	List<CheckBox> cbkList = new ArrayList<CheckBox>();
	private UpDataOrderInfo upDataOrderInfo;
	/**
	 * Static, so it is shared by all instances; each new adapter replaces it with an empty map.
	 * Keys are String.valueOf(item id).
	 */
	public static HashMap<String, Boolean> statusHashMap = null;

	/**
	 * Implemented by the host to receive the Item the user just selected; register it with
	 * setUpDataOrderInfo.
	 */
	public interface UpDataOrderInfo {
		public void UpDataOrderInfo(Item cl);
	}

	public PersonalMyexpandableListAdapter(Context context, List<BanXing> groupList, List<Item> getCourseItem) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groupList = groupList;
		this.getCourseItem = getCourseItem;
		statusHashMap = new HashMap<String, Boolean>();
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Child counts come from each group's own item list, not from getCourseItem.
		return groupList.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder groupHolder = null;
		// Holder pattern: the TextView is looked up once per inflated view and reused through the
		// view tag.
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = inflater.inflate(R.layout.group, parent, false);
			groupHolder.textView = (TextView) convertView.findViewById(R.id.contitle);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		groupHolder.textView.setText(groupList.get(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildHolder childHolder;

		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = inflater.inflate(R.layout.row_contact, parent, false);
			childHolder.contact_name = (CheckBox) convertView.findViewById(R.id.row_name);
			childHolder.pay_item_jg = (TextView) convertView.findViewById(R.id.pay_item_jg);
			childHolder.pay_item_yjg = (TextView) convertView.findViewById(R.id.pay_item_yjg);
			childHolder.rowCourseRe = (LinearLayout) convertView.findViewById(R.id.row_course_re);
			childHolder.row_left = (LinearLayout) convertView.findViewById(R.id.row_left);

			cbkList.add(childHolder.contact_name);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		
		final Item item = (Item) getChild(groupPosition, childPosition);
		childHolder.contact_name.setText(""+item.getKcname());
		// Shows the discounted price and validity in days, for example discount price 99 and
		// validity 30 give "¥ 99 / 30天".
		childHolder.pay_item_jg.setText("¥ "+item.getDisPrice()+" / "+item.getKcValid()+"天");
		childHolder.pay_item_yjg.setText("原价  ¥ "+item.getPrice()+" / "+item.getKcValid()+"天");
		// Sets the strike-through flag, together with anti-aliasing, so the original price appears
		// crossed out next to the discounted one.
		childHolder.pay_item_yjg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

			// Once any id has been selected, the row is checked only if its id maps to true;
			// otherwise it is unchecked. For example, after choosing id 7 and then id 9, only row
			// 9 stays checked.
			if (statusHashMap.size() != 0) {
				Boolean status = statusHashMap.get(String.valueOf(item.getId()));
				if (status != null) {
					childHolder.contact_name.setChecked(status.booleanValue());
				} else {
					childHolder.contact_name.setChecked(false);
				}
		}
		// Listeners are attached again on every bind, so a recycled row always acts on the Item it
		// currently shows.
		setChildClick(childHolder, item);
		
		
		return convertView;
		
	}

	/*
	 * 子点击事件
	 */
	private void setChildClick(final ChildHolder childHolder, final Item item) {
		childHolder.row_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectStatus(item);
			}
		});

		// Besides selecting, this looks up the entry in getCourseItem with the same id and falls
		// back to the clicked item when none matches.
		childHolder.rowCourseRe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectStatus(item);

				Item contact = null;
				for (Item ct : getCourseItem) {
					if (item.getId().equals(ct.getId())) {
						contact = ct;
						break;
					}
				}
				if (contact == null) {
					contact = item;
				}

			}
		});
	}

	/*
	 * 设置状态
	 */
	private void setSelectStatus(Item item) {
		// The callback runs before the map is cleared and the list is redrawn.
		upDataOrderInfo.UpDataOrderInfo(item);

		// Clearing first keeps at most one id marked true, which makes the selection
		// single-choice.
		statusHashMap.clear();
		statusHashMap.put(String.valueOf(item.getId()), true);
		notifyDataSetChanged();
	}

	public void setUpDataOrderInfo(UpDataOrderInfo upDataOrderInfo) {
		this.upDataOrderInfo = upDataOrderInfo;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class GroupHolder {
		TextView textView;
	}

	class ChildHolder {
		TextView pay_item_jg;// 课程价格
		TextView pay_item_yjg;// 课程原价
		CheckBox contact_name;
		LinearLayout rowCourseRe;
		LinearLayout row_left;
	}
}
