/*
 * Builds and sends one HTTP request on the calling thread and returns the raw HttpResponse, or
 * null on failure. The request kind, XML body and optional credentials are set first through
 * setMode, setPostMessage or setPutMessage, and setAuth. execute(url) then creates a new client
 * with 30-second timeouts and registers the credentials for the URL's host and port. It then sends
 * the request chosen by mode. setDialog only stores the dialog; no method here shows or dismisses
 * it.
 */
package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpCommunicationSync {
    public static final String TAG = HttpCommunicationSync.class.getSimpleName();

    /**
     * Any value other than these four sends nothing, and execute returns null.
     */
    public static final int MODE_GET = 0;
    public static final int MODE_POST = 1;
    public static final int MODE_DELETE = 2;
    public static final int MODE_PUT = 3;

    private int mode = MODE_GET;
    /**
     * Body strings default to empty, so POST or PUT without a set message sends an empty body.
     */
    private String post = "";
    private String put = "";
    ProgressDialog dialog = null;
    /**
     * Credentials are registered only when authL is non-empty and are cleared again after each
     * execute.
     */
    private String authL = "";
    private String authP = "";

    public HttpCommunicationSync() {

    }

    public void setPostMessage(String postString){
        post = postString;
    }

    /**
     * prepare a GET request to specific url includes necessary
     * Content-Type for xml-content
     *
     * @param url
     * @return prepared GET-request
     */
    private HttpGet prepareGet(String url) {
        HttpGet get = new HttpGet(url);
        get.setHeader("Content-Type", "application/xml");
        get.setHeader("Accept-Encoding", "gzip, deflate");
        return get;
    }

    /**
     * prepare a POST request to specific url includes necessary
     * Content-Type for xml-content
     *
     * @param url
     * @return prepared POST-request
     */
    private HttpPost preparePost(String url) {
        HttpPost post = new HttpPost(url);

        StringEntity s;
        try {
            s = new StringEntity(this.post, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            // A null request makes client.execute throw; the general catch in execute logs it and
            // returns null.
            return null;
        }
        s.setContentType("text/xml");

        post.setHeader("Content-Type", "application/xml");
        // Unlike the async variant, POST here also asks for a compressed response.
        post.setHeader("Accept-Encoding", "gzip, deflate");
        post.setEntity(s);
        return post;
    }

    private HttpUriRequest prepareDelete(String url) {
        HttpDelete del = new HttpDelete(url);
        del.setHeader("Content-Type", "application/xml");

        return del;
    }

    public void setPutMessage(String putString) {
        put = putString;
    }

    private HttpPut preparePut(String url) {

        HttpPut put = new HttpPut(url);

        StringEntity s;
        try {
            s = new StringEntity(this.put, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
           e1.printStackTrace();
            return null;
        }
        s.setContentType("text/xml");

        put.setHeader("Content-Type", "application/xml");
        put.setHeader("Accept-Encoding", "gzip, deflate");
        put.setEntity(s);
        return put;
    }

    public void setDialog(ProgressDialog dialog2) {
        dialog = dialog2;
    }

    public void setMode(int newMode) {
        mode = newMode;
    }

    /**
     * Blocks the calling thread for the whole exchange, which can last up to 30 000 ms for the
     * connection and 30 000 ms for each read.
     */
    public HttpResponse execute(String params) {

        HttpResponse response = null;

        HttpParams mPRequestParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(mPRequestParams, 30000);
        HttpConnectionParams.setSoTimeout(mPRequestParams, 30000);
        // A new client is built on every call, so no cookies or connections are kept between
        // calls.
        DefaultHttpClient client = new DefaultHttpClient(mPRequestParams);

        client = Utils.wrapClient(client);

        int authPort = 80;
        String host = "";
        try {
            URL url = new URL(params);
            host = url.getHost();
            // -1 means the URL has no port, so the protocol's default port is used.
            if(url.getPort() >= 0) {
                authPort = url.getPort();
            } else {
                authPort = url.getDefaultPort();
            }
            Log.i(TAG,"host:port= " + host + ":" + authPort);
        } catch (MalformedURLException e) {
            // On a malformed URL, the host stays "" and the port stays 80; the request then fails
            // and is caught below.
            e.printStackTrace();
        }

        if(!authL.equals("")) {
            AuthScope authScope = new org.apache.http.auth.AuthScope(host, authPort);

            client.getCredentialsProvider().setCredentials(
                    authScope,
                    new UsernamePasswordCredentials(authL, authP));
            // Clearing the credentials here means a later execute on the same object sends none
            // unless setAuth is called again.
            authL = "";
            authP = "";
        }

        try {
            // The URL string is passed unchanged to the request builder chosen by mode.
            switch (mode) {
                case MODE_GET:
                    response = client.execute(prepareGet(params));
                    break;
                case MODE_DELETE:
                    response = client.execute(prepareDelete(params));
                    break;
                case MODE_PUT:
                    response = client.execute(preparePut(params));
                    break;
                case MODE_POST:
                    response = client.execute(preparePost(params));
                    break;
                default:
                    break;
            }
        } catch (ClientProtocolException e) {
            // Every failure is logged and leaves response null; callers must check for null.
            Log.e(TAG, "REST operation failed", e);
        } catch (IOException e) {
            Log.e(TAG, "REST operation failed", e);
        } catch (Exception e) {
            Log.e(TAG, "REST operation failed", e);
        }

        // Only non-null responses are logged; a failed request returns null with no warning beyond
        // the error logged above.
        if (response != null) {
            Log.i(TAG, "status line: " + response.getStatusLine());
        }
        return response;
    }

    /**
     * Must be called before execute; the values are used for one execute only.
     */
    public void setAuth(String authL, String authP){
        this.authL  = authL;
        this.authP  = authP;
    }
}
