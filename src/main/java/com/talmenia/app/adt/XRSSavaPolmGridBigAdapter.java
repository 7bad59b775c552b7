package com.talmenia.app.adt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;

import java.util.List;

/**
 * Answer-sheet grid of question numbers for the XRS screens. A cell is coloured by the saved
 * answer whose question id matches the cell's xrsid. Unlike SavaPolmGridBigAdapter the number is
 * the cell's position plus one, so the grid index the callers act on always matches the label.
 */
public class XRSSavaPolmGridBigAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<SaveProblem> iniImgs;
	List<QuestionLib> list;
	private Activity mcontext;

	public XRSSavaPolmGridBigAdapter(Activity mcontext, List<QuestionLib> list,
			List<SaveProblem> iniImgs) {
		this.mcontext = mcontext;
		inflater = LayoutInflater.from(mcontext);
		this.iniImgs = iniImgs;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// As in SavaPolmGridBigAdapter, a cell is styled when it is first inflated; the grids
		// this adapter feeds show every cell at once, so cells are not recycled.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.channel_gridview_item,
					parent, false);
			holder.zt_txt = (TextView) convertView
					.findViewById(R.id.channel_gridview_item);
			holder.zt_txt.setText((position + 1) + "");

			if (iniImgs != null && iniImgs.size() > 0) {
				for (int i = 0; i < iniImgs.size(); i++) {
					// The last matching saved answer decides the look.
					if (list.get(position).getXrsid()
							.equals(iniImgs.get(i).getXrsdidQuestionId())) {

						// Only 1 gets conwdate_item_bg with the login text colour; 2, 4 and any
						// other value share the true background and report colour.
						if (iniImgs.get(i).getAnswerCorrect().equals(1)) {
							holder.zt_txt
									.setBackgroundResource(R.drawable.conwdate_item_bg);
							holder.zt_txt.setTextColor(mcontext.getResources()
									.getColor(R.color.eduol_login_txt));
						} else {
							holder.zt_txt
									.setBackgroundResource(R.drawable.conwdate_true_item_bg);
							holder.zt_txt.setTextColor(mcontext.getResources()
									.getColor(R.color.personal_report_analysis));
						}
					}
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	public class ViewHolder {
		TextView zt_txt;
	}

}
