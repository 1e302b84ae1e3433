/*
 * Shows events from Application.apiClient as markers on a map and keeps them in step with the
 * map's bounds, a date picker and category menu items. markerManager (an EventHolder) holds the
 * events and their markers, narrowed by a coordinates filter, a type filter, an amount filter of
 * 200 and a date filter. drawMarkers turns its filtered list into markers. Locations come from
 * locationClient first and from LocationManager second, are snapped with
 * CityBounds.nearestOrDefault and move the camera to zoom 14. markerManager must exist (set in
 * a(Bundle)) before any callback runs, and googleMap stays null until a(com.b.c) stores it, so
 * events and locations that arrive earlier are held or dropped.
 */
package de.dorvatra.koelner2go;

import android.Manifest;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import de.dorvatra.koelner2go.filter.AmountFilter;
import de.dorvatra.koelner2go.filter.CoordinatesFilter;
import de.dorvatra.koelner2go.filter.DateFilter;
import de.dorvatra.koelner2go.filter.TypeFilter;

public class MapFragment extends android.support.v4.a.i
        implements com.b.c.b_2,
                   com.b.c.c_2,
                   com.b.c.d,
                   com.b.g,
                   ContentHostFragment.MenuClickListener {

    /**
     * The array index is the category ID. Slot 0 is null so the real ids start at index 1, and
     * onMenuItemClick finds an item's category by scanning for its id, so R.id.nav_filter_music at
     * index 9 yields category 9. Reordering entries changes which category each menu item toggles.
     */
    public static final Integer[] categoryMenuIds = new Integer[] {
        null, // index offset
        R.id.nav_filter_party,
        R.id.nav_filter_children,
        R.id.nav_filter_museum,
        R.id.nav_filter_art,
        R.id.nav_filter_forum,
        R.id.nav_filter_literature,
        R.id.nav_filter_market,
        R.id.nav_filter_exhibition,
        R.id.nav_filter_music,
        R.id.nav_filter_sports,
        R.id.nav_filter_theatre,
        R.id.nav_filter_movie,
        R.id.nav_filter_carnival
    };
    private SearchFragment mapControls;
    private DateNavFragment datePicker;
    private SearchFragment.MenuListener menuListener;
    private SearchFragment.FilterListener filterListener;
    private HostCallbacks.NavigationHost detailListener;
    private com.b.h mapFragment;
    private com.b.c googleMap;
    private LocationManager locationManager;

    /**
     * Makes sure only one permission request is open at a time. fetchFusedLocation and
     * getBestLocation set it, and a(int, String[], int[]) clears it so a later call may ask again.
     */
    private boolean locationPermissionRequested = false;
    private com.google.android.gms.common.api.f locationClient;
    private android.location.Location lastLocation;
    private CameraPosition lastCameraPosition;
    private EventHolder markerManager;
    private TypeFilter categoryFilter;
    /**
     * Holds the marker last chosen by the click handler set in a(com.b.c). It is null when nothing
     * is selected.
     */
    private com.b.e selectedMarker = null;

    /**
     * Shared by the camera change fetch, the fetch in k_() and the date change fetch, so every
     * result is filtered by the current bounds before it is drawn.
     */
    private retrofit2.Callback<List<EventWrapper>> markersCallback = new retrofit2.Callback<List<EventWrapper>>() {
        @Override
        public void onResponse(retrofit2.Call<List<EventWrapper>> call, retrofit2.Response<List<EventWrapper>> response) {
            if(!response.isSuccessful()) {
                Application.logger.log("MAP_FRAGMENT", "failed fetching markers: "+response.code());
                Toast.makeText(j(), R.string.map_fetch_failed, Toast.LENGTH_SHORT).show();
                return;
            }

            List<EventWrapper> events = response.body();
            final ProgressHost loadingHost = (ProgressHost) k();
            // A null body is treated like an empty list.
            if(events == null) {
                events = new ArrayList<EventWrapper>();
            }

            Application.logger.log("MAP_FRAGMENT", "response size: "+events.size());
            // With no events the loading indicator is hidden and the markers already drawn stay as
            // they are.
            if(events.size() == 0) {
                if(loadingHost != null) {
                    loadingHost.hideLoading();
                }
                return;
            }
            List<Event> eventItems = new ArrayList<Event>(events.size());
            for(EventWrapper wrapper: events) {
                eventItems.add(wrapper.event);
            }
            // The coordinates filter is rebuilt from the map's current bounds on every response,
            // with priority 0. It is skipped while googleMap is still null.
            if(googleMap != null) {
                LatLng[] cornerCoords = toLatLngCorners(googleMap.d().a().e);
                markerManager.addFilter(
                        new CoordinatesFilter(cornerCoords[0].a, cornerCoords[0].b, cornerCoords[1].a, cornerCoords[1].b).setPriority(0),
                        true);
            }
            markerManager.addEvents(eventItems);

            // getEvents() returns the events after filtering, so only these get markers.
            drawMarkers(markerManager.getEvents());
            if(loadingHost != null) {
                loadingHost.hideLoading();
            }
        }

        @Override
        public void onFailure(retrofit2.Call<List<EventWrapper>> call, Throwable t) {
            Application.logger.log("MAP_FRAGMENT", "failed getting events for region", t);
            final ProgressHost loadingHost = (ProgressHost) k();
            if(loadingHost != null) {
                loadingHost.hideLoading();
            }
            Toast.makeText(j(), R.string.map_fetch_failed, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    /**
     * Clears the request flag first, so a later location call can ask again even after a denial.
     * An empty result array, for example a cancelled request, counts as denied. If permission was
     * granted, the location is passed to locationUpdateListener as if an update had arrived.
     */
    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        locationPermissionRequested = false;

        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(j(), R.string.permission_location_missing, Toast.LENGTH_LONG).show();
            return;
        }

        lastLocation = getBestLocation();
        if(lastLocation != null) {
            locationUpdateListener.onLocationChanged(lastLocation);
        }
    }


    /**
     * markerManager is created before anything else, because the binding listener, the filters and
     * every later callback use it.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        markerManager = new EventHolder(j());

        final ProgressHost loadingHost = (ProgressHost) k();
        if(loadingHost != null) {
            loadingHost.showLoading();
        }

        // a(Bundle) only acts while no location is known yet. lastCameraPosition is saved before
        // the camera moves, so the camera change handler measures the jump from the old view and
        // triggers a fetch.
        com.google.android.gms.common.api.f.b_2 connectionCallbacks = new com.google.android.gms.common.api.f.b_2() {

            @Override
            public void a(int i) {

            }

            @Override
            public void a(Bundle bundle) {
                if(lastLocation == null) {
                    lastLocation = fetchFusedLocation();
                    if (googleMap != null && lastLocation != null) {
                        lastCameraPosition = googleMap.a();
                        lastLocation = CityBounds.nearestOrDefault(lastLocation);
                        googleMap.a(com.google.android.gms.maps.b_2.a(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 14));
                    }
                }
            }
        };

        // The listener passed first calls connectionResult.a(k(), 0) only when
        // connectionResult.a() is true. A SendIntentException from that call is logged and
        // ignored.
        locationClient = new com.google.android.gms.common.api.f.a_2(j())
                .a(com.google.android.gms.location.e.a)
                .a(new com.google.android.gms.common.api.f.c() {
                    @Override
                    public void a(com.google.android.gms.common.b_2 connectionResult) {
                        if (!connectionResult.a()) {
                            return;
                        }
                        try {
                            connectionResult.a(k(), 0);
                        } catch (IntentSender.SendIntentException e) {
                            Application.logger.log("MAP_FRAGMENT", "failed connecting to play services", e);
                        }
                    }
                })
                .a(connectionCallbacks)
                .b();

        locationManager = (LocationManager) j().getSystemService(Context.LOCATION_SERVICE);
        // The client was only just built, so fetchFusedLocation may return null here, and
        // getBestLocation is then tried as a fallback.
        lastLocation = fetchFusedLocation();
        if(lastLocation == null) {
            lastLocation = getBestLocation();
        }


        // When marker.b() is false the marker is removed with d(). Otherwise the event is added
        // again and bound to the same marker, so it stays on the map.
        markerManager.setMarkerBindingListener(new EventHolder.MarkerBindingListener() {
            @Override
            public void onMarkerUnbound(com.b.e marker, Event event) {
                if(!marker.b()) {
                    marker.d();
                    return;
                }
                markerManager.addEvent(event);
                markerManager.bindMarker(marker, event);
            }
        });

        // The filter starts with every type code enabled, so all categories show until a menu item
        // is clicked.
        categoryFilter = new TypeFilter(Event.MarkerStyles.typeCodes);
        markerManager.addFilter(categoryFilter.setPriority(2), true);
        // Category filter with priority 2, plus an amount filter of 200. The fetches below also pass
        // 200.
        markerManager.addFilter(new AmountFilter(200).setPriority(9999), true);


        // Application.lastLocation is only overwritten with a non-null value, so an earlier cached
        // location survives a failed lookup.
        if(lastLocation != null) {
            // cache last location
            Application.lastLocation = lastLocation;
        }
    }

    /**
     * Stores the map, registers this fragment through the three a(...) overloads and installs the
     * marker click handler. It then focuses any event that arrived early. The final camera
     * position becomes the baseline for the camera change checks.
     */
    @Override
    public void a(final com.b.c googleMap) {
        Application.logger.log("MAP_FRAGMENT", "map ready");
        this.googleMap = googleMap;

        googleMap.a((com.b.c.d) this);
        googleMap.a((com.b.c.c_2) this);
        googleMap.a((com.b.c.b_2) this);
        googleMap.a(false);
        // Clicks toggle the selection. With nothing selected, clicking A stores A and calls A.e().
        // Clicking A again calls A.a() and clears the selection. Clicking B while A is selected
        // calls A.a(), then stores B and calls B.e(). Returning true is the same in every branch.
        googleMap.a((com.b.e m) -> {
            if (selectedMarker != null) {
                selectedMarker.a();
                if (!selectedMarker.equals(m)) {
                    selectedMarker = m;
                    m.e();
                } else {
                    selectedMarker = null;
                }
            } else {
                selectedMarker = m;
                m.e();
            }
            return true;
        });

        // if an event arrived before the map was ready, focus it
        if(pendingEvent != null) {
            // pendingEvent is set by eventCallback when a response came before the map was stored.
            focusEvent(pendingEvent);
        } else {
            Application.logger.log("MAP_FRAGMENT", "map ready before we have a location - or no location at all");
        }

        // A SecurityException here is caught, so the map still works without location permission.
        try {
            googleMap.b(true);
            googleMap.e().a(false);
        } catch (SecurityException e) {
            Application.logger.warn("MAP_FRAGMENT", "lacking permission for location");
        }

        lastCameraPosition = googleMap.a();
    }

    /**
     * Opens the details for the marker's event through detailListener, or through k() cast to
     * NavigationHost when no listener is set. A marker with no event in markerManager raises a
     * NullPointerException, which is logged before marker.a() is called on it.
     */
    @Override
    public void a(com.b.e marker) {
        try {
            EventDetailsFragment fragment = EventDetailsFragment.newInstance(markerManager.getEvent(marker));
            HostCallbacks.NavigationHost callbacks;
            String title;

            if(detailListener != null) {
                callbacks = detailListener;
                title = l().getString(R.string.title_detail_fragment);
            } else {
                callbacks = (HostCallbacks.NavigationHost) k();
                title = l().getString(R.string.title_detail_fragment);
            }
            callbacks.showFragment(fragment, title);
        } catch (NullPointerException e) {
            Application.logger.log("MAP_FRAGMENT", "clicked on a event that's not present (anymore)", e);
            marker.a();
        }
    }

    /**
     * The first change after a baseline of 0/0 only stores the new position and does not fetch.
     */
    @Override
    public void a(CameraPosition position) {
        Application.logger.log("MAP_FRAGMENT", "cam pos changed");
        if(lastCameraPosition.a.a == 0 && lastCameraPosition.a.b == 0) {
            lastCameraPosition = position;
            return;
        }
        Application.logger.log("MAP_FRAGMENT", "prev: "+lastCameraPosition.a.a+"/"+lastCameraPosition.a.b);
        Application.logger.log("MAP_FRAGMENT", "new: "+position.a.a+"/"+position.a.b);
        Application.logger.log("MAP_FRAGMENT", "offset: "+Math.abs(lastCameraPosition.a.a - position.a.a)+"/"+Math.abs(lastCameraPosition.a.b - position.a.b));
        Application.logger.log("MAP_FRAGMENT", "zoomDiff: "+Math.abs(lastCameraPosition.b - position.b));
        // Small moves are ignored, and because lastCameraPosition is then left unchanged, drift
        // adds up. Previous 50.9400/6.9600 at zoom 14 and new 50.9410/6.9610 at zoom 14.2 give
        // offsets 0.001/0.001 and 0.2, so no fetch happens. A later move to 50.9420 is 0.002 off
        // and fetches.
        if(Math.abs(lastCameraPosition.a.a - position.a.a) < 0.002 && Math.abs(lastCameraPosition.a.b - position.a.b) < 0.002 && Math.abs(lastCameraPosition.b - position.b) < 0.3) {
            return;
        }
        // The baseline is only moved forward when a fetch follows.
        lastCameraPosition = position;
        final ProgressHost loadingHost = (ProgressHost) k();
        if(loadingHost != null) {
            loadingHost.showLoading();
        }

        LatLng[] cornerCoords = toLatLngCorners(googleMap.d().a().e);
        // Views whose corners fail CityBounds.isInCity do not fetch. The loading indicator shown
        // just above is hidden again.
        if(!CityBounds.isInCity(cornerCoords)) {
            if(loadingHost != null) {
                loadingHost.hideLoading();
            }
            return;
        }

        Application.apiClient.fetchEvents(cornerCoords[0].a, cornerCoords[0].b, cornerCoords[1].a, cornerCoords[1].b, 200, 0, markersCallback);
    }

    /**
     * Fetches for the current bounds with no distance threshold and no loading indicator. Outside
     * the city it returns without feedback.
     */
    @Override
    public void k_() {
        Application.logger.log("MAP_FRAGMENT", "map loaded");
        LatLng[] cornerCoords = toLatLngCorners(googleMap.d().a().e);
        if(!CityBounds.isInCity(cornerCoords)) {
            return;
        }
        Application.apiClient.fetchEvents(cornerCoords[0].a, cornerCoords[0].b, cornerCoords[1].a, cornerCoords[1].b, 200, 0, markersCallback);
    }

    /**
     * When no listener is set, a(com.b.e) falls back to k().
     */
    public void setDetailListener(HostCallbacks.NavigationHost detailListener) {
        this.detailListener = detailListener;
    }

    public void setFilterListener(SearchFragment.FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setMenuListener(SearchFragment.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Only the first event of the response is used. It is added to markerManager, and the same
     * response is then passed to eventCallback, which reads element 0 again to focus it.
     */
    public void fetchEventBySlug(String slug) {
        Application.logger.log("MAP_FRAGMENT", "fetching event by slug: "+slug);
        if(slug == null) {
            return;
        }

        Application.apiClient.fetchEventsByPath(slug, new retrofit2.Callback<List<EventWrapper>>() {
            @Override
            public void onResponse(retrofit2.Call<List<EventWrapper>> call, retrofit2.Response<List<EventWrapper>> response) {
                // A failed response shows a toast but leaves the loading indicator as it is.
                if(!response.isSuccessful()) {
                    Application.logger.log("MAP_FRAGMENT", "failed fetching event by slug: "+response.code());
                    Toast.makeText(j(), R.string.map_fetch_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                List<EventWrapper> events = response.body();
                final ProgressHost loadingHost = (ProgressHost) k();
                if(events == null) {
                    events = new ArrayList<EventWrapper>();
                }

                Application.logger.log("MAP_FRAGMENT", "response size: "+events.size());
                if(events.size() == 0) {
                    if(loadingHost != null) {
                        loadingHost.hideLoading();
                    }
                    return;
                }
                Event event = events.get(0).event;
                markerManager.addEvent(event);
                // focuses now, or keeps the event for the map-ready handler
                eventCallback.onResponse(call, response);
                if(loadingHost != null) {
                    loadingHost.hideLoading();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<EventWrapper>> call, Throwable t) {
                Application.logger.log("MAP_FRAGMENT", "failed getting event by slug", t);
                final ProgressHost loadingHost = (ProgressHost) k();
                if(loadingHost != null) {
                    loadingHost.hideLoading();
                }
                Toast.makeText(j(), R.string.map_fetch_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void d() {
        // locationClient.b() is also called by fetchFusedLocation whenever locationClient.d() is
        // false.
        locationClient.b();
        super.d();
    }

    /**
     * Default camera is the city default from CityBounds at zoom 14; a position saved under
     * "camera" replaces it. The menu and filter listeners are passed to mapControls here, so
     * their setters must be called before this runs.
     */
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        final GoogleMapOptions options = new GoogleMapOptions();
        options.d(false)
                .h(false)
                .g(false)
                .c(false)
                .j(false)
                .f(true);

        // A null argument makes nearestOrDefault return the default location, which is the centre
        // of the start camera.
        android.location.Location tempLocation = CityBounds.nearestOrDefault(null);

        CameraPosition cameraPosition = CameraPosition.a(new LatLng(tempLocation.getLatitude(), tempLocation.getLongitude()), 14);
        options.a(cameraPosition);
        if(savedInstanceState != null) {
            // if we have a saved position, use it instead of our default location
            Object camera = savedInstanceState.get("camera");
            // The "camera" key is the one written in e(Bundle).
            if(camera != null) {
                options.a((CameraPosition) camera);
            }
            Application.logger.log("MAP_FRAGMENT", "restored camera position from bundle");
        }
        mapFragment = com.b.h.a(options);
        mapControls = SearchFragment.newInstance();
        // The map and the search controls are added in one transaction. The date picker goes in
        // its own transaction below.
        n().a().a(R.id.map_layout, mapFragment).a(R.id.map_layout, mapControls).e();
        mapFragment.a(this);
        mapControls.setProgressHost((ProgressHost) k());
        mapControls.setLocationListener(new SearchFragment.LocationListener() {
            @Override
            public void onLocationClick() {
                // Uses only locationClient, with no LocationManager fallback, and shows a toast
                // when no location is available.
                final android.location.Location location = fetchFusedLocation();
                if (location != null) {
                    lastLocation = location;
                    googleMap.a(com.google.android.gms.maps.b_2.a(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 14));
                } else {
                    Toast.makeText(j(), l().getString(R.string.failed_getting_location), Toast.LENGTH_SHORT).show();
                }
            }
        });
        mapControls.setMenuListener(menuListener);
        mapControls.setFilterListener(filterListener);
        mapControls.setAddressListener(new SearchFragment.AddressListener() {
            @Override
            public void onAddressFound(Address address) {
                // An address gets zoom 17, closer than the 14 used for locations.
                googleMap.a(com.google.android.gms.maps.b_2.a(new LatLng(address.getLatitude(), address.getLongitude()), 17));
            }
        });
        datePicker = DateNavFragment.create();
        n().a().a(R.id.map_layout, datePicker).c();
        datePicker.setDateChangedListener(new DateNavFragment.DateChangedListener() {
            @Override
            public void onDateChanged(Date date) {
                final ProgressHost loadingHost = (ProgressHost) k();
                loadingHost.showLoading();
                // The window runs from the given instant to midnight at the start of the next day.
                // A date at 15:30 filters from 15:30 to 00:00 of the following day.
                DateTime endTime = new DateTime(date).withTimeAtStartOfDay().plusDays(1);
                markerManager.addFilter(new DateFilter(date, endTime.toDate()), true);
                LatLng[] cornerCoords = toLatLngCorners(googleMap.d().a().e);
                // Fetches events for the chosen date in the current bounds, with the same 200 and
                // 0 arguments as the other fetches.
                Application.apiClient.fetchEventsOnDate(cornerCoords[0].a, cornerCoords[0].b, cornerCoords[1].a, cornerCoords[1].b, 200, 0, date, markersCallback);
            }
        });
    }

    @Override
    public void e() {
        locationClient.c();
        super.e();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        if(googleMap != null) {
            // Saved only once the map exists. Otherwise d(Bundle) falls back to the default
            // camera.
            outState.putParcelable("camera", googleMap.a());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        markerManager.clearCache();
    }

    /**
     * Scans categoryMenuIds for the item's id and leaves category at 0 if none matches. Checking
     * an item while every type is enabled first clears them all, so the first pick narrows the map
     * to that one category. Unchecking the last enabled type installs a fresh all-types filter, so
     * the map never shows nothing because of categories.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // figure out which index the item has, cause that is the category ID
        int category = 0;
        for(int i = 0; i < categoryMenuIds.length; ++i) {
            if(categoryMenuIds[i] == null) {
                continue;
            }
            // Comparing an Integer element with an int unboxes it, so the ids are compared by
            // value.
            if(categoryMenuIds[i] == item.getItemId()) {
                category = i;
                break;
            }
        }

        boolean enabled = !item.isChecked();
        item.setChecked(enabled);
        if (categoryFilter.getEnabledCount() == Event.MarkerStyles.typeCodes.length && enabled) {
            categoryFilter.clearTypes();
        }
        categoryFilter.setTypeEnabled(category, enabled);
        if(categoryFilter.getEnabledCount() == 0) {
            categoryFilter = new TypeFilter(Event.MarkerStyles.typeCodes);
            markerManager.addFilter(categoryFilter.setPriority(2), true);
        }
        drawMarkers(markerManager.getEvents());
        // Returning false leaves the click open to further handling.
        return false; // still allow default action
    }

    @Override
    public void u() {
        super.u();
        try {
            // Stops the updates that getBestLocation may have requested. A SecurityException is
            // logged and ignored.
            locationManager.removeUpdates(locationUpdateListener);
        } catch (SecurityException e) {
            Application.logger.warn("MAP_FRAGMENT", "missing permission for locationManager.removeUpdate()");
        }
    }

    /**
     * Moves the camera to the event at zoom 14 through googleMap.b(...). An existing marker gets
     * e(). Otherwise the event is added, and a new marker is created, given e() and bound to it.
     */
    private void focusEvent(Event event) {
        if(event == null) {
            return;
        }
        this.googleMap.b(com.google.android.gms.maps.b_2.a(new LatLng(event.lat, event.lon), 14));
        com.b.e marker = markerManager.getMarker(event);
        if (marker != null) {
            marker.e();
        } else {
            markerManager.addEvent(event);
            marker = this.googleMap.a(markerManager.createMarkerOptions(event));
            marker.e();
            markerManager.bindMarker(marker, event);
        }
    }

    /**
     * Reconciles the markers with visibleEvents. A marker from googleMap.c() is kept only if
     * googleMap.b() also contains it and its event is still visible. Every other marker is unbound
     * and removed with d(). Markers are then created for visible events that have none. With
     * visible {A, B} and markers for A and C, C is removed, A kept and B created.
     */
    private void drawMarkers(List<Event> visibleEvents) {
        List<com.b.e> googleMarkers = this.googleMap.b();
        List<com.b.e> myMarkers = this.googleMap.c();
        List<Event> createEvents = new ArrayList<Event>(googleMarkers.size());
        Event event;
        for (com.b.e marker : myMarkers) {
            event = markerManager.getEvent(marker);
            if(!googleMarkers.contains(marker) || !visibleEvents.contains(event)) {
                markerManager.removeMarker(marker);
                // also remove the marker itself
                marker.d();
            } else {
                // marker should be visible as long as the event still exists
                createEvents.add(event);
            }
        }

        try {
            for (Event e : visibleEvents) {
                if(!createEvents.contains(e)) {
                    markerManager.bindMarker(this.googleMap.a(markerManager.createMarkerOptions(e)), e);
                }
            }
        } catch(Exception e) {
            Application.logger.log("MAP_FRAGMENT", "failed drawing markers", e);
            Toast.makeText(j(), R.string.generic_fetch_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds two corners by crossing the components of the two bound points: (b.a, a.b) and (a.a,
     * b.b). Every fetch and the coordinates filter pass them in the order corner 0 a, corner 0 b,
     * corner 1 a, corner 1 b.
     */
    private LatLng[] toLatLngCorners(LatLngBounds bounds) {
        return new LatLng[] {
                new LatLng(bounds.b.a, bounds.a.b),
                new LatLng(bounds.a.a, bounds.b.b) };
    }

    /**
     * Returns null in two cases: when locationClient.d() is false, after calling
     * locationClient.b(), and when neither fine nor coarse permission is granted. Either
     * permission is enough, but only fine location is requested, with request code 0, and at most
     * once until a result clears the flag.
     */
    private android.location.Location fetchFusedLocation() {
        if(!locationClient.d()) {
            locationClient.b();
            return null;
        }
        if (android.support.v4.a.a_2.a(j(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                android.support.v4.a.a_2.a(j(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            if (!locationPermissionRequested) {
                locationPermissionRequested = true;
                a(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
            return null;
        }

        final android.location.Location location = com.google.android.gms.location.e.b.a(locationClient);
        if(location != null) {
            // cache that location
            Application.lastLocation = location;
        }
        return location;
    }

    /**
     * Tries locationClient again, then the last GPS fix. With a GPS fix it also registers
     * locationUpdateListener on the best provider every 1000 ms with no minimum distance. Without
     * one it returns that provider's last fix and registers nothing. With no matching enabled
     * provider it returns null, even if a GPS fix exists.
     */
    private android.location.Location getBestLocation() {
        // we could still have connected so try to get a fused location once more
        android.location.Location location = fetchFusedLocation();
        if(location != null) {
            return location;
        }

        if (android.support.v4.a.a_2.a(j(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                android.support.v4.a.a_2.a(j(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            if (!locationPermissionRequested) {
                locationPermissionRequested = true;
                a(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
            return null;
        }
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // we prefer to start from the gps instead of trying out the "best" provider first
        Criteria targetCriteria = new Criteria();
        // The criteria ask for coarse accuracy and no altitude, bearing, speed or cost, so any
        // enabled provider meeting these can be picked.
        targetCriteria.setAccuracy(Criteria.ACCURACY_COARSE);

        targetCriteria.setAltitudeRequired(false);
        targetCriteria.setBearingRequired(false);
        targetCriteria.setSpeedRequired(false);
        targetCriteria.setCostAllowed(false);

        String bestProvider = locationManager.getBestProvider(targetCriteria, true);
        if(bestProvider == null) {
            return null;
        }
        if(location == null) {
            return locationManager.getLastKnownLocation(bestProvider);
        }

        locationManager.requestLocationUpdates(
                locationManager.getBestProvider(targetCriteria, true), 1000, 0, locationUpdateListener);
        return location;
    }

    /**
     * Handles a single update. Before googleMap is set it returns without unregistering, so a
     * later update can still move the camera. Once the map exists it unregisters itself, snaps the
     * location to the city with CityBounds and moves to zoom 14 from a saved baseline.
     */
    private LocationListener locationUpdateListener = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            Application.logger.log("MAP_FRAGMENT", "received location update");

            if(googleMap == null) {
                // we've received a location before the map has finished loading. just wait
                return;
            }
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                Application.logger.warn("MAP_FRAGMENT", "missing permission for locationManager.removeUpdate()");
            }

            lastCameraPosition = googleMap.a();
            android.location.Location newLocation = CityBounds.nearestOrDefault(location);
            googleMap.a(com.google.android.gms.maps.b_2.a(
                    new LatLng(newLocation.getLatitude(), newLocation.getLongitude()), 14));
        }
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        public void onProviderEnabled(String provider) {}
        public void onProviderDisabled(String provider) {}
    };

    /**
     * Holds an event that arrived before the map could show it, for a(com.b.c) to focus.
     */
    private Event pendingEvent;
    /**
     * A null or empty body throws inside the try and leaves wrapper null, which is logged as an
     * error. When googleMap is null or p() returns false, the event is held in pendingEvent
     * instead of being focused.
     */
    private retrofit2.Callback<List<EventWrapper>> eventCallback = new retrofit2.Callback<List<EventWrapper>>() {
        @Override
        public void onResponse(retrofit2.Call<List<EventWrapper>> call, retrofit2.Response<List<EventWrapper>> response) {
            EventWrapper wrapper = null;
            try {
                wrapper = response.body().get(0);
            } catch (Exception e) {
                // ignore
            }
            if(wrapper == null || wrapper.event == null) {
                Application.logger.error("MAP_FRAGMENT", "failed getting event, wrapper is "+wrapper);
                return;
            }
            if(googleMap == null || !p()) {
                pendingEvent = wrapper.event;
                return;
            }
            // else focus
            focusEvent(wrapper.event);
        }

        @Override
        public void onFailure(retrofit2.Call<List<EventWrapper>> call, Throwable t) {
            Application.logger.log("MAP_FRAGMENT", "failed getting event", t);
        }
    };
}
