package com.melsalia.agent.ui.pinCodeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.jo.zain.agent.R;

public class PinCodeDialog_ViewBinding implements Unbinder {
    private PinCodeDialog target;

    private View submitView;

    private View cancelView;

    /**
     * Fields and handler methods are reached from this class, so they must not become private. The
     * method names quoted must match submitRequest and DismissDialog.
     */
    public PinCodeDialog_ViewBinding(final PinCodeDialog target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = b.a(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.etPinCode = b.a(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
        view = b.a(source, R.id.btn_Submit, "field 'SubmitButton' and method 'submitRequest'");
        target.SubmitButton = b.b(view, R.id.btn_Submit, "field 'SubmitButton'", Button.class);
        submitView = view;
        // Clicks on the submit button are routed to submitRequest with the clicked view.
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.submitRequest(clicked);
            }
        });
        view = b.a(source, R.id.btn_Cancel, "field 'CancelButton' and method 'DismissDialog'");
        target.CancelButton = b.b(view, R.id.btn_Cancel, "field 'CancelButton'", Button.class);
        cancelView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.DismissDialog(clicked);
            }
        });
    }
}
