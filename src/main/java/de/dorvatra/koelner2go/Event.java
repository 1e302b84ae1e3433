/*
 * Event model whose SerializedName keys map JSON fields for Gson, and which travels between
 * components as a Parcelable. Identity rests on id alone, so equals and hashCode throw
 * NullPointerException when id is null. MarkerStyles turns an event type into a map-marker bitmap
 * and can handle both bitmap and vector drawables. The remaining getters format the date, title,
 * HTML content and place name for display.
 */
package de.dorvatra.koelner2go;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.util.Date;

/**
 * Model class for event objects
 */
public class Event implements Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them. share, isHighlight, location
     * and comparableCoordinates are not parcelled, so they come back at their defaults.
     */
    public final static Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {


        @Override
        @SuppressWarnings({"unchecked"})
        public Event createFromParcel(Parcel parcel) {
            Event event  = new Event();
            event.id = parcel.readString();
            event.ctype = parcel.readInt();
            // Rebuilt from the milliseconds that writeToParcel stored with getTime.
            event.date = new Date(parcel.readLong());
            event.lat = parcel.readDouble();
            event.lon = parcel.readDouble();
            event.title = parcel.readString();
            event.content = parcel.readString();
            event.shareExternalUrl = parcel.readString();
            event.sid = parcel.readString();
            event.address = parcel.readString();
            return event;
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }

    };

    /**
     * Lookup tables indexed by ctype. Index 0 is null so that types 1 to 13 index directly, and
     * index 14 holds the highlight entry that type 999 maps to.
     */
    public static final class MarkerStyles {
        public static final Integer typeCodes[] = {1,2,3,4,5,6,7,8,9,10,11,12,13,999};
        public static final Integer[] markerDrawables = {null,
                R.drawable.marker_party,
                R.drawable.marker_children,
                R.drawable.marker_museum,
                R.drawable.marker_art,
                R.drawable.marker_forum,
                R.drawable.marker_literature,
                R.drawable.marker_market,
                R.drawable.marker_exhibition,
                R.drawable.marker_music,
                R.drawable.marker_sports,
                R.drawable.marker_theatre,
                R.drawable.marker_movie,
                R.drawable.marker_carnival,
                R.drawable.marker_highlight};

        public static final Integer[] typeLabels = {null,
                R.string.type_party,
                R.string.type_children,
                R.string.type_museum,
                R.string.type_art,
                R.string.type_forum,
                R.string.type_literature,
                R.string.type_market,
                R.string.type_exhibition,
                R.string.type_music,
                R.string.type_sports,
                R.string.type_theatre,
                R.string.type_movie,
                R.string.type_carnival,
                R.string.type_highlight};

        private static Bitmap loadDrawableBitmap(Context context, int drawableId) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            if (drawable instanceof BitmapDrawable)
                return BitmapFactory.decodeResource(context.getResources(), drawableId);

            // VectorDrawable exists only from API 21 on; vectorToBitmap rasterizes it.
            if (drawable instanceof VectorDrawable)
                return vectorToBitmap((VectorDrawable)drawable);

            // Any other drawable type ends here and lands in the fallback branch of getMarkerIcon.
            throw new IllegalArgumentException("unsupported drawable type");
        }

        @TargetApi(21)
        private static Bitmap vectorToBitmap(VectorDrawable drawable) {
            // Below API 21 this returns null, and that null is what fromBitmap then receives.
            if (Build.VERSION.SDK_INT < 21)
                return null;

            // Sized to the drawable's intrinsic dimensions, in ARGB_8888 so transparency is kept.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without setBounds the drawable keeps empty bounds and draws nothing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }

        public static BitmapDescriptor getMarkerIcon(int type, Context context) {
            try {
                // Example: type 999 becomes 14 and loads marker_highlight, while type 3 loads
                // marker_museum directly.
                if (type == 999)
                    type = typeLabels.length - 1; // highlight uses the last entry

                // Type 0 reaches the null entry and unboxing it throws. A negative type or one
                // from 15 to 998 throws ArrayIndexOutOfBoundsException. Both cases fall into the
                // catch.
                return BitmapDescriptorFactory.fromBitmap(loadDrawableBitmap(context, markerDrawables[type]));
            } catch (Exception e) {
                Application.logger.debug(TAG, "no pin for event type " + type);
                Application.logger.error(TAG,e.getMessage());
                // Falls back to index 12, marker_movie. This load sits outside the try, so an
                // exception here propagates to the caller.
                return BitmapDescriptorFactory.fromBitmap(loadDrawableBitmap(context,markerDrawables[12]));
            }
        }

    }

    private static final String TAG = "EVENT";

    /**
     * The only field that equals and hashCode use; it is parcelled first.
     */
    String id;

    @SerializedName("ctype")
    public int ctype;

    @SerializedName("cdate")
    public Date date;

    @SerializedName("clat")
    public double lat;

    @SerializedName("clong")
    public double lon;

    String title;

    String content;

    @SerializedName("share_external_url")
    String shareExternalUrl;

    @SerializedName("share")
    String share;

    @SerializedName("is_highlight")
    public boolean isHighlight;

    @SerializedName("full_address")
    String address;

    String location;

    String sid;

    public String getContent() {
        return content;
    }


    public CoordinateKey comparableCoordinates;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(ctype);
        // date must be non-null here, or getTime throws NullPointerException.
        parcel.writeLong(date.getTime());
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(shareExternalUrl);
        parcel.writeString(sid);
        parcel.writeString(address);
    }


    public String getLocalizedDate() {
        // Uses the default date style in the default locale; date must be set.
        return DateFormat.getDateInstance().format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public String getLocalizedTime() {
        // Uses the SHORT time style in the default locale.
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain Event.
        if (other == null || getClass() != other.getClass())
            return false;

        Event e1 = (Event) other;
        // Compares id only, so two events with the same id but different titles count as equal.
        return id.equals(e1.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getShareUrl() {
        // A null URL becomes the empty string.
        return shareExternalUrl != null ? shareExternalUrl : "";
    }

    public String getShortTitle() {
        int l = title.length();
        // Example: a 60-character title becomes its first 50 characters plus an ellipsis, 51
        // characters in all. A title of 50 or fewer is returned unchanged, and a null title
        // throws.
        return l > 50 ? title.substring(0,50) + "\u2026" : title;
    }

    public String getShortTitle(int maxlength) {
        int l = title.length();
        // Cuts at maxlength the same way. A negative maxlength makes the comparison true for every
        // title, and substring then throws.
        return l > maxlength ? title.substring(0,maxlength) + "\u2026" : title;
    }

    public String getStrippedContent() {
        String rc = content;
        if (rc == null)
            return "";

        // fromHtml strips the tags and decodes entities. U+FFFC, the object-replacement character
        // left where an image stood, is swapped for a space.
        rc = Html.fromHtml(rc).toString().replace('\uFFFC',' ');
        return rc;
    }

    public String getLocationName() {
        // Prefers location, but a null or empty location falls back to address, which may itself
        // be null. Because location is not parcelled, a parcelled copy always returns address.
        return (location != null && location.length() > 0) ? location : address;
    }
}
