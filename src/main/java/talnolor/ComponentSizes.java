/*
 * Two fixed float size constants for components, 24 and 40.
 */
package talnolor;

public final class ComponentSizes {
    public static final float SMALL_SIZE = 24.0f;
    public static final float LARGE_SIZE = 40.0f;
}
