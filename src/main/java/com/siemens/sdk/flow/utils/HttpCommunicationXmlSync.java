/*
 * Performs one HTTP request synchronously and returns the response body as a string, blocking the
 * calling thread until it ends or a 30-second timeout fires. The setters choose the mode, the
 * body, a basic-auth login and the JSON-or-XML Accept header before execute is called. execute
 * builds a client and registers credentials for the URL's host and port, then picks one of four
 * prepare methods by mode and reads the possibly gzipped body. It shuts the client's connection
 * manager down on every exit, and a failure is logged and returns null.
 */
package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.net.http.AndroidHttpClient;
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

/**
 * Unlike HttpCommunicationXml, it runs on the caller's thread and can be called again, because
 * each execute creates its own client.
 */
public class HttpCommunicationXmlSync {

    public final static String TAG = "HttpCommunicationXmlSync";

    /**
     * Same values as the HttpCommunicationXml constants, so either class can be set up with the
     * other's.
     */
    public static final int MODE_GET = 0;
    public static final int MODE_POST = 1;
    public static final int MODE_DELETE = 2;
    public static final int MODE_PUT = 3;

    private int mode = MODE_GET;
    private String post = "";
    private String put = "";
    ProgressDialog dialog = null;
    /**
     * An empty login skips basic auth; execute blanks both fields after registering them, so a
     * later call on the same object sends no credentials unless setAuth is called again.
     */
    private String authL = "", authP = "";
    private boolean isJson = false;

    public void setDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void setPostMessage(String message) {
        post = message;
    }

    public void setPutMessage(String message) {
        put = message;
    }

    /**
     * Encodes the post body as UTF-8 and returns null if that encoding is rejected.
     */
    private HttpPost preparePost(String url) {
        HttpPost post = new HttpPost(url);
        StringEntity se = null;
        try {
            se = new StringEntity(this.post, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        se.setContentType("text/xml");
        post.setHeader("Content-Type", "application/xml");
        // POST and GET prefer iso-8859-1, with unicode-1-1 at q=0.8, even though the body itself
        // is sent as UTF-8.
        post.setHeader("Accept-Charset", "iso-8859-1, unicode-1-1;q=0.8");
        post.setHeader("Accept-Encoding", "gzip, deflate");
        if (isJson) post.setHeader("Accept", "application/json");
        else post.setHeader("Accept", "application/xml");
        post.setEntity(se);
        return post;
    }

    private HttpPut preparePut(String url) {
        HttpPut put = new HttpPut(url);
        StringEntity se = null;
        try {
            se = new StringEntity(this.put, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        se.setContentType("text/xml");
        put.setHeader("Content-Type", "application/xml");
        put.setHeader("Accept-Encoding", "gzip, deflate");
        if (isJson) put.setHeader("Accept", "application/json");
        else put.setHeader("Accept", "application/xml");
        put.setEntity(se);
        return put;
    }

    /**
     * DELETE has no body and, unlike the other three, does not offer gzip.
     */
    private HttpUriRequest prepareDelete(String url) {
        HttpDelete delete = new HttpDelete(url);
        delete.setHeader("Content-Type", "application/xml");
        if (isJson) delete.setHeader("Accept", "application/json");
        else delete.setHeader("Accept", "application/xml");
        return delete;
    }

    private HttpGet prepareGet(String url) {
        HttpGet get = new HttpGet(url);
        get.setHeader("Content-Type", "application/xml");
        get.setHeader("Accept-Charset", "iso-8859-1, unicode-1-1;q=0.8");
        get.setHeader("Accept-Encoding", "gzip, deflate");
        if (isJson) get.setHeader("Accept", "application/json");
        else get.setHeader("Accept", "application/xml");

        return get;
    }

    /**
     * Blocks until the response body is read; the url feeds both the credential scope and the
     * request itself.
     */
    public String execute(String url) {
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        DefaultHttpClient client = Utils.wrapClient(new DefaultHttpClient(httpParameters));

        String ret = null;

        URL myUrl = null;
        int port = 80; //default

        String host = "";
        try {
            myUrl = new URL(url);
            host = myUrl.getHost();
            if (myUrl.getPort() >= 0) {
                port = myUrl.getPort();
            } else {
                port = myUrl.getDefaultPort();
            }
            Log.i(TAG, "host:port= " + host + ":" + port);
        } catch (MalformedURLException e) {
            // A malformed URL is only printed, and execution continues with an empty host and port
            // 80.
            e.printStackTrace();
        }

        // Credentials apply only to this host and port, and the fields are cleared right after.
        if (!authL.equals("")) { //trying basic auth
            client.getCredentialsProvider().setCredentials(
                    new AuthScope(host, port),
                    new UsernamePasswordCredentials(authL, authP));

            authL = "";
            authP = "";
        }

        try {
            HttpResponse response = null;
            // The mode selects the builder, and all four responses are handled the same way
            // afterwards.
            switch (mode) {
                case MODE_GET:
                    response = client.execute(prepareGet(url));
                    break;
                case MODE_POST:
                    response = client.execute(preparePost(url));
                    break;
                case MODE_DELETE:
                    response = client.execute(prepareDelete(url));
                    break;
                case MODE_PUT:
                    response = client.execute(preparePut(url));
                    break;
            }

            Log.i(TAG, "status line: " +
                    response.getStatusLine());


            // The entity is inflated when gzip-encoded, then Utils reads it into text.
            ret = Utils.getInstance().getStringFromInputStream(AndroidHttpClient.getUngzippedContent(response.getEntity()));

        } catch (ClientProtocolException e) {
            Log.e(TAG, "REST operation failed", e);
        } catch (IOException e) {
            Log.e(TAG, "REST operation failed", e);
        } catch (Exception e) {
            // Any exception, checked or not, is logged here and leaves ret null.
            Log.e(TAG, "REST operation failed", e);
        } finally {
            // Runs on success and failure alike, closing the connections of the per-call client so
            // none stay open.
            client.getConnectionManager().shutdown();
        }

        return ret;
    }

    /**
     * Takes a MODE_ constant, which stays in effect for later execute calls.
     */
    public void setMode(int requestMode) {
        mode = requestMode;
    }

    public void setAuth(String login, String secret) {
        authL = login;
        authP = secret;
    }


    /**
     * True switches the Accept header to JSON for every request type.
     */
    public void requestJson(boolean b) {
        isJson = b;
    }
}
