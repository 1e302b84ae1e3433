package de.dorvatra.koelner2go;

import com.google.android.gms.maps.model.LatLng;

/**
 * The box around Cologne in which events are fetched, and the city's default location.
 */
public class CityBounds {

    private static final double[] LOWER_LEFT = {50.83, 6.77};
    private static final double[] UPPER_RIGHT = {51.09, 7.17};
    // Cologne cathedral
    private static final double DEFAULT_LAT = 50.9413;
    private static final double DEFAULT_LON = 6.9583;

    /** @return {lat, lon} of the south-west corner */
    public static double[] lowerLeft() {
        return LOWER_LEFT.clone();
    }

    /** @return {lat, lon} of the north-east corner */
    public static double[] upperRight() {
        return UPPER_RIGHT.clone();
    }

    /**
     * A null location gives the city default; any other is moved to the nearest point of the city
     * box, so a location inside the city stays where it is.
     */
    public static android.location.Location nearestOrDefault(android.location.Location location) {
        android.location.Location result = new android.location.Location("city");
        if (location == null) {
            result.setLatitude(DEFAULT_LAT);
            result.setLongitude(DEFAULT_LON);
        } else {
            result.setLatitude(Math.max(LOWER_LEFT[0], Math.min(UPPER_RIGHT[0], location.getLatitude())));
            result.setLongitude(Math.max(LOWER_LEFT[1], Math.min(UPPER_RIGHT[1], location.getLongitude())));
        }
        return result;
    }

    /** @return true when the box spanned by the corners overlaps the city box */
    public static boolean isInCity(LatLng[] corners) {
        double minLat = Math.min(corners[0].a, corners[1].a), maxLat = Math.max(corners[0].a, corners[1].a);
        double minLon = Math.min(corners[0].b, corners[1].b), maxLon = Math.max(corners[0].b, corners[1].b);
        return minLat <= UPPER_RIGHT[0] && maxLat >= LOWER_LEFT[0] && minLon <= UPPER_RIGHT[1] && maxLon >= LOWER_LEFT[1];
    }
}
