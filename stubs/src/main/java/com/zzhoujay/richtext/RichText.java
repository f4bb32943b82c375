// Stand-in for zzhoujay's RichText: renders an HTML text into a TextView through android.text.Html.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String text;

    private RichText(String text) {
        this.text = text;
    }

    public static RichText from(String text) {
        return new RichText(text);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(text));
    }

    /** Frees what the rendered texts hold; this one keeps no cache, so there is nothing to free. */
    public static void recycle() {
    }
}
