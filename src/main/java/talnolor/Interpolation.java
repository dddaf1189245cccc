package talnolor;

/**
 * Shifts and then scales a value: lerp(5, 1, 2, 10) gives (5 - 1) * 2 + 10 = 18.
 */
public final class Interpolation {
   public static float lerp(float value, float offset, float scale, float base) {
      return (value - offset) * scale + base;
   }
}
