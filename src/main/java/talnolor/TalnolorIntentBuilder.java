/*
 * Each constructor sets exactly one request and records sourceType: 1 for a station request, 2 for
 * a trip request. Callers may set the shortcut and flag fields before createIntent copies
 * everything into bundle extras. getRequestName reads a name from whichever request sourceType
 * selects.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.talnolor.main.TalnolorApp;

/**
 * Builds a view intent that opens TalnolorApp for either a trip request or a station request.
 */
public final class TalnolorIntentBuilder {
    public final int sourceType;
    public TalnolorRequestParams tripRequest;
    public JourneyRequestConfig stationRequest;
    public String shortcutKey;
    public String shortcutType;
    public boolean hasTime;
    public boolean hasSearch;

    public TalnolorIntentBuilder(TalnolorRequestParams req) {
        tripRequest = req;
        sourceType = 2;
    }

    public TalnolorIntentBuilder(JourneyRequestConfig req) {
        stationRequest = req;
        sourceType = 1;
    }

    public final Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, TalnolorApp.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle extra = new Bundle();
        // The source is 2 when tripRequest is set and 1 otherwise, which matches sourceType as the
        // constructors set it.
        extra.putInt("de.talnolor.android.source", tripRequest != null ? 2 : 1);
        // toQueryString(0) is called on whichever request is set, with tripRequest checked first.
        extra.putString("de.talnolor.android.requestdata", tripRequest != null ? tripRequest.toQueryString(0) : stationRequest.toQueryString(0));
        extra.putBoolean("de.talnolor.android.time", hasTime);
        extra.putBoolean("de.talnolor.android.search", hasSearch);
        // Shortcut extras are added only when both key and type are set; either one alone is
        // dropped.
        if (shortcutType != null && shortcutKey != null) {
            extra.putString("de.talnolor.android.dynamicshortcut.key", shortcutKey);
            extra.putString("de.talnolor.android.dynamicshortcut.type", shortcutType);
        }
        intent.putExtras(extra);
        return intent;
    }

    public final String getRequestName() {
        // The default branch returns an empty name; the two constructors only ever assign 1 or 2.
        switch (sourceType) {
            case 1:
                return stationRequest.specServer.getName();
            case 2:
                return tripRequest.targetLocation.getName();
            default:
                return "";
        }
    }
}
