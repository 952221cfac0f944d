/*
 * Shows account records, one row per AccRecordBean, each with a label, a signed amount and a
 * formatted timestamp. Inflated rows are reused through a ViewHolder kept in the view's tag.
 * setDataChange swaps in a new list and asks the list view to redraw.
 */
package com.evdeno.ffb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.bean.AccRecordBean;
import com.evdeno.ffb.utils.Utils;

import java.util.ArrayList;

public class AccRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<AccRecordBean> list;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing. A non-null list
     * is kept by reference, not copied.
     */
    public AccRecordAdapter(Context mContext, ArrayList mList) {
        inflater = LayoutInflater.from(mContext);
        context = mContext;
        if (mList != null) {
            list = mList;
        } else {
            list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = inflater.inflate(R.layout.acc_item_z, null);
            vh = new ViewHolder(view);
            // The holder is stored in the tag so a recycled row skips the three findById lookups.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // The three values are read fresh from the bean on every bind, because a reused view still
        // shows the previous record.
        String type = list.get(i).getTradeType();
        String trade = list.get(i).getTradeAmt();
        String time = list.get(i).getTradeTime();
        vh.timeText.setText(Utils.stampToDate(time));
        // tradeType must not be null here. Each of the three known codes sets the label text, the
        // sign prefix and the label color. With a trade amount of "12.50", the first code shows
        // +12.50 and the other two show -12.50.
        if (type.equals("20001")) {
            vh.stateText.setText("收益");
            vh.numText.setText("+"+trade);
            vh.stateText.setTextColor(context.getResources().getColor(R.color.title_back_color));
        } else if (type.equals("20002")) {
            vh.stateText.setText("提现");
            vh.numText.setText("-"+trade);
            vh.stateText.setTextColor(context.getResources().getColor(R.color.yellow_color));
        } else if (type.equals("20003")) {
            vh.stateText.setText("退单");
            vh.numText.setText("-"+trade);
            vh.stateText.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        return view;
    }

    /**
     * A null argument is ignored and the current rows stay on screen.
     */
    public void setDataChange(ArrayList<AccRecordBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView stateText, timeText, numText;

        public ViewHolder(View view) {
            stateText = ButterKnife.findById(view, R.id.acc_text_state);
            timeText = ButterKnife.findById(view, R.id.acc_text_time);
            numText = ButterKnife.findById(view, R.id.acc_text_number);
        }
    }
}
