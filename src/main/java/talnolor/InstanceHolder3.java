/*
 * Holds a single mutable static ServiceLocator2 reference, null until assigned.
 */
package talnolor;

public final class InstanceHolder3 {
    public static ServiceLocator2 instance;
}
