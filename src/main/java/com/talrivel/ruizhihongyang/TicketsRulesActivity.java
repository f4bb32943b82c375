/*
 * Shows 开票规则 with the rules text through TicketsHelpActivity's screen.
 */
package com.talrivel.ruizhihongyang;

/***开票规则**/
public class TicketsRulesActivity extends TicketsHelpActivity {

    public TicketsRulesActivity() {
        super("开票规则", R.string.tickets_rules);
    }
}
