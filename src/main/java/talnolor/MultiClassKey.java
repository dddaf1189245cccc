/*
 * Hash key built from two required classes and an optional third; first and second must be
 * non-null before equals or hashCode are used, while a null third compares via
 * ResourceUtils.bothNullOrEqual and hashes as 0.
 */
package talnolor;

public final class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        return this.first.equals(multiClassKey.first) && this.second.equals(multiClassKey.second) && ResourceUtils.bothNullOrEqual(this.third, multiClassKey.third);
    }

    /**
     * With hashes a, b and a null third this gives (a*31 + b)*31; the fields are public and
     * mutable, so changing them while the key sits in a hash map changes its hash.
     */
    @Override
    public final int hashCode() {
        return ((this.second.hashCode() + (this.first.hashCode() * 31)) * 31) + (this.third != null ? this.third.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }
}
