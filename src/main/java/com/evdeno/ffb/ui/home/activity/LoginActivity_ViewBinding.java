/*
 * Wires LoginActivity's login form into its fields and routes four of its views' clicks to one
 * onClick. The constructor looks up each view in source, checks its type and stores it on the
 * target, then the clickable ones get a debounced listener. This binding keeps each clickable view
 * so unbind can clear both the target's fields and those listeners. unbind can run only once.
 */
package com.evdeno.ffb.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Finds the login form in source and stores them on the target, routing clicks to onClick. unbind
 * undoes this.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check there relies on that.
   */
  protected T target;

  /**
   * Kept only so unbind can take off the listener set on this view; the two edit fields have no
   * such field because they get no listener.
   */
  private View loginTextNumView;

  private View loginImageLoginView;

  private View loginViewWebView;

  private View loginTextPhoneView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, putting the description
    // string into its message.
    view = finder.findRequiredView(source, R.id.login_text_num, "field 'loginTextNum' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is stored.
    target.loginTextNum = finder.castView(view, R.id.login_text_num, "field 'loginTextNum'", TextView.class);
    loginTextNumView = view;
    // Butter Knife's debounced listener ignores further clicks until its reset is posted to the
    // main thread, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views go to the same onClick, so onClick has to tell them apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    // The text fields are only stored; they get no click listener.
    target.loginEditPhone = finder.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'loginEditPhone'", EditText.class);
    target.loginEditNote = finder.findRequiredViewAsType(source, R.id.login_edit_note, "field 'loginEditNote'", EditText.class);
    view = finder.findRequiredView(source, R.id.login_image_login, "field 'loginImageLogin' and method 'onClick'");
    target.loginImageLogin = finder.castView(view, R.id.login_image_login, "field 'loginImageLogin'", ImageView.class);
    loginImageLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_view_web, "field 'loginViewWeb' and method 'onClick'");
    target.loginViewWeb = finder.castView(view, R.id.login_view_web, "field 'loginViewWeb'", TextView.class);
    loginViewWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_text_phone, "field 'loginTextPhone' and method 'onClick'");
    target.loginTextPhone = finder.castView(view, R.id.login_text_phone, "field 'loginTextPhone'", TextView.class);
    loginTextPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's fields so no view is held through them after unbind.
    target.loginTextNum = null;
    target.loginEditPhone = null;
    target.loginEditNote = null;
    target.loginImageLogin = null;
    target.loginViewWeb = null;
    target.loginTextPhone = null;

    // Listeners are taken off before the views are let go, since each listener holds the target.
    loginTextNumView.setOnClickListener(null);
    loginTextNumView = null;
    loginImageLoginView.setOnClickListener(null);
    loginImageLoginView = null;
    loginViewWebView.setOnClickListener(null);
    loginViewWebView = null;
    loginTextPhoneView.setOnClickListener(null);
    loginTextPhoneView = null;

    // Cleared last, so a later call to unbind hits the check above.
    this.target = null;
  }
}
