/*
 * Provides a search bar with optional menu, my-location and filter buttons, and turns an entered
 * place name into an android.location.Address for the AddressListener. The inflation method a(...)
 * wires the buttons and the editor action. On Enter it first asks Application.apiClient for
 * matching locations. On an error or an empty answer it falls back to searchAddress, which asks
 * the platform Geocoder; if that throws, GeocodeTask geocodes over HTTP in the background. A
 * ProgressHost, if set, shows loading when a search starts and is hidden just before a result is
 * handed over or a failure toast appears.
 */
package de.dorvatra.koelner2go;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import de.dorvatra.koelner2go.databinding.FragmentSearchBarBinding;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends android.support.v4.a.i {

    /**
     * Set in a(...); the setters check it for null because they may run before the view exists.
     */
    protected FragmentSearchBarBinding binding;
    /**
     * Each listener is optional: a null listener hides its button at inflation, and a click on
     * that button then does nothing.
     */
    private AddressListener addressListener;
    private LocationListener locationListener;
    private FilterListener filterListener;
    private MenuListener menuListener;
    /**
     * Replaces the layout's hint only when it is non-null at inflation time.
     */
    private String searchHint;
    private ProgressHost progressHost;

    /**
     * Inflates the binding and returns its root view after attaching handlers. Button visibility
     * is read from the listener fields here, while the click lambdas read those fields at click
     * time. A listener set later still receives clicks once its button is visible.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSearchBarBinding.inflate(inflater, container, false);
        final View view = binding.d();
        // touching anywhere outside the search field hides the keyboard
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the search field itself leave the keyboard open.
                if (v.getId() != R.id.search_text) {
                    hideKeyboard(k());
                }
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
            }
        };
        binding.menuButton.setOnClickListener(v -> {
            Application.logger.debug("SEARCH_BAR", "open menu");
            if (menuListener != null) {
                menuListener.onMenuClick();
            }
        });
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        binding.menuButton.setVisibility(menuListener == null?  View.GONE : View.VISIBLE);
        binding.myLocationButton.setOnClickListener(v -> {
            Application.logger.debug("SEARCH_BAR", "my location, listener set " + (locationListener != null));
            if (locationListener != null) {
                locationListener.onLocationClick();
            }
        });
        binding.myLocationButton.setVisibility(locationListener == null?  View.GONE : View.VISIBLE);
        binding.filterButton.setOnClickListener(v -> {
            Application.logger.debug("SEARCH_BAR", "filter");
            if (filterListener != null) {
                filterListener.onFilterClick();
            }
        });
        binding.filterButton.setVisibility(filterListener == null ?  View.GONE : View.VISIBLE);
        if (searchHint != null) {
            binding.searchText.setHint(searchHint);
        }
        // Shows a search action on the soft keyboard instead of the default action.
        binding.searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            Application.logger.debug("SEARCH_BAR", "search triggered, key " + (event != null ? event.getKeyCode() : "none"));
            hideKeyboard(k());
            // A null event means no key event came with the action, as with the IME action button;
            // such actions only hide the keyboard.
            if (event == null) {
                return false;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (addressListener == null) {
                    return false;
                }
                final String query = v.getText().toString();
                // Queries shorter than two characters, such as "K", are ignored without any
                // feedback.
                if (query.length() < 2) {
                    return false;
                }
                // Progress starts only after every check has passed; it is hidden in the success
                // branch below, in searchAddress or in GeocodeTask.deliverResults.
                showProgress();
                binding.searchText.clearFocus();
                Application.logger.debug("SEARCH_BAR", "searching for " + v.getText());
                // look the location up on our own server first, the geocoder is the fallback
                try {
                    // Results arrive through the Callback. A server error, an empty list or a
                    // transport failure each fall through to searchAddress with the same query.
                    Application.apiClient.fetchNearbyLocations(query, 0.0, 0.0, new Callback<List<Location>>() {
                        @Override
                        public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
                            if (!response.isSuccessful()) {
                                searchAddress(query);
                            } else {
                                List<Location> locations = response.body();
                                Application.logger.debug("SEARCH_BAR", "got " + locations.size() + " results for location search");
                                // Only the first location is used: its coordinates are copied into
                                // a fresh Address with Locale.GERMANY, and all other Address
                                // fields stay unset.
                                if (locations.size() > 0) {
                                    Location l = locations.get(0);
                                    Application.logger.debug("SEARCH_BAR", "location is: " + l.name);
                                    Address a = new Address(Locale.GERMANY);
                                    a.setLatitude(l.lat);
                                    a.setLongitude(l.lon);
                                    hideProgress();
                                    addressListener.onAddressFound(a);
                                } else {
                                    searchAddress(query);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Location>> call, Throwable t) {
                            Application.logger.logError("SEARCH_BAR", "failed getting results for location search", t);
                            searchAddress(query);
                        }
                    });
                } catch (Exception e){
                    // An exception thrown while making the call skips the server and goes straight
                    // to the geocoder.
                    Application.logger.logError("SEARCH_BAR", "failed fetching address from our server", e);
                    searchAddress(query);
                    return false;
                }
            }
            // The handler returns false on every path, so the editor action is never reported as
            // consumed.
            return false;
        });
        view.setOnTouchListener(touchListener);
        return view;
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setProgressHost(ProgressHost progressHost) {
        this.progressHost = progressHost;
    }

    /**
     * Shows the button only if the view already exists; before inflation, a(...) sets its
     * visibility from the field. This setter only ever makes the button visible.
     */
    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
        if(binding != null && binding.filterButton != null) {
            binding.filterButton.setVisibility(View.VISIBLE);
        }
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
        if(binding != null && binding.menuButton != null) {
            binding.menuButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLocationListener(LocationListener listener) {
        locationListener = listener;
        if (binding != null && binding.myLocationButton != null) {
            binding.myLocationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No button depends on this listener; without it, Enter searches are skipped.
     */
    public void setAddressListener(AddressListener listener) {
        addressListener = listener;
    }

    /**
     * activity must be non-null because getSystemService is called outside the try. When nothing
     * has focus, getCurrentFocus returns null, and the resulting NullPointerException is
     * swallowed, leaving the keyboard as it is.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        try {
            inputManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus()
                            .getWindowToken(), 0
            );
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    /**
     * Both progress helpers do nothing when no ProgressHost is set.
     */
    private void showProgress() {
        if (progressHost != null) {
            progressHost.showLoading();
        }
    }

    private void hideProgress() {
        if (progressHost != null) {
            progressHost.hideLoading();
        }
    }

    /**
     * getFromLocationName blocks until it answers, on whatever thread called this method.
     */
    private void searchAddress(String query) {
        Geocoder geocoder = new Geocoder(j());
        try {
            // Asks for one match inside the CityBounds box widened by one degree on each side.
            // Index 0 of each corner is used as latitude and index 1 as longitude, following the
            // parameter order lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude,
            // upperRightLongitude. Example: corners (50.8, 6.8) and (51.1, 7.2) give a box from
            // (49.8, 5.8) to (52.1, 8.2).
            List<Address> addresses = geocoder.getFromLocationName(query, 1, CityBounds.lowerLeft()[0] - 1.0d, CityBounds.lowerLeft()[1] - 1.0d, CityBounds.upperRight()[0] + 1.0d, CityBounds.upperRight()[1] + 1.0d);
            // An empty result makes get(0) throw. Like an IOException from an unavailable geocoder
            // service, it lands in the catch and starts GeocodeTask.
            Address found = addresses.get(0);
            hideProgress();
            addressListener.onAddressFound(found);
        } catch (Exception e) {
            Application.logger.logError("SEARCH_BAR", "failed fetching address", e);
            new GeocodeTask().execute(query);
        }
    }

    public interface FilterListener {
        void onFilterClick();
    }

    public interface MenuListener {
        void onMenuClick();
    }

    public interface LocationListener {
        void onLocationClick();
    }

    public interface AddressListener {
        void onAddressFound(Address address);
    }

    /**
     * doInBackground runs geocode off the main thread, and onPostExecute hands the list to
     * deliverResults on the main thread.
     */
    private class GeocodeTask extends AsyncTask<String, Void, List<Address>> {

        @Override
        protected List<Address> doInBackground(String... params) {
            return geocode(params);
        }

        /**
         * Reads only params[0]. Each failing stage logs and returns the list gathered so far: it
         * is empty if URL setup or reading fails, and possibly partial if JSON parsing fails.
         */
        protected List<Address> geocode(String[] params) {
            final String query = params[0];
            List<Address> addresses = new ArrayList<>();
            URL url;
            HttpURLConnection urlConnection;
            try {
                // The query is URL-encoded as UTF-8 so that spaces and umlauts survive in the
                // query string.
                final String geocodeURL = "http://maps.google.com/maps/api/geocode/json?address=" + URLEncoder.encode(query,
                        "UTF-8") + "&ka&sensor=false";
                url = new URL(geocodeURL);
                urlConnection = (HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                Application.logger.logError("SEARCH_BAR", "failed in geo fallback task", e);
                return addresses;
            }
            StringBuilder responseString = new StringBuilder();
            try {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line = "";
                // Lines are joined without separators; this is harmless for JSON, where line
                // breaks between tokens are only whitespace.
                while ((line = reader.readLine()) != null) {
                    responseString.append(line);
                }
                in.close();
            } catch (Exception e) {
                Application.logger.logError("SEARCH_BAR", "failed in geo fallback task", e);
                return addresses;
            } finally {
                // The connection is released whether reading succeeded or not.
                urlConnection.disconnect();
            }
            try {
                JSONObject jsonResponse = new JSONObject(responseString.toString());
                // Expects a top-level results array whose entries each hold geometry.location with
                // lat and lng numbers. A missing key throws and stops parsing at that entry.
                JSONArray array = jsonResponse.getJSONArray("results");
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    // Each Address uses the default locale and carries only coordinates.
                    Address address = new Address(Locale.getDefault());
                    JSONObject result = array.getJSONObject(i);
                    JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                    if (location.has("lat") || !location.has("long")) {
                        address.setLatitude(location.getDouble("lat"));
                        address.setLongitude(location.getDouble("lng"));
                        addresses.add(address);
                    }
                }
                return addresses;
            } catch (Exception e) {
                Application.logger.logError("SEARCH_BAR", "error in geo fallback task", e);
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            deliverResults(addresses);
        }

        /**
         * A missing listener or an empty list ends in a long toast instead of a callback;
         * otherwise only the first address is delivered.
         */
        protected void deliverResults(List<Address> addresses) {
            hideProgress();
            if (addressListener == null || addresses.size() <= 0) {
                Toast.makeText(j(), R.string.failed_geocoding_no_service, Toast.LENGTH_LONG).show();
                return;
            }
            addressListener.onAddressFound(addresses.get(0));
        }
    }
}
