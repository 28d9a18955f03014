/*
 * Polls each registered async event source in turn. g__current marks the source being polled,
 * which lets the loop notice when that source removes itself.
 */
package com.galdatix.sevenseassolitaire;

class bb_asyncevent {
	static c_IAsyncEventSource g__current;
	static c_Stack4 g__sources;

	public static int g_UpdateAsyncEvents() {
		// A nested call made while polling is running finds g__current set and returns without
		// polling.
		if (g__current == null) {
			int i = 0;
			while (i < g__sources.p_Length()) {
				g__current = g__sources.p_Get(i);
				g__current.p_UpdateAsyncEvents();
				// a source that removed itself frees its slot, so the same index is visited again
				if (g__current != null) {
					i++;
				}
			}
			g__current = null;
		}
		return 0;
	}

	public static void g_RemoveAsyncEventSource(c_IAsyncEventSource source) {
		// Clearing g__current tells the polling loop not to advance its index.
		if (source == g__current) {
			g__current = null;
		}
		g__sources.p_RemoveEach(source);
	}

	public static void g_AddAsyncEventSource(c_IAsyncEventSource source) {
		if (g__sources.p_Contains(source)) {
			bb_std_lang.error("Async event source is already active");
		}
		g__sources.p_Push(source);
	}
}
