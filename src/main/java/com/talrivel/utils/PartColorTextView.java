package com.talrivel.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows a text in one colour with one part of it in another.
 */
public class PartColorTextView extends TextView {

    public PartColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows head + tail in normalColor, with the first highlight inside tail in highlightColor. */
    public void setPartText(String head, String tail, String highlight, int normalColor, int highlightColor) {
        String text = head + tail;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(normalColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The search starts at head.length(), so a match inside head is never coloured. For
        // example, head "共3", tail "门课3个" and highlight "3" colour index 4, not 1.
        int start = text.indexOf(highlight, text.length() - tail.length());
        // With no match in tail, the whole text keeps normalColor.
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(highlightColor), start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }
}
