/*
 * Runs the JavaScript task "TicketCheckTask" as a headless background job. Work enters through
 * enqueueWork, which queues the intent under a fixed job id. getTaskConfig turns the intent's
 * extras into the task's arguments. getReactNativeHost lazily builds a host with its own package
 * list and developer support switched off. Both methods initialise SoLoader before touching React
 * Native.
 */
package com.welletix.abomodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.facebook.react.HeadlessJsTaskConfig;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.soloader.SoLoader;

import java.util.Arrays;
import java.util.List;

import q4.c_2;

import w2.a_2;

public class TicketCheckService extends HeadlessJsJobTaskService {

    /**
     * JobIntentService needs the same id for every enqueue of this class.
     */
    private static final int JOB_ID = 380114118;

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, TicketCheckService.class, JOB_ID, work);
    }

    private ReactNativeHost reactNativeHost = null;

    @Override
    public ReactNativeHost getReactNativeHost() {
        SoLoader.init(this, false);

        // The host is built once per service instance and reused on later calls.
        if (reactNativeHost == null) {
            reactNativeHost = new ReactNativeHost(this.getApplication()) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                public List<ReactPackage> getPackages() {
                    return Arrays.<ReactPackage>asList(
                            new a_2(),
                            new e4.a_2(3),
                            new e4.a_2(7),
                            new TicketPackage(),
                            new MobilePlusPackage(),
                            new e4.a_2(5),
                            new e4.a_2(2),
                            new e4.a_2(6),
                            new e4.a_2(8),
                            new e4.a_2(0),
                            new c_2()
                    );
                }
            };
        }
        return reactNativeHost;
    }

    @Nullable
    @Override
    public HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        final Bundle extras = intent.getExtras();
        SoLoader.init(this, false);
        // The task name must match the one registered in JavaScript. The task times out after 5000
        // ms, and false means it may not run while the app is in the foreground.
        return new HeadlessJsTaskConfig(
                "TicketCheckTask",
                Arguments.fromBundle(extras),
                5000L,
                false
        );
    }
}
