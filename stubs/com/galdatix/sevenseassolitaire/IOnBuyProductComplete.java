// Stands in for monkeystore's IOnBuyProductComplete: told when BuyProductAsync has its answer.
package com.galdatix.sevenseassolitaire;

interface IOnBuyProductComplete {
	public void p_OnBuyProductComplete(int t_result,Product t_product);
}
