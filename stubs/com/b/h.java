package com.b;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.a.ad;
import com.google.android.gms.maps.a.w;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps library's SupportMapFragment, under its short name. Its view and map come
 * from the host's IMapFragmentDelegate, made through the ICreator client (x) when the view is
 * first created; map requests made before that wait for it.
 */
public class h extends android.support.v4.a.i {
    private static final String OPTIONS = "MapOptions";

    private final List<g> a = new ArrayList<>();
    private com.google.android.gms.maps.a.c b;
    private c d;

    /** newInstance */
    public static h a(GoogleMapOptions options) {
        Bundle args = new Bundle();
        args.putParcelable(OPTIONS, options);
        h fragment = new h();
        fragment.g(args);
        return fragment;
    }

    /** getMapAsync: the map comes on the main thread once it exists. */
    public void a(g callback) {
        if (b == null) {
            a.add(callback);
        } else {
            b(callback);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (b == null) {
                w creator = com.google.android.gms.maps.a.v.a();
                // init: the app's resources and the client library's version code
                creator.a(new com.google.android.gms.c.b_2(l()), 11910000);
                b = creator.a(new com.google.android.gms.c.b_2(k()));
                b.a(h().getParcelable(OPTIONS, GoogleMapOptions.class));
            }
            View view = b.a().a();
            for (g callback : a) {
                b(callback);
            }
            a.clear();
            return view;
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void b(final g callback) {
        try {
            b.a(new ad.a() {
                @Override
                public void a(com.google.android.gms.maps.a.b_2 map) {
                    if (d == null) {
                        d = new c(map);
                    }
                    callback.a(d);
                }
            });
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }
}
