/*
 * Lists staff entries. Each row shows a business name, a phone number and a creation time
 * formatted by Utils.stampToDate, and rows are recycled through a ViewHolder in the view tag. A
 * null list passed to the constructor becomes an empty list, and a null passed to setDataChange is
 * ignored, so list itself is never null. setDataChange replaces the list and asks the ListView to
 * redraw.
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
import com.evdeno.ffb.ui.bean.StaffBean;
import com.evdeno.ffb.utils.Utils;

import java.util.ArrayList;

public class StaffAdapter extends BaseAdapter{


    private ArrayList<StaffBean> list;
    private LayoutInflater inflater;
    private Context context;
    public StaffAdapter(Context mContext,ArrayList<StaffBean>mList){

        inflater=LayoutInflater.from(mContext);
        this.context=mContext;
        if (mList!=null){

            list=mList;
        }else
            list=new ArrayList<>();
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
        // The position is used as the id, so ids are not tied to particular staff entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView==null) {

            convertView=inflater.inflate(R.layout.staff_item_z,null);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else
            vh=(ViewHolder)convertView.getTag();
        // StaffSwipeActivity fills its rows with plain numbers, which stay blank.
        Object item=list.get(position);
        if (item instanceof StaffBean){

            StaffBean bean=(StaffBean)item;
            vh.nameText.setText(bean.getBusinessName());
            vh.phoneText.setText(bean.getPhone());
            vh.timeText.setText(Utils.stampToDate(bean.getCreateTime()));
        }
        return convertView;
    }

    /**
     * Replaces the list by reference and redraws, but only for a non-null argument.
     */
    public void setDataChange(ArrayList<StaffBean>list){

        if (list!=null){

            this.list=list;
            this.notifyDataSetChanged();
        }
    }

    /**
     * The three text views of a row, found once when the row is inflated.
     */
    class ViewHolder {

        private TextView nameText, phoneText, timeText;

        public ViewHolder(View view) {

            nameText = (TextView) ButterKnife.findById(view, R.id.staff_text_name);
            phoneText = (TextView) ButterKnife.findById(view, R.id.staff_text_phone);
            timeText = (TextView) ButterKnife.findById(view, R.id.staff_text_time);
        }

    }

}
