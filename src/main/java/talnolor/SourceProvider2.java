package talnolor;

/**
 * Supplies a navigation source.
 */
public interface SourceProvider2 {
    ViewNavigation provideSource();
}
