/*
 * Shows a fixed title and a string-resource text in the shared tickets layout, with a back row
 * that finishes the screen. The pair comes from the constructor, so subclasses choose their own
 * title and text.
 */
package com.talrivel.ruizhihongyang;

import android.widget.TextView;

import com.talrivel.base.BaseActivity;

/***开票帮助; TicketsRulesActivity shows the rules the same way**/
public class TicketsHelpActivity extends BaseActivity {

    private final String title;
    private final int text;

    /**
     * The no-argument constructor lets Android create the activity; it selects the help title and
     * text.
     */
    public TicketsHelpActivity() {
        this("开票帮助", R.string.tickets_help);
    }

    /**
     * Package-private, for subclasses such as TicketsRulesActivity that pass their own title and
     * text.
     */
    TicketsHelpActivity(String title, int text) {
        this.title = title;
        this.text = text;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_tickets;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText(title);
        ((TextView) findViewById(R.id.tickets_content)).setText(text);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
    }
}
