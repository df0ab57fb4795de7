/*
 * Chooses which listener method receives a parsed reply, based on its operation code, and for code
 * "3" also on its checksum.
 */
package app.net.request;

import app.model.AuthResponse;

import android.content.Context;

public class ResponseRouter {
    PaymentFlowListener listener;
    AuthResponse entry;
    Context context;

    public ResponseRouter(PaymentFlowListener listener, Context context, AuthResponse entry) {
        this.listener = listener;
        this.context = context;
        this.entry = entry;
    }

    public void start() {
        dispatch();
    }

    private void dispatch() {
        // Codes other than "1", "2", "3" and "5", such as "4", call no listener method at all. A
        // null operation makes the switch throw NullPointerException, which TokenRequest turns
        // into onFailure.
        switch (entry.getResponse().getOperation()) {
            case "1":
                listener.onStatusOne(entry);
                break;
            case "2":
                listener.onStatusTwo(entry);
                break;
            case "3":
                dispatchRejection();
                break;
            case "5":
                listener.onStatusFive(entry);
                break;
        }
    }

    private void dispatchRejection() {
        // Only an exact "91" goes to onSessionEnded. A null checksum throws.
        if (entry.getResponse().getChecksum().equals("91")){
            listener.onSessionEnded(entry);
        } else {
            listener.onRejected(entry);
        }
    }

}
