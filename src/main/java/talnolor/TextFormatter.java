/*
 * Produces display text from an EntranceExitInfo through a single format method.
 */
package talnolor;

public interface TextFormatter {
    String format(EntranceExitInfo entranceExitInfo);
}
