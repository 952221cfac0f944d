/*
 * Shows product rows from HeaderItemBean with a name, an age range, a premium, a Glide-loaded
 * image and a promotion-fee percent that each item can hide. A row's share icon opens a Umeng
 * share panel, limited to WeChat and WeChat Moments, for the item's sale page. Its code icon opens
 * a dialog with the item's QR image. One listener held by the adapter reports share results, and
 * erDialog holds the most recently opened dialog so its close button can dismiss it.
 */
package com.evdeno.ffb.ui.home.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.bean.HeaderItemBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class HeaderItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Dialog erDialog;
    private ArrayList<HeaderItemBean> list;

    /**
     * A null list becomes an empty one. The context must be an Activity for sharing, because the
     * share click casts it.
     */
    public HeaderItemAdapter(Context mContext, ArrayList<HeaderItemBean> mList) {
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.insur_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.titleText.setText(list.get(position).getProductName());
        vh.ageText.setText(list.get(position).getAgeRange());
        vh.moneyText.setText(list.get(position).getPremium());
        final String productImage = list.get(position).getProductImage();
        // The placeholder fills the image while the new URL loads, so a recycled row does not keep
        // showing the previous item's picture.
        Glide.with(context)
                .load(productImage)
                .placeholder(R.mipmap.empty_image)
                .into(vh.imageView);
        double ratio = list.get(position).getCommissionRatio();
        // The ratio is scaled to a percent and truncated, not rounded. For example, 0.125 becomes
        // 12.5 and then 12, shown as 推广费12%.
        int ratioInt = (int) (ratio * 100);
        String populaStr = String.valueOf(ratioInt);
        vh.populaText.setText("推广费" + populaStr + "%");
        boolean isShow = list.get(position).isShow();
        // Visibility is set in both branches so a reused row does not carry over the previous
        // item's state.
        if (isShow) {
            vh.populaText.setVisibility(View.VISIBLE);
        } else {
            vh.populaText.setVisibility(View.GONE);
        }
        // These values are read now and captured by the listener, so a click shares what was bound
        // in this getView call.
        final String titleStr = list.get(position).getShareTitle();
        final String subhead = list.get(position).getShareSubhead();
        final String saleUrl = list.get(position).getSaleUrl();
        vh.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMImage image = new UMImage(context, productImage);
                UMWeb web = new UMWeb(saleUrl);
                web.setTitle(titleStr);
                web.setDescription(subhead);
                web.setThumb(image);
                // The cast throws ClassCastException when the adapter was built with a context
                // that is not an Activity.
                new ShareAction((Activity) context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
            }
        });
        vh.codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up at click time, so the lookup uses whatever list is current
                // then.
                showDialog(list.get(position).getQrUrl());
            }
        });
        return convertView;
    }

    public void setDataChange(ArrayList<HeaderItemBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView titleText, ageText, moneyText, populaText;
        private ImageView imageView, shareImage, codeImage;

        public ViewHolder(View v) {
            imageView = ButterKnife.findById(v, R.id.insur_image);
            shareImage = ButterKnife.findById(v, R.id.insur_image_share);
            codeImage = ButterKnife.findById(v, R.id.insur_image_code);
            titleText = ButterKnife.findById(v, R.id.insur_view_name);
            ageText = ButterKnife.findById(v, R.id.insur_view_age);
            moneyText = ButterKnife.findById(v, R.id.insur_view_money);
            populaText = ButterKnife.findById(v, R.id.insur_view_popula);
        }
    }

    /*
    * 友盟分享
    * */
    private UMShareListener umShareListener = new UMShareListener() {        //分享结果的回调
        // Each outcome shows a short toast; onStart does nothing.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /*
    * 弹出二维码dialog
    * */
    private void showDialog(String ewImageUrl) {
        // The view is inflated without a parent because the dialog receives it through
        // setContentView below.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_code_z, null);
        ImageView codeImage = ButterKnife.findById(dialogView, R.id.dialog_image_er);
        ImageView closeImage = ButterKnife.findById(dialogView, R.id.dialog_image_close);
        Glide.with(context)
                .load(ewImageUrl)
                .placeholder(R.mipmap.empty_image)
                .into(codeImage);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, and by then it holds the dialog created below.
                erDialog.dismiss();
            }
        });
        // The dialog is shown first and its content is replaced afterward. An AlertDialog installs
        // its own layout while it is being shown, which would override content set earlier.
        erDialog = new AlertDialog.Builder(context, R.style.alert_dialog).show();
        erDialog.setContentView(dialogView);
        // Touches outside the dialog do not close it, so the close image is the on-screen way out.
        erDialog.setCanceledOnTouchOutside(false);
    }
}
