/*
 * Receives progress, error and outcome callbacks for one token request. TokenRequest calls the
 * progress, error and failure methods, and ResponseRouter picks one outcome method for each reply.
 */
package app.net.request;

import app.model.AuthResponse;

import com.android.volley.VolleyError;

public interface PaymentFlowListener {
    void showProgress();

    void hideProgress();

    void onRequestError(VolleyError error);

    void onStatusOne(AuthResponse response);

    void onStatusTwo(AuthResponse response);

    void onRejected(AuthResponse response);

    void onSessionEnded(AuthResponse response);

    void onStatusFive(AuthResponse response);

    void onFailure();
}
