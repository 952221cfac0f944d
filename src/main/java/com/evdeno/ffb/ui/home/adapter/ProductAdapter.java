/*
 * Shows one row per product with its name and banner image, and wires three taps on each row. The
 * share icon opens the Umeng share panel, limited to WeChat and WeChat Moments, for the product's
 * share page. The code icon opens a dialog showing the image at the product's QR URL. The banner
 * starts WebActivity with the product's sale URL. Rows are recycled through a ViewHolder kept in
 * the view tag, and all three listeners are set again on every bind. The context must be an
 * Activity, because sharing casts it to one. One shared listener reports share results as toasts.
 */
package com.evdeno.ffb.ui.home.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.evdeno.ffb.ui.bean.ProductBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {


    private ArrayList<ProductBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Overwritten with the row being bound on each getView call. The click listeners do not read
     * it; they use captured values or look the entry up in list by position.
     */
    private ProductBean bean;
    /**
     * The most recently shown code dialog. The close icon dismisses whatever dialog this field
     * holds at the moment of the tap.
     */
    private Dialog erDialog;
    /**
     * Used by every share action this adapter starts. onStart does nothing, and the other three
     * callbacks show a short toast for success, failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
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

    public ProductAdapter(Context context, ArrayList<ProductBean> list) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {

            this.list = list;
        } else {

            this.list = new ArrayList<>();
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

            convertView = inflater.inflate(R.layout.product_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else
            vh = (ViewHolder) convertView.getTag();
        bean = list.get(position);

        // The bean's getters are read once per bind, so each row's texts and image reflect the
        // list contents at bind time.
        String name = bean.getProductName();
        // A null or empty name empties the recycled row's name text.
        if (name != null && !name.equals("")) {

            vh.nameText.setText(name);
        } else {
            vh.nameText.setText("");
        }

        String image = bean.getProductImage();
        Glide.with(context).load(image).placeholder(R.mipmap.empty_image).into(vh.bannerImage);

        // These share values are read at bind time and captured as finals. The code and banner
        // listeners below instead look the entry up by position when tapped.
        final String imageUrl = list.get(position).getShareImagePath();
        final String shareUrl = list.get(position).getShareUrl();
        final String title = list.get(position).getTitle();
        final String subhead = list.get(position).getSubhead();
        // Setting the listener on every bind replaces the one left by the row's previous product,
        // so a recycled row shares its current product.
        vh.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("======", "-----------分享-----title------" + title);
                UMImage image = new UMImage(context, imageUrl);
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);
                web.setDescription(subhead);
                web.setThumb(image);
                // The cast throws ClassCastException when the adapter was built with a context
                // that is not an Activity.
                new ShareAction((Activity) context).
                        withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).
                        setCallback(umShareListener).
                        open();

            }
        });
        vh.codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("======", "-----------二维码-----------");
                showDialog(list.get(position).getQrUrl());
            }
        });
        vh.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("======", "-----------banner点击事件-----------");
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("saleUrl", list.get(position).getSaleUrl());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public void setDataChange(ArrayList<ProductBean> list) {

        if (list != null) {

            this.list = list;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Builds the dialog content first and starts the Glide load into its image, with a placeholder
     * until the image arrives. It then shows an AlertDialog using the alert_dialog style and puts
     * that view in it.
     */
    private void showDialog(String url) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code_z, null);
        ImageView imageView = (ImageView) ButterKnife.findById(view, R.id.dialog_image_er);
        ImageView closeImage = (ImageView) ButterKnife.findById(view, R.id.dialog_image_close);
        Glide.with(context).load(url).placeholder(R.mipmap.empty_image).into(imageView);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                erDialog.dismiss();
            }
        });
        erDialog = new AlertDialog.Builder(context,R.style.alert_dialog).show();
        // Called after show(), once the dialog exists, so this view replaces the dialog's default
        // content.
        erDialog.setContentView(view);
        // Touches outside the dialog are ignored, leaving the close icon and the back key to
        // dismiss it.
        erDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Holds the row's name text and its image views, each found once when the row is inflated.
     */
    class ViewHolder {

        private TextView nameText;
        private ImageView bannerImage, shareImage, codeImage, markImage;

        public ViewHolder(View view) {

            nameText = (TextView) ButterKnife.findById(view, R.id.product_text_name);
            bannerImage = (ImageView) ButterKnife.findById(view, R.id.product_image_banner);
            markImage = (ImageView) ButterKnife.findById(view, R.id.product_image_mark);
            codeImage = (ImageView) ButterKnife.findById(view, R.id.product_image_code);
            shareImage = (ImageView) ButterKnife.findById(view, R.id.product_image_share);

        }
    }
}
