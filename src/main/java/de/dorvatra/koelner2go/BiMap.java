package de.dorvatra.koelner2go;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** implements a bidirectional map */
public class BiMap<K, V> extends HashMap<K, V> {

	// map to hold the inverse (V -> K) lookup direction
	private Map<V,K> inverse = new HashMap<>();

	/** get the key associated with a value
	 *
	 * @param value - value to return the key for
	 * @return key  - key for the value
	 */
	public K getKey(V value) {
		// Null when the value was never put.
		return inverse.get(value);
	}

	/** returns true if the map contains the specified value
	 *
	 * @param value - value to search for
	 * @return true if the value is registered in this map
	 */
	@Override
	public boolean containsValue(Object value) {
		// Answered from the inverse map instead of scanning the values.
		return inverse.containsKey(value);
	}

	/** put a new key-value mapping into the map. This will overwrite any existing mapping for the key and the inverse
	 *  mapping for the value
	 *
	 * @param key   - key to bind the value to
	 * @param value - value to bind to the key
	 * @return value - the value previously bound to the key
	 */
	@Override
	public V put(K key, V value) {
		// A value bound to several keys resolves back only to the key that was put most recently.
		V old = super.put(key,value);
		if (Objects.equals(inverse.get(old),key)) inverse.remove(old);
		inverse.put(value,key);
		return old;
	}

	/** removes the mapping for a key and the inverse mapping of its value
	 *
	 * @param key - key to remove
	 * @return value - the value that was bound to the key
	 */
	@Override
	public V remove(Object key) {
		V old = super.remove(key);
		if (Objects.equals(inverse.get(old),key)) inverse.remove(old);
		return old;
	}

	/** copies all mappings in m to this bimap
	 *
	 * @param m - map of mappings to copy to this bimap
	 */
	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		// the values that m replaces no longer resolve to their keys
		for (K key : m.keySet()) {
			if (containsKey(key) && Objects.equals(inverse.get(get(key)),key)) inverse.remove(get(key));
		}
		super.putAll(m);
		// The inverse is filled explicitly after the copy, in entry order, so a later duplicate of
		// a value wins.
		for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
			inverse.put(entry.getValue(),entry.getKey());
		}
	}
}
