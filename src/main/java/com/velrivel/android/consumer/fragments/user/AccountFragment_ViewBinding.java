/*
 * Binds AccountFragment's view fields to the views in a given layout and routes clicks on ten of
 * those views to methods of the fragment. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the target. For each clickable view it also keeps the view in
 * a private field and attaches a debouncing click listener. unbind must be called once, after the
 * constructor, to null the target's fields and detach those listeners; a second call throws.
 */
package com.velrivel.android.consumer.fragments.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AccountFragment target;

  /**
   * Each view that carries a click listener is also kept in one of these fields, so unbind can
   * remove the listener without looking the view up again.
   */
  private View view7f090252;

  private View view7f090802;

  private View view7f090250;

  private View view7f090818;

  private View view7f090253;

  private View view7f090256;

  private View view7f090490;

  private View view7f090699;

  private View view7f0901e4;

  private View view7f0901f7;

  /**
   * Every lookup here is required: the library's helpers throw when a view is absent or of the
   * wrong type, and put the quoted field (and method) description in the message. The layout must
   * therefore contain every id used below. Each listener calls methods on target, so they only
   * work while the fragment is bound.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // A single variable reused for every view that needs both a field and a listener.
    View view;
    target.l_contact = Utils.findRequiredViewAsType(source, R.id.l_contact, "field 'l_contact'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.name, "field 'username'", TextView.class);
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.date_of_birth, "field 'dateOfBirth'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'userphone'", TextView.class);
    // Pattern for clickable views: find the view once, cast it into the fragment's field, then
    // keep the same instance for its listener.
    view = Utils.findRequiredView(source, R.id.edit_details, "field 'edit_details' and method 'editSettingsLayout'");
    target.edit_details = Utils.castView(view, R.id.edit_details, "field 'edit_details'", TextView.class);
    view7f090252 = view;
    // DebouncingOnClickListener forwards clicks to doClick and drops rapid repeat clicks, so one
    // tap cannot start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // editSettingsLayout takes the clicked TextView, so castParam checks the click source's
        // type first. The same method serves the details, email, password, mailing-list and
        // custom-attribute edit buttons, each passing itself as the argument.
        target.editSettingsLayout(Utils.castParam(p0, "doClick", 0, "editSettingsLayout", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.validate_phone, "field 'validate_phone' and method 'phoneValidate'");
    target.validate_phone = Utils.castView(view, R.id.validate_phone, "field 'validate_phone'", TextView.class);
    view7f090802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers with no parameters, like this one, receive nothing about which view was
        // clicked.
        target.phoneValidate();
      }
    });
    target.l_address = Utils.findRequiredViewAsType(source, R.id.l_address, "field 'l_address'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.addressCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", TextView.class);
    target.addressState = Utils.findRequiredViewAsType(source, R.id.address_state, "field 'addressState'", TextView.class);
    target.addressZip = Utils.findRequiredViewAsType(source, R.id.address_zip, "field 'addressZip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_address, "field 'edit_address' and method 'editAddress'");
    target.edit_address = Utils.castView(view, R.id.edit_address, "field 'edit_address'", TextView.class);
    view7f090250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    // The field name differs from the id here: the view_address view is stored as viewAddressBook.
    view = Utils.findRequiredView(source, R.id.view_address, "field 'viewAddressBook' and method 'viewAddress'");
    target.viewAddressBook = Utils.castView(view, R.id.view_address, "field 'viewAddressBook'", TextView.class);
    view7f090818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAddress();
      }
    });
    // From here to the email edit button the lookups are plain fields with no listener.
    target.l_stores = Utils.findRequiredViewAsType(source, R.id.l_stores, "field 'l_stores'", LinearLayout.class);
    target.l_email = Utils.findRequiredViewAsType(source, R.id.l_email, "field 'l_email'", LinearLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_email, "field 'edit_email' and method 'editSettingsLayout'");
    target.edit_email = Utils.castView(view, R.id.edit_email, "field 'edit_email'", TextView.class);
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSettingsLayout(Utils.castParam(p0, "doClick", 0, "editSettingsLayout", 0, TextView.class));
      }
    });
    target.l_password = Utils.findRequiredViewAsType(source, R.id.l_password, "field 'l_password'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'edit_password' and method 'editSettingsLayout'");
    target.edit_password = Utils.castView(view, R.id.edit_password, "field 'edit_password'", TextView.class);
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSettingsLayout(Utils.castParam(p0, "doClick", 0, "editSettingsLayout", 0, TextView.class));
      }
    });
    target.l_referral = Utils.findRequiredViewAsType(source, R.id.l_referral, "field 'l_referral'", LinearLayout.class);
    target.layoutMailingList = Utils.findRequiredViewAsType(source, R.id.layout_mailing_list, "field 'layoutMailingList'", LinearLayout.class);
    target.mailingListTitle = Utils.findRequiredViewAsType(source, R.id.mailing_list_title, "field 'mailingListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mailing_list_edit, "field 'mailingListEdit' and method 'editSettingsLayout'");
    target.mailingListEdit = Utils.castView(view, R.id.mailing_list_edit, "field 'mailingListEdit'", TextView.class);
    view7f090490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSettingsLayout(Utils.castParam(p0, "doClick", 0, "editSettingsLayout", 0, TextView.class));
      }
    });
    target.l_settings = Utils.findRequiredViewAsType(source, R.id.l_settings, "field 'l_settings'", LinearLayout.class);
    // settings is the only clickable view bound as an ImageView. The others are TextViews, except
    // deleteAccount, which is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'settingsListener'");
    target.settings = Utils.castView(view, R.id.settings, "field 'settings'", ImageView.class);
    view7f090699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsListener();
      }
    });
    // The version, touch-id and custom-attribute views up to the edit button are plain lookups
    // with no listener.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.l_touch_id = Utils.findRequiredViewAsType(source, R.id.l_touch_id, "field 'l_touch_id'", LinearLayout.class);
    // touchId is looked up as a SwitchCompat, and no change listener is attached to it in this
    // class.
    target.touchId = Utils.findRequiredViewAsType(source, R.id.touch_id, "field 'touchId'", SwitchCompat.class);
    target.customAttrLayout = Utils.findRequiredViewAsType(source, R.id.l_custom, "field 'customAttrLayout'", LinearLayout.class);
    target.customAttrTitle = Utils.findRequiredViewAsType(source, R.id.custom_attr_title, "field 'customAttrTitle'", TextView.class);
    target.customAttrValue = Utils.findRequiredViewAsType(source, R.id.custom_attr_value, "field 'customAttrValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_attr_edit, "field 'customAttributeEdit' and method 'editSettingsLayout'");
    target.customAttributeEdit = Utils.castView(view, R.id.custom_attr_edit, "field 'customAttributeEdit'", TextView.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSettingsLayout(Utils.castParam(p0, "doClick", 0, "editSettingsLayout", 0, TextView.class));
      }
    });
    // The id, the field and the click method here all share the name deleteAccount.
    view = Utils.findRequiredView(source, R.id.deleteAccount, "field 'deleteAccount' and method 'deleteAccount'");
    target.deleteAccount = Utils.castView(view, R.id.deleteAccount, "field 'deleteAccount'", MaterialButton.class);
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
  }

  /**
   * Clears in two passes: first every bound field on the fragment, then each kept view's listener
   * and reference. After this neither the fragment nor the views hold references to each other
   * through this binding.
   */
  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Copying target to a local and nulling the field makes unbind single-use; a second call finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_contact = null;
    target.username = null;
    target.dateOfBirth = null;
    target.userphone = null;
    target.edit_details = null;
    target.validate_phone = null;
    target.l_address = null;
    target.address = null;
    target.address1 = null;
    target.addressCity = null;
    target.addressState = null;
    target.addressZip = null;
    target.edit_address = null;
    target.viewAddressBook = null;
    target.l_stores = null;
    target.l_email = null;
    target.email = null;
    target.edit_email = null;
    target.l_password = null;
    target.edit_password = null;
    target.l_referral = null;
    target.layoutMailingList = null;
    target.mailingListTitle = null;
    target.mailingListEdit = null;
    target.l_settings = null;
    target.settings = null;
    target.version = null;
    target.l_touch_id = null;
    target.touchId = null;
    target.customAttrLayout = null;
    target.customAttrTitle = null;
    target.customAttrValue = null;
    target.customAttributeEdit = null;
    target.deleteAccount = null;

    // Removing each listener drops the view's reference back to the old target, which the
    // anonymous listener had captured.
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090802.setOnClickListener(null);
    view7f090802 = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f090818.setOnClickListener(null);
    view7f090818 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090490.setOnClickListener(null);
    view7f090490 = null;
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
  }
}
