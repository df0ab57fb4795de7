/*
 * Collects a cash-out recipient, an amount, a note and a service PIN, checks them, and passes a
 * prepared service request to a PIN confirmation dialog. onCreate binds the views and calls
 * initViews. initViews reads the PIN length and country code from PreferenceStore and wires up the
 * mobile/alias toggle. The toggle sets byMobileNumber and the static receiverType, which
 * validateInputs and onBtnProcessToSendClick read to decide how the recipient is built. The dialog
 * does the sending. This activity shows a success dialog from its result callbacks, shows and
 * hides a progress dialog, and empties the service PIN field when the dialog tells it to.
 */
package com.melsalia.agent.ui.cashOut;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.jo.zain.agent.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseActivity;
import com.melsalia.agent.KeyValueListener;
import com.melsalia.agent.RequestSender;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.InputValidator;
import com.melsalia.agent.ui.common.ToolbarHelper;
import com.melsalia.agent.ui.cashOutPinCode.CashOutPinCodeDialog;
import com.melsalia.agent.ui.cashOutPinCode.PinCodeDismissListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class CashOutActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, KeyValueListener, PinCodeDismissListener {


    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_countryCode)
    TextView tvCountryCode;
    @BindView(R.id.et_recipientNo)
    EditText etRecipientNo;

    @BindView(R.id.et_recipientAlias)
    EditText etRecipientAlias;

    @BindView(R.id.edittextAmount)
    EditText etAmount;
    @BindView(R.id.tv_currencyCode)
    TextView tvCurrencyCode;
    @BindView(R.id.et_note)
    EditText etNote;

    @BindView(R.id.radio_group)
    SegmentedGroup radioGroup;
    @BindView(R.id.radio_mobileNumber)
    RadioButton radioMobileNumber;
    @BindView(R.id.radio_alias)
    RadioButton radioAlias;

    @BindView(R.id.edittextServicePin)
    EditText etServicePin;


    @BindView(R.id.txinp_mobile_number)
    TextInputLayout textInputMobileNumber;
    @BindView(R.id.txinp_alias_number)
    TextInputLayout textInputAlias;

    /**
     * Tag used by the progress log calls.
     */
    private static String TAG = CashOutActivity.class
            .getSimpleName();


    /**
     * Empty until initViews copies it from the session. It is shown with a "+" and prefixed with
     * "00" when the mobile recipient is built.
     */
    String countryCode = "";
    /**
     * Set by validateInputs from the trimmed amount field.
     */
    private String amount;
    /**
     * Filled by validateInputs before the request is built. It is the full "00" + country code +
     * number string in mobile mode, or the trimmed alias text in alias mode.
     */
    private String recipient;
    /**
     * Chooses which input validateInputs reads. It is kept in step with the radio group by
     * onCheckedChanged.
     */
    boolean byMobileNumber = true;
    RequestSender requestSender;
    PreferenceStore session;
    /**
     * Static, so every instance shares it. It is "M" in mobile mode and "A" in alias mode, and it
     * is sent as the request's sender type.
     */
    public static String receiverType = "M";
    /**
     * Parsed from the stored string in initViews. A value that is not an integer makes
     * Integer.parseInt throw there.
     */
    int pinLength;
    private ProgressDialog progressDialog;


    /**
     * setContentView has to run before ButterKnife.bind so the bound views exist. initViews runs
     * last because it uses those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out);
        ButterKnife.bind(this);
        new ToolbarHelper().setupToolbar(this, toolbar);

        initViews();

    }


    /**
     * Reads the settings and sets up the filters, the focus handling and the recipient mode. The
     * PIN length is read before the filter that uses it.
     */
    private void initViews() {

        //PIN code length
        pinLength = Integer.parseInt(PreferenceStore.getInstance(CashOutActivity.this).getPinCodeLength());
        requestSender = new RequestSender(this);
        session = PreferenceStore.getInstance(this);
        countryCode = session.getCountryCode();
        // When the number field loses focus, its text is replaced with the result of
        // InputValidator.lastNineDigits. Typed and pasted numbers therefore pass through the same
        // step as picked contacts.
        etRecipientNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String str = InputValidator.lastNineDigits(etRecipientNo.getText().toString());
                    etRecipientNo.setText(str);
                }
            }
        });

        //Views Assignment
        tvCountryCode.setText("+" + countryCode);
        // The amount field accepts at most 10 characters.
        etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // The service PIN field cannot go past pinLength characters, so the length check in
        // validateInputs only has to catch PINs that are too short.
        etServicePin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        // The button is checked before the listener is registered, so onCheckedChanged does not
        // fire here. showMobileInput is called directly; byMobileNumber keeps its mobile default and
        // the static receiverType, which may still hold "A" from an earlier screen, is set back to "M".
        radioMobileNumber.setChecked(true);
        receiverType = "M";
        radioGroup.setOnCheckedChangeListener(this);
        showMobileInput();

    }

    /**
     * Shows the country-code prefix and the number input, hides the alias input and moves focus to
     * the number field.
     */
    private void showMobileInput() {
        tvCountryCode.setVisibility(View.VISIBLE);
        etRecipientNo.setVisibility(View.VISIBLE);
        textInputMobileNumber.setVisibility(View.VISIBLE);
        etRecipientNo.requestFocus();

        etRecipientAlias.setVisibility(View.GONE);
        textInputAlias.setVisibility(View.GONE);
    }

    /**
     * Asks for READ_CONTACTS through Dexter. Only when it is granted does it open a phone-number
     * picker with request code 1, which onActivityResult matches. A denial is not handled here.
     */
    @OnClick(R.id.imgbtn_pickContact)
    void onImgbtnPickContactClick() {
        Dexter.withActivity(this).withPermission(Manifest.permission.READ_CONTACTS).withListener(new BasePermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(contactPickerIntent, 1);
            }
        }).check();
    }

    /**
     * Runs only when validateInputs passes. That call also fills recipient, which becomes the
     * request's sender, while this agent's service name goes in the extra data as the receiver
     * with type "C".
     */
    @OnClick({R.id.btn_processToSend})
    void onBtnProcessToSendClick() {

        if (validateInputs()) {

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ServiceRequest request = AppController.createClient(CashOutActivity.this);
            request.setOperation(ServiceCode.ZAIN_AGENT_CASHOUT_WITH_VALIDATION.getCode());
            request.setSenderType(receiverType);
            request.setSender(recipient);

            // The dialog looks up "amount" and "receiver" by these exact key names to show its
            // summary, so renaming a key leaves that field blank.
            ArrayList<KeyValuePair> extraData = new ArrayList<>();

            extraData.add(new KeyValuePair("amount", etAmount.getText().toString().trim()));
            extraData.add(new KeyValuePair("receiver", PreferenceStore.getInstance(CashOutActivity.this).getServiceName()));
            extraData.add(new KeyValuePair("receiverType", "C"));
            extraData.add(new KeyValuePair("data", etNote.getText().toString().trim()));
            // The service PIN is hashed with SHA-256 before it goes into the request. The plain
            // text stays in the field until clearPinOnDismiss empties it.
            extraData.add(new KeyValuePair("receiverPin", RequestSigner.sha256(etServicePin.getText().toString().trim())));

            request.setExtraData(extraData);

            DialogFragment newFragment = new CashOutPinCodeDialog();

            Bundle args = new Bundle();
            // The key must match the one CashOutPinCodeDialog reads in onCreateView.
            args.putParcelable("CASHOUT_REQUEST", request);
            newFragment.setArguments(args);
            // Show the dialog.
            newFragment.show(ft, "CashOutPinCodeDialog");

        }


    }


    /**
     * Checks the fields in a fixed order: recipient, then amount (present, positive, correct
     * format), then PIN length. Each failing check puts its error on that field and focuses it,
     * and all but the last return false at once. It also sets recipient and amount as side
     * effects, which the send path reads.
     */
    public boolean validateInputs() {


        boolean valid = true;

        amount = etAmount.getText().toString().trim();
        String mobileNumberHint = session.getMobileNumberHint();

        if (byMobileNumber) {

            // For example, country code "123" and typed number "456789012" give "00123456789012".
            recipient = "00" + countryCode + etRecipientNo.getText().toString().trim();

            if (!isRecipientValid()) {
                etRecipientNo.setError(String.format(getResources().getString(R.string.moneytransfermobilenumberinvalid), mobileNumberHint));
                etRecipientNo.requestFocus();
                valid = false;
                return valid;
            } else {
                etRecipientNo.setError(null);
            }

            // A recipient equal to this agent's own service name is rejected with a dialog instead
            // of a field error.
            if (recipient.equals(session.getServiceName())) {
                DialogHelper.showDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.moneytransferinvalidreceiver), new DialogHelper.DismissListener(CashOutActivity.this));
                valid = false;
                return valid;
            }


        } else {

            recipient = etRecipientAlias.getText().toString().trim();

            if (!InputValidator.isNotEmpty(recipient)) {
                etRecipientAlias.setError(getResources().getString(R.string.moneytransferrequiredfields));
                etRecipientAlias.requestFocus();
                valid = false;
                return valid;
            } else {
                etRecipientAlias.setError(null);
            }
        }


        if (!InputValidator.isNotEmpty(amount)) {
            etAmount.setError(getResources().getString(R.string.billPaymentAmountError));
            etAmount.requestFocus();
            valid = false;
            return valid;
        } else {
            etAmount.setError(null);
        }
        if (!InputValidator.isPositiveAmount(amount)) {
            etAmount.setError(getResources().getString(R.string.moneytransferamountinvalid));
            etAmount.requestFocus();
            valid = false;
            return valid;
        } else {
            etAmount.setError(null);
        }
        if (!InputValidator.isValidAmount(amount, this)) {
            // The message is formatted with the session's number of allowed decimal digits.
            etAmount.setError(String.format(getResources().getString(R.string.amountFormatError), session.getDecimalDigits()));
            etAmount.requestFocus();
            valid = false;
            return valid;
        } else {
            etAmount.setError(null);
        }

        if (!InputValidator.hasNationalIdLength(etServicePin.getText().toString(), CashOutActivity.this)) {
            // The message reports pinLength as the expected length.
            etServicePin.setError(String.format(getResources().getString(R.string.pincodewronglength), ""+pinLength));
            etServicePin.requestFocus();
            valid = false;
        } else {
            etServicePin.setError(null);
        }


        return valid;
    }


    /**
     * Checks the full "00"-prefixed string built in validateInputs, not only the text in the
     * field.
     */
    private boolean isRecipientValid() {
        return InputValidator.isValidMobileNumber(recipient, CashOutActivity.this);
    }


    /**
     * Handles only the contact pick started with request code 1, and only when it returned
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == 1) {
            if (resultCode == RESULT_OK) {
                // Get the URI and query the content provider for the phone number
                Uri contactUri = data.getData();
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                };
                Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);

                // Reads the first row of the result.
                cursor.moveToFirst();

                // Retrieve the phone number from the NUMBER column

                int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                String number = cursor.getString(column);
                cursor.close();
                // Spaces are removed first so they do not count toward the nine digits that
                // lastNineDigits keeps.
                number = number.replace(" ", "");
                number = InputValidator.lastNineDigits(number);
                etRecipientNo.setText(number);

            }
        }
    }


    /**
     * Keeps the visible input, byMobileNumber and receiverType in step. Any other id leaves all
     * three unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.radio_mobileNumber:
                showMobileInput();
                byMobileNumber = true;
                CashOutActivity.receiverType = "M";
                break;
            case R.id.radio_alias:
                showAliasInput();
                byMobileNumber = false;
                CashOutActivity.receiverType = "A";
                break;
        }
    }

    /**
     * The opposite of showMobileInput: it hides the country code and number input and shows and
     * focuses the alias field.
     */
    private void showAliasInput() {
        tvCountryCode.setVisibility(View.GONE);
        etRecipientNo.setVisibility(View.GONE);
        textInputMobileNumber.setVisibility(View.GONE);

        etRecipientAlias.setVisibility(View.VISIBLE);
        etRecipientAlias.requestFocus();
        textInputAlias.setVisibility(View.VISIBLE);

    }


    /**
     * This and both status callbacks below show the same success dialog. FinishActivityListener is
     * passed so that dismissing the dialog closes this screen.
     */
    @Override
    public void onKeyValue(String key, String value) {
        DialogHelper.showDialog(CashOutActivity.this, getResources().getString(R.string.successfulStatus), getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogHelper.FinishActivityListener(CashOutActivity.this));
    }

    @Override
    public void onStatusOne(AuthResponse response) {
        DialogHelper.showDialog(CashOutActivity.this, getResources().getString(R.string.successfulStatus), getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogHelper.FinishActivityListener(CashOutActivity.this));

    }

    @Override
    public void onStatusTwo(AuthResponse response) {

        DialogHelper.showDialog(CashOutActivity.this, getResources().getString(R.string.successfulStatus), getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogHelper.FinishActivityListener(CashOutActivity.this));

    }


    /**
     * The dialog cannot be cancelled, so the user cannot dismiss it while the server is being
     * contacted. Each call replaces the stored reference with a new dialog.
     */
    @Override
    public void showProgress() {
        Log.e(TAG, "startLoading: ");
        progressDialog = new ProgressDialog(CashOutActivity.this);
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progress_spinner));
        progressDialog.setMessage(getString(R.string.msgContactserver));
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Does nothing when the activity is finishing or no dialog is stored. Clearing the field makes
     * a repeated call harmless.
     */
    @Override
    public void hideProgress() {
        Log.e(TAG, "stopLoading: ");
        if (!isFinishing() && null != progressDialog) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }

    }

    /**
     * The confirmation dialog calls this with true from its onDismiss, so the service PIN field is
     * emptied every time that dialog closes. The returned false is not read by the dialog.
     */
    @Override
    public boolean clearPinOnDismiss(boolean clearPin) {

        if (clearPin) {
            etServicePin.setText("");
        }
        return false;
    }
}
