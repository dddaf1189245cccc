package com.siemens.sdk.flow.trm.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * Turns the media stages into the playing state of an item: while the media is prepared a
 * cancelable progress dialog shows (cancelling it calls onCancel), a started item is playing, and
 * a finished, failed or stopped one is not; a failure also shows the error. The controllers report
 * from background threads, so every stage is handled on the main thread.
 */
public abstract class OnMediaStatusListener implements MediaStatusListener {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    public OnMediaStatusListener(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Stops the media that the user cancelled while it was prepared. */
    public abstract void onCancel();

    /** Shows whether the item (null: the screen's general read-out) is playing. */
    public abstract void setPlaying(Infotainment infotainment, boolean isPlaying);

    public abstract void showErrorDialog();

    @Override
    public void onPrepare(final Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context dialogContext = context != null ? context : OnMediaStatusListener.this.context;
                if (dialogContext == null) {
                    return;
                }
                dismissProgress();
                progressDialog = new ProgressDialog(dialogContext);
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(dialog -> onCancel());
                progressDialog.show();
            }
        });
    }

    @Override
    public void onStart(final Infotainment infotainment) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                setPlaying(infotainment, true);
            }
        });
    }

    @Override
    public void onDone(final Infotainment infotainment) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                setPlaying(infotainment, false);
            }
        });
    }

    @Override
    public void onError(final Infotainment infotainment) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                setPlaying(infotainment, false);
                showErrorDialog();
            }
        });
    }

    @Override
    public void onStop() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                setPlaying(null, false);
            }
        });
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
