// Stands in for monkeystore's Product: a store product's id and type (1 consumable, 2 non-consumable).
package com.galdatix.sevenseassolitaire;

class Product {
	String m_identifier="";
	int m_type=0;
	public final Product m_Product_new(String t_identifier,int t_type){
		this.m_identifier=t_identifier;
		this.m_type=t_type;
		return this;
	}
	public final String p_Identifier(){
		return this.m_identifier;
	}
	public final int p_Type(){
		return this.m_type;
	}
}
