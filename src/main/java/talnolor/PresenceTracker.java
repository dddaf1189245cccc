/*
 * Keeps the latest scan result per beacon address, tracks which one is nearest and tells the
 * scanner's listeners when that nearest beacon changes. addEntry starts a repeating timer that
 * every 5 seconds drops results older than 5 seconds; once the map is empty the task reports all
 * beacons lost and stops the timer, and the next addEntry starts a new one. addEntry and the
 * expiry checks lock the same monitor.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class PresenceTracker {
    public final ConcurrentHashMap<String, BeaconResult> entries = new ConcurrentHashMap<>();
    public final EntryComparator comparator = new EntryComparator();

    public volatile BeaconResult currentEntry;
    public volatile boolean timerRunning = false;
    private Timer timer;
    public BleBeaconScanner listener;

    public synchronized void addEntry(BeaconResult entry) {
        entries.put(entry.address, entry);
        // A new result replaces any older one for the same address; the sorted copy's head has the
        // smallest distance, and the map is never empty here because of the put just above.
        BeaconResult closestBeacon = entries.size() > 0 ? sort(new ArrayList<>(entries.values())).get(0) : null;

        closestBeacon = (BeaconResult) closestBeacon.clone();

        if (listener != null) {
            // With no current beacon the listeners get the incoming result; afterwards they hear
            // only when the nearest differs by equals from the previous one.
            if (currentEntry == null) {
                for (BeaconListener beaconListener : listener.listeners) {
                    beaconListener.onBeaconChanged(entry);
                }
            } else if (!currentEntry.equals(closestBeacon)) {
                for (BeaconListener beaconListener : listener.listeners) {
                    beaconListener.onBeaconChanged(closestBeacon);
                }
            }

        }
        currentEntry = closestBeacon;
        // timerRunning is cleared only by the expiry task under the same lock, so at most one
        // timer runs at a time.
        if (!timerRunning) {
            timerRunning = true;
            timer = new Timer();
            timer.schedule(new ExpiryTask(), 5000, 5000);
        }

    }

    private List<BeaconResult> sort(List<BeaconResult> list) {
        Collections.sort(list, comparator);
        return list;
    }

    public final class ExpiryTask extends TimerTask {
        @Override
        public void run() {
            BeaconResult entry;
            long now = System.currentTimeMillis();

            // ConcurrentHashMap iteration is weakly consistent, so it does not fail while addEntry
            // keeps putting results.
            Iterator<BeaconResult> it = entries.values().iterator();
            while (it.hasNext()) {
                entry = it.next();
                // Timestamps are in milliseconds; e.g. a result stamped 1000 is removed at 6500,
                // since 5500 exceeds 5000.
                if (now - entry.timestamp > 5000) {
                    entry.toString();
                    // Only this stale result goes; a fresher one put meanwhile stays.
                    synchronized (PresenceTracker.this) {
                        if (entries.get(entry.address) == entry) {
                            entries.remove(entry.address);
                        }
                    }
                }
            }
            // Checking for emptiness and stopping the timer under the lock keeps an addEntry from
            // landing between them and finding timerRunning still set.
            synchronized (PresenceTracker.this) {
                if (entries.size() == 0) {
                    currentEntry = null;
                    BleBeaconScanner scanner = listener;
                    if (scanner != null) {
                        for (BeaconListener beaconListener : scanner.listeners) {
                            beaconListener.onBeaconsLost();
                        }
                    }

                    cancel();
                    timer.cancel();
                    timerRunning = false;
                }
            }
        }
    }

    /**
     * Orders beacon results by estimated distance, nearest first, so the head of a sorted list is
     * the closest beacon.
     */
    public static final class EntryComparator implements Comparator<BeaconResult> {
        @Override
        public int compare(BeaconResult first, BeaconResult second) {
            // Collections.sort is stable, so results at equal distance keep their iteration order.
            return Double.compare(first.distance, second.distance);
        }
    }
}
