package talnolor;

/**
 * A start/end span with display text, copyable from another TimeValue or a TimeSliderPage.
 */
public interface TimeValue {
    long getStart();
    java.lang.CharSequence getText();
    long getEnd();
    void setOutOfBounds(boolean z);
    void setVals(TimeValue timeValue);
    void setVals(TimeSliderPage timeData2);
}
