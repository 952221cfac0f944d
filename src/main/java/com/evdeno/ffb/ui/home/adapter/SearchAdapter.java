package com.evdeno.ffb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.bean.SearchBean;

import java.util.ArrayList;

/**
 * Lists past search terms, each with a delete button that reports the row's position to the
 * OnDeleteListener. The caller's list is kept as given, so the position indexes that list.
 */
public class SearchAdapter extends BaseAdapter {
    private ArrayList<SearchBean> list;
    private LayoutInflater inflater;
    private OnDeleteListener listener;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * A null list becomes an empty one. The given list is kept, not copied.
     */
    public SearchAdapter(Context mContext, ArrayList<SearchBean> mList) {
        inflater = LayoutInflater.from(mContext);
        if (mList != null) {
            list = mList;
        } else {
            list = new ArrayList<>();
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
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
            view = inflater.inflate(R.layout.search_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.nameText.setText(list.get(i).getName());
        // Set on every bind, so a recycled row reports its current position.
        vh.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(i);
                }
            }
        });
        return view;
    }

    /**
     * A null list (no search table yet) is ignored and the current rows stay.
     */
    public void setDataChange(ArrayList<SearchBean> list) {
        if (list != null) {
            this.list = list;
            this.notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView nameText;
        private ImageView deleteImage;

        public ViewHolder(View view) {
            nameText = (TextView) ButterKnife.findById(view, R.id.search_item_name);
            deleteImage = (ImageView) ButterKnife.findById(view, R.id.search_item_delete);
        }
    }
}
