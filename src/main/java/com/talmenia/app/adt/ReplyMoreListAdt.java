/*
 * Shows each Topic as one TextView line built from HTML: the user's nickname in blue, a colon, the
 * content, then the formatted record time in small grey text. Rows are plain TextViews created in
 * code, not inflated from a layout.
 */
package com.talmenia.app.adt;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Topic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.util.List;

public class ReplyMoreListAdt extends BaseAdapter {
	private LayoutInflater inflater;
	List<Topic> iniImgs;
	private Activity mcontext;

	public ReplyMoreListAdt(Activity mcontext, List<Topic> iniImgs) {
		this.mcontext = mcontext;
		inflater = LayoutInflater.from(mcontext);
		this.iniImgs = iniImgs;
	}

	@Override
	public int getCount() {
		// iniImgs must be non-null; its size is the row count.
		return iniImgs.size();
	}

	@Override
	public Object getItem(int position) {
		return iniImgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();

			// Size, padding and colour are set only when the TextView is created; a recycled row
			// keeps them and only its text is replaced.
			convertView = new TextView(mcontext);
			((TextView) convertView).setTextSize(14);
			((TextView) convertView).setPadding(0, 2, 0, 0);
			((TextView) convertView).setTextColor(mcontext.getResources()
					.getColor(R.color.alltop_ctxt));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		((TextView) convertView).setText(Html.fromHtml("<font color=\"#2b89e9\">"
				+ iniImgs.get(position).getUser().getNickName() +"</font>:"+iniImgs.get(position).getContent()+"  <small color=\"#8d8c94\"><small>" + EduolGetUtil.TimeFormat(iniImgs.get(position).getRecordTime())+"</small></small>"));
		// The row's text is rebuilt from its Topic on every bind, so recycled rows show the
		// current item.
		return convertView;

	}

	public class ViewHolder {

		TextView text1;

	}

	

	
}
