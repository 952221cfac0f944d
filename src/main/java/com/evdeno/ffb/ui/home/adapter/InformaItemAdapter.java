/*
 * Feeds a ListView with article rows. getView inflates informa_item_z only when no row is given
 * for recycling and caches the four child views in a ViewHolder kept as the row's tag. It then
 * writes the bean's title and source, its create time formatted by Utils.timeToDate with the
 * pattern yyyy-MM-dd, and starts a Glide load of its picture. setDataChange replaces the whole
 * list and triggers a redraw; it never merges rows.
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
import com.evdeno.ffb.ui.bean.InformaBean;
import com.evdeno.ffb.utils.Utils;

import java.util.ArrayList;

/**
 * Lists articles, one row per InformaBean with its picture, title, source and date.
 */
public class InformaItemAdapter extends BaseAdapter {
    private ArrayList<InformaBean> list;
    private LayoutInflater inflater;
    /**
     * Used only to start Glide loads tied to this context.
     */
    private Context context;

    /**
     * A null list becomes an empty one. The given list is kept, not copied.
     */
    public InformaItemAdapter(Context mContext, ArrayList<InformaBean> mList) {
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
        // Ids are positions, so they are unique within one list but change when rows move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = inflater.inflate(R.layout.informa_item_z, null);
            vh = new ViewHolder(view);
            // The tag is how a recycled row returns its ViewHolder in the else branch, which saves
            // four findById calls per bind.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Read once, so the four setters below use the same bean.
        InformaBean bean = list.get(i);
        vh.titleText.setText(bean.getTitle());
        vh.sourceText.setText(bean.getSource());
        vh.timeText.setText(Utils.timeToDate(bean.getCreateTime(), "yyyy-MM-dd"));
        Glide.with(context).load(bean.getImgUrl()).placeholder(R.mipmap.empty_image).into(vh.imageView);
        return view;
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setDataChange(ArrayList<InformaBean> list) {
        if (list != null) {
            this.list = list;
            this.notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView titleText, sourceText, timeText;

        public ViewHolder(View view) {
            imageView = (ImageView) ButterKnife.findById(view, R.id.informa_item_image);
            titleText = (TextView) ButterKnife.findById(view, R.id.informa_item_title);
            sourceText = (TextView) ButterKnife.findById(view, R.id.informa_item_source);
            timeText = (TextView) ButterKnife.findById(view, R.id.informa_item_time);
        }
    }
}
