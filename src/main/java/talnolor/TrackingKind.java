package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An event of the shop library's own tracking: one call of the library (its name), what kind of
 * call it was, its details as JSON, how it ended and, for a failed call, the exception's trace.
 */
public abstract class TrackingKind implements Parcelable {

    public enum Category { KIND_ACTIVITY, KIND_TEST }

    public enum Level { RESULT_SUCCESS, RESULT_FAIL, RESULT_EXCEPTION }

    public final long time;
    public final Category category;
    public final String name;
    public final JsonElement details;
    public final Level level;
    /** The stack trace of the exception the call ended with; null when it ended without one. */
    public final String error;

    protected TrackingKind(long time, Category category, String name, JsonObject details, Level level, Throwable throwable) {
        this.time = time;
        this.category = category;
        this.name = name;
        this.details = details;
        this.level = level;
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            this.error = trace.toString();
        } else {
            this.error = null;
        }
    }

    protected TrackingKind(Parcel parcel) {
        this.time = parcel.readLong();
        this.category = Category.values()[parcel.readInt()];
        this.name = parcel.readString();
        String json = parcel.readString();
        this.details = json != null ? JsonParser.parseString(json) : null;
        this.level = Level.values()[parcel.readInt()];
        this.error = parcel.readString();
    }

    /** The line that a list of events shows for this one: its details. */
    public String getDetailText() {
        return details != null ? details.toString() : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(time);
        parcel.writeInt(category.ordinal());
        parcel.writeString(name);
        parcel.writeString(details != null ? details.toString() : null);
        parcel.writeInt(level.ordinal());
        parcel.writeString(error);
    }
}
