/*
 * Handles a tap on a push notification. It reads a title, an id and an optional JSON-serialized
 * Infotainment from the intent extras, then records a tracking event. Next it parses the
 * "clickAction" extra and switches on its clickType: open the campaign detail screen, start an
 * activity by action inside the app package, or open a ticketing screen. After dispatching it
 * calls finish(), so the activity closes and any screen it started stays on top.
 */
package com.siemens.sdk.flow.utils.fcm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.CampaignDetailActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationExecutionActivity extends AppCompatActivity {

    /**
     * Used both as the log tag and as the first argument of the tracking call.
     */
    private static final String TAG = "MyNotificationExecutionActivity";
    Utils u;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification_execution);

        // The Utils singleton is initialised with this activity and supplies the Gson instance and
        // the clickParams parsing used below.
        u = Utils.getInstance().init(MyNotificationExecutionActivity.this);
        // A missing title falls back to "Unknown" and a missing id (next line) to 0, so tracking
        // always gets values.
        String pCTitle = getIntent().getExtras().getString("pc_title", "Unknown");
        int pCId = getIntent().getExtras().getInt("pc_id", 0);
        Infotainment mInfotainment;
        // When this extra is absent, mInfotainment stays null and clickType 1 opens nothing.
        String infotainmentString = getIntent().getExtras().getString("infotainmentData", null);
        if (infotainmentString != null) {
            mInfotainment = u.getGson().fromJson(infotainmentString, Infotainment.class);
        } else {
            mInfotainment = null;
        }

        // Tracking runs before any click handling, so the open is recorded even when clickAction
        // is absent or not valid JSON.
        TrmTracker.getInstance(this).track(TAG, pCTitle, 2, 10, pCId);

        if (getIntent().hasExtra("clickAction")) {

            try {
                // Malformed clickAction JSON throws JSONException, which skips the whole dispatch
                // and falls through to the final finish().
                JSONObject jsonObjClickAction = new JSONObject(getIntent().getStringExtra("clickAction"));

                // A missing clickType reads as 0, the do-nothing case.
                int clickType = jsonObjClickAction.optInt("clickType", 0);
                switch (clickType) {
                    case 0:
                        // Do Nothing
                        finish();
                        break;
                    case 1:
                        // Open Campaign Detail Activity, if infotainment is different to null
                        if (null != mInfotainment) {
                            // The parsed object is serialized again with the same Gson, so the
                            // detail screen receives JSON in the same "infotainmentData" form.
                            Intent intent = new Intent(getApplicationContext(), CampaignDetailActivity.class).putExtra("infotainmentData", u.getGson().toJson(mInfotainment));
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        // Start TalnolorApp with the configured action
                        String action = u.getParameterFromConfig2(jsonObjClickAction.optString("clickParams", ""), "action");
                        // The action comes from the "action" parameter inside the clickParams
                        // string; a null or empty result launches nothing.
                        if (null != action && !action.equals("")) {
                            Intent intent = new Intent();
                            // The target is an explicit class inside the library's application id,
                            // so the action only selects what that activity does.
                            intent.setClassName(u.LibBuildConfig().getApplicationId(), "de.talnolor.main.TalnolorApp");
                            intent.setAction(action);
                            try {
                                // A missing target is only logged, and the activity still finishes
                                // normally.
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.i(TAG, "handleBannerClick: Activity \"" + action + "\" Not Found: Exception");
                            }
                        }
                        break;
                    case 3:
                        // open Mobile Shop
                        if (!getResources().getBoolean(R.bool.setting_trm_has_ticketing)) {
                            // The mobile shop handling below is skipped when ticketing is
                            // disabled.
                            finish();
                            return;
                        }

                        // The ticketing screen is named by the "screen" parameter inside
                        // clickParams.
                        String screen = u.getParameterFromConfig2(jsonObjClickAction.optString("clickParams", ""), "screen");
                        if (null == screen || screen.equals("")) {
                            // This break goes on to the finish() at the end, closing the
                            // activity.
                            break;
                        }
                        Log.i(TAG, "handleNotificationClick: mobile shop \"" + screen + "\"");
                        // Each known name maps to a fixed index for showScreen, for example
                        // "personal" gives 3 and "ticket_list" gives 5. An unknown name matches no
                        // case and the activity just finishes.
                        switch (screen) {
                            case "login":
                                TrmTicketing.showScreen(this, 0);
                                break;
                            case "dashboard":
                                TrmTicketing.showScreen(this, 1);
                                break;
                            case "personal":
                                TrmTicketing.showScreen(this, 3);
                                break;
                            case "info":
                                TrmTicketing.showScreen(this, 2);
                                break;
                            case "ticket_list":
                                TrmTicketing.showScreen(this, 5);
                                break;
                            case "product_list":
                                TrmTicketing.showScreen(this, 4);
                                break;
                            case "ticket":
                                // The ticket id is read from the top-level click action, not from
                                // clickParams; an empty id shows nothing and the activity finishes.
                                String ticketId = jsonObjClickAction.optString("ticket", "");
                                if (null == ticketId || ticketId.equals("")) {
                                    break;
                                }
                                TrmTicketing.showTicket(this, ticketId);
                                break;
                            case "product":
                                // Like the ticket id, the product id is read from the top level of
                                // the click action; an empty id does nothing.
                                String productId = jsonObjClickAction.optString("product", "");
                                if (productId.equals("")) {
                                    break;
                                }
                                // Any result of this call is not used here.
                                TrmTicketing.isPurchaseableProduct(MyNotificationExecutionActivity.this, productId);
                                break;
                        }
                        break;
                    default:
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached after every handled clickType and after a JSON error. The activities started
        // above keep running after this one closes.
        finish();
    }
}
