/*
 * When the resumed activity is asked to start its own class, stores the intent in place of
 * launching and, once initialization has finished, handles it through handleLaunchIntent; any
 * other intent goes through the normal startActivity path.
 */
package de.talnolor.main;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import talnolor.MainActivityBase;

public class TalnolorApp extends MainActivityBase {
    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
        ComponentName component;
        if (intent != null && getResumed() && (component = intent.getComponent()) != null && getClass().getName().equals(component.getClassName())) {
            setRestoredFromState(false);
            setIntent(intent);
            if (getInitialized().get()) {
                handleLaunchIntent();
                return;
            }
            return;
        }
        super.startActivity(intent, bundle);
    }
}
