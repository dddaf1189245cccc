/*
 * Final class with no members, holding no state or behavior.
 */
package talnolor;

public final class MiscHolder {}
