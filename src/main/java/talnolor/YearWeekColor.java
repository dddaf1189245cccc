/*
 * Exposes a color string, a year and a week number through getters; the class declares no setters
 * and no constructor parameters.
 */
package talnolor;

public final class YearWeekColor {
    private String color;
    private int week;
    private int year;

    public final String getColor() {
        return this.color;
    }

    public final int getWeek() {
        return this.week;
    }

    public final int getYear() {
        return this.year;
    }
}
