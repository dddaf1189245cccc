/*
 * Holds the settings for a security-dots layout element: colors and sizes for default and active
 * dots, speed, direction, count and distance, with type defaulting to security_dots. Equality
 * compares every field after an exact class check, and hashCode folds the same fields with a
 * factor of 31.
 */
package talnolor;

public final class SecurityDotsConfig extends LayoutSpec {

    private String color_default;
    private String color_active;
    private int size_default;
    private int size_active;
    private float speed;
    private boolean direction_reversed;
    private int count;
    private int distance;
    private String type = "security_dots";

    public SecurityDotsConfig() {}

    public final String getColorActive() { return this.color_active; }
    public final int getSizeActive() { return this.size_active; }
    public final int getCount() { return this.count; }
    public final String getColorDefault() { return this.color_default; }
    public final int getSizeDefault() { return this.size_default; }
    public final boolean isDirectionReversed() { return this.direction_reversed; }
    public final int getDistance() { return this.distance; }
    public final float getSpeed() { return this.speed; }

    @Override
    public final String getType() { return this.type; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Compares exact runtime classes rather than using instanceof; because the class is final,
        // the two tests agree.
        Class cls = getClass();
        Class cls2 = obj.getClass();
        if (cls != cls2) return false;
        SecurityDotsConfig other = (SecurityDotsConfig) obj;
        if (this.color_default == null) {
            if (other.color_default != null) return false;
        } else if (!this.color_default.equals(other.color_default)) return false;
        if (this.color_active == null) {
            if (other.color_active != null) return false;
        } else if (!this.color_active.equals(other.color_active)) return false;
        if (this.size_default != other.size_default) return false;
        if (this.size_active != other.size_active) return false;
        // Primitive float comparison, so NaN speeds never match and 0.0 equals -0.0.
        if (this.speed != other.speed) return false;
        if (this.direction_reversed != other.direction_reversed) return false;
        if (this.count != other.count) return false;
        if (this.distance != other.distance) return false;
        if (this.type == null) {
            if (other.type != null) return false;
        } else if (!this.type.equals(other.type)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Every step multiplies by 31 in int arithmetic, so large totals wrap around.
        int result = ((this.color_default == null ? 0 : this.color_default.hashCode()) + 31) * 31;
        result = (((result + (this.color_active == null ? 0 : this.color_active.hashCode())) * 31 + this.size_default) * 31 + this.size_active) * 31;
        // Speed is hashed as round(speed * 10), so 1.24f and 1.2f both give 12. Equal speeds
        // always give the same part, which keeps hashCode consistent with equals. Booleans use
        // 1231 and 1237, as Boolean.hashCode does.
        result = ((((Math.round(this.speed * 10.0f) + result) * 31 + (this.direction_reversed ? 1231 : 1237)) * 31 + this.count) * 31 + this.distance) * 31;
        return result + (this.type == null ? 0 : this.type.hashCode());
    }

    @Override
    public String toString() {
        // Lists every field except type, after the superclass's text.
        String s = super.toString() + " color_default: " + this.color_default + " color_active: " + this.color_active + " size_default: " + this.size_default + " size_active: " + this.size_active + " speed: " + this.speed + " direction_reversed: " + this.direction_reversed + " count: " + this.count + " distance: " + this.distance;
        return s;
    }
}
