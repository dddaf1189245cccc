/*
 * Interface with three abstract values and four defaults: 2, 16, Float.MAX_VALUE, and a 48-by-48
 * pair built by nb4.a.
 */
package talnolor;

public interface eui {
    default float c() {
        return 2.0f;
    }

    default long d() {
        float size = 48;
        return nb4.a(size, size);
    }

    default float e() {
        return Float.MAX_VALUE;
    }

    default float g() {
        return 16.0f;
    }

    long a();

    long b();

    float f();
}
