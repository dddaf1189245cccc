package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.tickeos.mobile.android.R;

import talnolor.AcceleratorLayoutListener;
import talnolor.AcceleratorTickRunnable;
import talnolor.Destroyable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Shows a drawable whose horizontal position follows the device's sideways tilt, read from the
 * accelerometer and smoothed on a fixed 30 ms tick.
 */
public class AcceleratorView extends FrameLayout implements SensorEventListener, Destroyable {

    public final Drawable gyroscopeDrawable;
    public final int updatePeriodMs = 30;
    public final float damping = 10f;
    public final float maxSpeed = 30;
    public final float tiltThreshold = 15;
    public final long initialDelayMs = 200;
    public float rawTilt, tiltSpeed, offset, offsetDelta, lastDelta, lastOffset;
    public int viewWidth;
    public int viewHeight;
    public int minOffset;
    public int maxOffset;
    public View inflatedView;
    public ViewTreeObserver layoutObserver;
    public FrameLayout marginContainer;
    public ImageView gyroscopeImage;
    public SensorManager sensorManager;
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> scheduledTask;
    public boolean destroyed;
    public LinearLayout parentLayout;

    public AcceleratorView(Context context, Drawable drawable) {
        super(context);
        gyroscopeDrawable = drawable;
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starting in the constructor means sensor registration and the tick begin as soon as the
        // view exists; onWindowVisibilityChanged starts them again on each VISIBLE.
        start();
    }

    public final void start() {
        if (inflatedView == null) {
            inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.eos_ms_tickeos_security_element_gyroscope, this);
            gyroscopeImage = inflatedView.findViewById(R.id.tickeos_gyroscope_image);
            gyroscopeImage.setImageDrawable(gyroscopeDrawable);

            layoutObserver = gyroscopeImage.getViewTreeObserver();
            // A dead observer throws on addOnGlobalLayoutListener, so the listener is only added
            // while it is alive.
            if (layoutObserver.isAlive()) {
                layoutObserver.addOnGlobalLayoutListener(new AcceleratorLayoutListener(this));
            }
        }
        parentLayout = findViewById(R.id.parent_view_linear);
        marginContainer = inflatedView.findViewById(R.id.marginView);

        // Cleared here because destroy() sets it, and the tick task stops itself while it is true.
        destroyed = false;
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

        // A fresh executor is created on every start(), so the previous one is shut down first or
        // its threads keep running.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newScheduledThreadPool(0);
        // First tick after 200 ms, then one every 30 ms at a fixed rate.
        scheduledTask = executor.scheduleAtFixedRate(new AcceleratorTickRunnable(this), initialDelayMs, updatePeriodMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void destroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (scheduledTask != null && !scheduledTask.isCancelled()) {
            scheduledTask.cancel(false);
        }
        if (executor != null) {
            executor.shutdown();
        }
        destroyed = true;
        layoutObserver = null;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        // The accelerometer's x value is negated, so tilting one way gives the opposite sign of
        // the raw reading.
        rawTilt = -event.values[0];
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            start();
        } else {
            destroy();
        }
    }

    /**
     * One smoothing step: turns the latest tilt into a new offset on a background thread, then
     * applies it as the margin container's width on the UI thread.
     */
    public final class TiltUpdateTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Override this method to perform a computation on a background thread. The
         * specified parameters are the parameters passed to {@link #execute}
         * by the caller of this task.
         *
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param voids The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            Thread.currentThread().setName("AcceleratorViewMyAsyncTask");
            // A tick that finds the view destroyed cancels the schedule itself, in case destroy()
            // ran while a tick was queued.
            if (destroyed) {
                if (scheduledTask != null) {
                    scheduledTask.cancel(false);
                }
                return false;
            }
            // Nothing moves until the view has been measured, since the offset limits depend on
            // its size.
            if ((viewHeight > 0.0f) && (viewWidth > 0.0f)) {
                tiltSpeed = rawTilt;
                // slow down further acceleration when already moving fast in the same direction
                if ((Math.abs(lastDelta) > tiltThreshold)
                        && (tiltSpeed * lastDelta > 0f)) {
                    // With maxSpeed 30 and lastDelta 24, the factor is 1 - 24/30 = 0.2, so the
                    // tilt contributes one fifth as much.
                    final float speedDampingFactor = 1 - Math.abs(lastDelta) / maxSpeed;
                    tiltSpeed *= speedDampingFactor;
                }

                // Equals lastOffset + tiltSpeed/10 + lastDelta, so the previous step's motion
                // carries over in full as momentum. Example: lastOffset 100, tilt 5, lastDelta 2
                // gives 102.5.
                offset = lastOffset + (tiltSpeed + lastDelta * damping) / damping;

                if (offset < minOffset)
                    offset = minOffset;
                if (offset > maxOffset)
                    offset = maxOffset;
                // The delta is measured after clamping, so hitting a bound removes the momentum in
                // that direction.
                offsetDelta = offset - lastOffset;
                // The step is capped to ±30 px for the next tick's momentum; the offset itself is
                // not recalculated.
                if (offsetDelta > maxSpeed) {
                    offsetDelta = maxSpeed;
                } else if (offsetDelta < -maxSpeed) {
                    offsetDelta = -maxSpeed;
                }
                lastOffset = offset;
                lastDelta = offsetDelta;
                return true;
            }
            return false;
        }

        /**
         * <p>Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.</p>
         *
         * <p>This method won't be invoked if the task was cancelled.</p>
         *
         * @param result The result of the operation computed by {@link #doInBackground}.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // The offset is truncated to whole pixels and used as the margin view's width,
                // which shifts the image.
                int x = (int) offset;
                marginContainer.getLayoutParams().width = x;
                marginContainer.requestLayout();
            }
        }
    }

}
