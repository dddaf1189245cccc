/*
 * Parcelable location model holding an id, type, name, region, an optional combined name, query
 * text and latitude and longitude. The combined name is filled in on demand from name and region
 * when it is missing or blank. Equality and hashing use the id when present, then the combined
 * name, then name plus region. The parcel writer and the parcel constructor must keep the same
 * field order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class BaseLocation extends BaseModel implements Parcelable {

    private int type = 0;
    private String id;
    private String name;
    private String region;
    /**
     * Transient, so Java serialization and Gson skip it by default, but it is still carried
     * through the parcel.
     */
    public transient long updatedAt;
    private String complete_name;
    private String query;

    private float lat;

    private float lon;

    @Override
    public int describeContents() {
        return 0;
    }

    public void updateCompleteName() {
        // Rebuilds only when complete_name is null or has no graphic character at all, so a
        // nonblank value set earlier is kept.
        if (complete_name == null || !TextUtils.isGraphic(complete_name)) {

            complete_name = name;
            // A null or blank region leaves the result as just the name, which is itself null when
            // name is null.
            if (region != null && TextUtils.isGraphic(region)) {
                complete_name = ConcatUtil.concat2(name, ", ").append(region).toString();
            }
        }
    }

    /**
     * May write complete_name as a side effect, which changes the branch that equals and hashCode
     * take for this object afterwards.
     */
    public String getCompleteName() {
        updateCompleteName();
        return complete_name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BaseLocation)) {
            return false;
        }
        BaseLocation other = (BaseLocation) o;
        // The id decides equality only when both sides have one; hashCode then hashes the id.
        if (this.id != null && other.id != null) {
            return this.id.equals(other.id);
        }
        // Without two ids, an object whose complete_name is null compares name and region with
        // null-safe checks, and other.complete_name is not consulted.
        if (this.complete_name == null) {
            if (this.name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!this.name.equals(other.name)) {
                return false;
            }
            if (this.region == null) {
                return other.region == null;
            }
            return this.region.equals(other.region);
        }
        // In this branch only complete_name is compared, so name, region and coordinates play no
        // part.
        return this.complete_name.equals(other.complete_name);
    }

    public String getId() {
        return this.id;
    }

    public float getLat() {
        return this.lat;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the id when there is one, else 31 * (31 + hash(name)) + hash(region).
        if (this.id != null) {
            return this.id.hashCode();
        }
        if (this.complete_name == null) {
            int result = 31 + (this.name == null ? 0 : this.name.hashCode());
            return (result * 31) + (this.region == null ? 0 : this.region.hashCode());
        }
        // With a complete_name present, the hash is 31 plus its hash, matching the complete_name
        // branch of equals.
        return 31 + this.complete_name.hashCode();
    }

    public float getLon() {
        return this.lon;
    }

    public String getName() {
        return this.name;
    }

    public String getRegion() {
        return this.region;
    }

    public int getType2() {
        return this.type;
    }

    public boolean hasCoordinates() {
        // Both values must be nonzero, so a point exactly on the equator or on the prime meridian
        // counts as having no coordinates.
        return this.lat != 0.0f && this.lon != 0.0f;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        // Each of id, name, region and complete_name is added through UrlBuilder.appendPair only
        // when it is non-null. The "lat=" and ", lon=" labels are always written, and
        // Reflection2.appendAndClose receives lon and the closing brace.
        return Reflection2.appendAndClose(new StringBuilder().append("BaseLocation{type=").append(this.type).append(", ").append(this.id != null ? UrlBuilder.appendPair(new StringBuilder().append("id="), this.id, ", ") : "").append(this.name != null ? UrlBuilder.appendPair(new StringBuilder().append("name="), this.name, ", ") : "").append(this.region != null ? UrlBuilder.appendPair(new StringBuilder().append("region="), this.region, ", ") : "").append(this.complete_name != null ? UrlBuilder.appendPair(new StringBuilder().append("complete_name="), this.complete_name, ", ") : "").append("lat=").append(this.lat).append(", lon="), this.lon, "}");
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed write order: type, id, name, region, complete_name, query, lat, lon, updatedAt.
        // The parcel constructor reads in this same order, so the two must change together.
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.region);
        dest.writeString(this.complete_name);
        dest.writeString(this.query);
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lon);
        dest.writeLong(this.updatedAt);
    }

    /**
     * The platform looks up the creator by this exact field name to rebuild instances from a
     * parcel.
     */
    public static final Creator<BaseLocation> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new BaseLocation(parcel);
        }

        public final Object[] newArray(int size) {
            return new BaseLocation[size];
        }
    };

    public BaseLocation(Parcel parcel) {
        this.type = 0;
        this.type = parcel.readInt();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.region = parcel.readString();
        this.complete_name = parcel.readString();
        this.query = parcel.readString();
        this.lat = parcel.readFloat();
        this.lon = parcel.readFloat();
        this.updatedAt = parcel.readLong();
    }

    public BaseLocation() {
        this.type = 0;
    }

    /**
     * Leaves query null, and lat or lon of 0 makes hasCoordinates return false.
     */
    public BaseLocation(String id, int type, String name, String region, String completeName, float lat, float lon, long updatedAt) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.region = region;
        this.complete_name = completeName;
        this.lat = lat;
        this.lon = lon;
        this.updatedAt = updatedAt;
    }

    /**
     * Reflected List-of-BaseLocation type, captured through an anonymous TypeToken subclass, for
     * use with Gson on whole lists.
     */
    public static final Type LIST_TYPE = new TypeToken<List<BaseLocation>>() {
    }.getType();
}
