/*
 * Lists per-business earnings rows from EarnBean with name, phone, day commission and month
 * commission, drawing the first row bold. Views are reused through a ViewHolder in the tag, so
 * every text and the bold state are set on each call. setDataChange swaps the list and redraws.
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
import com.evdeno.ffb.ui.bean.EarnBean;
import com.evdeno.ffb.utils.LogUtils;

import java.util.ArrayList;

public class MyEarnAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<EarnBean> list;

    /**
     * A null list becomes an empty one; otherwise the given list is kept by reference.
     */
    public MyEarnAdapter(Context mContext, ArrayList<EarnBean> mList) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = inflater.inflate(R.layout.earn_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // All four values come from the bean at this position on each bind, since a recycled view
        // still holds another row's text.
        String name = list.get(position).getBusinessName();
        String phone = list.get(position).getPhone();
        String today = list.get(position).getDayCommission();
        String month = list.get(position).getMonthCommission();
        // A null or empty name, phone or day value empties its TextView, so a recycled row keeps
        // none of the previous business's text.
        if (name != null && !name.equals("")) {
            vh.nameText.setText(name);
        } else {
            vh.nameText.setText("");
        }
        if (phone != null && !phone.equals("")) {
            vh.phoneText.setText(phone);
        } else {
            vh.phoneText.setText("");
        }
        if (today != null && !today.equals("")) {
            vh.todayText.setText(today);
        } else {
            vh.todayText.setText("");
        }
        // month must not be null. The literal text "null" is shown as 0.0, and any other value,
        // including an empty string, is shown as is.
        if (month.equals("null")) {
            vh.moreText.setText("0.0");
        } else {
            vh.moreText.setText(month);
        }
        // Writes the bound position through LogUtils.error; this runs for every row that is bound.
        LogUtils.error("===========position===========" + position);
        // Only the first row is bold; reset it on recycled views
        boolean isHeader = position == 0;
        // Fake bold thickens the drawn strokes through the paint rather than switching typeface.
        // It depends only on position, so row 0 is bold whatever its data.
        vh.nameText.getPaint().setFakeBoldText(isHeader);
        vh.phoneText.getPaint().setFakeBoldText(isHeader);
        vh.todayText.getPaint().setFakeBoldText(isHeader);
        vh.moreText.getPaint().setFakeBoldText(isHeader);
        return view;
    }

    /**
     * A null argument keeps the current list and does not redraw.
     */
    public void setDataChange(ArrayList<EarnBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView nameText, phoneText, todayText, moreText;

        public ViewHolder(View view) {
            nameText = ButterKnife.findById(view, R.id.earn_item_name);
            phoneText = ButterKnife.findById(view, R.id.earn_item_phone);
            todayText = ButterKnife.findById(view, R.id.earn_item_today);
            moreText = ButterKnife.findById(view, R.id.earn_item_more);
        }
    }
}
