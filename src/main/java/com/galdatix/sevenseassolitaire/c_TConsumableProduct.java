/*
 * Holds one purchasable coin pack: its product id, coin and bonus amounts, icon index, title and
 * screen position. The constructor formats the amount texts once. p_Draw3 renders the tile around
 * (m_x, m_y), and p_Update reports a left press inside its hit box.
 */
package com.galdatix.sevenseassolitaire;

class c_TConsumableProduct{
	String m_productId="";
	int m_coins=0;
	int m_ico=0;
	int m_gratis=0;
	String m_title="";
	float m_x=0;
	float m_y=0;
	String m_coinsString="";
	String m_gratisString="";
	
	/**
	 * These are static, so every product shares one hit box size. m_ww and m_ww2 extend left and
	 * right of m_x, and m_hh and m_hh2 extend above and below m_y.
	 */
	static int m_hh;
	static int m_hh2;
	static int m_ww;
	static int m_ww2;
	
	public final c_TConsumableProduct m_TConsumableProduct_new(String productId,int coins,int gratis,int ico,String title,int x, int y){
		m_productId=productId;
		m_coins=coins;
		m_ico=ico;
		m_gratis=gratis;
		m_title=title;
		m_x=x;
		m_y=y;
		m_coinsString=SpecShop.thousandSeparator(String.valueOf(m_coins),",");
		// Both amounts are comma-grouped through thousandSeparator. The bonus text is prefixed
		// with "+" and followed by the shop's "free" label.
		m_gratisString="+"+SpecShop.thousandSeparator(String.valueOf(m_gratis),",")+" "+bb_.g_specShop.m_txtFree;
		return this;
	}
	
	public final c_TConsumableProduct m_TConsumableProduct_new2(){
		return this;
	}
	
	public final int p_Draw3(){
		GuiImg.drawImg(bb_.g_res.m_specShop_gold[m_ico],m_x,m_y);
		bb_graphics.g_SetColor(0,0,0);
		GuiFunctions.setImageFont(bb_.g_specShop.m_font3);
		// Title, coins and bonus are each centred on m_x by subtracting half their text width, and
		// sit at y offsets 70, 102 and 140.
		GuiFunctions.drawText(m_title,m_x-GuiFunctions.textWidth(m_title)/2,m_y+70);
		GuiFunctions.setImageFont(bb_.g_specShop.m_fontTitle);
		GuiFunctions.drawText(m_coinsString,m_x-GuiFunctions.textWidth(m_coinsString)/2,m_y+102);
		// The bonus line is drawn only when m_gratis is nonzero, and the colour returns to white
		// on both paths.
		if(m_gratis==0){
			bb_graphics.g_SetColor(255,255,255);
		}else{
			GuiFunctions.setImageFont(bb_.g_specShop.m_font3);
			GuiFunctions.drawText(m_gratisString,m_x-GuiFunctions.textWidth(m_gratisString)/2,m_y+140);
			bb_graphics.g_SetColor(255,255,255);
		}
		return 0;
	}
	
	public final int p_Update(){
		if(GuiMouse.mouse.m_leftPressed!=0){
			// With m_ww 50 and m_ww2 60, for example, the box spans m_x-50 to m_x+60.
			if(GuiMouse.mouse.p_inRect(m_x-m_ww,m_y-m_hh,(m_ww+m_ww2),(m_hh+m_hh2))!=0){
				return 1;
			}
		}
		return 0;
	}

}
