/*
 * Declares three ways to look up an offset, each returning a boxed Long.
 */
package talnolor;

public interface TimeOffsetProvider {
    Long resolveOffset(OffsetSource source);

    Long resolveOffsetAt(long time, OffsetContext context);

    Long resolveOffsetFor(OffsetContext context);
}
