/*
 * Creates one shared instance lazily. getInstance is synchronized, so concurrent first calls
 * through it get the same object.
 */
package talnolor;

public final class SingletonHolder2 implements Marker8 {

    public static SingletonHolder2 instance;

    public static synchronized SingletonHolder2 getInstance() {
        if (instance == null) {
            instance = new SingletonHolder2();
        }
        return instance;
    }
}
