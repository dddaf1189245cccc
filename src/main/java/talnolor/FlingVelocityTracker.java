/*
 * Turns a stream of motion events into fling starts and stops. addEvent caches the minimum and
 * maximum fling velocity for the last source, device and axis in flingRange, and feeds each event
 * into a pooled VelocityTracker. On older platforms it also computes rotary-encoder velocity
 * itself, from an AxisMovementBuffer kept per tracker in VelocityTrackerRegistry. The velocity is
 * scaled by FlingHelper's scroll factor; a running fling is stopped when the input changes or the
 * direction flips, and a new fling clamped to the range is started when the velocity reaches the
 * minimum.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.util.Map;
import java.util.Objects;

public final class FlingVelocityTracker {
    public final Context context;
    public final FlingHelper flingHelper;
    /**
     * Obtained lazily and recycled, then set to null, whenever the current input has no usable
     * minimum velocity.
     */
    public VelocityTracker velocityTracker;
    /**
     * Velocity of the last fling that startFling accepted, or 0 when it declined; its sign is
     * compared with each new velocity.
     */
    public float lastVelocity = 0.0f;
    /**
     * Source, device and axis that the cached flingRange was computed for; all three start at -1
     * so the range is computed on the first event.
     */
    public int lastSource = -1;
    public int lastDeviceId = -1;
    public int lastAxis = -1;
    /**
     * Index 0 holds the minimum fling velocity and index 1 the maximum; Integer.MAX_VALUE at index
     * 0 means flinging is disabled for the current input.
     */
    public final int[] flingRange = {Integer.MAX_VALUE, 0};

    public FlingVelocityTracker(Context context, FlingHelper flingHelper) {
        this.context = context;
        this.flingHelper = flingHelper;
    }

    // 4194304 is the rotary encoder input source, 26 the scroll axis.
    public final void addEvent(MotionEvent motionEvent, int axis) {
        boolean changed;
        int source = motionEvent.getSource();
        int deviceId = motionEvent.getDeviceId();
        int[] range = this.flingRange;
        // The range is recomputed only when the source, device or axis differs from the previous
        // event; changed then forces any running fling to stop further down.
        if (this.lastSource == source && this.lastDeviceId == deviceId && this.lastAxis == axis) {
            changed = false;
        } else {
            Context context = this.context;
            ViewConfiguration configuration = ViewConfiguration.get(context);
            int minDeviceId = motionEvent.getDeviceId();
            int minSource = motionEvent.getSource();
            int sdkInt = Build.VERSION.SDK_INT;
            int minVelocity;
            // From API 34 the platform supplies per-device, per-axis limits directly.
            if (sdkInt >= 34) {
                minVelocity = ViewConfigurationApi34.getScaledMinimumFlingVelocity(configuration, minDeviceId, axis, minSource);
            } else {
                InputDevice device = InputDevice.getDevice(minDeviceId);
                // Older platforms: if the device does not report this axis for this source, the
                // minimum becomes Integer.MAX_VALUE, so no fling can start.
                if (device != null && device.getMotionRange(axis, minSource) != null) {
                    Resources resources = context.getResources();
                    int identifier;
                    // Rotary scroll reads its own framework dimen; every other axis uses
                    // identifier -1 and falls back to the generic scaled minimum.
                    if (minSource == 4194304 && axis == 26) {
                        identifier = resources.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen",
                                "android");
                    } else {
                        identifier = -1;
                    }
                    Objects.requireNonNull(configuration);
                    if (identifier == -1) {
                        minVelocity = configuration.getScaledMinimumFlingVelocity();
                    } else if (identifier != 0) {
                        minVelocity = resources.getDimensionPixelSize(identifier);
                        if (minVelocity < 0) {
                            minVelocity = Integer.MAX_VALUE;
                        }
                    } else {
                        minVelocity = Integer.MAX_VALUE;
                    }
                } else {
                    minVelocity = Integer.MAX_VALUE;
                }
            }
            range[0] = minVelocity;
            int maxDeviceId = motionEvent.getDeviceId();
            int maxSource = motionEvent.getSource();
            int maxVelocity;
            // The maximum is looked up the same way, except that every unusable case yields
            // Integer.MIN_VALUE.
            if (sdkInt >= 34) {
                maxVelocity = ViewConfigurationApi34.getScaledMaximumFlingVelocity(configuration, maxDeviceId, axis, maxSource);
            } else {
                InputDevice device = InputDevice.getDevice(maxDeviceId);
                if (device != null && device.getMotionRange(axis, maxSource) != null) {
                    Resources resources = context.getResources();
                    int identifier;
                    if (maxSource == 4194304 && axis == 26) {
                        identifier = resources.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen",
                                "android");
                    } else {
                        identifier = -1;
                    }
                    Objects.requireNonNull(configuration);
                    if (identifier == -1) {
                        maxVelocity = configuration.getScaledMaximumFlingVelocity();
                    } else if (identifier != 0) {
                        maxVelocity = resources.getDimensionPixelSize(identifier);
                        if (maxVelocity < 0) {
                            maxVelocity = Integer.MIN_VALUE;
                        }
                    } else {
                        maxVelocity = Integer.MIN_VALUE;
                    }
                } else {
                    maxVelocity = Integer.MIN_VALUE;
                }
            }
            range[1] = maxVelocity;
            this.lastSource = source;
            this.lastDeviceId = deviceId;
            this.lastAxis = axis;
            changed = true;
        }
        // Without a usable minimum the tracker is recycled and the event is dropped; a later
        // usable input obtains a fresh tracker.
        if (range[0] == Integer.MAX_VALUE) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
                return;
            }
            return;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker tracker = this.velocityTracker;
        Map<VelocityTracker, AxisMovementBuffer> map = VelocityTrackerRegistry.trackers;
        tracker.addMovement(motionEvent);
        // Before API 34, rotary events are also recorded in a 20-slot ring buffer registered
        // against this tracker.
        if (Build.VERSION.SDK_INT < 34 && motionEvent.getSource() == 4194304) {
            Map<VelocityTracker, AxisMovementBuffer> buffers = VelocityTrackerRegistry.trackers;
            if (!buffers.containsKey(tracker)) {
                buffers.put(tracker, new AxisMovementBuffer());
            }
            AxisMovementBuffer buffer = buffers.get(tracker);
            buffer.getClass();
            long eventTime = motionEvent.getEventTime();
            long[] times = buffer.eventTimes;
            // A gap of more than 40 ms since the newest sample empties the buffer, so a pause
            // begins a new series.
            if (buffer.count != 0 && eventTime - times[buffer.index] > 40) {
                buffer.count = 0;
                buffer.velocity = 0.0f;
            }
            // index moves to the slot being written, and count stops growing at 20, so a full ring
            // overwrites its oldest sample: index 19 with count 20 writes slot 0, and count stays
            // 20.
            int index = (buffer.index + 1) % 20;
            buffer.index = index;
            int count = buffer.count;
            if (count != 20) {
                buffer.count = count + 1;
            }
            buffer.axisValues[index] = motionEvent.getAxisValue(26);
            times[buffer.index] = eventTime;
        }
        // Units of 1000 give velocity per second, and Float.MAX_VALUE leaves it effectively
        // uncapped.
        tracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
        // Only trackers that received rotary events before API 34 have a buffer, and their
        // velocity is recomputed here on every event.
        AxisMovementBuffer buffer = VelocityTrackerRegistry.trackers.get(tracker);
        if (buffer != null) {
            int count = buffer.count;
            float velocity;
            if (count >= 2) {
                int last = buffer.index;
                // start is the oldest valid slot: with last 3 and count 5, (3 + 20 - 4) % 20 gives
                // 19.
                int start = (last + 20 - (count - 1)) % 20;
                long[] times = buffer.eventTimes;
                long lastTime = times[last];
                long startTime;
                // drop samples older than 100 ms
                while (true) {
                    startTime = times[start];
                    if (lastTime - startTime <= 100L) {
                        break;
                    }
                    // Trimming lowers count for good, so the dropped samples are also gone for
                    // later events.
                    buffer.count--;
                    start = (start + 1) % 20;
                }
                int remaining = buffer.count;
                if (remaining >= 2) {
                    float[] values = buffer.axisValues;
                    // With two samples the velocity is the newer value divided by the time between
                    // them; equal timestamps give 0 instead of a division by zero.
                    if (remaining == 2) {
                        int next = (start + 1) % 20;
                        long nextTime = times[next];
                        if (startTime == nextTime) {
                            velocity = 0.0f;
                        } else {
                            velocity = values[next] / (nextTime - startTime);
                        }
                    } else {
                        // Three or more samples: each step's velocity v (value over time gap) adds
                        // |v|·(v − v_prev) to work, where v_prev is recovered as sign·√(2|work|).
                        // The first counted step's total is halved, and pairs with equal
                        // timestamps are skipped. Example: a first step with v = 2 gives work 4,
                        // halved to 2, and √(2·2) = 2.
                        float work = 0.0f;
                        int step = 0;
                        int samples = 0;
                        float sign;
                        while (true) {
                            int limit = buffer.count - 1;
                            sign = 1.0f;
                            if (step >= limit) {
                                break;
                            }
                            int position = step + start;
                            long time = times[position % 20];
                            int next = (position + 1) % 20;
                            if (times[next] != time) {
                                samples++;
                                if (work < 0.0f) {
                                    sign = -1.0f;
                                }
                                float previousVelocity = sign * (float) Math.sqrt(Math.abs(work) * 2.0f);
                                float currentVelocity = values[next] / (times[next] - time);
                                work += Math.abs(currentVelocity) * (currentVelocity - previousVelocity);
                                if (samples == 1) {
                                    work *= 0.5f;
                                }
                            }
                            step++;
                        }
                        // sign was reset to 1 by the loop, so the final sign comes from work
                        // itself.
                        velocity = (work < 0.0f ? -1.0f : sign) * (float) Math.sqrt(Math.abs(work) * 2.0f);
                    }
                } else {
                    velocity = 0.0f;
                }
            } else {
                velocity = 0.0f;
            }
            // The per-millisecond result becomes per-second and is clamped to ±Float.MAX_VALUE, in
            // line with the uncapped computeCurrentVelocity call.
            buffer.velocity = velocity * 1000;
            if (buffer.velocity < -Math.abs(Float.MAX_VALUE)) {
                buffer.velocity = -Math.abs(Float.MAX_VALUE);
            } else if (buffer.velocity > Math.abs(Float.MAX_VALUE)) {
                buffer.velocity = Math.abs(Float.MAX_VALUE);
            }
        }
        float axisVelocity;
        // API 34 reads any axis from the platform; older versions take X or Y from the tracker and
        // rotary scroll from the buffer, and give 0 for every other axis.
        if (Build.VERSION.SDK_INT >= 34) {
            axisVelocity = VelocityTrackerRegistry.Api34Impl.getAxisVelocity(tracker, axis);
        } else if (axis == 0) {
            axisVelocity = tracker.getXVelocity();
        } else if (axis == 1) {
            axisVelocity = tracker.getYVelocity();
        } else {
            AxisMovementBuffer rotaryBuffer = VelocityTrackerRegistry.trackers.get(tracker);
            axisVelocity = rotaryBuffer != null && axis == 26 ? rotaryBuffer.velocity : 0.0f;
        }
        FlingHelper flingHelper = this.flingHelper;
        float scaledVelocity = flingHelper.getScrollFactor() * axisVelocity;
        float signum = Math.signum(scaledVelocity);
        // Example: lastVelocity 500 followed by -300 differs in sign and stops the fling; a zero
        // velocity never counts as a reversal.
        if (changed || (signum != Math.signum(this.lastVelocity) && signum != 0.0f)) {
            flingHelper.stopFling();
        }
        // Below the minimum no fling starts, and lastVelocity keeps its previous value.
        if (Math.abs(scaledVelocity) < range[0]) {
            return;
        }
        int maxVelocity = range[1];
        // Clamp to [-max, max]: with a max of 8000, a scaled velocity of -12000 becomes -8000.
        float max = Math.max(-maxVelocity, Math.min(scaledVelocity, maxVelocity));
        this.lastVelocity = flingHelper.startFling(max) ? max : 0.0f;
    }
}
