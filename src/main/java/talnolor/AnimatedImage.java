/*
 * An image element that also holds an optional BaseAnimationConfig and reports the type string
 * "animated_image". Its equality, hash code and text form extend the parent's versions with that
 * config.
 */
package talnolor;

public final class AnimatedImage extends ImageElement {
    private BaseAnimationConfig animation;

    public AnimatedImage() {
        // type is an inherited field; setting it here is what getType, equals and hashCode later
        // read.
        type = "animated_image";
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Parent fields are compared first, so two instances that differ only in inherited state
        // are unequal.
        if (!super.equals(obj) || getClass() != obj.getClass()) {
            return false;
        }
        AnimatedImage animatedImage = (AnimatedImage) obj;
        BaseAnimationConfig animation2 = this.animation;
        if (animation2 == null) {
            if (animatedImage.animation != null) {
                return false;
            }
        } else if (!animation2.equals(animatedImage.animation)) {
            return false;
        }
        String str = this.type;
        if (str == null) {
            return animatedImage.type == null;
        }
        return str.equals(animatedImage.type);
    }

    @Override
    public final int hashCode() {
        // With a null animation and type "animated_image", the result is super.hashCode() * 31 *
        // 31 plus the hash of that type string.
        int hashCode = ((super.hashCode() * 31) + (this.animation == null ? 0 : this.animation.hashCode())) * 31;
        String str = this.type;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public final BaseAnimationConfig getAnimation() {
        return this.animation;
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create(super.toString()).append(String.valueOf(this.animation)).toString();
    }
}
