// Stands in for monkeystore's IOnGetOwnedProductsComplete: told when GetOwnedProductsAsync has its answer.
package com.galdatix.sevenseassolitaire;

interface IOnGetOwnedProductsComplete {
	public void p_OnGetOwnedProductsComplete(int t_result,Product[] t_products);
}
