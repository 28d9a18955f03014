// Replaces the Monkey runtime's monkey.stack Stack<T>: c_Stack, c_Stack4 and c_StringStack extend it.
package com.galdatix.sevenseassolitaire;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

class MonkeyStack<T, S extends MonkeyStack<T, S>> {
	final ArrayList<T> data = new ArrayList<T>();

	@SuppressWarnings("unchecked")
	public final S m_Stack_new() {
		return (S) this;
	}

	public final int p_Push(T value) {
		data.add(value);
		return 0;
	}

	public final T p_Get(int index) {
		return data.get(index);
	}

	public final int p_Length() {
		return data.size();
	}

	public final boolean p_IsEmpty() {
		return data.isEmpty();
	}

	public final int p_Clear() {
		data.clear();
		return 0;
	}

	boolean p_Equals(T a, T b) {
		return a == b || (a instanceof String && a.equals(b));
	}

	public final boolean p_Contains(T value) {
		for (T v : data) {
			if (p_Equals(v, value)) {
				return true;
			}
		}
		return false;
	}

	public final int p_RemoveEach(T value) {
		for (int i = data.size() - 1; i >= 0; i--) {
			if (p_Equals(data.get(i), value)) {
				data.remove(i);
			}
		}
		return 0;
	}

	/**
	 * Works for any element type by appending each element's string form; in Monkey, Join is
	 * defined only on StringStack.
	 */
	public final String p_Join(String separator) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < data.size(); i++) {
			if (i > 0) {
				b.append(separator);
			}
			b.append(data.get(i));
		}
		return b.toString();
	}

	@SuppressWarnings("unchecked")
	public final T[] p_ToArray() {
		Class<?> c = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return data.toArray((T[]) Array.newInstance(c, data.size()));
	}
}
