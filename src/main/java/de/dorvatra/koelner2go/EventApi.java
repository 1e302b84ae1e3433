package de.dorvatra.koelner2go;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for the events web service. Every request carries the installation id, and every
 * callback runs on the Android main thread.
 */
public class EventApi {

    /**
     * Where the events web service lives. Read when an EventApi is built, so a change only
     * reaches clients built afterwards.
     */
    public static String baseUrl = "http://127.0.0.1:8642/";

    /** The header that carries the installation id. */
    public static final String INSTALLATION_HEADER = "X-Installation-Id";

    /** Event dates as the server writes them, in the local time zone. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String FORMAT = "json";

    private final EventService service;

    public EventApi(final String installationId) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(INSTALLATION_HEADER, installationId)
                        .build()))
                .build();

        Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

        // Retrofit's own executor is platform dependent; post to the main looper explicitly.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Executor mainThread = mainHandler::post;

        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(EventService.class);
    }

    /** Events inside the box spanned by the two corners, on any date. */
    public void fetchEvents(double tllat, double tllon, double brlat, double brlon, int limit, int offset,
                            Callback<List<EventWrapper>> cb) {
        service.getEventsInRegion(tllat, tllon, brlat, brlon, limit, offset, null, FORMAT).enqueue(cb);
    }

    /** Events inside the box spanned by the two corners, on the day of date only. */
    public void fetchEventsOnDate(double tllat, double tllon, double brlat, double brlon, int limit, int offset,
                                  Date date, Callback<List<EventWrapper>> cb) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        service.getEventsInRegion(tllat, tllon, brlat, brlon, limit, offset, day, FORMAT).enqueue(cb);
    }

    /** The full text of an event as an HTML page. */
    public void fetchEventDetails(String id, Callback<ResponseBody> cb) {
        service.loadFullText(id).enqueue(cb);
    }

    /** Places whose name contains name; lat and lon may bias the order. */
    public void fetchNearbyLocations(String name, double lat, double lon, Callback<List<Location>> cb) {
        service.findLocations(name, lat, lon, FORMAT).enqueue(cb);
    }

    /** The event whose slug is given, as a list of at most one. */
    public void fetchEventsByPath(String slug, Callback<List<EventWrapper>> cb) {
        service.getEvent(slug, FORMAT).enqueue(cb);
    }
}
