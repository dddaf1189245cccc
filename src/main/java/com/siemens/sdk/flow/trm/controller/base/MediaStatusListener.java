package com.siemens.sdk.flow.trm.controller.base;

import android.content.Context;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * Hears the stages of reading out or playing an Infotainment: preparing, started, done, failed,
 * and stopped by the caller.
 */
public interface MediaStatusListener {

    void onPrepare(Context context);

    void onStart(Infotainment infotainment);

    void onDone(Infotainment infotainment);

    void onError(Infotainment infotainment);

    void onStop();
}
