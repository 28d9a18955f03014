// Replaces brl.asyncevent's IAsyncEventSource: a source polled by bb_asyncevent.g_UpdateAsyncEvents on the game thread.
package com.galdatix.sevenseassolitaire;

interface c_IAsyncEventSource {
	public int p_UpdateAsyncEvents();
}
