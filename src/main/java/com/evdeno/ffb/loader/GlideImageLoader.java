/*
 * Implements the banner's image loader by handing each path to Glide, which shows the empty-image
 * placeholder while loading and decodes either as an animated GIF or as a still image depending on
 * the path text.
 */
package com.evdeno.ffb.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.BannerLayout;

public class GlideImageLoader implements BannerLayout.ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {

        // GIF paths are loaded as animations and cached from source
        if(path.contains("gif")){
            Glide.with(context).load(path).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.empty_image).into(imageView);
        }else {
            Glide.with(context).load(path).placeholder(R.mipmap.empty_image).into(imageView);
        }
    }
}
