/*
 * Place model carried between components as a Parcelable, with the same id-only identity as Event.
 * It shares its simple name with android.location.Location, the type that Application's
 * lastLocation uses. CREATOR must read the seven fields in the order writeToParcel writes them:
 * id, name, description, lat, lon, address, city. Reordering only one side scrambles every field
 * after the change.
 */
package de.dorvatra.koelner2go;

import android.os.Parcel;
import android.os.Parcelable;

public class Location implements Parcelable {

    public final static Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {


        @Override
        @SuppressWarnings({"unchecked"})
        public Location createFromParcel(Parcel parcel) {
            Location location  = new Location();
            location.id = parcel.readString();
            location.name = parcel.readString();
            location.description = parcel.readString();
            // The two doubles sit between strings, so they must be read at exactly this position.
            location.lat = parcel.readDouble();
            location.lon = parcel.readDouble();
            location.address = parcel.readString();
            location.city = parcel.readString();
            return location;
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }

    };

    private static final String TAG = "LOCATION";

    public String id;

    public String name;

    public String description;

    public double lat;

    public double lon;

    public String address;

    public String city;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeString(address);
        parcel.writeString(city);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        Location l1 = (Location) other;
        // Compares id only, and a null id here throws NullPointerException.
        return id.equals(l1.id);
    }

    @Override
    public int hashCode() {
        // Matches equals, because both methods depend only on id.
        return id.hashCode();
    }

}
