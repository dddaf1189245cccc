/*
 * Final class declaring no fields, methods or explicit constructors.
 */
package talnolor;

public final class EmptyHolderB2 {
}
