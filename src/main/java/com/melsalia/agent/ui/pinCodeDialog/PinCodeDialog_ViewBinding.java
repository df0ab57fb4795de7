/*
 * Connects PinCodeDialog's four bound fields and routes submit and cancel clicks to submitRequest
 * and dismissDialog. The two button views are kept in fields so unbind can detach their listeners
 * as well as null the dialog's fields.
 */
package com.melsalia.agent.ui.pinCodeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class PinCodeDialog_ViewBinding implements Unbinder {
    private PinCodeDialog target;

    private View submitView;

    private View cancelView;

    /**
     * Fields and handler methods are reached from this class, so they must not become private. The
     * method names quoted must match submitRequest and dismissDialog.
     */
    public PinCodeDialog_ViewBinding(final PinCodeDialog target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
        // One lookup serves both the field and the click handler, so its error text names both.
        view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'submitButton' and method 'submitRequest'");
        target.submitButton = Utils.castView(view, R.id.btn_Submit, "field 'submitButton'", Button.class);
        submitView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls submitRequest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submitRequest(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'cancelButton' and method 'dismissDialog'");
        target.cancelButton = Utils.castView(view, R.id.btn_Cancel, "field 'cancelButton'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dismissDialog(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PinCodeDialog target = this.target;
        // A second unbind fails here because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.etPinCode = null;
        target.submitButton = null;
        target.cancelButton = null;

        // Removing the listeners breaks the link from the buttons to the dialog held by the
        // anonymous listener classes.
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
