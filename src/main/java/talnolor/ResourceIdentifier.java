/*
 * Value type for an optional type and path pair, with equality and hashing over both fields and a
 * readable string form.
 */
package talnolor;

public final class ResourceIdentifier {
    private String path;
    private String type;

    public final String getPath() {
        return this.path;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceIdentifier)) {
            return false;
        }
        ResourceIdentifier resourceIdentifier = (ResourceIdentifier) obj;
        String str = this.type;
        // Null fields compare as equal to each other: two null types match, but a null and a
        // non-null type do not.
        if (str != null ? !str.equals(resourceIdentifier.type) : resourceIdentifier.type != null) {
            return false;
        }
        String str2 = this.path;
        String str3 = resourceIdentifier.path;
        return str2 != null ? str2.equals(str3) : str3 == null;
    }

    public final int hashCode() {
        String str = this.type;
        // The type hash is multiplied by 31 before the path hash is added, so swapped values
        // usually hash differently. A null field counts as 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.path;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("resource_identifier{type='");
        // A null type is appended as the text null, not skipped.
        builder.append(this.type);
        builder.append("', path='");
        return UrlBuilder.buildString(builder, this.path, "'}");
    }
}
