/*
 * Scans for BLE advertisements whose manufacturer data carries a fixed 16-byte UUID and feeds each
 * result into a PresenceTracker. Scanning follows the number of listeners. The add that brings the
 * set to one listener gets the adapter, checks permissions and Bluetooth state, then starts a
 * filtered scan. Removing the last listener stops it. Listeners added later are told the tracker's
 * current entry at once if there is one, and the tracker reports to this scanner while a scan
 * runs.
 */
package talnolor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BleBeaconScanner {
    /**
     * The 16 raw UUID bytes, filled once in the static initializer and copied into the scan
     * filter's manufacturer data.
     */
    public static final byte[] beaconUuid;
    public static BleBeaconScanner instance;

    @Nullable
    public BluetoothAdapter adapter;

    /**
     * Receives every scan result that converts to a BeaconResult; its currentEntry is what later
     * listeners are given when they register.
     */
    @NonNull
    public final PresenceTracker detector = new PresenceTracker();

    @NonNull
    public final CopyOnWriteArraySet<BeaconListener> listeners = new CopyOnWriteArraySet<>();

    @Nullable
    public BluetoothLeScanner scanner;

    @NonNull
    public final ScanCallback scanCallback;
    /**
     * True only between startScan and stopScan; removeListener checks it so a scan is stopped only
     * if one was started.
     */
    public boolean scanning;

    static {
        char[] hexDigits = HexDigits.hexChars;
        // Parses the 32 hex characters into the 16-byte beacon UUID
        byte[] uuid = new byte[16];
        for (int i = 0; i < 32; i += 2) {
            // Each pair of characters gives one byte, the first digit shifted left by four plus
            // the second, for example a pair 3F gives (3 << 4) + 15 = 63.
            int index = i / 2;
            int high = Character.digit("A77A1B6849A74DBF914C760D07FBB87B".charAt(i), 16) << 4;
            uuid[index] = (byte) (Character.digit("A77A1B6849A74DBF914C760D07FBB87B".charAt(i + 1), 16) + high);
        }
        beaconUuid = uuid;
        instance = null;
    }

    public final class ScanCallbackImpl extends ScanCallback {
        private ScanCallbackImpl() {
        }

        @Override
        public final void onBatchScanResults(@NonNull List<ScanResult> list) {
            int level = ChunkedLogger.level;
            Iterator<ScanResult> it = list.iterator();
            while (it.hasNext()) {
                it.next().toString();
                int entryLevel = ChunkedLogger.level;
            }
        }

        @Override
        public final void onScanFailed(int i) {
            int level = ChunkedLogger.level;
        }

        @Override
        public final void onScanResult(int i, @Nullable ScanResult scanResult) {
            // Null results are skipped, and a result that BeaconResult rejects with
            // IllegalArgumentException is dropped alone while scanning goes on.
            if (scanResult != null) {
                try {
                    BleBeaconScanner.this.detector.addEntry(new BeaconResult(scanResult));
                } catch (IllegalArgumentException e) {
                    e.getMessage();
                    int level = ChunkedLogger.level;
                }
            }
        }
    }

    public BleBeaconScanner() {
        this.scanning = false;
        this.scanCallback = new ScanCallbackImpl();
    }

    @NonNull
    public static ArrayList getMissingPermissions(@NonNull Context context) {
        ArrayList permissions = new ArrayList();
        // Up to API 30 the BLUETOOTH and BLUETOOTH_ADMIN permissions are checked, above it only
        // BLUETOOTH_SCAN; fine location is checked at every level. An empty list means nothing is
        // missing.
        if (Build.VERSION.SDK_INT <= 30) {
            if (!hasPermission(context, "android.permission.BLUETOOTH")) {
                permissions.add("android.permission.BLUETOOTH");
            }
            if (!hasPermission(context, "android.permission.BLUETOOTH_ADMIN")) {
                permissions.add("android.permission.BLUETOOTH_ADMIN");
            }
        } else if (!hasPermission(context, "android.permission.BLUETOOTH_SCAN")) {
            permissions.add("android.permission.BLUETOOTH_SCAN");
        }
        if (!hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        }
        return permissions;
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        // PackageManager returns 0, PERMISSION_GRANTED, when this package holds the permission.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
    }

    /**
     * Only the add that brings the set to exactly one listener tries to start scanning. If
     * permissions are missing or the adapter is absent or off, it returns with the listener kept
     * and no scan running. Further adds do not try again while that listener stays registered.
     */
    public final void addListener(androidx.fragment.app.FragmentActivity activity, @Nullable BeaconListener beaconListener) {
        if (beaconListener == null) {
            return;
        }
        boolean add = this.listeners.add(beaconListener);
        if (this.listeners.size() != 1) {
            // A duplicate add, where add is false, or a tracker with no current entry gives no
            // immediate callback.
            if (!add || this.detector.currentEntry == null) {
                return;
            }
            beaconListener.onBeaconChanged(this.detector.currentEntry);
            return;
        }
        this.adapter = ((BluetoothManager) activity.getSystemService("bluetooth")).getAdapter();
        if (!getMissingPermissions(activity).isEmpty()) {
            return;
        }
        BluetoothAdapter bluetoothAdapter = this.adapter;
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        this.scanner = this.adapter.getBluetoothLeScanner();
        // The tracker reports to this scanner only from here until removeListener sets its
        // listener back to null.
        this.detector.listener = this;
        ArrayList<ScanFilter> filters = new ArrayList<>();
        ScanFilter.Builder builder = new ScanFilter.Builder();
        byte[] uuid = beaconUuid;
        // iBeacon manufacturer data: type 0x02, length 0x15, followed by the UUID
        ByteBuffer buffer = ByteBuffer.allocate(uuid.length + 2);
        buffer.put(0, (byte) 2);
        buffer.put(1, (byte) 21);
        for (int i = 0; i < uuid.length; i++) {
            buffer.put(i + 2, uuid[i]);
        }
        // The payload is 18 bytes, the two header bytes and then the UUID, set as manufacturer
        // data for id 76 so only matching advertisements reach the callback.
        builder.setManufacturerData(76, buffer.array());
        filters.add(builder.build());
        ScanSettings.Builder builder2 = new ScanSettings.Builder();
        builder2.setScanMode(0);
        this.scanner.startScan(filters, builder2.build(), this.scanCallback);
        this.scanning = true;
    }

    public final void removeListener(@NonNull Context context, @NonNull BeaconListener beaconListener) {
        this.listeners.remove(beaconListener);
        // Stops only when no listeners remain, permissions are granted, a scan is running and the
        // adapter is still enabled; otherwise scanning state is left unchanged.
        if (this.listeners.isEmpty() && getMissingPermissions(context).isEmpty() && this.scanning && this.adapter.isEnabled()) {
            this.scanning = false;
            this.scanner.stopScan(this.scanCallback);
            this.detector.listener = null;
        }
    }
}
