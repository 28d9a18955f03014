package com.galdatix.sevenseassolitaire;

/**
 * Told the newsletter sign-up answer: 1 accepted, 2 invalid address, 3 failure, 4 already subscribed.
 */
interface OnSignUpRequestComplete {
	public void onSignUpRequestComplete(int status);
}
