package talnolor;

/**
 * One page of the date slider: the label it shows and the span of time it stands for, from
 * startTime to endTime (epoch milliseconds, both inclusive).
 */
public final class TimeSliderPage {
    public final CharSequence label;
    public final long startTime;
    public final long endTime;

    public TimeSliderPage(CharSequence label, long startTime, long endTime) {
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
