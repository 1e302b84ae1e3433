package de.dorvatra.koelner2go;

import b.b.f;
import b.b.s;
import b.b.t;

import java.util.List;

import okhttp3.ad;

public interface EventService {
	@f(a = "access/get_events_in_region")
	b.b_2<List<EventWrapper>> getEventsInRegion(@t(a = "tllat") double tllat,
	                                            @t(a = "tllon") double tllon,
	                                            @t(a = "brlat") double brlat,
	                                            @t(a = "brlon") double brlon,
	                                            @t(a = "limit") int limit,
	                                            @t(a = "offset") int offset,
	                                            @t(a = "date") String date,
	                                            @t(a = "format") String format);


	/**
	 * The {slug} in the path and the name on the slug parameter must match.
	 */
	@f(a = "access/load_full_text/{slug}")
	b.b_2<ad> loadFullText(@s(a = "slug") String slug);

	/**
	 * The {name} in the path and the name on the name parameter must match.
	 */
	@f(a = "access/find_locations/{name}")
	b.b_2<List<Location>> findLocations(@s(a = "name") String name,
	                                    @t(a = "lat") double bias_lat,
	                                    @t(a = "lon") double bias_lon,
	                                    @t(a = "format") String format);


	/**
	 * The {slug} in the path and the name on the slug parameter must match.
	 */
	@f(a = "access/get_event/{slug}")
	b.b_2<List<EventWrapper>> getEvent(@s(a = "slug") String slug,
	                                   @t(a = "format") String format);

}
