/*
 * Loads a bitmap font from a text description plus page images, then measures and draws strings
 * with it. p_LoadFont fills m_chars, m_kernPairs, m_height, m_heightOffset and m_image, and the
 * measuring and drawing methods read them. Each character is mapped to its slot in m_chars by
 * p_GetCharIndex. p_TextWidth and p_DrawText share the kerning state m_prevChar and m_thisChar,
 * and p_DrawText keeps its pen position in m_xOffset. New fonts are registered by URL in the
 * static m__list.
 */
package com.galdatix.sevenseassolitaire;

class c_TImageFont {
	String m_name;
	String m_iniText;
	c_Char[] m_chars;
	c_StringMap m_kernPairs;
	int m_firstUniChar;
	int m_height;
	int m_heightOffset;
	c_Image[] m_image;
	boolean m_useKerning;
	String m_prevChar;
	String m_thisChar;
	float m_xOffset;
	static c_TImageFont m_current;
	static c_StringMap2 m__list;
	public c_TImageFont(){
		super();
		this.m_name="";
		this.m_iniText="";
		this.m_chars=new c_Char[512];
		this.m_kernPairs=(new c_StringMap()).m_Map_new();
		this.m_firstUniChar=0;
		this.m_height=0;
		// Starts high so that the first glyph's yOffset always replaces it as the minimum.
		this.m_heightOffset=9999;
		// Two page slots by default; p_LoadFont grows this when a font uses page 2 or higher.
		this.m_image=new c_Image[2];
		this.m_useKerning=false;
		this.m_prevChar="";
		this.m_thisChar="";
		this.m_xOffset=.0f;
	}
	public final void p_LoadFont(String t_url){
		int t_maxPages=0;
		int t_loadImage=1;
		int t_ox=0;
		int t_oy=0;
		int t_lastChar=0;
		int t_highest=0;
		String t_label=null;
		this.m_name=bb_std_lang.replace(t_url,"gfx/fonts/","");
		// Set before parsing, so m_current names the font being loaded while it loads.
		m_current=this;
		this.m_iniText=bb_app.g_LoadString(t_url+".txt");
		String[] t_lines=bb_std_lang.split(this.m_iniText,String.valueOf((char)10));
		// Makes room for codes 0..255 plus one remapped slot per line, because codes above 255 are
		// stored in sequential slots after the last used index.
		if(bb_std_lang.length(t_lines)+256>512){
			this.m_chars=(c_Char[])bb_std_lang.resize(this.m_chars,bb_std_lang.length(t_lines)+256,c_Char.class);
		}
		String[] t_=t_lines;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			String t_line=t_[t_2];
			t_2=t_2+1;
			t_line=t_line.trim();
			if(!t_line.startsWith("id,") && t_line.compareTo("")!=0 && !t_line.startsWith("first,")){
				// An "mtxt," line switches the source to an image of another font: fields 1..4
				// give the URL, label and x/y offsets added to every later glyph, and no page
				// images are loaded for this font.
				if(t_line.startsWith("mtxt,")){
					String[] t_data=bb_std_lang.split(t_line,",");
					t_url=t_data[1];
					t_label=t_data[2];
					t_ox=Integer.parseInt(t_data[3].trim());
					t_oy=Integer.parseInt(t_data[4].trim());
					t_loadImage=0;
				}else{
					String[] t_data2=bb_std_lang.split(t_line,",");
					for(int t_i=0;t_i<bb_std_lang.length(t_data2);t_i=t_i+1){
						t_data2[t_i]=t_data2[t_i].trim();
					}
					if(bb_std_lang.length(t_data2)>0){
						// A three-field line is a kerning pair "first,second,amount", keyed as the
						// two characters joined by "_", the same key form the draw and measure
						// loops build.
						if(bb_std_lang.length(t_data2)==3){
							this.m_kernPairs.p_Insert(String.valueOf((char)Integer.parseInt(t_data2[0].trim()))+"_"+String.valueOf((char)Integer.parseInt(t_data2[1].trim())),(new c_KernPair()).m_KernPair_new(Integer.parseInt(t_data2[0].trim()),Integer.parseInt(t_data2[1].trim()),Integer.parseInt(t_data2[2].trim())));
						}else if(bb_std_lang.length(t_data2)>=8){
							int t_charID=Integer.parseInt(t_data2[0].trim());
							// Codes above 255 are packed after the previous index. For example,
							// ids 65, 255 and 8364 in order put 8364 in slot 256, set
							// m_firstUniChar to 256, and field 0 still records 8364 in m_asc.
							if(t_charID>255){
								t_lastChar=t_lastChar+1;
								t_charID=t_lastChar;
								if(this.m_firstUniChar==0){
									this.m_firstUniChar=t_lastChar;
								}
							}else{
								t_lastChar=t_charID;
							}
							this.m_chars[t_charID]=(new c_Char()).m_Char_new(Integer.parseInt(t_data2[1].trim())+t_ox,Integer.parseInt(t_data2[2].trim())+t_oy,Integer.parseInt(t_data2[3].trim()),Integer.parseInt(t_data2[4].trim()),Integer.parseInt(t_data2[5].trim()),Integer.parseInt(t_data2[6].trim()),Integer.parseInt(t_data2[7].trim()),Integer.parseInt(t_data2[8].trim()));
							c_Char t_ch=this.m_chars[t_charID];
							t_highest=Math.max(t_highest,t_charID);
							if(t_ch.m_height>this.m_height){
								this.m_height=t_ch.m_height;
							}
							if(t_ch.m_yOffset<this.m_heightOffset){
								this.m_heightOffset=t_ch.m_yOffset;
							}
							t_ch.m_asc=Integer.parseInt(t_data2[0].trim());
							// Field 8 is the glyph's page; the highest page seen decides how many
							// page images are loaded.
							if(Integer.parseInt(t_data2[8].trim())>t_maxPages){
								t_maxPages=Integer.parseInt(t_data2[8].trim());
							}
						}
					}
				}
			}
		}
		// Trims the array to the highest slot filled, so length checks in the draw and measure
		// loops reject any index past it.
		this.m_chars=(c_Char[])bb_std_lang.resize(this.m_chars,t_highest+1,c_Char.class);
		if(t_loadImage!=0){
			if(t_maxPages>=2){
				this.m_image=(c_Image[])bb_std_lang.resize(this.m_image,t_maxPages+1,c_Image.class);
			}
			// Pages 0..t_maxPages are loaded as "<url>_<n>.png".
			for(int t_i2=0;t_i2<=t_maxPages;t_i2=t_i2+1){
				this.m_image[t_i2]=bb_graphics.g_LoadImage(t_url+"_"+String.valueOf(t_i2)+".png",1,c_Image.m_DefaultFlags);
			}
		}
	}
	public final c_TImageFont m_TImageFont_new(String t_url){
		// An empty URL gives an unloaded, unregistered font. Otherwise the full URL replaces the
		// name p_LoadFont derived and becomes the m__list key.
		if(t_url.compareTo("")!=0){
			this.p_LoadFont(t_url);
			this.m_name=t_url;
			m__list.p_Insert(t_url,this);
		}
		return this;
	}
	public final int p_GetCharIndex(int t_asc){
		// Codes up to 255 are their own index. Higher codes are found by a linear scan from
		// m_firstUniChar for a matching m_asc. If there is no match, the code itself is returned,
		// and callers must check it against the array length and for a null slot.
		if(t_asc>255){
			int t_i=this.m_firstUniChar;
			while(t_i<=bb_std_lang.length(this.m_chars)-1){
				if(this.m_chars[t_i]!=null && this.m_chars[t_i].m_asc==t_asc){
					t_asc=t_i;
					break;
				}
				t_i+=1;
			}
		}
		return t_asc;
	}
	public final int p_TextWidth(String t_txt){
		// Clears the previous character so kerning never pairs across two calls.
		if(this.m_useKerning){
			this.m_prevChar="";
		}
		int t_width=0;
		for(int t_i=0;t_i<t_txt.length();t_i=t_i+1){
			int t_asc=this.p_GetCharIndex(t_txt.charAt(t_i));
			if(t_asc<bb_std_lang.length(this.m_chars)){
				c_Char t_ac=this.m_chars[t_asc];
				if(t_ac!=null){
					if(this.m_useKerning){
						this.m_thisChar=String.valueOf((char)t_ac.m_asc);
						String t_key=this.m_prevChar+"_"+this.m_thisChar;
						if(this.m_kernPairs.p_Contains(t_key)){
							t_width+=this.m_kernPairs.p_Get(t_key).m_amount;
						}
						this.m_prevChar=this.m_thisChar;
					}
					t_width+=t_ac.m_xAdvance;
				}
			}
		}
		return t_width;
	}
	/**
	 * Returns the tallest glyph height in the string, not a multi-line height; unknown characters
	 * add nothing.
	 */
	public final int p_TextHeight(String t_txt){
		int t_h=0;
		for(int t_i=0;t_i<t_txt.length();t_i=t_i+1){
			int t_asc=this.p_GetCharIndex(t_txt.charAt(t_i));
			if(t_asc<bb_std_lang.length(this.m_chars)){
				c_Char t_ac=this.m_chars[t_asc];
				if(t_ac!=null){
					if(t_ac.m_height>t_h){
						t_h=t_ac.m_height;
					}
				}
			}
		}
		return t_h;
	}
	public final void p_DrawText(String t_txt,float t_x,float t_y){
		if(this.m_useKerning){
			this.m_prevChar="";
		}
		this.m_xOffset=.0f;
		for(int t_i=0;t_i<t_txt.length();t_i=t_i+1){
			int t_asc=this.p_GetCharIndex(t_txt.charAt(t_i));
			if(t_asc<bb_std_lang.length(this.m_chars)){
				// "]" is a line break: y moves down by the height of "A" and the pen returns to
				// t_x.
				if(GuiFunctions.chr(t_asc).compareTo("]")==0){
					t_y+=(float)this.p_TextHeight("A");
					this.m_xOffset=.0f;
				}else{
					c_Char t_ac=this.m_chars[t_asc];
					if(t_ac!=null){
						if(this.m_useKerning){
							this.m_thisChar=String.valueOf((char)t_ac.m_asc);
							String t_key=this.m_prevChar+"_"+this.m_thisChar;
							if(this.m_kernPairs.p_Contains(t_key)){
								// Kerning is applied to the pen before the glyph is drawn, so it
								// shifts this glyph and every later one.
								this.m_xOffset+=(float)this.m_kernPairs.p_Get(t_key).m_amount;
							}
							this.m_prevChar=this.m_thisChar;
						}
						t_ac.p_Draw(this.m_image[t_ac.m_page],this.m_xOffset+t_x,t_y);
						this.m_xOffset+=(float)t_ac.m_xAdvance;
					}
				}
			}
		}
	}
	public final void p_DrawText2(String t_txt,int t_x,int t_y,int t_align){
		this.m_xOffset=.0f;
		// Align 1 centres and 2 right-aligns; 0 draws at t_x, and any other value draws nothing.
		// For example, a width of 100 with t_x of 300 and align 1 starts at 250, and the integer
		// halving drops odd remainders.
		if(t_align==1){
			this.p_DrawText(t_txt,t_x-this.p_TextWidth(t_txt)/2,t_y);
		}else if(t_align==2){
			this.p_DrawText(t_txt,t_x-this.p_TextWidth(t_txt),t_y);
		}else if(t_align==0){
			this.p_DrawText(t_txt,t_x,t_y);
		}
	}
}
