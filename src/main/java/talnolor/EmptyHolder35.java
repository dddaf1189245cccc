/*
 * Final class with no fields or methods; its instances carry no state.
 */
package talnolor;

public final class EmptyHolder35 {
}
