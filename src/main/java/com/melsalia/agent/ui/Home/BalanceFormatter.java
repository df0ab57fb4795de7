/*
 * Reads the balance from a response's extra data and returns it as text, or returns a localized
 * not-available message when the status code is "02".
 */
package com.melsalia.agent.ui.Home;

import android.content.Context;
import android.util.Log;

import com.jo.zain.agent.R;

import app.model.AuthResponse;
import app.model.KeyValuePair;

public class BalanceFormatter {

    private Context context;
    /**
     * Both fields start empty, so a response with no "bal" entry formats as an empty string.
     */
    private String currency ="";
    private String balance="";

    public BalanceFormatter(Context context) {
        this.context = context;
    }

    public String format(AuthResponse response) {

        parseResponse(response);
        // parseResponse has already run at this point, so the fields are filled even when this
        // "02" branch returns the message.
        if(response.getResponse().getStatusCode().equalsIgnoreCase("02")) {
            return context.getResources().getString(R.string.err_balance_not_avai_for_banked);
        }

        return String.format("%1$s", this.balance);
    }

    private void parseResponse(AuthResponse response) {
        // Any exception while reading the extra data is printed and swallowed. Values read before
        // the failure are kept.
        try {
            for (KeyValuePair kvp : response.getResponse().getExtraData()) {
                if (kvp.getKey().equals("bal")) {
                    this.balance = kvp.getValue();
                    Log.e("InquiryResponse: ", kvp.getValue() );
                }
                if (kvp.getKey().equals("curr")) {
                    this.currency = kvp.getValue();
                    Log.e("InquiryResponse: ", kvp.getValue() );
                }

            }

        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
