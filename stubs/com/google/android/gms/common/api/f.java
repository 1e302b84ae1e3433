package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleApiClient. There is no Play services app here: a client
 * built with at least one API connects on the main looper; one without any reports a failed
 * connection without resolution.
 */
public class f {

    /** ConnectionCallbacks */
    public interface b_2 {
        void a(int cause);

        void a(Bundle connectionHint);
    }

    /** OnConnectionFailedListener */
    public interface c {
        void a(com.google.android.gms.common.b_2 result);
    }

    /** Builder */
    public static class a_2 {
        private final Context context;
        private final List<a> apis = new ArrayList<>();
        private final List<b_2> callbacks = new ArrayList<>();
        private final List<c> failedListeners = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(a api) {
            apis.add(api);
            return this;
        }

        public a_2 a(c listener) {
            failedListeners.add(listener);
            return this;
        }

        public a_2 a(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        public f b() {
            return new f(this);
        }
    }

    private final a_2 settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private f(a_2 settings) {
        this.settings = settings;
    }

    public Context getContext() {
        return settings.context;
    }

    /** connect: the result is reported later, on the main looper */
    public void b() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            if (settings.apis.isEmpty()) {
                for (c listener : settings.failedListeners) {
                    listener.a(new com.google.android.gms.common.b_2(com.google.android.gms.common.b_2.API_UNAVAILABLE, null));
                }
                return;
            }
            connected = true;
            for (b_2 callback : settings.callbacks) {
                callback.a((Bundle) null);
            }
        });
    }

    /** disconnect */
    public void c() {
        connecting = false;
        connected = false;
    }

    /** is connected */
    public boolean d() {
        return connected;
    }
}
