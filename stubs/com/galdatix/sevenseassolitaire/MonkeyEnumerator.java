// Replaces the Monkey runtime's list enumerator: every c_EnumeratorN name extends it in one line.
// Nodes removed while enumerating are skipped; nodes added at the end are visited.
package com.galdatix.sevenseassolitaire;

class MonkeyEnumerator<T> {
	MonkeyList<T, ?, ?> list;
	MonkeyList.Node<T> curr;

	public final boolean p_HasNext() {
		while (curr.removed) {
			curr = curr.succ;
		}
		return curr != list.head;
	}

	public final T p_NextObject() {
		p_HasNext();
		T data = curr.data;
		curr = curr.succ;
		return data;
	}
}
