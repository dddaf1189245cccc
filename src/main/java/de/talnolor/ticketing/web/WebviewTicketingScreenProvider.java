/*
 * Supplies the ticketing web screen under a fixed key: getValue reads a URL from the argument
 * bundle and builds a TicketWebFragment with it, using an empty string when the bundle or its
 * entry is missing.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.os.Bundle;

import de.talnolor.proguard.Keep;

import talnolor.Continuation6;
import talnolor.EventHost;
import talnolor.KeyedValueSource;

@Keep
public final class WebviewTicketingScreenProvider implements KeyedValueSource<EventHost> {
    public static final int $stable = 0;

    private final String ARG_URL = "de.talnolor.ticketing.web.URL";

    /**
     * The lookup key is the same string as the bundle argument name.
     */
    private final String key = ARG_URL;

    @Override
    public Object getValue(Context context, Bundle args, Continuation6<? super EventHost> continuation) {
        String urlFromArgs = args != null ? args.getString(ARG_URL) : null;
        // Only the URL comes from the arguments; the other factory parameters are fixed empty
        // strings and nulls.
        EventHost fragment = TicketWebFragment.TicketWebFragmentFactory.newInstance(urlFromArgs != null ? urlFromArgs : "", "", "", "", null, null, null);
        return fragment;
    }

    @Override
    public String getKey() {
        return key;
    }

    public final String getARG_URL() {
        return ARG_URL;
    }
}
