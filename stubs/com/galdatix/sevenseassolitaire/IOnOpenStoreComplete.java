// Stands in for monkeystore's IOnOpenStoreComplete: told when OpenStoreAsync has its answer.
package com.galdatix.sevenseassolitaire;

interface IOnOpenStoreComplete {
	public void p_OnOpenStoreComplete(int t_result,Product[] t_interrupted);
}
