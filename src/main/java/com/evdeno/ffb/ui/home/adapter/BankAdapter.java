/*
 * Feeds a ListView with bank rows. getView inflates bank_item_z once for each row it cannot
 * recycle and caches the row's two child views in a ViewHolder stored as the row's tag. It then
 * sets the name and starts a Glide load of the icon URL into the image. setDataChange swaps in a
 * new list and asks the list view to redraw.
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
import com.evdeno.ffb.ui.bean.BankBean;

import java.util.ArrayList;

/**
 * Lists the banks a card can be bound to, one row per BankBean with its icon and name.
 */
public class BankAdapter extends BaseAdapter {
    /**
     * Never null after construction, because both the constructor and setDataChange refuse null.
     */
    private ArrayList<BankBean> list;
    private LayoutInflater inflater;
    private Context context;

    /**
     * A null list becomes an empty one. The given list is kept, not copied.
     */
    public BankAdapter(Context mContext, ArrayList<BankBean> mList) {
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
        // The position doubles as the id, so ids are not stable across setDataChange.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            // Inflated with no parent, so the layout root's layout_ attributes are dropped and the
            // list sizes the row.
            view = inflater.inflate(R.layout.bank_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.nameText.setText(list.get(i).getName());
        // Glide shows empty_image until the icon arrives, and loading into the same ImageView
        // replaces any request a recycled row still had.
        Glide.with(context).load(list.get(i).getIconUrl()).placeholder(R.mipmap.empty_image).into(vh.imageView);
        return view;
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setDataChange(ArrayList<BankBean> list) {
        if (list != null) {
            this.list = list;
            this.notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView nameText;

        public ViewHolder(View view) {
            imageView = (ImageView) ButterKnife.findById(view, R.id.bank_item_image);
            nameText = (TextView) ButterKnife.findById(view, R.id.bank_item_name);
        }
    }
}
