/*
 * Static mutable slot for one shared service locator instance; it is null until assigned.
 */
package talnolor;

public final class GlobalServices {
    public static ServiceLocator2 instance;
}
