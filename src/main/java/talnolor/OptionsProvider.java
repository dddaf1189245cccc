/*
 * Source of Holder values that can also create a Handle from given Options.
 */
package talnolor;

public interface OptionsProvider<T> extends Source<Holder<T>> {
    Handle create(Options options);
}
