/*
 * Binds AddressActivity's header, address text, region row and detail input into its fields, and
 * sends clicks on three of those views to its onClick. Each clickable view is found once, cast
 * into the activity field, saved in a private field and given a debounced listener. Unbind nulls
 * the activity's fields first, then removes the three listeners through the saved views.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of AddressActivity and routes clicks on the region row, the back row and the
 * save row to its onClick(View).
 */
public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    /**
     * Holds the back_layout view so unbind can clear its listener.
     */
    private View view2131296389;
    /**
     * Holds the right_layout view, for the same reason.
     */
    private View view2131297361;
    /**
     * Holds the address_layout view, for the same reason.
     */
    private View view2131296311;

    /**
     * Binds against the activity's decor view, which contains the content layout, so the id
     * lookups below search the whole window.
     */
    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields: each is found and cast to its declared type in one call, with no listener.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
        target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
        target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        view2131296311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as an EditText; the lookup fails if the view with this id is of another type.
        target.addressDeatilel = Utils.findRequiredViewAsType(source, R.id.address_deatilel, "field 'addressDeatilel'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind throw instead of repeating the work.
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.rightText = null;
        target.rightLayout = null;
        target.addressTv = null;
        target.addressLayout = null;
        target.addressDeatilel = null;

        // Listeners are removed through the saved views because the activity's own fields were
        // nulled just above.
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
    }
}
