package de.dorvatra.koelner2go;

import android.content.Context;
import android.os.Build;
import android.util.LruCache;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/** implements in-memory cache for events with convenience methods to load, sort and prepare events */
public class EventHolder {

	private Context context;

	/**
	 * EventCache calls this for every removed entry, not only size evictions. Replaced, trimmed
	 * and evictAll entries arrive here too.
	 */
	public interface EventEvictionListener {
		void onEvicted(Event evictedEvent);
	}

	/** listener to notify whenever a marker was automatically unbound. Automatic unbinding occurs when an event is evicted from the inner
	 *  LRU cache
	 */
	public interface MarkerBindingListener {
		void onMarkerUnbound(com.b.e unboundMarker,Event unboundEvent);
	}

	/** interface to implement user-defined event filters */
	public interface EventFilter {

		/** apply this filter to a list of events
		 *
		 * @param events - list of events to be filtered
		 * @return       - list of filtered events
		 */
		List<Event> apply(List<Event> events);

		/** returns the priority of this filter. Filters will be applied in ascending order of this number.
		 *
		 * @return int - the priority of this filter
		 */
		int getPriority();
	}

	/** bimap of marker -> event binding to enable bi-directional lookup. */
	private BiMap<com.b.e,Event> markerEvents = new BiMap<>();


	/** map to cache the marker icons per category type (999 for highlighted events) to make sure to not create any icon repeatedly.
	 */
	private Map<Integer,com.google.android.gms.maps.model.BitmapDescriptor> markerIcons = new HashMap<>(14);

	/** LRU cache holding all events we currently have stored in this holder. Since some events might be evicted from the cache, we'll provide a listener to
	 *  purge them from the bimap of event-marker bindings.
	 */
	private EventCache cache;

	/** sorted set of event filters to filter the list of visible events */
	private SortedSet<EventFilter> filters = new TreeSet<>(new Comparator<EventFilter>() {
		// Filters with equal priority compare as equal, so the set keeps at most one filter per
		// priority. A second one is ignored, and removing either removes whichever is stored.
		@Override
		public int compare(EventFilter lhs, EventFilter rhs) {
			if (lhs.getPriority() == rhs.getPriority()) return 0;
			if (lhs.getPriority() <  rhs.getPriority()) return -1;
			return 1;
		}
	});


	/** set to hold all current coordinate keys of last bound markers. Every time we create a marker, we add it's coordinates, and whenever a marker is removed, the coordinates will
	 *  be removed as well. When creating markers for new events, we will check if we need to jitter the coordinates to get them unique to properly display multiple markers at the "same"
	 *  position on the map.
	 */
	private Set<CoordinateKey> coordinateKeys = new HashSet<>();

	/** listener notified when a marker is unbound because its event was evicted */
	private MarkerBindingListener listener;

	public EventHolder(Context context) {
		this.context = context;
		// Holds at most 500 events; each entry counts as one unit because the entry size is not
		// overridden.
		cache = new EventCache(500);

		cache.setEvictionListener(new EventEvictionListener() {

			@Override
			public void onEvicted(Event evictedEvent) {
				com.b.e evictedMarker;
				// Null when the evicted event never got a marker.
				evictedMarker = markerEvents.getKey(evictedEvent);

				// remove the event from the markerEvenets mapping to prevent memory leaks
				markerEvents.remove(evictedMarker);

				if (listener != null) {
					// It fires only when the evicted event had a marker.
					if (evictedMarker != null) listener.onMarkerUnbound(evictedMarker,evictedEvent);
				}

				// Frees the coordinate slot so later markers at this position need no jitter
				// against it.
				coordinateKeys.remove(evictedEvent.comparableCoordinates);
			}
		});
	}

	/** returns a list of all events currently in the holder (apply filters)
	 *
	 * @return List(Event) - all current events
	 */
	public List<Event> getEvents() { return applyFilters(new ArrayList<>(cache.snapshot().values())); }

	/** removes a marker from the event-marker bindings and remove the coordinatekey associated with it.
	 *
	 * @param marker - the marker to remove
	 */
	public void removeMarker(com.b.e marker) {
		// Look up the event first, because after the remove below the marker no longer resolves.
		Event event = markerEvents.get(marker);
		markerEvents.remove(marker);
		if (event != null) {
			coordinateKeys.remove(event.comparableCoordinates);
		}
	}

	/** bind a marker to an event
	 *
	 * @param marker - marker to bind
	 * @param event  - event to bind
	 */
	public void bindMarker(com.b.e marker, Event event) {
		// Stored on the event so removeMarker and the eviction listener can later remove this same
		// key. The (maybe jittered) key that createMarkerOptions gave the marker is kept.
		if (event.comparableCoordinates == null) {
			event.comparableCoordinates = new CoordinateKey(event.lat, event.lon);
		}
		markerEvents.put(marker,event);
		coordinateKeys.add(event.comparableCoordinates);
	}

	/** adds a single event to the holder. Will get the icon for the events category type if not yet present in the cache of markerIcons
	 *
	 * @param event - event to add to the holder
	 */
	public void addEvent(Event event) {
		// containsId goes through get(), so a known event is also marked as most recently used.
		if (cache.containsId(event.id)) return;
		cache.put(event.id,event);
		// 999 is the icon slot for highlighted events. A highlighted event whose 999 icon is
		// already cached falls through to the category branch and caches its ctype icon too.
		if (event.isHighlight && !markerIcons.containsKey(999)) { markerIcons.put(999,Event.MarkerStyles.getMarkerIcon(999,context)); } else
		{ if (!markerIcons.containsKey(event.ctype)) { markerIcons.put(event.ctype, Event.MarkerStyles.getMarkerIcon(event.ctype, context)); } }
	}

	/**
	 * Removing first makes repeated calls harmless; isApplied false only removes the filter.
	 */
	public void addFilter(EventFilter filter, boolean isApplied) {
		Application.logger.debug("EVENT_HOLDER","setting filter " + isApplied + ": " + filter);
		filters.remove(filter);
		if (isApplied) {
			filters.add(filter);
		}
	}

	/** sets a marker binding listener to get notified for optional further action (like updating ui)
	 *
	 * @param listener listener to assign
	 */
	public void setMarkerBindingListener(MarkerBindingListener listener) {
		this.listener = listener;
	}

	/** add a list of new events from a web response to the cache. Known events are filtered out and only the new ones get the icon for their
	 *  category type and are added to the holder
	 *
	 * @param newEvents list of newly arrived events from a web response
	 */
	public void addEvents(List<Event> newEvents) {
		List<Event> evs;
		// filterNew drops known events from newEvents itself and caches the rest. The caller's
		// list is changed and must support removal.
		evs = cache.filterNew(newEvents);
		for (Event ev : evs) {
				// Same icon rule as in addEvent.
				if (ev.isHighlight && !markerIcons.containsKey(999)) {
					markerIcons.put(999,Event.MarkerStyles.getMarkerIcon(999,context));
				} else {
					if (!markerIcons.containsKey(ev.ctype)) {
						markerIcons.put(ev.ctype,Event.MarkerStyles.getMarkerIcon(ev.ctype,context));
					}
				}
		}
	}

	/** return the marker associated with an event
	 *
	 * @param event - event to get associated marker from
	 * @return marker represented by this event
	 */
	public com.b.e getMarker(Event event) {
		return markerEvents.getKey(event);
	}

	/** returns the event associated with a marker
	 *
	 * @param marker - marker to get the event from
	 * @return event - event associated with this marker
	 */
	public Event getEvent(com.b.e marker) {
		Event ev;
		try { ev = markerEvents.get(marker); } catch (Exception e) { ev = null; }
		return ev;
	}

	/** apply all registered event filters to a list of events and return the filtered event list
	 *
	 * @param events - list of events to filter
	 * @return List(Event) - list of filtered events
	 */
	public List<Event> applyFilters(List<Event> events) {
		// Filters run in ascending priority, and each one gets the previous one's output. With no
		// filters the input list comes back unchanged.
		for (EventFilter filter : filters) {
			events = filter.apply(events);
		}
		return events;
	}

	/** issues an lru cache trim to the cache. Below API level 17 we will evict the whole cache */
	public void clearCache() {
		// LruCache.trimToSize is public only from API 17; older devices drop everything instead.
		// Both paths run the eviction listener for each removed event.
		if (Build.VERSION.SDK_INT >= 17) {
			cache.trimToSize(100);
		} else {
			cache.evictAll();
		}
	}

	/** builds marker options for an event. Returns null if the event is not in the holder. Missing icons are created. Highlighted
	 *  events use the highlight icon (icon id 999)
	 *
	 * @param event  - event to create marker options from
	 * @return markerOptions - markerOptions to be used to create the event's marker on the map
	 */
	public com.b.f createMarkerOptions(Event event) {
		// Only cached events get marker options, and this check also refreshes the event's
		// recency.
		if (!cache.containsId(event.id)) return null;

		// check if we have the icon already
		if (event.isHighlight && !markerIcons.containsKey(999)) {
			markerIcons.put(999,Event.MarkerStyles.getMarkerIcon(999,context));
		} else {
			if (!markerIcons.containsKey(event.ctype)) {
				markerIcons.put(event.ctype, Event.MarkerStyles.getMarkerIcon(event.ctype, context));
			}
		}

		// check if we need to adjust our coordinates to prevent markers having exactly the same coordinates
		CoordinateKey key = new CoordinateKey(event.lat,event.lon);
		int attempts = 0;
		// At most 5 jitters. Each one moves the same key again by up to 0.0002 per axis, and after
		// the fifth the key may still collide.
		while (coordinateKeys.contains(key) && attempts < 5) {
			key.jitter();
			attempts++;
		}
		// coordinateKeys is updated only in bindMarker, not here.
		event.comparableCoordinates = key;

		com.google.android.gms.maps.model.BitmapDescriptor icon;
		// The block above guarantees icon 999 is cached whenever the event is highlighted.
		if (event.isHighlight) { icon = markerIcons.get(999); } else { icon = markerIcons.get(event.ctype); }
		com.b.f markerOptions = new com.b.f()
				.a(new LatLng(key.getLat(), key.getLon()))
				.b(event.getShortTitle())
				.a(event.getLocalizedTime() + " - " + event.getLocationName())
				.a(icon);

		return markerOptions;
	}

	/** inner LRU cache class to implement cache and handle evicted items */
	private class EventCache extends LruCache<String,Event> {

		private EventEvictionListener listener;

		public EventCache(int maxSize) {
			super(maxSize);
		}

		/** removes already cached events from the list and caches the remaining ones */
		public List<Event> filterNew(List<Event> newEvents) {
			// Removal goes through the iterator so entries can be dropped while walking the list.
			Iterator<Event> i = newEvents.iterator();
			while (i.hasNext()) {
				Event ev = i.next();
				if (containsId(ev.id)) {
					i.remove();
				} else {
					// Each put may evict an older event and fire the eviction listener in the
					// middle of this loop.
					put(ev.id,ev);
				}
			}
			return newEvents;
		}

		/** assign an eviction listener that will be notified when an event is automatically purged from this cache
		 *
		 * @param listener event eviction listener to assign
		 */
		public void setEvictionListener(EventEvictionListener listener) {
			this.listener = listener;
		}

		/** notify subscribed eviction listener that an event was purged from the cache (most-likely due to lru cache trim)
		 *
		 * @param evicted        - event evicted due to cache trim process
		 * @param key            - the key of the evicted event
		 * @param oldValue       - old value of key
		 * @param newValue       - new value of key
		 */
		protected void notifyEntryRemoved(boolean evicted, String key, Event oldValue, Event newValue) {
			super.entryRemoved(evicted, key, oldValue, newValue);
			// Fires for every removal, whatever evicted says. newValue is non-null when put
			// replaced the entry.
			if (listener != null) listener.onEvicted(oldValue);
		}

		public boolean containsId(String id) {
			// get() counts as an access and changes LRU order, and a null id makes LruCache throw.
			return get(id) != null;
		}

		@Override
		protected void entryRemoved(boolean evicted, String key, Event oldValue, Event newValue) {
			notifyEntryRemoved(evicted,key,oldValue,newValue);
		}
	}
}
