// Replaces the Monkey runtime's monkey.list List<T>: one doubly linked list that every c_ListN and
// renamed list name extends in one line (bb_collections.java). Removal during enumeration is safe.
package com.galdatix.sevenseassolitaire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class MonkeyList<T, L extends MonkeyList<T, L, E>, E extends MonkeyEnumerator<T>> {
	static final class Node<T> {
		T data;
		Node<T> succ, pred;
		boolean removed;
	}

	final Node<T> head = new Node<T>();
	int nodeCount = 0;

	MonkeyList() {
		head.succ = head;
		head.pred = head;
	}

	@SuppressWarnings("unchecked")
	public final L m_List_new() {
		return (L) this;
	}

	boolean p_Equals(T a, T b) {
		return a == b || (a instanceof String && a.equals(b));
	}

	public final int p_Count() {
		return nodeCount;
	}

	public final boolean p_IsEmpty() {
		return nodeCount == 0;
	}

	public final int p_Clear() {
		while (head.succ != head) {
			unlink(head.succ);
		}
		return 0;
	}

	private Node<T> insertBefore(Node<T> at, T data) {
		Node<T> n = new Node<T>();
		n.data = data;
		n.succ = at;
		n.pred = at.pred;
		at.pred.succ = n;
		at.pred = n;
		nodeCount++;
		return n;
	}

	private void unlink(Node<T> n) {
		n.pred.succ = n.succ;
		n.succ.pred = n.pred;
		n.removed = true;
		nodeCount--;
	}

	public final Node<T> p_AddLast(T data) {
		return insertBefore(head, data);
	}

	public final Node<T> p_AddFirst(T data) {
		return insertBefore(head.succ, data);
	}

	/**
	 * On an empty list p_First and p_Last return the head node's null data, and p_RemoveFirst and
	 * p_RemoveLast return null, whereas Monkey's List stops with an error for all four in debug
	 * builds.
	 */
	public final T p_First() {
		return head.succ.data;
	}

	public final T p_Last() {
		return head.pred.data;
	}

	public final T p_RemoveFirst() {
		Node<T> n = head.succ;
		if (n == head) {
			return null;
		}
		unlink(n);
		return n.data;
	}

	public final T p_RemoveLast() {
		Node<T> n = head.pred;
		if (n == head) {
			return null;
		}
		unlink(n);
		return n.data;
	}

	public final boolean p_Contains(T data) {
		for (Node<T> n = head.succ; n != head; n = n.succ) {
			if (p_Equals(n.data, data)) {
				return true;
			}
		}
		return false;
	}

	public final int p_Remove(T data) {
		for (Node<T> n = head.succ; n != head; n = n.succ) {
			if (p_Equals(n.data, data)) {
				unlink(n);
			}
		}
		return 0;
	}

	public final int p_RemoveFirst(T data) {
		for (Node<T> n = head.succ; n != head; n = n.succ) {
			if (p_Equals(n.data, data)) {
				unlink(n);
				return 0;
			}
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	public final E p_ObjectEnumerator() {
		Type t = getClass().getGenericSuperclass();
		Class<?> c = MonkeyEnumerator.class;
		if (t instanceof ParameterizedType) {
			Type e = ((ParameterizedType) t).getActualTypeArguments()[2];
			if (e instanceof Class) {
				c = (Class<?>) e;
			} else if (e instanceof ParameterizedType) {
				c = (Class<?>) ((ParameterizedType) e).getRawType();
			}
		}
		try {
			E it = (E) c.getDeclaredConstructor().newInstance();
			it.list = this;
			it.curr = head.succ;
			return it;
		} catch (ReflectiveOperationException x) {
			throw new RuntimeException(x);
		}
	}
}
