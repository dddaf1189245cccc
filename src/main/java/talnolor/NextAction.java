/*
 * Parcelable value that holds an action string and nested params made of service, ref and path
 * strings, compared field by field and printed as a JSON-like string. Both levels write to a
 * Parcel and read back in the same order: action then params, and service, ref, path. Each reader
 * must change together with its writer. The fields are set only when an instance is read from a
 * Parcel.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class NextAction implements Parcelable {

    private String action;
    private NextActionParams params;

    /**
     * Leaves action and params null, so the getters return null until an instance comes from a
     * Parcel.
     */
    public NextAction() {}

    public final String getAction() { return action; }

    public final NextActionParams getParams() { return params; }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        out.writeString(action);
        // Params is written as a nested Parcelable with the flags passed on; a null params is
        // written too and reads back as null.
        out.writeParcelable(params, flags);
    }

    public static final Creator<NextAction> CREATOR = new Creator<NextAction>() {
        @Override
        public final NextAction createFromParcel(final Parcel in) {
            return new NextAction(in);
        }

        @Override
        public final NextAction[] newArray(final int size) {
            return new NextAction[size];
        }
    };

    public NextAction(final Parcel in) {
        action = in.readString();
        // Uses the params class's loader so the nested type can be found while reading; this must
        // stay after the action read to match writeToParcel.
        params = in.readParcelable(NextActionParams.class.getClassLoader());
    }

    @Override
    public final boolean equals(final Object that) {
        if (this == that) return true;
        if (!(that instanceof NextAction)) return false;

        final NextAction nextAction = (NextAction)that;
        // Null-safe: two null actions count as equal, while a null and a non-null one do not.
        if (action != null ? !action.equals(nextAction.action) : nextAction.action != null) return false;
        if (params != null ? !params.equals(nextAction.params) : nextAction.params != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = action != null ? action.hashCode() : 0;
        // Example: an action hash of 5 and a params hash of 2 give 31*5+2 = 157; both null give 0.
        result = 31 * result + (params != null ? params.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Produces {"next_action":{"action":"A","params":P}} with P from params.toString(); a null
        // action prints as "null" inside the quotes, and a null params prints as bare null.
        return "{"
               + "\"next_action\":"
               + "{"
               + "\"action\":\"" + action + "\""
               + "," + "\"params\":" + params
               + "}"
               + "}";
    }

    /**
     * Static nested class, so instances are not bound to an enclosing NextAction.
     */
    public static final class NextActionParams implements Parcelable {

        /**
         * Assigned only by CREATOR when reading a Parcel; a directly created instance keeps all
         * three fields null.
         */
        private String service;
        private String ref;
        private String path;

        public final String getPath() { return path; }

        public final String getRef() { return ref; }

        public final String getService() { return service; }

        @Override
        public final int describeContents() { return 0; }

        @Override
        public final void writeToParcel(final Parcel out, final int flags) {
            out.writeString(service);
            out.writeString(ref);
            out.writeString(path);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them.
         */
        public static final Creator<NextActionParams> CREATOR = new Creator<NextActionParams>() {
            @Override
            public final NextActionParams createFromParcel(final Parcel in) {
                final NextActionParams params = new NextActionParams();
                params.service = in.readString();
                params.ref = in.readString();
                params.path = in.readString();
                return params;
            }

            @Override
            public final NextActionParams[] newArray(final int size) {
                return new NextActionParams[size];
            }
        };

        @Override
        public final boolean equals(final Object that) {
            if (this == that) return true;
            if (!(that instanceof NextActionParams)) return false;

            final NextActionParams params = (NextActionParams)that;
            if (service != null ? !service.equals(params.service) : params.service != null) return false;
            if (ref != null ? !ref.equals(params.ref) : params.ref != null) return false;
            if (path != null ? !path.equals(params.path) : params.path != null) return false;

            return true;
        }

        @Override
        public final int hashCode() {
            int result = service != null ? service.hashCode() : 0;
            result = 31 * result + (ref != null ? ref.hashCode() : 0);
            result = 31 * result + (path != null ? path.hashCode() : 0);
            // With hashes s, r and p for service, ref and path, the result is 961*s + 31*r + p,
            // and each null field counts as 0.
            return result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{\"service\":\"").append(service)
                    .append("\", \"ref\":\"").append(ref)
                    .append("\", \"path\":\"");
            // Service and ref are appended here; the builder, the path and the closing quote and
            // brace go to UrlBuilder.appendTail, and its result is converted to the string.
            return UrlBuilder.appendTail(sb, path, "\"}").toString();
        }

    }

}
