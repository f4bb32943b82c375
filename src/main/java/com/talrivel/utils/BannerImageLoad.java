package com.talrivel.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Puts the banner's images (URLs) into its pages.
 */
public class BannerImageLoad extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner's image list must hold Strings; any other item type throws ClassCastException
        // here.
        GlideUtil.loadImage(context, (String) path, imageView);
    }
}
