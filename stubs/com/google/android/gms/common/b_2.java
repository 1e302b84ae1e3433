package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' ConnectionResult: an error code and, where the user can mend
 * it, the resolution to start.
 */
public class b_2 {

    public static final int API_UNAVAILABLE = 16;

    private final int errorCode;
    private final PendingIntent resolution;

    public b_2(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    /** has resolution */
    public boolean a() {
        return resolution != null;
    }

    /** start the resolution for a result */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!a()) {
            throw new IntentSender.SendIntentException("no resolution for error " + errorCode);
        }
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
