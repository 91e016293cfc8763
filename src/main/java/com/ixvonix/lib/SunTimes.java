/*
 * Computes the day's sunrise and sunset times, measured when the sun is 6 degrees below the
 * horizon, from a time in epoch milliseconds and a latitude and longitude in degrees. It works
 * from days since J2000 through the sun's mean anomaly and ecliptic longitude to the solar noon
 * nearest the given time and the hour angle. It writes the results to the instance fields, with -1
 * for both times when the sun neither rises nor sets that day.
 */
package com.ixvonix.lib;

public class SunTimes {

    /**
     * Number of milliseconds from the Unix epoch to 2000-01-01T12:00:00+00:00
     */
    private static final long J2000 = 946728000000L;

    // 0 while the sun is up, 1 otherwise
    public int state;
    public long sunsetMillis;
    public long sunriseMillis;

    public static SunTimes instance;


    public void computeSunTimes(long now, double latitude, double longitude) {
        // 8.64E07 is the number of milliseconds in a day. Because the day count is a float, it
        // loses precision at sub-minute scale.
        float daysSince2000 = (now - J2000) / 8.64E07F;

        // The mean anomaly in radians grows by 0.01720197 radians per day, one full turn per year.
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double meanAnomalyRadians = meanAnomaly;
        double center1 = Math.sin(meanAnomalyRadians) * 0.03341960161924362 + meanAnomalyRadians;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double meanLongitudeRadians = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2
                + 1.796593063 + 3.141592653589793;

        // Converts longitude to a fraction of a day; with east-positive longitude the offset is
        // negative.
        double longitudeOffset = -longitude / 360.0;
        // Rounding picks the solar cycle nearest to the given time, so the results can fall on the
        // day before or after the local calendar date.
        double midNightDays = Math.round(daysSince2000 - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        double noonCorrected = Math.sin(meanAnomalyRadians) * 0.0053 + midNightDays;
        double solarNoonDays = Math.sin(2.0 * meanLongitudeRadians) * -0.0069 + noonCorrected;

        double sunEclipticHeight = Math.sin(meanLongitudeRadians);
        double sunEclipticElevationRadians = Math.asin(Math.sin(0.4092797040939331) * sunEclipticHeight);

        // 0.0174533 is π/180, which converts degrees to radians.
        double latitudeRadians = 0.01745329238474369 * latitude;
        // sun 6 degrees below the horizon
        double sunHeightRadianSin = Math.sin(-0.10471975803375244);
        double latitudeRadiansSin = Math.sin(latitudeRadians);
        double numerator = sunHeightRadianSin - Math.sin(sunEclipticElevationRadians) * latitudeRadiansSin;
        double latitudeRadiansCos = Math.cos(latitudeRadians);
        // Cosine of the hour angle at which the sun reaches the -6 degree height; values outside
        // -1 to 1 mean it never reaches that height.
        double hourAngleCos = numerator / (Math.cos(sunEclipticElevationRadians) * latitudeRadiansCos);

        // The sun stays below that height all day, so state is 1 and both times are -1.
        if (hourAngleCos >= 1.0) {
            // the sun does not rise
            state = 1;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
            return;
        }
        // The sun stays above that height all day, so state is 0 and both times are -1.
        if (hourAngleCos <= -1.0) {
            // the sun does not set
            state = 0;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
            return;
        }
        // Turns the hour angle into a fraction of a day. Example: a cosine of 0 gives acos of π/2,
        // or 0.25 day, so sunrise is 6 hours before solar noon and sunset 6 hours after.
        double hourAngleDays = (float) (Math.acos(hourAngleCos) / 6.283185307179586);
        this.sunsetMillis = Math.round((solarNoonDays + hourAngleDays) * 8.64E07) + J2000;
        this.sunriseMillis = Math.round((solarNoonDays - hourAngleDays) * 8.64E07) + J2000;
        // State is 0 only when now falls strictly between sunrise and sunset.
        if (this.sunriseMillis < now && this.sunsetMillis > now) {
            state = 0;
        } else {
            state = 1;
        }
    }


}
