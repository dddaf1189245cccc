/*
 * Gson-mapped ticket header that holds one TicketHeaderLayout per ticket state, with each layout
 * null when absent. It also holds a type string and a warning time. Fields without SerializedName
 * match JSON keys of the same name. Through IntValueProvider, getInt exposes warnTime to code that
 * only needs that number.
 */
package talnolor;

import com.google.gson.annotations.SerializedName;

public class TicketHeader implements IntValueProvider {

    public final TicketHeaderLayout getFuture() {
        return this.future;
    }

    private TicketHeaderLayout global;

    public final TicketHeaderLayout getGlobal() {
        return this.global;
    }

    public final TicketHeaderLayout getInvalid() {
        return this.invalid;
    }

    public final TicketHeaderLayout getReturnTripActivationPending() {
        return this.returnTripActivationPending;
    }

    public final TicketHeaderLayout getReturnTripValid() {
        return this.returnTripValid;
    }

    /**
     * Gson builds the object through the no-arg constructor, so these initializers remain whenever
     * the JSON omits a key.
     */
    private String type = "";
    private TicketHeaderLayout valid = null;
    private TicketHeaderLayout warn = null;
    private TicketHeaderLayout future = null;
    private TicketHeaderLayout invalid = null;
    /**
     * The two return-trip layouts and warnTime use snake_case JSON keys, so renaming these fields
     * does not change the wire format.
     */
    @SerializedName("return_trip_activation_pending")
    private TicketHeaderLayout returnTripActivationPending = null;

    public final TicketHeaderLayout getValid() {
        return this.valid;
    }

    @SerializedName("return_trip_valid")
    private TicketHeaderLayout returnTripValid = null;

    public final TicketHeaderLayout getWarn() {
        return this.warn;
    }

    /**
     * Defaults to 120 when the warn_time key is absent.
     */
    @SerializedName("warn_time")
    private int warnTime = 120;



    public TicketHeader() {
    }

    @Override
    public final String toString() {
        return "TicketHeader2{type='" + this.type + "', global=" + this.global + ", valid=" + this.valid + ", warn=" + this.warn + ", future=" + this.future + ", invalid=" + this.invalid + ", returnTripActivationPending=" + this.returnTripActivationPending + ", returnTripValid=" + this.returnTripValid + ", warnTime=" + this.warnTime + '}';
    }



    /**
     * The number exposed through IntValueProvider is warnTime, 120 unless the JSON sets it.
     */
    @Override
    public final int getInt() {
        return this.warnTime;
    }
}
