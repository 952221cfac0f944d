/*
 * Binds order records to ListView rows. Each row shows the product name, the product image loaded
 * through Glide with a placeholder, the trade time formatted by Utils.stampToDate, and a state
 * label with a signed, coloured amount. Rows are recycled through a ViewHolder kept in the view's
 * tag, so every shown field is written again on each getView call. The list is the constructor's
 * argument, or an empty list when that is null. setDataChange swaps the list and asks the ListView
 * to redraw.
 */
package com.evdeno.ffb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.bean.OrderBean;
import com.evdeno.ffb.utils.Utils;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, not a copy. A caller that changes that list must call
     * notifyDataSetChanged or setDataChange before the ListView reads it again.
     */
    private ArrayList<OrderBean> list;

    public OrderAdapter(Context mContext, ArrayList mList) {

        context = mContext;
        inflater = LayoutInflater.from(mContext);
        if (mList != null) {

            list = mList;
        } else
            list = new ArrayList<>();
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
        // The position doubles as the id, so an id follows the slot, not the order, when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {

            // Inflated without a parent, so the parent's layout params are not applied to the row
            // root by this call.
            convertView = inflater.inflate(R.layout.order_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else
            vh = (ViewHolder) convertView.getTag();

        vh.nameText.setText(list.get(position).getProductName());
        String image = list.get(position).getProductImage();
        Glide.with(context).load(image).placeholder(R.mipmap.empty_image).into(vh.imageView);
        String time = list.get(position).getTradeTime();
        vh.timeText.setText(Utils.stampToDate(time));
        String state = list.get(position).getTradeType();
        String money = list.get(position).getPremium();
        // A tradeType of "1" shows 已成单 with a "+" amount in yellow, and "2" shows 已退单 with a "-"
        // amount in green. A premium of "30" reads "+30" or "-30".
        if (state.equals("1")) {

            vh.stateText.setText("已成单");
            vh.moneyText.setText("+" + money);
            vh.moneyText.setTextColor(context.getResources().getColor(R.color.yellow_color));
        } else if (state.equals("2")) {

            vh.stateText.setText("已退单");
            vh.moneyText.setText("-" + money);
            vh.moneyText.setTextColor(context.getResources().getColor(R.color.green_color));
        }


        return convertView;
    }

    /**
     * A null argument is ignored, which keeps the current list and skips the redraw.
     */
    public void setDataChange(ArrayList list) {

        if (list != null) {

            this.list = list;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's five child views, looked up once when the row is inflated, so rebinding a
     * recycled row needs no further lookups.
     */
    class ViewHolder {

        private ImageView imageView;
        private TextView nameText, timeText, stateText, moneyText;

        public ViewHolder(View view) {

            imageView = (ImageView) ButterKnife.findById(view, R.id.order_image);
            nameText = (TextView) ButterKnife.findById(view, R.id.order_text_name);
            timeText = (TextView) ButterKnife.findById(view, R.id.order_text_time);
            stateText = (TextView) ButterKnife.findById(view, R.id.order_text_state);
            moneyText = (TextView) ButterKnife.findById(view, R.id.order_text_money);
        }
    }
}
