/*
 * Binds each GrandBean's month and income into a recycled row through a ViewHolder kept in the
 * row's tag, and setDataChange swaps in a new list and redraws.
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
import com.evdeno.ffb.ui.bean.GrandBean;

import java.util.ArrayList;

/**
 * Lists the cumulative income by month, one row per GrandBean with its month and that month's
 * income.
 */
public class GrandAdapter extends BaseAdapter {
    private ArrayList<GrandBean> list;
    private LayoutInflater inflater;

    /**
     * A null list becomes an empty one. The given list is kept, not copied.
     */
    public GrandAdapter(Context mContext, ArrayList<GrandBean> mList) {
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id names a row slot, not a particular GrandBean.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null view means no row can be reused, so one is inflated and its holder stored as the
        // tag; later binds then skip the view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.grand_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.monthText.setText(list.get(i).getMonth());
        vh.moneyText.setText(list.get(i).getMonthIncome());
        return view;
    }

    public void setDataChange(ArrayList<GrandBean> list) {
        // A null list is ignored and the current rows stay; a non-null list is kept, not copied,
        // and notifyDataSetChanged makes the list view rebind from it.
        if (list != null) {
            this.list = list;
            this.notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView monthText, moneyText;

        public ViewHolder(View view) {
            monthText = (TextView) ButterKnife.findById(view, R.id.grand_item_month);
            moneyText = (TextView) ButterKnife.findById(view, R.id.grand_item_money);
        }
    }
}
