/*
 * Holds one eagerly created instance in INSTANCE; the class declares nothing else.
 */
package talnolor;

public final class SingletonHolder4 {
    public static final SingletonHolder4 INSTANCE = new SingletonHolder4();
}
