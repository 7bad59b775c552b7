/*
 * Fills a grid of numbered question cells for one group of questions and styles each cell by the
 * saved answer whose question id matches. The constructor reads and advances the static
 * ContactPopMenu.tnum, so the order in which grids are constructed fixes the numbers each one
 * shows.
 */
package com.talmenia.app.adt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talkfun.utils.LogUtil;
import com.talmenia.app.R;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.util.ui.ContactPopMenu;

import java.util.List;

public class SavaPolmGridBigAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<SaveProblem> iniImgs;
	List<QuestionLib> list;
	private Activity mcontext;
	/**
	 * Number of the first cell: position p shows firstNumber + p, so when tnum was 11 the cells
	 * read 11, 12, 13.
	 */
	private int firstNumber;

	/**
	 * Numbering goes on from the grid built before: this grid takes the numbers from
	 * ContactPopMenu.tnum on, one per question, and moves tnum past them.
	 */
	public SavaPolmGridBigAdapter(Activity mcontext, List<QuestionLib> list,
			List<SaveProblem> iniImgs) {
		this.mcontext = mcontext;
		inflater = LayoutInflater.from(mcontext);
		this.iniImgs = iniImgs;
		this.list = list;
		firstNumber = ContactPopMenu.tnum;
		// list must be non-null here, since its size advances the shared counter.
		ContactPopMenu.tnum += list.size();
	}

	@Override
	public int getCount() {
		return list.size();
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

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.channel_gridview_item,
					parent, false);
			holder.zt_txt = (TextView) convertView
					.findViewById(R.id.channel_gridview_item);
			// The number and style are set only while the cell is being inflated.
			holder.zt_txt.setText((firstNumber + position) + "");
			LogUtil.i("题目数",String.valueOf(firstNumber + position));
		

			// Scans every saved answer for one whose getXrsdidQuestionId equals the cell's
			// getXrsid; a value of 1 in getAnswerCorrect gives conwdate_item_bg with the login
			// text colour, and any other value, 2 and 4 included, gives the true background with
			// the report colour; when several answers match, the last one wins.
			if (iniImgs != null && iniImgs.size() > 0) {
				for (int i = 0; i < iniImgs.size(); i++) {
					if (list.get(position).getXrsid()
							.equals(iniImgs.get(i).getXrsdidQuestionId())) {

						holder.zt_txt.setTextColor(mcontext.getResources()
								.getColor(R.color.white));

						if (iniImgs.get(i).getAnswerCorrect().equals(2))
						{
							holder.zt_txt
									.setBackgroundResource(R.drawable.conwdate_true_item_bg);
							holder.zt_txt.setTextColor(mcontext.getResources()
									.getColor(
											R.color.personal_report_analysis));
						} else if (iniImgs.get(i).getAnswerCorrect().equals(4)) {
							holder.zt_txt
									.setBackgroundResource(R.drawable.conwdate_true_item_bg);
							holder.zt_txt.setTextColor(mcontext.getResources()
									.getColor(
											R.color.personal_report_analysis));
						} else if (iniImgs.get(i).getAnswerCorrect().equals(1)) {
							holder.zt_txt
									.setBackgroundResource(R.drawable.conwdate_item_bg);
							holder.zt_txt.setTextColor(mcontext.getResources()
									.getColor(R.color.eduol_login_txt));
						} else {
							holder.zt_txt
									.setBackgroundResource(R.drawable.conwdate_true_item_bg);
							holder.zt_txt.setTextColor(mcontext.getResources()
									.getColor(
											R.color.personal_report_analysis));
						}
					}
				}

			}
			// Tags the view with its holder so a recycled cell can find it again.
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
