/*
 * Binds the account-unlinking screen's views to fields of a RemoveBindingActivity and attaches
 * click listeners to three of them. The back layout routes clicks to the activity's onclick
 * method, while the QQ and WeChat rows route to onViewClicked. Each clickable view is kept in a
 * field here so that unbind() can remove its listener after clearing the activity's fields.
 * unbind() may be called once only.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoveBindingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the guard in unbind() relies on this to reject a second call.
     */
    private RemoveBindingActivity target;
    /**
     * Views that got a listener, kept only so unbind() can detach them.
     */
    private View view2131296389;
    private View view2131297272;
    private View view2131297798;

    @UiThread
    public RemoveBindingActivity_ViewBinding(RemoveBindingActivity target) {
        // Searches from the window's decor view, so the content view must already be set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoveBindingActivity_ViewBinding(final RemoveBindingActivity target, View source) {
        this.target = target;

        View view;
        // If the view is missing, Butter Knife throws and puts the description string in the error
        // message; castView throws if the type does not match LinearLayout.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131296389 = view;
        // This listener calls onclick, not onViewClicked, so back navigation is handled apart from
        // the account rows below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The QQ, Sina and WeChat groups each bind an image, a label, a status text and a
        // container, all as plain fields with no listeners.
        target.QQImage = Utils.findRequiredViewAsType(source, R.id.QQImage, "field 'QQImage'", ImageView.class);
        target.QQText = Utils.findRequiredViewAsType(source, R.id.QQText, "field 'QQText'", TextView.class);
        target.QQBinding = Utils.findRequiredViewAsType(source, R.id.QQBinding, "field 'QQBinding'", TextView.class);
        target.QQBindingLinear = Utils.findRequiredViewAsType(source, R.id.QQBinding_linear, "field 'QQBindingLinear'", LinearLayout.class);
        target.sinaImage = Utils.findRequiredViewAsType(source, R.id.sinaImage, "field 'sinaImage'", ImageView.class);
        target.sinaText = Utils.findRequiredViewAsType(source, R.id.sinaText, "field 'sinaText'", TextView.class);
        target.sinaBinding = Utils.findRequiredViewAsType(source, R.id.sinaBinding, "field 'sinaBinding'", TextView.class);
        target.sinaBindingLinear = Utils.findRequiredViewAsType(source, R.id.sinaBinding_linear, "field 'sinaBindingLinear'", LinearLayout.class);
        target.weixinImage = Utils.findRequiredViewAsType(source, R.id.weixinImage, "field 'weixinImage'", ImageView.class);
        target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixinText, "field 'weixinText'", TextView.class);
        target.weixinBinding = Utils.findRequiredViewAsType(source, R.id.weixinBinding, "field 'weixinBinding'", TextView.class);
        target.weixinTextLinear = Utils.findRequiredViewAsType(source, R.id.weixinText_linear, "field 'weixinTextLinear'", LinearLayout.class);
        // Only the QQ and WeChat rows become clickable here; the Sina group has no row container
        // bound, so it takes no clicks through this class.
        view = Utils.findRequiredView(source, R.id.qq_relat, "field 'qqRelat' and method 'onViewClicked'");
        target.qqRelat = Utils.castView(view, R.id.qq_relat, "field 'qqRelat'", RelativeLayout.class);
        view2131297272 = view;
        // Both row listeners call the same onViewClicked, which must tell QQ from WeChat by the id
        // of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_relat, "field 'weixinRelat' and method 'onViewClicked'");
        target.weixinRelat = Utils.castView(view, R.id.weixin_relat, "field 'weixinRelat'", RelativeLayout.class);
        view2131297798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the target before the field resets, so a repeated call throws at the guard
        // instead of clearing twice.
        RemoveBindingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after the layout is gone.
        target.backLayout = null;
        target.titleText = null;
        target.QQImage = null;
        target.QQText = null;
        target.QQBinding = null;
        target.QQBindingLinear = null;
        target.sinaImage = null;
        target.sinaText = null;
        target.sinaBinding = null;
        target.sinaBindingLinear = null;
        target.weixinImage = null;
        target.weixinText = null;
        target.weixinBinding = null;
        target.weixinTextLinear = null;
        target.qqRelat = null;
        target.weixinRelat = null;

        // Detaches the listeners, which capture the activity, from the kept views, then drops
        // those views.
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131297272.setOnClickListener(null);
        view2131297272 = null;
        view2131297798.setOnClickListener(null);
        view2131297798 = null;
    }
}
