/*
 * Adapts a list of coin records to list rows. Each row shows the record's title, its coin amount
 * with a sign chosen by the record type, and its record time. Rows reuse their views through a
 * ViewHolder kept in the row tag.
 */
package com.talmenia.app.activity.challenge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.net.model.personal.CoinsDetails;

import java.util.List;

/**
 * 学币列表的Adapter
 */
public class CurrencyListAdt extends BaseAdapter {


    int type = 0;
    List<CoinsDetails> coinsDetails;
    private LayoutInflater inflater;
    private Activity mcontext;

    public CurrencyListAdt(Activity mcontext, List<CoinsDetails> coinsDetails) {
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.coinsDetails = coinsDetails;
    }

    @Override
    public int getCount() {

        // A null list gives zero rows. getItem and getView index the list directly, so they run
        // only while the count is positive.
        return coinsDetails == null ? 0 : coinsDetails.size();
    }

    @Override
    public Object getItem(int position) {

        return coinsDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up only when a row is first inflated; recycled rows get their holder
        // back from the tag.
        if (contertView == null) {
            viewHolder = new ViewHolder();
            contertView = inflater.inflate(R.layout.currency_item, parent, false);

            viewHolder.currency_item_date = (TextView) contertView.findViewById(R.id.currency_item_date);
            viewHolder.currency_item_name = (TextView) contertView.findViewById(R.id.currency_item_name);
            viewHolder.currency_item_num = (TextView) contertView.findViewById(R.id.currency_item_num);

            contertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contertView.getTag();
        }

        // Every field is set on each bind so a recycled row never keeps the previous record's
        // text.
        CoinsDetails coinsdetails = coinsDetails.get(position);

        viewHolder.currency_item_name.setText(coinsdetails.getTitle());
        // Type "1" means a gain and gets "+"; any other type gets "-". For example, 5 coins show
        // as "+5" for type "1" and "-5" for type "2".
        if (coinsdetails.getType().equals("1")) {
            viewHolder.currency_item_num.setText("+" + coinsdetails.getCoins());
        } else {
            viewHolder.currency_item_num.setText("-" + coinsdetails.getCoins());
        }

        viewHolder.currency_item_date.setText(coinsdetails.getRecordTime());

        return contertView;
    }

    public class ViewHolder {
        TextView currency_item_date, currency_item_name, currency_item_num;
    }

}
