/*
 * Wraps Glide: one method loads a URL straight into a view, and the other loads it as a
 * centre-cropped bitmap shown through a circular drawable.
 */
package com.talrivel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads network images into views with Glide.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /** The image cut to a circle, for head pictures. */
    public static void loadCircleHeadImage(Context context, String url, final ImageView imageView) {
        // asBitmap makes the target receive a Bitmap, which the circular drawable needs;
        // centerCrop fills the view's size first.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // setCircular rounds the corners by half of the shorter side, so a non-square
                // bitmap shows as a rounded oval rather than a circle.
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
