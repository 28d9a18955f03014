// Replaces the Monkey runtime's monkey.map Map<K,V>: c_IntMap, c_StringMap, c_Map3 and c_Map4 extend
// it. Keys are ordered by p_Compare, which a subclass may override.
package com.galdatix.sevenseassolitaire;

import java.util.TreeMap;

class MonkeyMap<K, V, M extends MonkeyMap<K, V, M>> {
	@SuppressWarnings("unchecked")
	final TreeMap<K, V> map = new TreeMap<K, V>((a, b) -> p_Compare(a, b));

	@SuppressWarnings("unchecked")
	public final M m_Map_new() {
		return (M) this;
	}

	@SuppressWarnings("unchecked")
	public int p_Compare(K lhs, K rhs) {
		return ((Comparable<K>) lhs).compareTo(rhs);
	}

	public final boolean p_Insert(K key, V value) {
		map.put(key, value);
		return true;
	}

	public final V p_Get(K key) {
		return map.get(key);
	}

	public final boolean p_Contains(K key) {
		return map.containsKey(key);
	}

	public final V p_Remove(K key) {
		return map.remove(key);
	}

	public final int p_Count() {
		return map.size();
	}
}
