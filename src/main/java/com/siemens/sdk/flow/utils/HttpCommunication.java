/*
 * Runs one HTTP request on an AsyncTask background thread against the URL in params[0] and returns
 * the raw HttpResponse, or null if the request failed. The caller sets the request kind with
 * setMode, the XML body with setPostMessage or setPutMessage, optional credentials with setAuth
 * and an optional progress dialog with setDialog. All of these must be set before execute. The
 * dialog is shown in onPreExecute and dismissed in onPostExecute, both on the UI thread.
 * doInBackground builds the client, registers the credentials for the URL's host and port, then
 * builds and sends the request chosen by mode.
 */
package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.os.AsyncTask;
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

public class HttpCommunication extends AsyncTask<String, Void, HttpResponse> {
    private static final String TAG = HttpCommunication.class.getSimpleName();

    /**
     * Values accepted by setMode; any other value sends nothing, and doInBackground returns null.
     */
    public static final int MODE_GET = 0;
    public static final int MODE_POST = 1;
    public static final int MODE_DELETE = 2;
    public static final int MODE_PUT = 3;

    private int mode = MODE_GET;
    /**
     * Request bodies start as empty strings, so POST or PUT without a set message sends an empty
     * body.
     */
    private String post = "";
    private String put = "";
    ProgressDialog dialog = null;
    /**
     * An empty login means no credentials are registered; authP is used only when authL is
     * non-empty.
     */
    private String authL = "";
    private String authP = "";

    public HttpCommunication() {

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
        // Asks the server for a gzip- or deflate-compressed response.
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
            // Returning null makes client.execute fail; the general Exception catch in
            // doInBackground handles that, and the result is null.
            return null;
        }
        s.setContentType("text/xml");

        post.setHeader("Content-Type", "application/xml");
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

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the dialog appears before the request
        // starts.
        if(null != dialog)
            dialog.show();
    }

    public void setAuth(String authL, String authP){
        this.authL  = authL;
        this.authP  = authP;
    }

    public void setDialog(ProgressDialog dialog2) {
        dialog = dialog2;
    }

    public void setMode(int newMode) {
        mode = newMode;
    }

    @Override
    public HttpResponse doInBackground(String... params) {

        HttpResponse response = null;

        HttpParams mPRequestParams = new BasicHttpParams();
        // Both the connect timeout and the socket read timeout are 30 000 ms, so an unresponsive
        // server gives up after about 30 seconds at each stage.
        HttpConnectionParams.setConnectionTimeout(mPRequestParams, 30000);
        HttpConnectionParams.setSoTimeout(mPRequestParams, 30000);
        DefaultHttpClient client = new DefaultHttpClient(mPRequestParams);

        // From here on, the client returned by Utils.wrapClient is the only one used.
        client = Utils.wrapClient(client);

        // Credentials are scoped to the host and port from the URL; with no explicit port, the
        // scheme's default port is used.
        int authPort = 80;
        String host = "";
        try {
            URL url = new URL(params[0]);
            host = url.getHost();
            if(url.getPort() >= 0) {
                authPort = url.getPort();
            } else if(url.getDefaultPort() >= 0) {
                authPort = url.getDefaultPort();
            }
            Log.i(TAG,"host:port= " + host + ":" + authPort);
        } catch (MalformedURLException e) {
            // With a malformed URL, the host stays "" and the port stays 80; execute then fails
            // and is caught below.
            e.printStackTrace();
        }

        if(!authL.equals("")) {
            AuthScope authScope = new org.apache.http.auth.AuthScope(host, authPort);

            client.getCredentialsProvider().setCredentials(
                    authScope,
                    new UsernamePasswordCredentials(authL, authP));
            // The credentials are cleared once they are registered, so they apply only to this one
            // request.
            authL = "";
            authP = "";
        }

        try {
            switch (mode) {
                case MODE_GET:
                    // The same params[0] URL was used above to build the credential scope.
                    response = client.execute(prepareGet(params[0]));
                    break;
                case MODE_DELETE:
                    response = client.execute(prepareDelete(params[0]));
                    break;
                case MODE_PUT:
                    response = client.execute(preparePut(params[0]));
                    break;
                case MODE_POST:
                    response = client.execute(preparePost(params[0]));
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

        // Covers both a failed request and a response that has no status line.
        if(null == response || null == response.getStatusLine()) {
            Log.w(TAG, "No result from REST operation!");
        } else {
            Log.i(TAG, "status line: " + response.getStatusLine());
        }

        return response;
    }


    @Override
    public void onPostExecute(HttpResponse result) {
        super.onPostExecute(result);

        // Runs on the UI thread after doInBackground; the dialog is dismissed only if it is still
        // showing.
        if(null != dialog && dialog.isShowing())
            dialog.dismiss();
    }
}
