/*
 * Immutable value holding six long fields. equals, hashCode and toString each cover all six fields
 * in declaration order.
 */
package talnolor;

public final class NtpResponse {
    public final long referenceTime;
    public final long originateTime;
    public final long receiveTime;
    public final long transmitTime;
    public final long responseTime;
    public final long responseElapsedRealtime;

    public NtpResponse(long referenceTime, long originateTime, long receiveTime, long transmitTime, long responseTime, long responseElapsedRealtime) {
        this.referenceTime = referenceTime;
        this.originateTime = originateTime;
        this.receiveTime = receiveTime;
        this.transmitTime = transmitTime;
        this.responseTime = responseTime;
        this.responseElapsedRealtime = responseElapsedRealtime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is enough because the class is final, and it also rejects null.
        if (!(obj instanceof NtpResponse)) {
            return false;
        }
        NtpResponse ntpResponse = (NtpResponse) obj;
        // Fields are compared in declaration order, and the method returns false at the first
        // mismatch.
        if (this.referenceTime != ntpResponse.referenceTime) {
            return false;
        }
        if (this.originateTime != ntpResponse.originateTime) {
            return false;
        }
        if (this.receiveTime != ntpResponse.receiveTime) {
            return false;
        }
        if (this.transmitTime != ntpResponse.transmitTime) {
            return false;
        }
        if (this.responseTime != ntpResponse.responseTime) {
            return false;
        }
        return this.responseElapsedRealtime == ntpResponse.responseElapsedRealtime;
    }

    public final int hashCode() {
        // Starts from referenceTime's hash times 31, passes each of the next four fields through
        // LongHashCombiner.combineHash with 31, and adds responseElapsedRealtime's hash last with
        // no further multiply.
        return Long.hashCode(this.responseElapsedRealtime) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.referenceTime) * 31, 31, this.originateTime), 31, this.receiveTime), 31, this.transmitTime), 31, this.responseTime);
    }

    public final String toString() {
        StringBuilder o = new StringBuilder("NtpResponse(referenceTime=");
        o.append(this.referenceTime);
        o.append(", originateTime=");
        o.append(this.originateTime);
        o.append(", receiveTime=");
        o.append(this.receiveTime);
        o.append(", transmitTime=");
        o.append(this.transmitTime);
        o.append(", responseTime=");
        o.append(this.responseTime);
        o.append(", responseElapsedRealtime=");
        // TextAppender appends the last field and the closing parenthesis and returns the finished
        // string.
        return TextAppender.appendTo(this.responseElapsedRealtime, ")", o);
    }
}
