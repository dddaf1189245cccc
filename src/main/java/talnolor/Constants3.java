/*
 * Holds one shared constant, a default index of zero.
 */
package talnolor;

public final class Constants3 
{
	public static final int DEFAULT_INDEX = 0;
}
