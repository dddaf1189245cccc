/*
 * A contract for a timer with a current time, an optional start-to-end range and an integer mode.
 */
package talnolor;

public interface TripTimer {
    void setTime(long time);

    TimerState getTimer();

    Long getStart();

    void setRange(Long l, Long l2);

    RangeInfo getRangeInfo();

    Long getEnd();

    void setMode(int mode);

    int getMode();

    long getTime();
}
