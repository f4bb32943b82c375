/*
 * Binds the views of a personal-information screen to fields of a PersonalInformationActivity and
 * wires their click handlers, then undoes both in unbind. The constructor looks up each required
 * view under a root view, casts it to the declared widget type and assigns it to the activity.
 * Twelve of those views get a debouncing click listener and are also kept in this object's own
 * fields. unbind, which may run once only, clears the activity's view fields and detaches every
 * listener this object attached.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PersonalInformationActivity target;

  /**
   * This and the other view fields below keep only the views that got a listener, so unbind can
   * detach each one without looking it up again.
   */
  private View view2131297222;

  private View view2131297141;

  private View view2131297131;

  private View view2131297459;

  private View view2131296389;

  private View view2131296466;

  private View view2131296407;

  private View view2131296405;

  private View view2131296679;

  private View view2131297241;

  private View view2131296311;

  private View view2131296437;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is not found under source; the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.personal_image, "field 'userHeadImage' and method 'changeUserHead'");
    // Throws if the found view is not an ImageView, so a layout using another widget type fails
    // here rather than later.
    target.userHeadImage = Utils.castView(view, R.id.personal_image, "field 'userHeadImage'", ImageView.class);
    view2131297222 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, which
    // keeps one tap from starting the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only the head image calls changeUserHead; every other clickable view here goes to the
        // shared onClick.
        target.changeUserHead();
      }
    });
    // These three views get no listener, so findRequiredViewAsType does lookup and cast in one
    // step and no reference to them is kept here.
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickNameLayout, "field 'nickNameLayout' and method 'onClick'");
    target.nickNameLayout = Utils.castView(view, R.id.nickNameLayout, "field 'nickNameLayout'", LinearLayout.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so the activity's single onClick must tell the rows
        // apart, for example by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onClick'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClick'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", LinearLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title and phone text are display-only and, like the other TextViews, are never given a
    // listener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.bindingPhoneText = Utils.findRequiredViewAsType(source, R.id.binding_phone_text, "field 'bindingPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_phone_layout, "field 'bindingPhoneLayout' and method 'onClick'");
    target.bindingPhoneLayout = Utils.castView(view, R.id.binding_phone_layout, "field 'bindingPhoneLayout'", LinearLayout.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bindingEmailText = Utils.findRequiredViewAsType(source, R.id.binding_email_text, "field 'bindingEmailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_email_layout, "field 'bindingEmailLayout' and method 'onClick'");
    target.bindingEmailLayout = Utils.castView(view, R.id.binding_email_layout, "field 'bindingEmailLayout'", LinearLayout.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", TextView.class);
    target.userEnterprise = Utils.findRequiredViewAsType(source, R.id.user_enterprise, "field 'userEnterprise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enterprise_layout, "field 'enterpriseLayout' and method 'onClick'");
    target.enterpriseLayout = Utils.castView(view, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userPosition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'userPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.position_layout, "field 'positionLayout' and method 'onClick'");
    target.positionLayout = Utils.castView(view, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last listener wired here; unbind must detach the same twelve views, so a row added here
    // also needs a field and a matching detach step.
    view = Utils.findRequiredView(source, R.id.bundle_layout, "field 'bundleLayout' and method 'onClick'");
    target.bundleLayout = Utils.castView(view, R.id.bundle_layout, "field 'bundleLayout'", LinearLayout.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind call, or one after the target was cleared, fails fast instead of touching
    // views that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, a retry still sees the
    // bindings as cleared.
    this.target = null;

    // Nulls each view reference on the activity so it no longer points at views from this layout
    // after unbind.
    target.userHeadImage = null;
    target.userNickname = null;
    target.userName = null;
    target.userSex = null;
    target.nickNameLayout = null;
    target.nameLayout = null;
    target.sexLayout = null;
    target.backLayout = null;
    target.changePassword = null;
    target.titleText = null;
    target.bindingPhoneText = null;
    target.bindingPhoneLayout = null;
    target.bindingEmailText = null;
    target.bindingEmailLayout = null;
    target.userPassword = null;
    target.userEnterprise = null;
    target.enterpriseLayout = null;
    target.userPosition = null;
    target.positionLayout = null;
    target.userAddress = null;
    target.addressLayout = null;
    target.bundleLayout = null;

    // Each anonymous listener holds the final target, so removing it from its view breaks that
    // reference; the view field is then nulled too.
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
