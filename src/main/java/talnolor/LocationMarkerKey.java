/*
 * Mutable marker key compared by index, id, station name, description, label and bitmap. Because
 * its fields are public and can change, a key that is modified after being hashed no longer
 * matches its hash.
 */
package talnolor;

import android.graphics.Bitmap;

import java.util.Objects;

public final class LocationMarkerKey {
    public int index = -1;

    public de.talnolor.model.Location station = null;

    public String id = null;

    public String description = null;

    public Bitmap bitmap;

    public String label;

    public int priority = -1;

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (otherObject == null || getClass() != otherObject.getClass()) {
            return false;
        }

        LocationMarkerKey that = (LocationMarkerKey) otherObject;

        // Stations are compared only by getName, so different Location objects with the same name
        // are equal here. A null station matches a station whose name is null.
        return (index == that.index) && Objects.equals(id, that.id) &&
                Objects.equals(station != null ? station.getName() : null, that.station != null ? that.station.getName() : null) &&
                Objects.equals(description, that.description) && Objects.equals(label, that.label) && Objects.equals(bitmap, that.bitmap);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields as equals, using only the station's name, so equal keys hash
        // equally. priority is left out of both methods.
        int result = (station != null ? Objects.hashCode(station.getName()) : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (bitmap != null ? bitmap.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + index;
        return result;
    }
}
