/*
 * Bundles a lock object, two lists and a running flag that starts true.
 */
package talnolor;

import java.util.ArrayList;

public final class SyncHolder {
    public final Object lock = new Object();
    public ArrayList pending = new ArrayList();
    public ArrayList active = new ArrayList();
    public boolean running = true;
}
