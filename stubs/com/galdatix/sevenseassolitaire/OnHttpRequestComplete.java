// Replaces brl.httprequest's IOnHttpRequestComplete (as the game names it): told when an HttpRequest has its answer.
package com.galdatix.sevenseassolitaire;

interface OnHttpRequestComplete {
	public void onHttpRequestComplete(HttpRequest request);
}
