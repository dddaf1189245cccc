package talnolor;

/**
 * Value object for a circular (rotating) animation: its speed in degrees per second. Unset fields
 * default to type "circular" and speed 100, as for {@link AnimationConfig}; a switched config
 * turns the other way.
 */
public final class CircularAnimationConfig extends BaseAnimationConfig {
    private String type = "circular";
    private int speed = 100;

    @Override
    public final int getSpeed() {
        return speed;
    }

    @Override
    public final String getType() {
        return type;
    }

    /**
     * Compares speed, type and direction of turn. The exact class must match, so a subclass
     * instance is never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CircularAnimationConfig.class != obj.getClass()) {
            return false;
        }
        CircularAnimationConfig other = (CircularAnimationConfig) obj;
        if (this.speed != other.speed || this.switched != other.switched) {
            return false;
        }
        return this.type == null ? other.type == null : this.type.equals(other.type);
    }

    @Override
    public final int hashCode() {
        int hashCode = (31 + this.speed) * 31 + (this.switched ? 1 : 0);
        return this.type == null ? hashCode * 31 : (hashCode * 31) + this.type.hashCode();
    }
}
