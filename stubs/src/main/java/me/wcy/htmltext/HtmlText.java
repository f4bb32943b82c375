// Stand-in for htmltext's HtmlText (me.wcy.htmltext): shows HTML in a TextView through
// android.text.Html; each <img> shows the loader's default drawable, then the loaded bitmap
// (scaled down to the maximum width, or up to it with fitWidth) or the error drawable.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlText {

    private final String source;
    private HtmlImageLoader imageLoader;

    private HtmlText(String source) {
        this.source = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void into(final TextView textView) {
        textView.setText(Html.fromHtml(source == null ? "" : source, url -> {
            final ImageDrawable image = new ImageDrawable();
            if (imageLoader == null) {
                return image;
            }
            image.show(imageLoader.getDefaultDrawable(), textView);
            imageLoader.loadImage(url, new HtmlImageLoader.Callback() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    image.show(new BitmapDrawable(textView.getResources(), bitmap), textView);
                }

                @Override
                public void onLoadFailed() {
                    image.show(imageLoader.getErrorDrawable(), textView);
                }
            });
            return image;
        }, null));
    }

    /** The drawable the text holds for one image; its content is swapped as the image loads. */
    private class ImageDrawable extends BitmapDrawable {

        private Drawable drawable;

        void show(Drawable drawable, TextView textView) {
            this.drawable = drawable;
            if (drawable == null) {
                return;
            }
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            int max = imageLoader.getMaxWidth();
            if (max > 0 && (width > max || imageLoader.fitWidth())) {
                height = height * max / width;
                width = max;
            }
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            textView.setText(textView.getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
