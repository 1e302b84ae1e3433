/*
 * Declares the event server's HTTP GET endpoints for Retrofit, which generates the implementation;
 * each method returns a Call that the caller must execute or enqueue. Paths are relative and
 * resolve against the Retrofit instance's base URL.
 */
package de.dorvatra.koelner2go;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

import okhttp3.ResponseBody;

public interface EventService {
	/**
	 * The region is a box given by its top-left (tllat, tllon) and bottom-right (brlat, brlon)
	 * corners; limit and offset page through the results.
	 */
	@GET("access/get_events_in_region")
	Call<List<EventWrapper>> getEventsInRegion(@Query("tllat") double tllat,
	                                            @Query("tllon") double tllon,
	                                            @Query("brlat") double brlat,
	                                            @Query("brlon") double brlon,
	                                            @Query("limit") int limit,
	                                            @Query("offset") int offset,
	                                            @Query("date") String date,
	                                            @Query("format") String format);


	/**
	 * Returns the raw ResponseBody, with no conversion to model objects.
	 */
	@GET("access/load_full_text/{slug}")
	Call<ResponseBody> loadFullText(@Path("slug") String slug);

	/**
	 * The name fills the path segment; lat and lon bias the search.
	 */
	@GET("access/find_locations/{name}")
	Call<List<Location>> findLocations(@Path("name") String name,
	                                    @Query("lat") double bias_lat,
	                                    @Query("lon") double bias_lon,
	                                    @Query("format") String format);


	/**
	 * Returns a list even though a single slug is requested.
	 */
	@GET("access/get_event/{slug}")
	Call<List<EventWrapper>> getEvent(@Path("slug") String slug,
	                                   @Query("format") String format);

}
