package de.dorvatra.koelner2go;

import java.util.Random;

/** key to uniquely identify coordinates when displaying them on a map */
public class CoordinateKey {

	// current coordinates for this key
	private double lat;
	private double lon;

	// unique key for all coordinates with same lat/lon of 3 decimal digits
	private String key;

	public CoordinateKey(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;

		// generate a unique key of format "lat3digit" + "lon3digit". This will be used to compare this key for equality and to get the hashcode
		String lat_ = String.valueOf(lat) + "0000";
		// Padding guarantees three digits after the point before cutting, and digits are
		// truncated, not rounded. Lat 50.93751 gives "50.937" and lon 6.9 gives "6.90000" cut to
		// "6.900", so the key is "50.9376.900".
		String lon_ = String.valueOf(lon) + "0000";
		try {
			key = lat_.substring(0, lat_.indexOf(".") + 4) + lon_.substring(0, lon_.indexOf(".") + 4);
		} catch (Exception e) {
			Application.logger.logError("LAT_LON_COMP", "failed cutting lat/lon to resolution, lat/lon" + lat_ + "/" + lon_, e);
			// This fallback uses the whole padded strings, so such keys match only identical text.
			key = lat_ + lon_;
		}
	}

	/** jitters the 4th decimal digit of the current lon, lat coordinates. The new coordinates are returned in an array where coordinates[0] = lat
	 *  and coordinates[1] = lon. Will also re-create the internal key with the newly created coordinates
	 * @return double - newly created coordinates
	 */
	public double[] jitter() {
		// generate random offsets for lat and lon (-2..+2) * 10^-4
		double random_lat;
		double random_lon;

		Random rand = new Random();
		// nextFloat is in [0,1), so each offset lies in [-0.0002, 0.0002). That changes the third
		// decimal by at most one, so a jitter can leave the key unchanged.
		random_lat = (rand.nextFloat() - 0.5) * 4 / Math.pow(10,4);
		random_lon = (rand.nextFloat() - 0.5) * 4 / Math.pow(10,4);

		// apply the offsets to the coordinates
		lat = lat + random_lat;
		lon = lon + random_lon;

		// generate a unique key of format "lat3digit" + "lon3digit". This will be used to compare this key for equality and to get the hashcode
		String lat_ = String.valueOf(lat);
		String lon_ = String.valueOf(lon);
		key = lat_.substring(0,lat_.indexOf(".")+4)+lon_.substring(0,lon_.indexOf(".")+4);

		// return the newly created coordinates
		double[] coordinates = new double[2];
		coordinates[0] = this.lat;
		coordinates[1] = this.lon;
		return coordinates;
	}

	/** check if this key is equal to another key
	 *
	 * @param o - object to compare against
	 * @return  - true if this object and o are equal
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CoordinateKey that = (CoordinateKey) o;
		// Equality and hash use only the key, so coordinates in the same 0.001 truncation cell
		// count as one position.
		return !(key != null ? !key.equals(that.key) : that.key != null);
	}

	@Override
	public int hashCode() {
		return (key != null ? key.hashCode() : 0);
	}

	public double getLon() {
		return lon;
	}


	public double getLat() {
		return lat;
	}
}
