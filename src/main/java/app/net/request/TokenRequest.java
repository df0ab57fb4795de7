/*
 * Sends one signed service request and reports the outcome to a PaymentFlowListener. request
 * checks the input, builds a URL whose token parameter carries an RSA-encrypted, URL-encoded
 * signature, shows progress, and posts serviceRequest.toString() through VolleyRequester. On a
 * reply it hides progress, re-decodes the text, parses it into an AuthResponse and passes it to
 * ResponseRouter. Transport errors go to onRequestError, and empty or unparseable replies go to
 * onFailure.
 */
package app.net.request;

import app.model.AuthResponse;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import android.content.Context;

import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TokenRequest {

    private Context context;

    public void request(Context context, final String url, final ServiceRequest serviceRequest, final PaymentFlowListener listener) {
        // This field must be set before encryptToken runs, because encryptToken passes the field,
        // not its own parameter, to rsaEncrypt.
        this.context = context;
        if (!isReady(this.context, url, serviceRequest)) {
            // Returns without calling the listener, so the caller gets neither progress nor
            // failure.
            return;
        }
        final String token = encryptToken(url, serviceRequest, context);
        VolleyRequester volleyRequester = new VolleyRequester();
        listener.showProgress();
        volleyRequester.send(token, new VolleyRequester.ResultCallback() {
            @Override
            public void onError(VolleyError error) {
                listener.hideProgress();
                listener.onRequestError(error);
            }

            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                String processedResult = "";
                // Volley's StringRequest decodes a body as ISO-8859-1 when no charset header is
                // given. That charset maps each char back to one byte, so this recovers the UTF-8
                // text; for example, "Ã©" becomes "é". If decoding throws, processedResult stays
                // empty and onFailure follows.
                try {
                    // Re-decode the response text as UTF-8
                    processedResult = new String(result.getBytes("ISO-8859-1"), "UTF-8");
                    System.out.println(processedResult);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                listener.hideProgress();
                if (!processedResult.isEmpty()) {
                    try {
                        // Any exception from parsing, from routing, or from a listener callback
                        // run inside ResponseRouter ends in onFailure.
                        AuthResponse authResponse = AuthResponse.fromJson(processedResult);
                        new ResponseRouter(listener, context, authResponse).start();
                    } catch (Exception e) {
                        listener.onFailure();
                    }
                } else {
                    listener.onFailure();
                }
            }
        }, context, serviceRequest.toString());
    }

    private String encryptToken(String url, ServiceRequest serviceRequest, Context mContext) {
        String token = null;
        try {
            // "token=" is appended directly to url, so any separator must already be in url. UTF-8
            // is always supported, so in practice the catch never leaves token null.
            token = url + "token=" + URLEncoder.encode(RequestSigner.rsaEncrypt(RequestSigner.computeSignature(serviceRequest, mContext), context), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return token;
    }

    private boolean isReady(Context context, String serviceBaseUrl, ServiceRequest serviceRequest) {
        // Passes when the request is complete and either context or url is non-null. A complete
        // request with both null fails.
        if (serviceRequest.isComplete(serviceRequest)) {
            if (context != null) {
                return true;
            } else return serviceBaseUrl != null;
        } else {
            return false;
        }
    }
}
