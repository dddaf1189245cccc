/*
 * Holds one shared PlatformTextStyle, created when the class loads.
 */
package talnolor;

public final class EmptyHolder12 {
	public static final PlatformTextStyle instance = new PlatformTextStyle();
}
