/*
 * Parses a BLE scan result whose manufacturer data has a fixed 23-byte beacon layout. The result
 * is a record of device address, 16-byte UUID, major, minor and calibrated transmit power, plus a
 * distance estimate from signal strength. Equality and hashing use only address, UUID, major and
 * minor, so repeated sightings of one beacon compare equal and collapse to one entry in sets or
 * maps.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.nio.ByteBuffer;
import java.util.Arrays;

@SuppressLint("InlinedApi")
public final class BeaconResult implements Cloneable {
    public final String address;
    public final long timestamp;
    public final byte[] uuid;
    public final byte[] major;
    public final byte[] minor;
    public final byte txPower;
    /**
     * The only non-final field. The constructor replaces the -1.0 default with its estimate, and
     * callers may reassign it later.
     */
    public double distance = -1.0d;

    @SuppressLint({"NewApi"})
    public BeaconResult(ScanResult r) {
        this.timestamp = System.currentTimeMillis();
        this.address = r.getDevice().getAddress();
        ScanRecord mNRecord = r.getScanRecord();
        byte[] manufactData = mNRecord.getManufacturerSpecificData(0x4c);
        if (manufactData == null) {
            throw new IllegalArgumentException("manufactData is null");
        }

        if (manufactData.length != 23) {
            throw new IllegalArgumentException("manufactData doesn't match Apples length");
        }

        if (manufactData[0] != 0x02) {
            throw new IllegalArgumentException("data type of manufactData is wrong, not a beacon");
        }

        if (manufactData[1] != 0x15) {
            throw new IllegalArgumentException("data length is manufactData wrong, not a beacon");
        }

        // After the two header bytes the layout is: bytes 2–17 UUID, 18–19 major, 20–21 minor, and
        // the last byte (22) the signed transmit power. Each part is copied into its own array.
        this.uuid = new byte[16];
        System.arraycopy(manufactData, 2, this.uuid, 0, 16);
        this.major = new byte[2];
        System.arraycopy(manufactData, 18, this.major, 0, 2);
        this.minor = new byte[2];
        System.arraycopy(manufactData, 20, this.minor, 0, 2);
        this.txPower = manufactData[manufactData.length - 1];
        // This equals 10^((txPower − rssi) / 20) metres. For example, txPower −59 and RSSI −69
        // give 10^(10/20) ≈ 3.16, and an RSSI equal to txPower gives 1.0.
        this.distance = Math.sqrt(Math.pow(10, (txPower - r.getRssi()) / 10.0));
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Timestamp, txPower and distance are left out of the comparison, matching hashCode.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BeaconResult other = (BeaconResult) obj;
        if (address == null) {
            if (other.address != null)
                return false;
        } else if (!address.equals(other.address))
            return false;
        if (!Arrays.equals(major, other.major))
            return false;
        if (!Arrays.equals(minor, other.minor))
            return false;
        return Arrays.equals(uuid, other.uuid);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + Arrays.hashCode(major);
        result = prime * result + Arrays.hashCode(minor);
        result = prime * result + Arrays.hashCode(uuid);
        return result;
    }

    @Override
    public final String toString() {
        // Each UUID byte becomes two characters, high nibble first. Masking with 0xff stops
        // negative bytes from sign-extending, so byte 0xA3 yields indexes 10 then 3.
        char[] hex = new char[uuid.length * 2];
        for (int i = 0; i < uuid.length; i++) {
            byte value = uuid[i];
            hex[i * 2] = HexDigits.hexChars[(value & 0xff) >>> 4];
            hex[i * 2 + 1] = HexDigits.hexChars[value & 0xf];
        }
        // Major and minor are read as big-endian signed shorts, so the bytes 0x00 0x05 print as 5.
        return "device=" + address +
                " uuid=" + new String(hex) +
                " major=" + ByteBuffer.wrap(major).getShort() +
                " minor=" + ByteBuffer.wrap(minor).getShort() +
                " txCalibratedPower=" + txPower +
                " distance= " + this.distance + "m";
    }
}
