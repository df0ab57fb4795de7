/*
 * Connects CashInActivity's fields to views found in the given root view and routes the
 * contact-picker and send buttons to their click handlers. Each lookup requires the view to exist
 * with the expected type, so a layout that drops or retypes one of these views makes the
 * constructor throw. The two clickable views are held so unbind can detach their listeners after
 * nulling every bound field. unbind may run only once: it clears target, and a second call throws
 * IllegalStateException.
 */
package com.melsalia.agent.ui.cashIn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class CashInActivity_ViewBinding implements Unbinder {
  private CashInActivity target;

  /**
   * Kept only for unbind, which must remove the listeners set here.
   */
  private View pickContactView;

  private View processToSendView;

  public CashInActivity_ViewBinding(final CashInActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.tvSelectrecipientMoneytrasfer = Utils.findRequiredViewAsType(source, R.id.tv_selectrecipient_moneytrasfer, "field 'tvSelectrecipientMoneytrasfer'", TextView.class);
    target.tvSelectrecipientfromMoneytrasfer = Utils.findRequiredViewAsType(source, R.id.tv_selectrecipientfrom_moneytrasfer, "field 'tvSelectrecipientfromMoneytrasfer'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tvCountryCode'", TextView.class);
    target.etRecipientNo = Utils.findRequiredViewAsType(source, R.id.et_recipientNo, "field 'etRecipientNo'", EditText.class);
    target.etRecipientAlias = Utils.findRequiredViewAsType(source, R.id.et_recipientAlias, "field 'etRecipientAlias'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currencyCode, "field 'tvCurrencyCode'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    // The pick-contact button is both a field and a click target, so it is found once as a plain
    // view, then cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.imgbtn_pickContact, "field 'imgbtnPickContact' and method 'onImgbtnPickContactClick'");
    target.imgbtnPickContact = Utils.castView(view, R.id.imgbtn_pickContact, "field 'imgbtnPickContact'", ImageButton.class);
    pickContactView = view;
    // Debouncing ignores further clicks until the main thread has handled the first, so a quick
    // double tap starts one permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgbtnPickContactClick();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", SegmentedGroup.class);
    target.radioMobileNumber = Utils.findRequiredViewAsType(source, R.id.radio_mobileNumber, "field 'radioMobileNumber'", RadioButton.class);
    target.radioAlias = Utils.findRequiredViewAsType(source, R.id.radio_alias, "field 'radioAlias'", RadioButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The send button has no field; only its listener is set, and debouncing folds rapid taps into
    // one call to onBtnProcessToSendClick.
    view = Utils.findRequiredView(source, R.id.btn_processToSend, "method 'onBtnProcessToSendClick'");
    processToSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnProcessToSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after target itself is cleared, which marks this
    // binding as spent.
    CashInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvSelectrecipientMoneytrasfer = null;
    target.tvSelectrecipientfromMoneytrasfer = null;
    target.tvCountryCode = null;
    target.etRecipientNo = null;
    target.etRecipientAlias = null;
    target.etAmount = null;
    target.tvCurrencyCode = null;
    target.etNote = null;
    target.imgbtnPickContact = null;
    target.radioGroup = null;
    target.radioMobileNumber = null;
    target.radioAlias = null;
    target.toolbar = null;

    // Removing the listeners stops the buttons from calling into an activity whose bound fields
    // are now null.
    pickContactView.setOnClickListener(null);
    pickContactView = null;
    processToSendView.setOnClickListener(null);
    processToSendView = null;
  }
}
