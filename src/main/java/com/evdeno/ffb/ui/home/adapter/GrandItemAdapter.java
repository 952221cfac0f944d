/*
 * Fills list rows from TodayIncomeBean entries with a product name, an income value, order amount
 * and order number labels, and a formatted creation time. Each entry can also show or hide its own
 * section. Inflated rows are reused through a ViewHolder kept in the view tag. setDataChange
 * replaces the backing list and redraws.
 */
package com.evdeno.ffb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.bean.TodayIncomeBean;
import com.evdeno.ffb.utils.Utils;

import java.util.ArrayList;

public class GrandItemAdapter extends BaseAdapter {
    private ArrayList<TodayIncomeBean> list;
    private LayoutInflater inflater;
    private Context context;

    /**
     * A null list becomes an empty one so getCount returns 0. Otherwise the caller's list is used
     * as is, without copying.
     */
    public GrandItemAdapter(Context mContext, ArrayList<TodayIncomeBean> mList) {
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
            view = inflater.inflate(R.layout.income_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.nameText.setText(list.get(i).getProductName());
        vh.moneyText.setText(list.get(i).getEmployeeIncome());
        // The getCommissionPercent value is placed inside the 订单金额:…元 frame, so a value of 58
        // reads 订单金额:58元.
        vh.orderMoney.setText("订单金额:" + list.get(i).getCommissionPercent() + "元");
        vh.orderNum.setText("订单号:" + list.get(i).getOrderId());
        long time = list.get(i).getCreateTime();
        // Utils formats the creation time with month/day followed by hour:minute:second.
        String str = Utils.timeToDate(time, "MM/dd HH:mm:ss");
        vh.timeText.setText(str);
        boolean isShow = list.get(i).isShow();
        // Both branches set visibility, so a recycled row never keeps the previous entry's shown
        // or hidden state.
        if (isShow) {
            vh.linearLayout.setVisibility(View.VISIBLE);
        } else {
            vh.linearLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A null argument leaves the current list and display unchanged.
     */
    public void setDataChange(ArrayList<TodayIncomeBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView timeText, nameText, moneyText, orderMoney, orderNum;
        private RelativeLayout relativeLayout;
        private LinearLayout linearLayout;

        public ViewHolder(View view) {
            timeText = ButterKnife.findById(view, R.id.income_view_time);
            nameText = ButterKnife.findById(view, R.id.income_view_name);
            moneyText = ButterKnife.findById(view, R.id.income_view_money);
            orderMoney = ButterKnife.findById(view, R.id.income_view_order_money);
            orderNum = ButterKnife.findById(view, R.id.income_view_order_num);
            relativeLayout = ButterKnife.findById(view, R.id.income_relative);
            linearLayout = ButterKnife.findById(view, R.id.income_linear);
        }
    }
}
