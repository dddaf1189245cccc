/*
 * Computes sunrise and sunset for a position and a moment and stores them as epoch milliseconds in
 * mSunRise and mSunSet, with mPolarCondition as a flag. Callers read these fields after
 * calculateSunTimes returns, and each call overwrites all three.
 */
package talnolor;

public final class SunTimesCalculator {
    public static SunTimesCalculator instance;
    public long mSunRise;
    public long mSunSet;
    public int mPolarCondition;

    public final void calculateSunTimes(double latitude, double longitude, long epoch) {
        // days since 2000-01-01 12:00 UTC
        float n = (epoch - 946728000000L) / 8.64E7f;
        // mean anomaly
        float Msun = 0.01720197f * n + 6.24006f;
        double M = Msun;
        double withFirstCenterTerm = Math.sin(M) * 0.03341960161924362 + M;
        double withSecondCenterTerm = Math.sin(2.0f * Msun) * 0.00034906598739326 + withFirstCenterTerm;
        double eclipticLongitude = Math.sin(Msun * 3.0f) * 5.236000106378924e-06 + withSecondCenterTerm + 1.796593063d + 3.141592653589793d;
        double lw = -longitude / 360.0d;
        // lw shifts the date by the longitude as a fraction of a day; at longitude 0 and n=0 the
        // date becomes round(-0.0009)+0.0009 = 0.0009.
        double date = Math.round(n - 0.0009f - lw) + 0.0009f + lw;
        double transit = Math.sin(M) * 0.0053d + date;
        double solarNoon = Math.sin(2.0d * eclipticLongitude) * -0.0069d + transit;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331d) * sinLongitude);
        double localLatitudeRadians = 0.01745329238474369d * latitude;
        // cosine of the hour angle at which the sun reaches the horizon
        double cosHourAngle = (Math.sin(-0.10471975803375244d)
            - Math.sin(declination) * Math.sin(localLatitudeRadians))
            / (Math.cos(declination) * Math.cos(localLatitudeRadians));
        // Outside (-1, 1) no hour angle exists. At 1 or above, both times become -1 with condition
        // 1; at -1 or below, both become -1 with condition 0.
        if (cosHourAngle >= 1.0d) {
            mPolarCondition = 1;
            mSunRise = -1L;
            mSunSet = -1L;
            return;
        }

        if (cosHourAngle <= -1.0d) {
            mPolarCondition = 0;
            mSunRise = -1L;
            mSunSet = -1L;
            return;
        }

        // d8 is half the day length as a fraction of a day. For example, cosHourAngle 0 gives acos
        // π/2 over 2π = 0.25, so rise and set lie 0.25×8.64e7 = 21,600,000 ms on either side of
        // solar noon.
        double d8 = (double)((float)(Math.acos(cosHourAngle) / 6.283185307179586d));
        // Rise uses noon minus half-day fraction and set uses plus; results are rounded
        // milliseconds.
        mSunRise = 946728000000L + Math.round((solarNoon - d8) * 8.64E7d);
        mSunSet = 946728000000L + Math.round((solarNoon + d8) * 8.64E7d);
        // Condition is 0 only when epoch lies strictly between rise and set.
        if (mSunRise < epoch && mSunSet > epoch) {
            mPolarCondition = 0;
        } else {
            mPolarCondition = 1;
        }
    }
}
