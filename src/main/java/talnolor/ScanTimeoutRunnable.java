/*
 * Runnable that runs on scan timeout: it sets result code 0 with a SCAN intent carrying
 * TIMEOUT=true through the held object's a field, then calls its a() method.
 */
package talnolor;

import android.content.Intent;

public final class ScanTimeoutRunnable implements Runnable {
    public final com.journeyapps.barcodescanner.a activity;

    public ScanTimeoutRunnable(com.journeyapps.barcodescanner.a manager) {
        this.activity = manager;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("TIMEOUT", true);
        this.activity.a.setResult(0, intent);
        this.activity.a();
    }
}
