/*
 * Keeps a single, process-wide list of activity items that is stored as JSON in shared preferences
 * under "app_activity_list", and posts each new item to the setActivity endpoint through
 * AsyncHttp. addActivity is the entry point. It records the context and loads the stored list on
 * its first call, then appends the item, rewrites the stored list and uploads the item. The upload
 * needs the context that addActivity stored, so it has to run after it.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.ActivityItem;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import talnolor.LogHelper;

import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppActivityHandler {

    private static final String TAG = AppActivityHandler.class.getSimpleName();
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final AppActivityHandler ourInstance = new AppActivityHandler();

    public static String getTag() {
        return TAG;
    }

    Context ctx;
    Utils utils = Utils.getInstance();

    SharedPreferences prefs;

    /**
     * In-memory copy of the stored list; it stays null until the first addActivity call fills it
     * from preferences.
     */
    List<ActivityItem> activityList;
    private AppActivityHandler() {
    }

    public static AppActivityHandler getInstance(){
        return ourInstance;
    }

    public void uploadActivity(Context context, final ActivityItem activity){
    }

    private void uploadActivities(ActivityItem activityItem) {

        // Relative path only; AsyncHttp puts its base URL in front. ctx has to have been set by
        // addActivity before this runs.
        String URL = "/setActivity?apiKey="+ ctx.getResources().getString(R.string.setting_trm_api_key);

        StringEntity entity = null;

        List<ActivityItem> activities = new ArrayList<>();

        // The body is a JSON array that holds only the one new item, not the whole stored list.
        activities.add(activityItem);

        String s = utils.getGson().toJson(activities);
        LogHelper.logMessage("uploadActivities POST: ", s, TAG);

        try {
            entity = new StringEntity(s, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // The request is sent only when the opt-in check in AsyncHttp passes. The handler here
        // only logs a successful response.
        AsyncHttp.postJson(ctx, URL, entity, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i(TAG, "uploadActivities response: "+response.toString());
            }
        });
    }

    public void addActivity(Context context, ActivityItem item){
        this.ctx = context;
        prefs = utils.getPrefs();

        // Stored JSON is read only once per process; a missing key falls back to "[]", which gives
        // an empty list.
        if (activityList == null){
            activityList = new ArrayList<ActivityItem>();

            String activities = prefs.getString("app_activity_list", "[]");
            activityList = utils.getGson().fromJson(prefs.getString("app_activity_list", "[]"), new TypeToken<List<ActivityItem>>(){}.getType());
        }
        activityList.add(item);
        // The whole list is serialised again on every add; apply() writes to disk asynchronously.
        prefs.edit().putString("app_activity_list", utils.getGson().toJson(activityList)).apply();

        uploadActivities(item);
    }
}
