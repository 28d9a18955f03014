// Stands in for monkeystore's MonkeyStore (billing, not rebuilt): opens, but answers every purchase unpaid unless a test marked the product bought; with the system property monkeystore.unavailable=true it fails to open, as a device without the store does.
package com.galdatix.sevenseassolitaire;

import java.util.ArrayList;
import java.util.HashSet;

class MonkeyStore implements c_IAsyncEventSource {
	static HashSet<String> m__testBought=new HashSet<String>();
	ArrayList<Product> m__products=new ArrayList<Product>();
	boolean m__open=false;
	int m__pending=0;
	Product m__buying;
	Object m__onComplete;

	/**
	 * Test hook: from now on buying id answers paid (result 0), and a non-consumable id is owned.
	 */
	static void testMarkBought(String t_id){
		m__testBought.add(t_id);
	}
	static void testClearBought(){
		m__testBought.clear();
	}

	public final MonkeyStore m_MonkeyStore_new(){
		return this;
	}
	public final int p_AddProducts(String[] t_ids,int t_type){
		for(int t_i=0;t_i<t_ids.length;t_i=t_i+1){
			this.m__products.add((new Product()).m_Product_new(t_ids[t_i],t_type));
		}
		return 0;
	}
	public final boolean p_IsOpen(){
		return this.m__open;
	}
	public final boolean p_IsBusy(){
		return this.m__pending!=0;
	}
	public final Product p_GetProduct(String t_id){
		for(Product t_p : this.m__products){
			if(t_p.m_identifier.equals(t_id)){
				return t_p;
			}
		}
		return null;
	}
	void p_Start(int t_op,Object t_onComplete){
		if(this.m__pending!=0){
			bb_std_lang.error("Store is busy");
		}
		this.m__pending=t_op;
		this.m__onComplete=t_onComplete;
		bb_asyncevent.g_AddAsyncEventSource(this);
	}
	public final int p_OpenStoreAsync(IOnOpenStoreComplete t_onComplete){
		this.p_Start(1,t_onComplete);
		return 0;
	}
	public final int p_BuyProductAsync(Product t_product,IOnBuyProductComplete t_onComplete){
		this.m__buying=t_product;
		this.p_Start(2,t_onComplete);
		return 0;
	}
	public final int p_GetOwnedProductsAsync(IOnGetOwnedProductsComplete t_onComplete){
		this.p_Start(3,t_onComplete);
		return 0;
	}
	public int p_UpdateAsyncEvents(){
		int t_op=this.m__pending;
		Object t_onComplete=this.m__onComplete;
		// Opening here fetches no product titles, descriptions or prices and always reports an
		// empty list of interrupted purchases; the real monkeystore asks the store for the details
		// of the added products when it opens.
		this.m__pending=0;
		this.m__onComplete=null;
		bb_asyncevent.g_RemoveAsyncEventSource(this);
		if(t_op==1){
			if(Boolean.getBoolean("monkeystore.unavailable")){
				((IOnOpenStoreComplete)t_onComplete).p_OnOpenStoreComplete(-1,new Product[0]);
				return 0;
			}
			this.m__open=true;
			((IOnOpenStoreComplete)t_onComplete).p_OnOpenStoreComplete(0,new Product[0]);
		}else if(t_op==2){
			Product t_product=this.m__buying;
			this.m__buying=null;
			int t_result=-1;
			if(m__testBought.contains(t_product.m_identifier)){
				t_result=0;
			}
			((IOnBuyProductComplete)t_onComplete).p_OnBuyProductComplete(t_result,t_product);
		}else if(t_op==3){
			ArrayList<Product> t_owned=new ArrayList<Product>();
			for(Product t_p : this.m__products){
				if(t_p.m_type==2 && m__testBought.contains(t_p.m_identifier)){
					t_owned.add(t_p);
				}
			}
			((IOnGetOwnedProductsComplete)t_onComplete).p_OnGetOwnedProductsComplete(0,t_owned.toArray(new Product[t_owned.size()]));
		}
		return 0;
	}
}
