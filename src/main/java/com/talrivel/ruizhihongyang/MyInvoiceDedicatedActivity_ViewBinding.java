/*
 * Binds the invoice-details screen's views to fields of its activity and wires its clickable views
 * to one handler. The constructor looks up each view by id under a root view and stores it in the
 * activity's field. For nine of those views it also keeps the view here and attaches a debouncing
 * listener that forwards to the activity's onClick. unbind reverses this: it clears every field on
 * the activity, then detaches and drops the nine listeners. The constructor must run before any of
 * those fields are read, and unbind may be called only once per binding.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyInvoiceDedicatedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private MyInvoiceDedicatedActivity target;

  /**
   * Each of the nine *Click fields holds a view that received a listener, so unbind can remove it
   * without looking the view up again.
   */
  private View backLayoutClick;
  private View textSelect1Click;
  private View textSelect2Click;
  private View youtImgSelect1Click;
  private View youtImgSelect2Click;
  private View addressLayoutClick;
  private View moneySelect1Click;
  private View moneySelect2Click;
  private View butClick;

  @UiThread
  public MyInvoiceDedicatedActivity_ViewBinding(MyInvoiceDedicatedActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's content. Call this only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceDedicatedActivity_ViewBinding(final MyInvoiceDedicatedActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent. A layout missing any of these ids therefore fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    // castView checks the found view's type and throws if it is not a LinearLayout, using the same
    // description in its message.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same onClick, which has to tell the views apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    // Views bound without a listener are fetched and type-checked in one call and are not kept in
    // a *Click field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_select_1, "field 'textSelect1' and method 'onClick'");
    target.textSelect1 = Utils.castView(view, R.id.text_select_1, "field 'textSelect1'", TextView.class);
    textSelect1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_select_2, "field 'textSelect2' and method 'onClick'");
    target.textSelect2 = Utils.castView(view, R.id.text_select_2, "field 'textSelect2'", TextView.class);
    textSelect2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSelect1 = Utils.findRequiredViewAsType(source, R.id.img_select_1, "field 'imgSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yout_img_select_1, "field 'youtImgSelect1' and method 'onClick'");
    target.youtImgSelect1 = Utils.castView(view, R.id.yout_img_select_1, "field 'youtImgSelect1'", LinearLayout.class);
    youtImgSelect1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSelect2 = Utils.findRequiredViewAsType(source, R.id.img_select_2, "field 'imgSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yout_img_select_2, "field 'youtImgSelect2' and method 'onClick'");
    target.youtImgSelect2 = Utils.castView(view, R.id.yout_img_select_2, "field 'youtImgSelect2'", LinearLayout.class);
    youtImgSelect2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageSelect1 = Utils.findRequiredViewAsType(source, R.id.image_select_1, "field 'imageSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.money_select_1, "field 'moneySelect1' and method 'onClick'");
    target.moneySelect1 = Utils.castView(view, R.id.money_select_1, "field 'moneySelect1'", LinearLayout.class);
    moneySelect1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageSelect2 = Utils.findRequiredViewAsType(source, R.id.image_select_2, "field 'imageSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.money_select_2, "field 'moneySelect2' and method 'onClick'");
    target.moneySelect2 = Utils.castView(view, R.id.money_select_2, "field 'moneySelect2'", LinearLayout.class);
    moneySelect2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutGone1 = Utils.findRequiredViewAsType(source, R.id.layout_gone_1, "field 'layoutGone1'", LinearLayout.class);
    target.layoutGone2 = Utils.findRequiredViewAsType(source, R.id.layout_gone_2, "field 'layoutGone2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onClick'");
    target.but = Utils.castView(view, R.id.but, "field 'but'", TextView.class);
    butClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are inputs and labels with no listener, so unbind only nulls their
    // fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.phoneG = Utils.findRequiredViewAsType(source, R.id.phone_g, "field 'phoneG'", EditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", EditText.class);
    target.backNumber = Utils.findRequiredViewAsType(source, R.id.back_number, "field 'backNumber'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.detailG = Utils.findRequiredViewAsType(source, R.id.detail_g, "field 'detailG'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceDedicatedActivity target = this.target;
    // A second unbind throws rather than passing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are nulled, the guard above also trips on a
    // later call if a step below throws part way.
    this.target = null;

    // Nulling the activity's view fields means the activity no longer references these views after
    // unbinding; the views themselves are not changed here.
    target.backLayout = null;
    target.titleText = null;
    target.textSelect1 = null;
    target.textSelect2 = null;
    target.imgSelect1 = null;
    target.youtImgSelect1 = null;
    target.imgSelect2 = null;
    target.youtImgSelect2 = null;
    target.addressLayout = null;
    target.imageSelect1 = null;
    target.moneySelect1 = null;
    target.imageSelect2 = null;
    target.moneySelect2 = null;
    target.layoutGone1 = null;
    target.layoutGone2 = null;
    target.but = null;
    target.title = null;
    target.number = null;
    target.addressTv = null;
    target.phoneG = null;
    target.bank = null;
    target.backNumber = null;
    target.price = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.detailG = null;

    // Detaching each listener releases the anonymous listener, which holds a reference to the
    // activity; the view field is then dropped too.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    textSelect1Click.setOnClickListener(null);
    textSelect1Click = null;
    textSelect2Click.setOnClickListener(null);
    textSelect2Click = null;
    youtImgSelect1Click.setOnClickListener(null);
    youtImgSelect1Click = null;
    youtImgSelect2Click.setOnClickListener(null);
    youtImgSelect2Click = null;
    addressLayoutClick.setOnClickListener(null);
    addressLayoutClick = null;
    moneySelect1Click.setOnClickListener(null);
    moneySelect1Click = null;
    moneySelect2Click.setOnClickListener(null);
    moneySelect2Click = null;
    butClick.setOnClickListener(null);
    butClick = null;
  }
}
