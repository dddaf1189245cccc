package de.talnolor.positioning.request;

import androidx.annotation.NonNull;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to create a request for getting a new position.
 */
public class LocationServiceRequest {

    /**
     * Timeout and interval default to 0; this class gives 0 no meaning of its own.
     */
    public LocationServiceListener callback;
    public long timeout = 0;
    public int interval = 0;
    public List<Constraint> constraints = new ArrayList<>();

    /**
     * Creates a new object with a callback to receive results.
     * @param callback callback, which receives the result.
     */
    public LocationServiceRequest(@NonNull LocationServiceListener callback) {
        this.callback = callback;
    }

    /**
     * Adds a constraint to this {@code LocationServiceRequest}.
     *
     * @param c a constraint
     * @return this object, for chaining requests.
     */
    public LocationServiceRequest addConstraint(Constraint c) {
        constraints.add(c);
        return this;
    }

    public LocationServiceListener getCallback() {
        return callback;
    }


    public int getInterval() {
        return interval;
    }


    public long getTimeout() {
        return timeout;
    }


    /**
     * All constraints must hold; with no constraints any position matches, including null if the
     * constraints accept it.
     */
    public final boolean matches(GeoPositioning p) {

        // Evaluation stops at the first failing constraint, in the order they were added.
        for (Constraint c : constraints) {
            if (!c.matches(p)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Sets the interval of position updates.
     *
     * @param i interval
     * @return this object for chaining requests
     */
    public LocationServiceRequest setInterval(int i) {
        this.interval = i;
        return this;
    }


    /**
     * Sets the maximum time a request can take.
     *
     * @param t how long a request should persist
     * @return this object for chaining requests
     */
    public LocationServiceRequest setTimeout(long t) {
        this.timeout = t;
        return this;
    }

    public interface Constraint {

        /**
         * Checks if a given location fulfills this constraint.
         *
         * @param p location to check
         * @return true, if p fulfills this constraint.
         */
        boolean matches(GeoPositioning p);

    }
}
