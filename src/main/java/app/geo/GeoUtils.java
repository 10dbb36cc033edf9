/*
 * Computes where a point ends up after moving a given distance along a bearing, using the
 * great-circle destination formula on a spherical Earth.
 */
package app.geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * Holds only a static method; being abstract, it cannot be instantiated directly.
 */
public abstract class GeoUtils
{
    // Returns the point reached from center after travelling the given distance along the given bearing in degrees.
    public static LatLng destinationPoint(LatLng center, double distanceMeters, double ang)
    {
        // Mean Earth radius in metres.
        double angDistance = 6_371_009D;

        // Converts metres to an angle in radians along the sphere: 1000 m gives about 0.000157.
        double distTrue = distanceMeters / angDistance;
        double angRad = Math.toRadians(ang);
        double latitude = Math.toRadians(center.latitude);
        double longitude = Math.toRadians(center.longitude);

        double cosDistTrue = Math.cos(distTrue);
        double sinDistTrue = Math.sin(distTrue);

        double sinLat = Math.sin(latitude);
        double cosLat = Math.cos(latitude);

        // This is the sine of the destination latitude; asin turns it into the angle on return.
        double latEnd = cosDistTrue * sinLat + sinDistTrue * cosLat * Math.cos(angRad);
        // Longitude is not wrapped here; for a bearing of 0, sin(angRad) is 0, so atan2 returns 0
        // and the longitude is unchanged.
        double longEnd = longitude + Math.atan2(
                                        sinDistTrue * cosLat * Math.sin(angRad),
                                        cosDistTrue - sinLat * latEnd
                                      );

        return new LatLng(Math.toDegrees(Math.asin(latEnd)), Math.toDegrees(longEnd));
    }
}
