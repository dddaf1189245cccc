/*
 * Turns Firebase Cloud Messaging traffic into app actions: a data message either describes a push
 * campaign, or carries an update command. A campaign is parsed, localized, filtered by segment and
 * shown as a system notification. An update command schedules a randomly delayed broadcast whose
 * receiver posts a cache or update event on the default EventBus. New FCM tokens are kept in
 * shared preferences as pending and, when push notifications are enabled, sent to the server, with
 * the last accepted token stored so the same one is not sent twice. Notifications flow from
 * receiveCampaignNotification to showTrmNotification, which builds the notification and its tap
 * intent and then picks one of three posting paths by which image URLs are present; the image
 * paths post only from Glide callbacks.
 */
package com.siemens.sdk.flow.utils.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.TrmFeature;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.PushCampaign;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import talnolor.LogHelper;
import talnolor.DoneTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrmFirebaseHandler {

    /**
     * Used for every log line here and exposed through getTag so the anonymous HTTP response
     * handler logs under the same tag.
     */
    private static final String TAG = TrmFirebaseHandler.class.getSimpleName();

    /**
     * Topic names are public constants for callers; nothing in this class subscribes to them.
     */
    public static final String FLOW_TOPIC = "flow_trm_topic";
    public static final String FLOW_TOPIC_IOS = "flow_trm_topic_ios";

    /**
     * The same id is used when creating the channel and when building each notification, so
     * notifications land in the channel that createNotificationChannel registers.
     */
    private static final String CHANNEL_ID = "my_trm_channel_id";

    private static final boolean useAppId = false;

    /**
     * Upper bound in minutes of the random delay in release builds: 360 × 60,000 ms = 21,600,000
     * ms, which still fits in an int for Random.nextInt.
     */
    private static final int WITHIN_NEXT_RELEASE = 360; // 6 hours
    private static final int WITHIN_NEXT_DEBUG = 5;

    /**
     * In milliseconds; it is both the fixed base added to every random delay and, in debug builds,
     * the bound of the random part.
     */
    private static final int MIN_WAITING = 5000;
    /**
     * Passed as the action argument to Utils.setTimer for every scheduled update.
     */
    private static final String ACTION = ".cacheupdate";

    /*
     * test
     *
     * {"message": "UPDATE_BEA","messageType": "notification"}
     * {"message": "UPDATE_CON","messageType": "notification"}
     * {"message": "UPDATE_LOY","messageType": "notification"}
     * {"message": "UPDATE_FNB","messageType": "notification"}
     * {"message": "UPDATE_SEG","messageType": "notification"}
     *
    */

    static Runnable rp;
    static Runnable rc = TrmFirebaseHandler::postContentCacheEvent;
    static Runnable rf = TrmFirebaseHandler::postFnbCacheEvent;
    static Runnable rb = TrmFirebaseHandler::postBeaconsCacheEvent;
    static Runnable rs = TrmFirebaseHandler::postStopCacheEvent;
    static Runnable re = TrmFirebaseHandler::postFeaturesCacheEvent;
    static Runnable ru = TrmFirebaseHandler::postUserCacheEvent;
    static Runnable rl = TrmFirebaseHandler::postLoyaltyUpdateEvent;
    static Runnable ro = TrmFirebaseHandler::postSegmentUpdateEvent;

    public static String getTag() {
        return TAG;
    }


    /**
     * Posts CONTENT_CACHE immediately, bypassing the random delay an UPDATE_CON push goes through;
     * the other trigger methods below do the same for their own events.
     */
    public static void triggerContentCache(){
        postContentCacheEvent();
    }


    public static void triggerFnbCache(){
        postFnbCacheEvent();
    }

    public static void triggerBeaconsCache(){
        postBeaconsCacheEvent();
    }

    public static void triggerStopCache(){
        postStopCacheEvent();
    }

    public static void triggerFeaturesCache(){
        postFeaturesCacheEvent();
    }

    public static void triggerUserCache(){
        postUserCacheEvent();
    }

    public static void triggerLoyaltyUpdate(){
        postLoyaltyUpdateEvent();
    }

    public static void triggerSegmentUpdate(){
        postSegmentUpdateEvent();
    }


    /* Checks receiving message  */
    public static void onMessageReceived(Context context, RemoteMessage remoteMessage) {

        // Logs, then hands only the data map to the overload below; the notification payload is
        // logged but never used for display.
        Log.i(TAG, "FCM Message Id: " + remoteMessage.getMessageId());
        Log.i(TAG, "FCM Notification Message: " + remoteMessage.getNotification());

        // Runtime errors from the handler are logged here instead of escaping into the messaging
        // service, such as a NumberFormatException from a non-numeric contentRefs or a Gson error
        // on a malformed campaign.
        try {
            onMessageReceived(context, remoteMessage.getData());
        }catch (Exception e) {
            Log.e(TAG, "onMessageReceived: ", e);
        }
    }


    /*
    ============================== onNewToken ===================================
     */
    public static void onNewToken(Context context, String register) {

        LogHelper.logMessage("TrmFirebaseHandler onNewToken: ", register, TAG);

        // save trm token until update is ready
        try {
            // Stored before the feature check, so a token arriving while push is disabled is still
            // kept under trm_pending_token.
            Utils.getInstance().getPrefs().edit().putString("trm_pending_token", register).apply();

        } catch (Exception e) {
            Log.e(TAG, "onNewToken: error when saving pending token");
        }

        if (!TrmFeature.Companion.isEnabled(context, TrmFeature.PUSH_NOTIFICATIONS)) {
            Log.i(TAG, "TRM Push Notification is currently disabled.");
        }else {

            // The token travels in the event's messageType field, with "UPDATE_FCM" as the
            // message.
            EventBus.getDefault().post(new MessageEvent("UPDATE_FCM").setMessageType(register));

            // sendFcmUpdateToServer only starts an asynchronous request, so the pending token is
            // removed below without waiting for the server; success is recorded separately as
            // old_fcm_token.
            sendFcmUpdateToServer(context, register);

            Log.i(TAG, "TRM Push Notification sent token to the server.");
            // remove from pending once handed over to the server request
            Utils.getInstance().getPrefs().edit().remove("trm_pending_token").apply();
        }
    }

    /*
    ============================== onTokenRefresh ===================================
     */
    @Deprecated
    public static void onTokenRefresh(Context context, String register) {
        // Kept for callers of the older callback name and behaves exactly like onNewToken.
        onNewToken(context, register);
    }


    private static void receiveCampaignNotification(Context context, PushCampaign pushCampaign) {

        DoneTracker.init(context);

        // The channel is created before building because the builder targets CHANNEL_ID; creating
        // it again with the same id on each campaign keeps the existing channel and only refreshes
        // its name and description.
        createNotificationChannel(context);

        try {
            JSONObject contentObj = new JSONObject(pushCampaign.getCampaignContent());

            // Title and text are required: getString throws JSONException when either is missing,
            // and the catch at the end swallows it, so no notification appears.
            String title = contentObj.getString("title");
            String text = contentObj.getString("text");
            String iconUrl = null;
            String imageUrl = null;
            // The literal string "null" is what org.json returns for a JSON null, so it is treated
            // like an absent URL.
            if (!contentObj.optString("iconUrl", "").isEmpty() && !contentObj.optString("iconUrl", "").equals("null")) {
                iconUrl = contentObj.getString("iconUrl");
            }
            if (!contentObj.optString("imageUrl", "").isEmpty() && !contentObj.optString("imageUrl", "").equals("null")) {
                imageUrl = contentObj.getString("imageUrl");
            }


            // Every translation whose lang equals the current app language overrides the defaults,
            // so with two matching entries the later one wins; a field missing from the
            // translation keeps the default value.
            if (contentObj.has("translations")) {
                JSONArray translations = contentObj.getJSONArray("translations");
                for (int i = 0; i < translations.length(); i++) {
                    JSONObject translation = translations.getJSONObject(i);
                    if (translation.getString("lang").equals(Utils.getInstance().getLanguage())) {
                        title = translation.optString("title", title);
                        text = translation.optString("text", text);
                        iconUrl = translation.optString("iconUrl", iconUrl);
                        imageUrl = translation.optString("imageUrl", imageUrl);
                    }
                }
            }

            // A translation can bring back a JSON null as "null", so all four values are
            // normalized again after the loop; empty title and text are then skipped by
            // setupNotificationBuilder.
            text = (text.equals("null") ? "" : text);
            title = (title.equals("null") ? "" : title);
            iconUrl = (iconUrl != null && iconUrl.equals("null") ? null : iconUrl);
            imageUrl = (imageUrl != null && imageUrl.equals("null") ? null : imageUrl);

            // Segment filtering runs after parsing, so a campaign with malformed content is
            // already dropped by the JSONException path before the filter is consulted.
            if (!Utils.getInstance().isItForMe(pushCampaign.getSegmentFilters())) {
                Log.i(TAG, "This notification is not for me!");
                return;
            }


            Integer icon = null;
            try {
                // The application's icon resource becomes the small icon; if the package lookup
                // fails, icon stays null and setupNotificationBuilder leaves the small icon unset.
                icon = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Infotainment infotainment = null;
            // if inside push content there is the infotainment get it
            if (pushCampaign.getContentRefs() != null && !pushCampaign.getContentRefs().isEmpty()) {
                // contentRefs must hold a single integer id; a value such as "12,13" throws
                // NumberFormatException, which is not a JSONException and propagates to the
                // caller.
                int contentRef = Integer.parseInt(pushCampaign.getContentRefs());
                infotainment = Utils.getInstance().getInfotainmentById(contentRef);
                // fall back to the infotainment embedded in the campaign content
                if (infotainment == null) {
                    // The fallback reads a campaignContent array from the content JSON and takes
                    // its first element; "[]", a missing key, an empty array or invalid JSON all
                    // leave infotainment null.
                    String content = contentObj.optString("campaignContent", "[]");
                    List<Infotainment> infotainmentsList = new ArrayList<>();
                    if (!content.equals("[]")) {
                        try {
                            JSONArray contentArray = new JSONArray(content);
                            if (contentArray.length() > 0)
                                infotainmentsList = Utils.getInstance().getGson().fromJson(content, new TypeToken<List<Infotainment>>() {
                                }.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (!infotainmentsList.isEmpty())
                        infotainment = infotainmentsList.get(0);
                }
            }


            // Request code 715 serves as both the notification group and the notification id, so
            // each new campaign notification replaces the one shown before; the beacon id
            // reference is passed on as the click action.
            showTrmNotification(context, icon, iconUrl, imageUrl, title, text, "", 715, pushCampaign.getBeaconIdRef(), infotainment, pushCampaign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void sendFcmUpdateToServer(Context context, final String register) {
        Utils utils = Utils.getInstance().init(context);

        // "empty" is the default when no token has been accepted yet, so the first call with a
        // real token always sends.
        String oldToken = Utils.getInstance().getPrefs().getString("old_fcm_token", "empty");

        // A token equal to the last successful send means no request; a failed send stores
        // nothing, so the next call with that token tries again.
        if (!oldToken.equals(register)) {
            try {

                final String UPDATE_FCM_URL = "/updateDeviceFcm";

                String url = LibConst.getInstance().BASE_URL_CON + UPDATE_FCM_URL +
                        "?apiKey=" + context.getResources().getString(R.string.setting_trm_api_key) +
                        "&userToken=" + utils.getRandomUserId() +
                        "&fcmToken=" + register;

                // Prepares a Looper on a thread that has none, so the loopj handler created next
                // can be constructed on it; this code never calls Looper.loop().
                if(Looper.myLooper() == null) {
                    Log.i(TAG, "sendFcmUpdateToServer: LOOPER PREPARE!");
                    Looper.prepare();
                } else {
                    Log.i(TAG, "sendFcmUpdateToServer: LOOPER DON'T PREPARE!");
                }

                JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.i(TrmFirebaseHandler.getTag(), "SUCCESS: sendFcmUpdateToServer: ");

                        // store token
                        Utils.getInstance().getPrefs().edit()
                                .putString("old_fcm_token", register)
                                .apply();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                };
                // Runs callbacks on the HTTP pool thread, so they do not depend on this thread's
                // Looper being looped; the success callback therefore can store the token.
                responseHandler.setUsePoolThread(true);

                AsyncHttp.getSpecialJson(context, url, null, responseHandler);

            } catch (Exception e) {
                Log.e(TAG, "sendFcmUpdateToServer: ", e);
            }
        }
    }

    /**
     * Uses NotificationChannel, which exists only from API level 26.
     */
    private static void createNotificationChannel(Context context) {

        final String name = context.getResources().getString(R.string.trans_con_fcm_channel_name);
        final String description = context.getResources().getString(R.string.trans_con_fcm_channel_description);
        final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(description);
        final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);

    }


    /**
     * All notifications with the same request code share a group named by its decimal string, e.g.
     * "715"; null or empty title and text are left unset rather than set to empty.
     */
    private static NotificationCompat.Builder setupNotificationBuilder(Context context, Integer icon, String title, String text, String sub, int requestCode) {

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        notificationBuilder.setSubText(sub);
        notificationBuilder.setGroup("" + requestCode);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        if (title != null && !title.isEmpty())
            notificationBuilder.setContentTitle(title);
        if (text != null && !text.isEmpty())
            notificationBuilder.setContentText(text);


        if (icon != null)
            notificationBuilder.setSmallIcon(icon);

        return notificationBuilder;

    }


    /**
     * Tapping opens MyNotificationExecutionActivity in a fresh task with the click action, title,
     * campaign id and, when present, the infotainment serialized to JSON by Gson.
     */
    private static void setupPendingIntent(Context context, NotificationCompat.Builder notificationBuilder, String title, PushCampaign pushCampaign, String clickAction, Infotainment infotainment) {

        final Intent intent = new Intent(context, MyNotificationExecutionActivity.class);
        intent.putExtra("clickAction", clickAction);
        intent.putExtra("pc_title", title);
        intent.putExtra("pc_id", pushCampaign.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (infotainment != null)
            intent.putExtra("infotainmentData", Utils.getInstance().getGson().toJson(infotainment));
        // Request code 0 with FLAG_UPDATE_CURRENT means every campaign shares one PendingIntent
        // whose extras are replaced by the latest call; FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);
    }

    private static void showTrmNotification(Context context, Integer icon, String largeIconUrl, String bigImageUrl, String title, String body, String sub, int requestCode, String clickAction, Infotainment infotainment, PushCampaign pushCampaign) {

        NotificationCompat.Builder notificationBuilder = setupNotificationBuilder(context, icon, title, body, sub, requestCode);

        setupPendingIntent(context, notificationBuilder, title, pushCampaign, clickAction, infotainment);

        notificationBuilder.setAutoCancel(true);

        // Example: with iconUrl and imageUrl both set, the icon path runs and then loads the
        // image; with only imageUrl set, the big-picture path runs; with neither, the notification
        // posts at once, possibly with big-text style.
        if (largeIconUrl != null && !largeIconUrl.equals("null")) {
            // large icon first, the big image (if any) is loaded afterwards
            handleAndNotifyWithIconUrl(context, notificationBuilder, largeIconUrl, bigImageUrl, requestCode);
        } else if (bigImageUrl != null && !bigImageUrl.equals("null")) {
            // only a big image
            handleAndNotifyWithBigImageUrl(context, notificationBuilder, bigImageUrl, requestCode);
        } else {
            // text only
            handleAndNotifyWithNoImage(context, notificationBuilder, body, requestCode, title);
        }
    }

    /**
     * Loads the large icon as a Bitmap with Glide. On success it sets the icon, then either chains
     * the big image load or posts. On failure it hands off to handleAndNotifyWithBigImageUrl or
     * posts without any image.
     */
    private static void handleAndNotifyWithIconUrl(final Context ctx, final NotificationCompat.Builder mBuilder, String largeIconUrl, final String bigImageUrl, final int group) {
        RequestBuilder<Bitmap> imageRequestBuilder = Glide.with(ctx).asBitmap().load(largeIconUrl);
        imageRequestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bm, Transition<? super Bitmap> transition) {
                mBuilder.setLargeIcon(bm);
                // When both URLs are set, the notification is posted once both image loads have
                // ended; a failed load only leaves its image out. A large-icon load that never
                // completes means nothing is shown.
                if (bigImageUrl != null) {
                    RequestBuilder<Bitmap> bigImageRequestBuilder = Glide.with(ctx).asBitmap().load(bigImageUrl);
                    bigImageRequestBuilder.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                            IconCompat picture;
                            if (bitmap == null) {
                                picture = null;
                            } else {
                                picture = IconCompat.createWithBitmap(bitmap);
                            }
                            // A null bitmap leaves the big picture unset while the style is still
                            // applied.
                            pictureStyle.bigPicture(picture == null ? null : picture.toIcon(ctx));
                            mBuilder.setStyle(pictureStyle);
                            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                            Notification notification = mBuilder.build();
                            mNotificationManager.notify(group, notification);
                        }
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // the bitmap went to the notification; nothing is held here
                        }
                        // When the big image fails, the notification still posts with the large
                        // icon already set on the builder.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify(group, mBuilder.build());
                        }
                    });
                } else {
                    NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification notification = mBuilder.build();
                    mNotificationManager.notify(group, notification);
                }
            }
            @Override
            public void onLoadCleared(Drawable placeholder) {
                // the bitmap went to the notification; nothing is held here
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // When the large icon fails, the big-image path still runs, so a campaign with a
                // broken icon URL but a valid image shows only the image.
                if (bigImageUrl != null) {
                    handleAndNotifyWithBigImageUrl(ctx, mBuilder, bigImageUrl, group);
                } else {
                    ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify(group, mBuilder.build());
                }
            }
        });
    }


    /**
     * The notification is posted from the Glide callback, with BigPictureStyle on success or plain
     * on failure, so nothing is shown until the load ends.
     */
    private static void handleAndNotifyWithBigImageUrl(final Context ctx, final NotificationCompat.Builder mBuilder, String bigImageUrl, final int group) {
        RequestBuilder<Bitmap> imageRequestBuilder = Glide.with(ctx).asBitmap().load(bigImageUrl);
        imageRequestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap b, Transition<? super Bitmap> transition) {
                NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                IconCompat picture;
                if (b == null) {
                    picture = null;
                } else {
                    picture = IconCompat.createWithBitmap(b);
                }
                pictureStyle.bigPicture(picture == null ? null : picture.toIcon(ctx));
                mBuilder.setStyle(pictureStyle);
                NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = mBuilder.build();
                mNotificationManager.notify(group, notification);
            }
            @Override
            public void onLoadCleared(Drawable placeholder) {
                // the bitmap went to the notification; nothing is held here
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify(group, mBuilder.build());
            }
        });
    }


    private static void handleAndNotifyWithNoImage(Context context, final NotificationCompat.Builder mBuilder, String bodyText, int group, String title) {
        // Bodies longer than 37 characters get an expandable BigTextStyle with the full text and
        // title; e.g. a 50-character body expands, while a 30-character one stays a single
        // collapsed line. bodyText is non-null here because receiveCampaignNotification normalizes
        // it.
        if (bodyText.length() > 37) {
            NotificationCompat.BigTextStyle longTextStyle = new NotificationCompat.BigTextStyle();
            longTextStyle.bigText(bodyText);
            longTextStyle.setBigContentTitle(title);
            mBuilder.setStyle(longTextStyle);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();

        notificationManager.notify(group, notification);
    }


    /**
     * The returned receiver ignores the incoming intent and only posts a MessageEvent named act,
     * turning a timer broadcast into an EventBus event.
     */
    private static BroadcastReceiver getBroadcastReceiver(final String act) {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(new MessageEvent(act));
            }
        };
    }

    private static long getRndDelay(String what) {
        // randomly schedule the update within the next six hours after the push message
        int minute = 60 * 1000;
        Random rnd = new Random();

        // Debug builds: nextInt(5000) gives 0–4,999 ms, and after adding MIN_WAITING the delay is
        // 5,000–9,999 ms.
        long rndDelay = rnd.nextInt(MIN_WAITING);

        if (!Utils.getInstance().LibBuildConfig().isDEBUG())
            rndDelay = rnd.nextInt(minute * WITHIN_NEXT_RELEASE);

        // Logged in whole minutes before MIN_WAITING is added, so debug delays always log 0
        // minutes.
        Log.i(TAG, "getRndDelay: " + rndDelay / minute + " minutes");

        rndDelay += MIN_WAITING;

        // Records the due wall-clock time under CACHE_UPDATE_<what>, e.g. CACHE_UPDATE_FNB_CACHE;
        // a null what skips this.
        if (what != null) {
            Utils.getInstance().getPrefs().edit()
                    .putLong("CACHE_UPDATE_" + what, new Date().getTime() + rndDelay)
                    .apply();
        }

        return rndDelay;
    }


    //======================== EVENTS =================================================
    private static void postFnbCacheEvent(){
        // These event names match the ones the timer receivers post, so subscribers handle a
        // trigger call and a delayed push update the same way.
        EventBus.getDefault().post(new MessageEvent("FNB_CACHE"));
    }

    private static void postBeaconsCacheEvent(){
        EventBus.getDefault().post(new MessageEvent("BEACONS_CACHE"));
    }

    private static void postStopCacheEvent(){
        EventBus.getDefault().post(new MessageEvent("STOP_CACHE"));
    }

    private static void postFeaturesCacheEvent(){
        EventBus.getDefault().post(new MessageEvent("FEATURES_CACHE"));
    }

    private static void postContentCacheEvent(){
        EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
    }

    private static void postUserCacheEvent(){ EventBus.getDefault().post(new MessageEvent("USER_CACHE")); }

    private static void postLoyaltyUpdateEvent(){
        EventBus.getDefault().post(new MessageEvent("LOYALTY_UPDATE"));
    }

    private static void postSegmentUpdateEvent(){
        EventBus.getDefault().post(new MessageEvent("SEGMENT_UPDATE"));
    }

    //======================== END EVENTS ==============================================



    public static void onMessageReceived(Context context, Map<String, String> remoteMsgData) {

        // Feature gate first: when push is disabled, neither campaigns nor update commands are
        // processed.
        if (!TrmFeature.Companion.isEnabled(context, TrmFeature.PUSH_NOTIFICATIONS)) {
            Log.i(TAG, "TRM Push Notification is currently disabled.");
        } else {

            Log.i(TAG, "FCM Data Message: " + remoteMsgData);

            // init(context) gives Utils a context before the campaign path and the timers use it.
            Utils utils = Utils.getInstance().init(context);

            String messageType = remoteMsgData.get("messageType");
            String message = remoteMsgData.get("message");

            String app = remoteMsgData.get("app");

            Log.i(TAG, "onMessageReceived: packageName=" + context.getApplicationContext().getPackageName());
            // An absent or empty app field means the message applies to any app; otherwise it must
            // equal this app's package name, or the message is dropped.
            if (app != null && !app.isEmpty()) {
                if (app.equals(context.getApplicationContext().getPackageName()))
                    Log.i(TAG, "FCM this message for (" + app + ") IS for me:  " + context.getApplicationContext().getPackageName());
                else {
                    Log.i(TAG, "FCM this message for (" + app + ") is not for me:  " + context.getApplicationContext().getPackageName());
                    return;
                }
            }

            // Messages without a message field are ignored.
            if (message != null) {

                // The campaign JSON is parsed with a Gson configured for ISO-style timestamps with
                // milliseconds and a zone offset.
                if (messageType != null && messageType.equals("pushCampaign"))
                    receiveCampaignNotification(context, utils.getGson("yyyy-MM-dd'T'HH:mm:ss.SSSZ").fromJson(message, PushCampaign.class));
                else {

                    // Any other message value is treated as a command that schedules a delayed
                    // broadcast posting the matching event; e.g. UPDATE_FNB posts FNB_CACHE after
                    // 5–10 s in debug or up to about six hours in release. Unknown commands match
                    // no case and do nothing.
                    switch (message) {
                        case "UPDATE_FNB":
                            utils.setTimer(getBroadcastReceiver("FNB_CACHE"), ACTION, getRndDelay("FNB_CACHE"), context);
                            return;
                        case "UPDATE_BEA":
                            utils.setTimer(getBroadcastReceiver("BEACONS_CACHE"), ACTION, getRndDelay("BEACONS_CACHE"), context);
                            return;
                        case "UPDATE_CON":
                            utils.setTimer(getBroadcastReceiver("CONTENT_CACHE"), ACTION, getRndDelay("CONTENT_CACHE"), context);
                            // Only content updates also post initUpdateCampaignList immediately,
                            // in addition to the delayed CONTENT_CACHE.
                            EventBus.getDefault().post(new MessageEvent("initUpdateCampaignList"));
                            return;
                        case "UPDATE_LOY":
                            utils.setTimer(getBroadcastReceiver("LOYALTY_UPDATE"), ACTION, getRndDelay("LOYALTY_UPDATE"), context);
                            return;
                        case "UPDATE_SEG":
                            utils.setTimer(getBroadcastReceiver("SEGMENT_UPDATE"), ACTION, getRndDelay("SEGMENT_UPDATE"), context);
                            return;
                        // This command is matched by the event name itself rather than by an
                        // UPDATE_ code.
                        case "USER_CACHE":
                            utils.setTimer(getBroadcastReceiver("USER_CACHE"), ACTION, getRndDelay("USER_CACHE"), context);
                            return;
                    }
                }
            }
        }

    }



}
