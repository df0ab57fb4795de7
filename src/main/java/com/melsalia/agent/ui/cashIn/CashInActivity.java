/*
 * Lets an agent send a cash-in to a recipient identified either by mobile number or by alias,
 * confirmed with a PIN. A segmented radio group switches between the two entry modes, toggling
 * views and the mobileMode flag. A contact picker, behind a READ_CONTACTS permission check, fills
 * the mobile field. Pressing send runs validateInputs, which stores recipientId and amount, and
 * only then opens PinCodeDialog. onKeyValue builds the CASHIN request from those stored values
 * plus the PIN and sends it through RequestSender, and a status-two reply shows a success dialog.
 */
package com.melsalia.agent.ui.cashIn;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jo.zain.agent.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseActivity;
import com.melsalia.agent.KeyValueListener;
import com.melsalia.agent.RequestSender;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.common.AppUtils;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.InputValidator;
import com.melsalia.agent.ui.common.ToolbarHelper;
import com.melsalia.agent.ui.pinCodeDialog.PinCodeDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class CashInActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, KeyValueListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_selectrecipient_moneytrasfer)
    TextView tvSelectrecipientMoneytrasfer;
    @BindView(R.id.tv_selectrecipientfrom_moneytrasfer)
    TextView tvSelectrecipientfromMoneytrasfer;
    @BindView(R.id.tv_countryCode)
    TextView tvCountryCode;
    @BindView(R.id.et_recipientNo)
    EditText etRecipientNo;
    @BindView(R.id.et_recipientAlias)
    EditText etRecipientAlias;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_currencyCode)
    TextView tvCurrencyCode;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.imgbtn_pickContact)
    ImageButton imgbtnPickContact;

    @BindView(R.id.radio_mobileNumber)
    RadioButton radioMobileNumber;
    @BindView(R.id.radio_alias)
    RadioButton radioAlias;
    @BindView(R.id.radio_group)
    SegmentedGroup radioGroup;

    PreferenceStore userSession;
    /**
     * Starts empty and is replaced in setupViews by the session's country code; it prefixes both
     * the label and every mobile recipientId.
     */
    String countryCode = "";

    /**
     * True while the mobile-number segment is selected; decides which field validateInputs reads
     * and whether rcvType is "M" or "A".
     */
    boolean mobileMode = true;
    /**
     * Both are set by validateInputs and read later by buildTransferRequest, so a request reflects
     * the inputs as of the last validateInputs call.
     */
    private String recipientId;
    private String amount;

    RequestSender requestSender;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_in);
        ButterKnife.bind(this);
        new ToolbarHelper().setupToolbar(this, toolbar);

        setupViews();
    }

    private void setupViews() {
        requestSender = new RequestSender(this);

        userSession = PreferenceStore.getInstance(this);
        countryCode = userSession.getCountryCode();

        // Normalises the typed number through InputValidator.lastNineDigits once focus leaves the
        // field, the same treatment a picked contact gets.
        etRecipientNo.setOnFocusChangeListener((View view, boolean hasFocus) -> onRecipientFocusChanged(view, hasFocus));

        tvCountryCode.setText("+" + countryCode);
        // Caps the amount entry at 10 characters, counting any decimal separator.
        etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // Checked before the listener is attached, so no onCheckedChanged fires here;
        // showMobileFields is therefore called directly to set the initial views.
        radioMobileNumber.setChecked(true);
        radioGroup.setOnCheckedChangeListener(this);
        showMobileFields();
    }

    private void onRecipientFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            etRecipientNo.setText(InputValidator.lastNineDigits(etRecipientNo.getText().toString()));
        }
    }

    private void showMobileFields() {
        tvSelectrecipientfromMoneytrasfer.setVisibility(View.VISIBLE);
        tvSelectrecipientMoneytrasfer.setVisibility(View.VISIBLE);
        imgbtnPickContact.setVisibility(View.VISIBLE);
        tvCountryCode.setVisibility(View.VISIBLE);
        etRecipientNo.setVisibility(View.VISIBLE);
        etRecipientAlias.setVisibility(View.GONE);
        // Clearing the hidden alias field means switching modes back and forth never keeps a stale
        // alias.
        etRecipientAlias.setText("");
    }

    @OnClick(R.id.imgbtn_pickContact)
    void onImgbtnPickContactClick() {

        Dexter.withActivity(this).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(contactPickerIntent, 1);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Only a permanent denial leads to the settings screen via AppUtils; a plain
                // denial does nothing and the button can be tapped again.
                if (response.isPermanentlyDenied()) {
                    AppUtils.showPermissionSettings(CashInActivity.this);
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continuing without showing a rationale lets the system permission dialog appear
                // again.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @OnClick(R.id.btn_processToSend)
    void onBtnProcessToSendClick() {
        // The PIN dialog opens only after every field passed, so recipientId and amount are set
        // before any request is built.
        if (validateInputs()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            PinCodeDialog dialogFragment = new PinCodeDialog();
            dialogFragment.show(transaction, "PinCodeDialog");
        }
    }


    public boolean validateInputs() {
        // Checks stop at the first failing field, which gets the error and focus; fields checked
        // earlier that passed have their errors cleared.
        amount = etAmount.getText().toString().trim();
        String mobileNumberHint = userSession.getMobileNumberHint();
        if (mobileMode) {
            // Builds the full international form: a country code of 12 and an entry of 345678901
            // give 0012345678901, and that whole string is what gets validated.
            recipientId = "00" + countryCode + etRecipientNo.getText().toString().trim();
            if (!isRecipientValid()) {
                etRecipientNo.setError(String.format(getResources().getString(R.string.moneytransfermobilenumberinvalid), mobileNumberHint));
                etRecipientNo.requestFocus();
                return false;
            } else {
                etRecipientNo.setError(null);
            }
        } else {
            recipientId = etRecipientAlias.getText().toString().trim();
            if (!InputValidator.isNotEmpty(recipientId)) {
                etRecipientAlias.setError(getResources().getString(R.string.moneytransferrequiredfields));
                etRecipientAlias.requestFocus();
                return false;
            } else {
                etRecipientAlias.setError(null);
            }
        }
        // The amount passes three checks in order: non-empty, positive, then decimal format, whose
        // error message shows the session's allowed decimal digits.
        if (!InputValidator.isNotEmpty(amount)) {
            etAmount.setError(getResources().getString(R.string.billPaymentAmountError));
            etAmount.requestFocus();
            return false;
        } else {
            etAmount.setError(null);
        }
        if (!InputValidator.isPositiveAmount(amount)) {
            etAmount.setError(getResources().getString(R.string.moneytransferamountinvalid));
            etAmount.requestFocus();
            return false;
        } else {
            etAmount.setError(null);
        }
        if (!InputValidator.isValidAmount(amount, this)) {
            etAmount.setError(String.format(getResources().getString(R.string.amountFormatError), userSession.getDecimalDigits()));
            etAmount.requestFocus();
            return false;
        } else {
            etAmount.setError(null);
        }
        return true;
    }

    private boolean isRecipientValid() {
        return InputValidator.isValidMobileNumber(recipientId, this);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Any other request code or a cancelled pick leaves the field unchanged.
        if (reqCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};

            Cursor c = this.getContentResolver().query(contactData, projection, null, null, null);
            c.moveToFirst();

            int column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String mobileNumber = c.getString(column);
            c.close();

            // Spaces are stripped before normalising, so "12 345 678 901" becomes "12345678901"
            // before lastNineDigits.
            etRecipientNo.setText(InputValidator.lastNineDigits(mobileNumber.replace(" ", "")));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch swaps the visible fields and clears the hidden one; any other ID leaves the
        // mode as it is.
        switch (checkedId) {
            case R.id.radio_alias:
                showAliasFields();
                mobileMode = false;
                break;

            case R.id.radio_mobileNumber:
                showMobileFields();
                mobileMode = true;
                break;
        }
    }


    @Override
    public void onKeyValue(String key, String value) {
        // The key argument, not value, is used as the PIN for the transfer request.
        requestSender.send(buildTransferRequest(key), this);
    }

    private void showAliasFields() {
        tvSelectrecipientfromMoneytrasfer.setVisibility(View.GONE);
        imgbtnPickContact.setVisibility(View.GONE);
        tvCountryCode.setVisibility(View.GONE);
        etRecipientNo.setVisibility(View.GONE);
        etRecipientNo.setText("");
        tvSelectrecipientMoneytrasfer.setVisibility(View.GONE);
        etRecipientAlias.setVisibility(View.VISIBLE);
        etRecipientAlias.requestFocus();
    }


    private ServiceRequest buildTransferRequest(final String pinCode) {
        ServiceRequest request = AppController.createClient(this);
        request.setOperation(ServiceCode.CASHIN.getCode());
        request.setSenderType(ApiConfig.channelCode);
        // The PIN goes through RequestSigner.sha256 before being set, and the sender is the
        // agent's own service name from the session.
        request.setPin(RequestSigner.sha256(pinCode));
        request.setSender(userSession.getServiceName());

        List<KeyValuePair> kvPairs = new ArrayList<>();
        // Extra data carries the amount string as entered, the recipient ID and the recipient
        // type, "M" for a mobile number and "A" for an alias.
        kvPairs.add(new KeyValuePair("amnt", amount));
        kvPairs.add(new KeyValuePair("rcvId", recipientId));
        if (mobileMode) {
            kvPairs.add(new KeyValuePair("rcvType", "M"));
        } else {
            kvPairs.add(new KeyValuePair("rcvType", "A"));
        }

        request.setExtraData(kvPairs);
        Log.e("prepareRequest: ", request.toString());
        return request;
    }


    @Override
    public void onStatusTwo(AuthResponse response) {
        // A status-two reply shows a success dialog whose listener is a FinishActivityListener for
        // this activity.
        DialogHelper.showDialog(
                this,
                getResources().getString(R.string.successfulStatus),
                getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully),
                new DialogHelper.FinishActivityListener(this));
    }
}
