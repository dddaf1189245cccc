/*
 * Converts between CIE XYZ and CIE Lab relative to the D50 white point in
 * Illuminants.whitePointXyzD50, keeping L in 0..100 and a and b in -128..128. toLab and toXyz
 * convert a float[3] in place and return that same array. toRgbWithAlpha runs the forward
 * conversion and passes the result to ColorFactory.create, while toRgbPacked and computeY each
 * return part of the inverse.
 */
package talnolor;

/**
 * A CIE Lab color space whose illuminant is D50.
 */
public final class CieLabColorSpace extends ColorParams {

    public CieLabColorSpace(int index, String name, long id) {
        super(index, name, id);
    }

    @Override
    public final float[] toLab(float[] v) {
        float x = v[0];
        float y = v[1];
        float z = v[2];
        // Dividing by the white point maps the white point itself to 1, which the steps below turn
        // into L=100, a=0, b=0.
        float x2 = (x / Illuminants.whitePointXyzD50[0]);
        float y2 = (y / Illuminants.whitePointXyzD50[1]);
        float z2 = (z / Illuminants.whitePointXyzD50[2]);
        // Above 0.008856452 the cube root is taken, and below it a straight line is used; both
        // give about 0.2069 at that point. An all-zero XYZ gives 0.13793103 on each axis, so L =
        // 116*0.13793103 - 16 = 0.
        if (x2 > 0.008856452f) {
            x2 = (float) Math.cbrt(x2);
        } else {
            x2 = (x2 * 7.787037f) + 0.13793103f;
        }
        if (y2 > 0.008856452f) {
            y2 = (float) Math.cbrt(y2);
        } else {
            y2 = (y2 * 7.787037f) + 0.13793103f;
        }
        if (z2 > 0.008856452f) {
            z2 = (float) Math.cbrt(z2);
        } else {
            z2 = (z2 * 7.787037f) + 0.13793103f;
        }
        float l = ((y2 * 116) - 16);
        float a = (500 * (x2 - y2));
        float b = (200 * (y2 - z2));
        // Clamped to the ranges that getMinComponent and getMaxComponent report.
        v[0] = l < 0 ? 0 : (l > 100 ? 100 : l);
        v[1] = a < -128 ? -128 : (a > 128 ? 128 : a);
        v[2] = b < -128 ? -128 : (b > 128 ? 128 : b);
        return v;
    }

    @Override
    public final float getMaxComponent(int componentIndex) {
        // Index 0 is L (0..100); every other index gets the a/b bound.
        if (componentIndex == 0) {
            return 100f;
        } else {
            return 128f;
        }
    }

    @Override
    public final float getMinComponent(int componentIndex) {
        if (componentIndex == 0) {
            return 0f;
        } else {
            return -128f;
        }
    }

    @Override
    public final long toRgbPacked(float l, float a, float b) {
        l = l < 0 ? 0 : (l > 100 ? 100 : l);
        a = a < -128 ? -128 : (a > 128 ? 128 : a);
        // Reverses toLab: fy comes from L and fx = fy + a/500. Each f above 6/29 is cubed, and
        // below it the linear segment is undone.
        float fy = (l + 16) / 116;
        float fx = (fy + a * 0.002f);
        float x = fx > (6f / 29f) ? (fx * fx * fx) : (fx - (16f / 116f)) * (108f / 841f);
        float y = fy > (6f / 29f) ? (fy * fy * fy) : (fy - (16f / 116f)) * (108f / 841f);
        x = x * Illuminants.whitePointXyzD50[0];
        y = y * Illuminants.whitePointXyzD50[1];
        long v2 = (((long) Float.floatToRawIntBits(x)));
        long v3 = (((long) Float.floatToRawIntBits(y)));
        // The bits of x fill the high 32 bits and those of y the low 32. The mask stops a negative
        // int from sign-extending into the high half.
        return v2 << 32 | (v3 & ~(0xffffffffL << 32));
    }

    @Override
    public final float[] toXyz(float[] v) {
        float l = v[0];
        float a = v[1];
        float b = v[2];
        l = l < 0 ? 0 : (l > 100 ? 100 : l);
        v[0] = l;
        a = a < -128 ? -128 : (a > 128 ? 128 : a);
        v[1] = a;
        b = b < -128 ? -128 : (b > 128 ? 128 : b);
        v[2] = b;
        float fy = (l + 16) / 116;
        float fx = (fy + a * 0.002f);
        // fz = fy - b/200, the inverse of b = 200*(fy - fz).
        float fz = (fy - b * 0.005f);
        float x = fx > (6f / 29f) ? (fx * fx * fx) : (fx - (16f / 116f)) * (108f / 841f);
        float y = fy > (6f / 29f) ? (fy * fy * fy) : (fy - (16f / 116f)) * (108f / 841f);
        float z = fz > (6f / 29f) ? (fz * fz * fz) : (fz - (16f / 116f)) * (108f / 841f);
        v[0] = x * Illuminants.whitePointXyzD50[0];
        v[1] = y * Illuminants.whitePointXyzD50[1];
        v[2] = z * Illuminants.whitePointXyzD50[2];
        return v;
    }

    @Override
    public final float computeY(float l, float a, float b) {
        // Needs only L and b. It returns the Z coordinate: fz mapped back and scaled by the white
        // point's third component.
        l = l < 0 ? 0 : (l > 100 ? 100 : l);
        b = b < -128 ? -128 : (b > 128 ? 128 : b);
        float fy = (l + 16) / 116;
        float fz = (fy - b * 0.005f);
        float z = fz > (6f / 29f) ? (fz * fz * fz) : (fz - (16f / 116f)) * (108f / 841f);
        z = z * Illuminants.whitePointXyzD50[2];
        return z;
    }

    @Override
    public final long toRgbWithAlpha(float r, float v, float v1, float alpha, ColorParams colorSpace) {
        // Runs the same forward conversion as toLab on three separate values, then returns
        // ColorFactory.create's result for the clamped Lab triple, alpha and colorSpace.
        float x2 = (r / Illuminants.whitePointXyzD50[0]);
        float y2 = (v / Illuminants.whitePointXyzD50[1]);
        float z2 = (v1 / Illuminants.whitePointXyzD50[2]);
        if (x2 > 0.008856452f) {
            x2 = (float) Math.cbrt(x2);
        } else {
            x2 = (x2 * 7.787037f) + 0.13793103f;
        }
        if (y2 > 0.008856452f) {
            y2 = (float) Math.cbrt(y2);
        } else {
            y2 = (y2 * 7.787037f) + 0.13793103f;
        }
        if (z2 > 0.008856452f) {
            z2 = (float) Math.cbrt(z2);
        } else {
            z2 = (z2 * 7.787037f) + 0.13793103f;
        }
        float l = ((y2 * 116) - 16);
        float a = (500 * (x2 - y2));
        float b = (200 * (y2 - z2));
        l = l < 0 ? 0 : (l > 100 ? 100 : l);
        a = a < -128 ? -128 : (a > 128 ? 128 : a);
        b = b < -128 ? -128 : (b > 128 ? 128 : b);
        return ColorFactory.create(l, a, b, alpha, colorSpace);
    }
}
