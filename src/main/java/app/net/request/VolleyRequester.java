/*
 * Posts a string body to a URL with Volley and reports the reply text or the error through
 * ResultCallback. Each send builds a fresh RequestQueue with retries disabled. HTTPS URLs get a
 * connection stack whose TLS socket factory comes from CertificateTrust, built from a value stored
 * in AppPrefs; other URLs use Volley's default stack. The queue is stopped once its single request
 * finishes.
 */
package app.net.request;

import app.prefs.AppPrefs;
import app.security.CertificateTrust;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class VolleyRequester {
    public static final String TAG = "VolleyRequester";

    private HurlStack createHttpStack(final Context context) {
        return new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // The cast holds only for https URLs, which is why sendRequest uses this stack
                // only when isHttpsUrl is true.
                HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
                try {
                    CertificateTrust certificateTrust = CertificateTrust.getInstance(AppPrefs.getInstance(context).getPrimaryValue(), context);
                    connection.setSSLSocketFactory(certificateTrust.getSslContext().getSocketFactory());
                } catch (Exception e) {
                    // Any failure while setting up trust surfaces as an IOException, which Volley
                    // reports through onError instead of opening the connection.
                    throw new IOException("Unable to configure TLS for " + url.getHost(), e);
                }
                return connection;
            }
        };
    }

    /**
     * Volley's default queue delivers both callbacks on the main thread.
     */
    public interface ResultCallback {
        void onSuccess(String result);

        void onError(VolleyError error);
    }

    public void send(String url, final ResultCallback listener, Context context, final String data) {
        sendRequest(Request.Method.POST, url, listener, context, data);
    }

    /**
     * The retry policy set below uses a timeout of 0, no retries and a backoff of 1, so one failed
     * attempt goes straight to onError.
     */
    private void sendRequest(int method, String url, final ResultCallback listener, Context context, final String data) {
        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        }) {
            @Override
            public byte[] getBody() {
                // Encoded with the platform default charset, which is UTF-8 on Android. A null
                // data throws here.
                return data.getBytes();
            }
        };

        // Disable retries
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1));

        final RequestQueue rQueue;
        if (isHttpsUrl(url))
            rQueue = Volley.newRequestQueue(context, createHttpStack(context));
        else
            rQueue = Volley.newRequestQueue(context);
        // The queue serves this one request: once it is finished, its dispatcher threads are stopped.
        rQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                rQueue.stop();
            }
        });
        // Added only after the finished listener is registered, so the stop is never missed.
        rQueue.add(stringRequest);
    }

    private static boolean isHttpsUrl(String url) {
        if (url.isEmpty()) {
            return false;
        }
        return url.toLowerCase().startsWith("https://");
    }
}
