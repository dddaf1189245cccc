/*
 * Groups a primary and a secondary result, stored as given, so one call can return both.
 */
package talnolor;

public final class ResultPair {
    public final PrimaryResult first;
    public final SecondaryResult second;

    public ResultPair(PrimaryResult first, SecondaryResult second) {
        this.first = first;
        this.second = second;
    }
}
