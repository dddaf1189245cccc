/*
 * Hands out ids 1, 11, 21 and so on from a static counter under the class lock.
 */
package talnolor;

public final class IdAllocator {

    public static MessageHandler handler;
    public static boolean enabled;

    public static int nextId = 1;

    public static synchronized int allocate() {
        int id = nextId;
        nextId = id + 10;
        return id;
    }
}
