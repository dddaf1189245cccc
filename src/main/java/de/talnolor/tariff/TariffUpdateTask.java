/*
 * Reconstructs the first Connection passed to execute in the background to obtain its tariff. It
 * writes that tariff back onto the same Connection and reports success through Callback on the
 * main thread. When a LifecycleOwner is given, the task observes it and is cancelled when the
 * owner is destroyed. release detaches the observer and drops both context and callback. After
 * release or cancellation, no result is delivered.
 */
package de.talnolor.tariff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.Connection;

import model.ConnectionData;

import request.ConnectionReconstructor;
import request.RequestContext;

public class TariffUpdateTask extends AsyncTask implements DefaultLifecycleObserver {

    public interface Callback {
        @MainThread
        void onResult(boolean success);
    }

    @SuppressLint("StaticFieldLeak") // null on release
    public Context context;
    public Callback callback;
    public LifecycleOwner lifecycleOwner;

    public TariffUpdateTask(
            @Nullable LifecycleOwner lifecycleOwner,
            @NonNull Context context,
            @NonNull Callback callback
    ) {
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        this.callback = callback;

        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public Object doInBackground(Object[] items) {
        final Connection[] connections = (Connection[]) items;
        final Context context = this.context;
        // Missing input, a missing reconstruction key or an earlier cancel all return false
        // without calling the reconstructor.
        if (isCancelled() || context == null || connections == null || connections.length == 0 || connections[0] == null || connections[0].getReconstructionKey() == null) {
            return false;
        }

        final Connection tariff = ConnectionReconstructor.reconstruct(
                    context,
                    connections[0],
                    null,
                    null,
                    new RequestContext(context),
                    null
            );
        // Cancellation is checked again after the reconstruct call, so a cancelled task leaves the
        // Connection unchanged.
        if (tariff != null && !isCancelled()) {
            // The result is cast to ConnectionData to read its tariff field.
            connections[0].setTariff(((ConnectionData) tariff).tariff);
            return true;
        }
        return false;
    }

    @Override
    public void onPostExecute(Object next) {
        final Boolean success = (Boolean) next;
        // The callback is read into a local before release sets the field to null.
        final Callback c = this.callback;
        release();
        c.onResult(success);
    }

    @Override
    public void onCancelled(Object next) {
        // Unlike onPostExecute, this invokes no callback, and the result is not used.
        final Boolean success = (Boolean) next;
        release();
    }

    public final void release() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
        }
        context = null;
        callback = null;
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // cancel(true) may interrupt the background thread. release also runs here because
        // onCancelled only follows once the background work has ended.
        cancel(true);
        release();
    }
}
