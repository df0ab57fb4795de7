package app.net.request;

import app.model.AuthResponse;

import com.android.volley.VolleyError;

public interface PaymentFlowListener {
    void showProgress();

    void hideProgress();

    void onRequestError(VolleyError statusOne);

    void onStatusOne(AuthResponse response);

    void onStatusTwo(AuthResponse response);

    void onUnverified(AuthResponse response);

    void onVerified(AuthResponse response);

    void onStatusFive(AuthResponse response);

    /**
     * Called when the response is empty or unparsable, or when routing it throws.
     */
    void onFailure();
}
