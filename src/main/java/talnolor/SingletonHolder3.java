/*
 * Holds one static, mutable slot for an instance of this class.
 */
package talnolor;

public final class SingletonHolder3 {
    public static SingletonHolder3 instance;
}
