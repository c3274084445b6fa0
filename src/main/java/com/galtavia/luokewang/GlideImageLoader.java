/*
 * Adapts the gallery picker's ImageLoader to Glide, so each picked path is loaded into the given
 * ImageView with a center crop.
 */
package com.galtavia.luokewang;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/** 图片选择器的图片加载 (Glide) */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
