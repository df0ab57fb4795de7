/*
 * Connects CashOutActivity's annotated view fields and click methods to the views inside a source
 * view, and undoes this in unbind. The constructor looks up each required view by id and type. If
 * one is missing or has the wrong type, the lookup fails and the quoted description names the
 * field or method. It then sets debouncing click listeners on the contact-picker and send buttons,
 * and these listeners call the activity's handlers. The two button views are kept here so that
 * unbind can detach their listeners after clearing every bound field.
 */
package com.melsalia.agent.ui.cashOut;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.jo.zain.agent.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which makes a second unbind call throw.
   */
  private CashOutActivity target;

  /**
   * Kept only so unbind can remove this button's click listener. The activity has no field for
   * this view.
   */
  private View pickContactView;

  private View processToSendView;

  /**
   * Every view is required, so a layout without one of these ids fails here instead of later with
   * a null field.
   */
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tvCountryCode'", TextView.class);
    target.etRecipientNo = Utils.findRequiredViewAsType(source, R.id.et_recipientNo, "field 'etRecipientNo'", EditText.class);
    target.etRecipientAlias = Utils.findRequiredViewAsType(source, R.id.et_recipientAlias, "field 'etRecipientAlias'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.edittextAmount, "field 'etAmount'", EditText.class);
    target.tvCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currencyCode, "field 'tvCurrencyCode'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", SegmentedGroup.class);
    target.radioMobileNumber = Utils.findRequiredViewAsType(source, R.id.radio_mobileNumber, "field 'radioMobileNumber'", RadioButton.class);
    target.radioAlias = Utils.findRequiredViewAsType(source, R.id.radio_alias, "field 'radioAlias'", RadioButton.class);
    target.etServicePin = Utils.findRequiredViewAsType(source, R.id.edittextServicePin, "field 'etServicePin'", EditText.class);
    target.textInputMobileNumber = Utils.findRequiredViewAsType(source, R.id.txinp_mobile_number, "field 'textInputMobileNumber'", TextInputLayout.class);
    target.textInputAlias = Utils.findRequiredViewAsType(source, R.id.txinp_alias_number, "field 'textInputAlias'", TextInputLayout.class);
    // Only the click method is bound to this view, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.imgbtn_pickContact, "method 'onImgbtnPickContactClick'");
    pickContactView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the
    // permission request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgbtnPickContactClick();
      }
    });
    // A debounced send click helps avoid putting two confirmation dialogs on screen.
    view = Utils.findRequiredView(source, R.id.btn_processToSend, "method 'onBtnProcessToSendClick'");
    processToSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnProcessToSendClick();
      }
    });
  }

  /**
   * Must be called at most once per binding. It clears every field the constructor set, so the
   * activity no longer refers to these views.
   */
  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.tvCountryCode = null;
    target.etRecipientNo = null;
    target.etRecipientAlias = null;
    target.etAmount = null;
    target.tvCurrencyCode = null;
    target.etNote = null;
    target.radioGroup = null;
    target.radioMobileNumber = null;
    target.radioAlias = null;
    target.etServicePin = null;
    target.textInputMobileNumber = null;
    target.textInputAlias = null;

    // The listeners are removed so the buttons no longer hold a reference to the activity.
    pickContactView.setOnClickListener(null);
    pickContactView = null;
    processToSendView.setOnClickListener(null);
    processToSendView = null;
  }
}
