/*
 * Fetches text, usually JSON, from a URL through the HTTP helper classes and parses JSON strings
 * into JSONObject. setSyncMode picks either a blocking helper on the caller's thread or an
 * AsyncTask helper whose result is awaited with get(), so both paths block the caller.
 * setProgressDialog supplies a dialog for the async path. Each fetch builds fresh helper
 * instances, and per-call state is reset afterwards: syncMode after getJsonFromUrl, the dialog
 * after a successful getJsonFromUrlGet. Caught errors are printed and yield null.
 */
package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    static final String TAG = "JsonParser";


    boolean syncMode = false;
    ProgressDialog pd = null;

    /**
     * Replaced by fresh instances on every fetch, since an AsyncTask can be executed only once;
     * cancel reaches whichever instances are current.
     */
    HttpCommunicationXml hcx = new HttpCommunicationXml();
    HttpCommunicationXmlSync hcsx = new HttpCommunicationXmlSync();

    HttpCommunication hc = new HttpCommunication();
    HttpCommunicationSync hcs = new HttpCommunicationSync();
    private boolean isJson = false;

    /**
     * Cancels the latest async helpers; for hcx, true also interrupts a request in progress.
     */
    public void cancel(boolean b){
        Log.i(TAG, "cancel forced: " + b);
        hc.cancel(b);
        hcx.cancel(b);
    }

    /**
     * Prints the error and returns null when the string is not valid JSON.
     */
    public JSONObject getJsonElement(String jsonString) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }

    public String getJsonFromUrl(String url) {


        String jsonResponse = null;

        try {
            hc = new HttpCommunication();
            hcs = new HttpCommunicationSync();
            if (hc != null && pd != null) hc.setDialog(pd);
            hc.setMode(1);
            hcs.setMode(1);
            HttpResponse response = null;
            // Sync mode runs on this thread; otherwise get() waits for the task, so either way the
            // call blocks until the response arrives.
            if (syncMode) response = hcs.execute(url);
            else {
                response = hc.execute(url).get();
            }

            HttpEntity entity = response.getEntity();

            jsonResponse = EntityUtils.toString(entity);
            syncMode = false; //zurueck setzen
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, so sync mode holds for one call only.
            syncMode = false; //zurueck setzen
        }

        return jsonResponse;
    }

    public String getJsonFromUrlGet(String url, String name_, String pw_) {


        String jsonResponse = "";

        try {
            hcx = new HttpCommunicationXml();
            hcsx = new HttpCommunicationXmlSync();
            if (hcx != null && pd != null) hcx.setDialog(pd);
            hcsx.setMode(HttpCommunicationXml.MODE_GET);
            hcx.setMode(HttpCommunicationXml.MODE_GET);

            // Both helpers get the credentials, but only the one chosen by syncMode sends them.
            hcsx.setAuth(name_, pw_);
            hcx.setAuth(name_, pw_);

            hcx.requestJson(true);
            hcsx.requestJson(true);

            if (syncMode) jsonResponse = hcsx.execute(url);
            else {
                jsonResponse = hcx.execute(url).get();
            }

            // The dialog is dropped after a successful fetch, so the next call shows none unless
            // setProgressDialog is called again.
            pd = null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the exception cleared, so callers further up can
            // still see it.
            Thread.currentThread().interrupt();
            e.printStackTrace();
            jsonResponse = null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            jsonResponse = null;
        }

        return jsonResponse;
    }

    public void setProgressDialog(ProgressDialog pd_) {
        pd = pd_;
    }

    public void setSyncMode(boolean sync) {
        syncMode = sync;
    }

    public void requestJson(boolean b) {
        isJson = b;
    }

    public String getJsonFromUrlGet(String url) {
        String jsonResponse = "";

        try {
            hcx = new HttpCommunicationXml();
            hcsx = new HttpCommunicationXmlSync();
            if (hcx != null && pd != null) hcx.setDialog(pd);
            hcsx.setMode(HttpCommunicationXml.MODE_GET);
            hcx.setMode(HttpCommunicationXml.MODE_GET);

            hcx.requestJson(true);
            hcsx.requestJson(true);

            if (syncMode) jsonResponse = hcsx.execute(url);
            else {
                jsonResponse = hcx.execute(url).get();
            }

            pd = null;
        } catch (Throwable e) {
            // Catching Throwable turns any failure, errors included, into a null result.
            e.printStackTrace();
            jsonResponse = null;
        }
        return jsonResponse;
    }
}
