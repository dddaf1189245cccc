/*
 * Reads the battery level from the battery-changed intent obtained once at construction, so every
 * later call reports from that same snapshot.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import talnolor.ReceiverRegistry;

public class BatteryService {
    public final Intent batteryIntent;

    public BatteryService(Context context) {
        batteryIntent = ReceiverRegistry.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), 4);
    }

    public int getCurrentPercentage() {
        if (batteryIntent == null) {
            return -1;
        }

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Example: level 45 with scale 50 gives 90.0, truncated to 90.
        float batteryPct = level / (float) scale * 100;

        return (int) batteryPct;
    }
}
