/*
 * Holds an animation's direction, type, mode and speed on top of BaseAnimationConfig, starting
 * from type "linear", mode "repeat", speed 100 and a null direction. equals and hashCode both use
 * exactly these four fields, so two configs that differ only in inherited state count as equal and
 * hash alike.
 */
package talnolor;

public final class AnimationConfig extends BaseAnimationConfig {
    private String direction;
    private String type = "linear";
    private String mode = "repeat";
    private int speed = 100;

    @Override
    public final int getSpeed() {
        return speed;
    }

    @Override
    public final String getType() {
        return type;
    }

    public final String getDirection() {
        return direction;
    }

    public final String getMode() {
        return mode;
    }

    /**
     * Requires the exact AnimationConfig class, then compares direction, mode, speed and type in
     * that order, treating two nulls as equal for each string.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (AnimationConfig.class != obj.getClass()) {
            return false;
        }
        AnimationConfig animationConfig = (AnimationConfig) obj;
        String str = this.direction;
        if (str == null) {
            if (animationConfig.direction != null) {
                return false;
            }
        } else if (!str.equals(animationConfig.direction)) {
            return false;
        }
        String str2 = this.mode;
        if (str2 == null) {
            if (animationConfig.mode != null) {
                return false;
            }
        } else if (!str2.equals(animationConfig.mode)) {
            return false;
        }
        if (this.speed != animationConfig.speed) {
            return false;
        }
        String str3 = this.type;
        if (str3 == null) {
            if (animationConfig.type != null) {
                z = false;
            }
            return z;
        } else if (str3.equals(animationConfig.type)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Folds the fields with the usual 31 multiplier, a null string counting as 0: with every
     * string null and speed 100 it gives (961*31+100)*31 = 926621.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = ((this.direction == null ? 0 : this.direction.hashCode()) + 31) * 31;
        if (this.mode != null) {
            i = this.mode.hashCode();
        }
        hashCode = ((hashCode + i) * 31) + this.speed;
        return this.type == null ? hashCode * 31 : (hashCode * 31) + this.type.hashCode();
    }

    /**
     * Appends only direction and mode after the inherited text.
     */
    @Override
    public final String toString() {
        return ConcatUtil.concat(super.toString(), " direction: ").append(this.direction).append(" mode: ").append(this.mode).toString();
    }
}
