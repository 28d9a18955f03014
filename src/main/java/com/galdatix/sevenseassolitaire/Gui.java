/*
 * Loads a GUI layout from a text description and then draws and updates its objects. loadMe2 reads
 * the file, and parseTokens fills the shared tokens list. readObjects then takes tokens from the
 * front, building named property templates into propClasses and GUI objects into objects. Once all
 * tokens are used, it sizes every object and then resolves pins. Each frame, update records which
 * object was clicked in click, which clickedItemInd and clickedItemId query afterwards.
 */
package com.galdatix.sevenseassolitaire;

class Gui
{
	String myPath="";

	/**
	 * tokens, line, txt and quote are the tokenizer state shared by parseTokens and addToken;
	 * readEntries, addObject and readObjects later remove tokens from this same list, so it
	 * shrinks as the description is read.
	 */
	TokenList tokens=null;
	int line=0;
	String txt="";
	int quote=0;

	/**
	 * Templates here are copied by case-insensitive name when read, so a PROPCLASS must appear in
	 * the file before any object that uses it.
	 */
	PropertiesList propClasses=new PropertiesList().m_List_new();
	ObjectList objects=new ObjectList().m_List_new();

	/**
	 * getObject and getObjectByInd overwrite this field as their loop variable, so it holds the
	 * last object they examined.
	 */
	GuiObject go=null;

	int visible=1;
	/**
	 * click is cleared at the start of every visible update and then set to the object that
	 * reported a click.
	 */
	GuiObject dgo=null;
	GuiObject over=null;
	GuiObject click=null;
	GuiObject held=null;

	/**
	 * While iAmLocked is nonzero, update skips every object, so click stays null.
	 */
	int iAmLocked=0;
	int locked=0;

	public final Gui init()
	{
		return this;
	}

	/**
	 * Flushes txt as one trimmed token tagged with the current line. Whitespace-only text is not
	 * flushed, and nothing is flushed inside quotes, so a newline or semicolon inside a quoted
	 * value does not split it.
	 */
	public final int addToken()
	{
		c_TGuiToken tok=null;

		if(GuiFunctions.trim(txt).length()!=0 && quote==0)
		{
			tok=new c_TGuiToken().m_TGuiToken_new();
			tok.m_txt=GuiFunctions.trim(txt);
			tok.m_line=line;

			txt="";
			tokens.p_AddLast(tok);
		}

		return 0;
	}

	// Splits the file into tokens on spaces, new lines and semicolons; quoted text keeps its spaces.
	public final TokenList parseTokens(String file)
	{
		// Line counting starts at 1, so error messages from readEntries report line numbers the
		// way a text editor shows them.
		tokens=new TokenList().m_List_new();
		String ch="";

		line=1;
		txt="";
		quote=0;

		for(int i=0;i<=file.length()-1;i++)
		{
			ch=GuiFunctions.chr(file.charAt(i));

			if(ch.compareTo(" ")==0)
			{
				if(quote!=0)
					txt=txt+" ";
				else
					addToken();
			}
			else if(ch.compareTo("\n")==0)
			{
				addToken();
				line++;
			}
			else if(ch.compareTo(";")==0)
				addToken();
			else if(ch.compareTo("\"")==0)
			{
				// Quote characters are never added to txt; they only toggle quote mode, so the
				// input "10 20" in quotes becomes the single token 10 20.
				if(quote!=0)
					quote=0;
				else
					quote=1;
			}
			else
				txt=txt+GuiFunctions.chr(file.charAt(i));
		}
		return null;
	}

	// Reads "name = value" entries and nested "name { ... }" blocks up to the closing brace.
	public final c_List28 readEntries()
	{
		// i tracks the position within a name, separator, value triple: for tokens GFX, =, a.png,
		// i=0 stores GFX, i=1 accepts '=', and i=2 creates the entry and restarts at 0.
		c_TGuiEntry ge=null;
		c_List28 entries=new c_List28().m_List_new();
		c_TGuiBlock entry=null;

		c_TGuiToken tok=null;
		String id="";
		int i=0;

		TokenIterator it2=tokens.p_ObjectEnumerator();
		while(it2.p_HasNext())
		{
			tok=it2.p_NextObject();
			tokens.p_Remove(tok);

			if(tok.m_txt.compareTo("}")==0)
			{
				return entries;
			}
			else
			{
				// Names are upper-cased here, which is why readPropertiesOnly and readProperties
				// compare against upper-case keys.
				if(i==0)
					id=GuiFunctions.upper(tok.m_txt);
				else if(i==1)
				{
					if(tok.m_txt.compareTo("=")!=0)
					{
						if(tok.m_txt.compareTo("{")!=0)
						{
							GuiLoader.errorMsg("Expected '=' or '{' but "+tok.m_txt+" found in line "+String.valueOf(tok.m_line)+"!");

							return null;
						}
						else
						{
							entry=new c_TGuiBlock().m_TGuiBlock_new();
							entry.m_name=id;
							// The recursive call removes the block's tokens up to its own '}', so
							// the loop resumes with the entry after the block.
							entry.m_entries=readEntries();
							if(entry.m_entries==null)
							{
								GuiLoader.errorMsg("Not enough tokens in line "+String.valueOf(tok.m_line)+"!");

								return null;
							}
							else
							{
								entries.p_AddLast(entry);
								// Setting -1 lets the i++ below restart the triple at 0.
								i=-1;
							}
						}
					}
				}
				else if(i==2)
				{
					String value=tok.m_txt;
					ge=GuiLoader.createGuiEntry(id,value);
					entries.p_AddLast(ge);
					i=-1;
				}
				i++;
			}
		}
		entries=null;

		return null;
	}

	/**
	 * Linear, case-insensitive search; with duplicate ids the first declared wins, and an unknown
	 * name gives null.
	 */
	public final c_TProperties getPropertiesClass(String name)
	{
		PropertiesIterator it=propClasses.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_TProperties prop=it.p_NextObject();
			if(GuiFunctions.upper(prop.m_id).compareTo(GuiFunctions.upper(name))==0)
			{
				return prop;
			}
		}
		return null;
	}

	public final c_TImg getObjectGFX(String url)
	{
		// The #LANG# placeholder in the path is replaced with the language directory before
		// loading, and the image handle is centred.
		c_TImg img=GuiImg.loadImg2(bb_std_lang.replace(url,"#LANG#",bb_.g_langDir),-1);
		GuiImg.midHandleImg(img);
		return img;
	}

	/**
	 * Fills x, y, w and h in that order from space-separated numbers, so "10 20 30" gives x=10,
	 * y=20, w=30. Extra numbers are ignored, missing ones keep the values from createDim, and a
	 * non-number throws NumberFormatException.
	 */
	public final Dimensions getObjectDim(String value)
	{
		String tab[]=GuiTextFunctions.g_rozbijTekst(value," ","","");
		Dimensions dim=GuiBasics.createDim(0.0f,0.0f);

		for(int i=0;i<=bb_std_lang.length(tab)-1;i++)
		{
			if(i==0)
				dim.x=Float.parseFloat(tab[0].trim());
			else if(i==1)
				dim.y=Float.parseFloat(tab[1].trim());
			else if(i==2)
				dim.w=Float.parseFloat(tab[2].trim());
			else if(i==3)
				dim.h=Float.parseFloat(tab[3].trim());
		}
		return dim;
	}

	/**
	 * Missing channels stay at 255, so "128 64" gives r=128, g=64, b=255.
	 */
	public final c_TRGB getObjectRGB(String value)
	{
		String tab[]=GuiTextFunctions.g_rozbijTekst(value," ","","");
		c_TRGB rgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);

		for(int i=0;i<=bb_std_lang.length(tab)-1;i++)
		{
			if(i==0)
				rgb.m_r=Integer.parseInt(tab[0].trim());
			else if(i==1)
				rgb.m_g=Integer.parseInt(tab[1].trim());
			else if(i==2)
				rgb.m_b=Integer.parseInt(tab[2].trim());
		}
		return rgb;
	}

	public final int getObjectShadowData(c_TProperties prop,String value)
	{
		GuiTextFunctions.g_rozbijTekst(value," ","","");
		return 0;
	}

	/**
	 * Fewer than two numbers leaves the scale as it was.
	 */
	public final int getObjectScaleData(c_TProperties prop,String value)
	{
		String tab[]=GuiTextFunctions.g_rozbijTekst(value," ","","");
		if(bb_std_lang.length(tab)>=2)
			prop.m_scale=GuiBasics.createScale(Float.parseFloat(tab[0].trim()),Float.parseFloat(tab[1].trim()));
		return 0;
	}

	// A value in brackets, "[file|line]", is read from a text file.
	public final int getObjectTextData(c_TProperties prop,String value)
	{
		// For "[menu.txt|3]", the slice drops the brackets, and the split yields the file name and
		// entry index 3 passed to readTxtData.
		if(GuiFunctions.chr(value.charAt(0)).compareTo("[")==0)
		{
			int end=value.length()-1;
			String tab[]=GuiTextFunctions.g_rozbijTekst(bb_std_lang.slice(value,1,end),"|","","");

			TxtFile tf=GuiTextFiles.loadTxtFile(tab[0]);
			prop.m_txt=GuiTextFiles.readTxtData(tf,Integer.parseInt(tab[1].trim()));
		}
		else
			prop.m_txt=value;

		return 0;
	}

	/**
	 * Expects "name|size", for example "small|16"; the size is parsed as an integer.
	 */
	public final int getObjectFontData(c_TProperties prop,String value)
	{
		String tab[]=GuiTextFunctions.g_rozbijTekst(value,"|","","");
		prop.m_font=GuiFontManager.myLoadImageFont(tab[0],Integer.parseInt(tab[1].trim()));
		return 0;
	}

	public final int getTextScaleData(c_TProperties prop,String value)
	{
		String tab[]=GuiTextFunctions.g_rozbijTekst(value," ","","");
		if(bb_std_lang.length(tab)>=2)
			prop.m_tScale=GuiBasics.createScale(Float.parseFloat(tab[0].trim()),Float.parseFloat(tab[1].trim()));
		return 0;
	}

	/**
	 * Maps LEFT to 1, UP to 2, DOWN to 3 and RIGHT to 4; any other word gives 0.
	 */
	public final int getObjectAlign(String value)
	{
		value=GuiFunctions.upper(value);
		if(value.compareTo("LEFT")==0)
			return 1;
		else if(value.compareTo("RIGHT")==0)
			return 4;
		else if(value.compareTo("UP")==0)
			return 2;
		else if(value.compareTo("DOWN")==0)
			return 3;
		else
			return 0;
	}

	/**
	 * A nonzero value moves x left by half the text width measured in the given font, then copies
	 * x and y into cx and cy: width 80 at x=100 gives x=60.
	 */
	public final int getObjectHalfCut(c_TImageFont font,Dimensions d,String txt,String value)
	{
		if(Integer.parseInt(value.trim())!=0)
		{
			if(font!=null)
				GuiFunctions.setImageFont(font);
			d.x=d.x-(float)(GuiFunctions.textWidth(txt)/2);
			d.cx=d.x;
			d.cy=d.y;
		}
		return 0;
	}

	/**
	 * A nonzero value centres the image on the given point: a 64x32 image at (100,100) moves to
	 * (68,84).
	 */
	public final int getObjectHalfCut2(Dimensions d,c_TImg img,String value)
	{
		if(Integer.parseInt(value.trim())!=0)
		{
			d.x=d.x-GuiImg.imgWidth(img)/2.0f;
			d.y=d.y-GuiImg.imgHeight(img)/2.0f;
		}
		return 0;
	}

	/**
	 * Plain entries are applied in file order, so entries after a PROPCLASS override it. CUTHALF
	 * only sees GFX, POSITION, TXT and FONT values given before it. Nested blocks are skipped here
	 * and handled by readProperties.
	 */
	public final c_TProperties readPropertiesOnly(c_List28 list)
	{
		c_TProperties prop=new c_TProperties().m_TProperties_new();
		EntryIterator it=list.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_TGuiEntry ge=it.p_NextObject();
			if(bb_std_lang.as(c_TGuiBlock.class,ge)==null)
			{
				String name=ge.m_name;

				if(name.compareTo("PROPCLASS")==0)
					prop.p_copyFromProperties(getPropertiesClass(ge.m_value));
				else if(name.compareTo("GFX")==0)
					prop.m_img=getObjectGFX(ge.m_value);
				else if(name.compareTo("POSITION")==0)
					prop.m_dim=getObjectDim(ge.m_value);
				else if(name.compareTo("RGB")==0)
					prop.m_rgb=getObjectRGB(ge.m_value);
				else if(name.compareTo("SHADOW")==0)
					getObjectShadowData(prop,ge.m_value);
				else if(name.compareTo("SCALE")==0)
					getObjectScaleData(prop,ge.m_value);
				else if(name.compareTo("TXT")==0)
					getObjectTextData(prop,ge.m_value);
				else if(name.compareTo("FONT")==0)
					getObjectFontData(prop,ge.m_value);
				else if(name.compareTo("ALPHA")==0)
					prop.m_alpha=GuiBasics.createAlpha(Float.parseFloat(ge.m_value.trim()));
				else if(name.compareTo("TEXTALPHA")==0)
					prop.m_tAlpha=GuiBasics.createAlpha(Float.parseFloat(ge.m_value.trim()));
				else if(name.compareTo("TEXTSCALE")==0)
					getTextScaleData(prop,ge.m_value);
				else if(name.compareTo("TEXTRGB")==0)
					prop.m_tRgb=getObjectRGB(ge.m_value);
				else if(name.compareTo("STEPDELTA")==0)
					prop.m_stepP=Float.parseFloat(ge.m_value.trim());
				else if(name.compareTo("LUAONCLICK")==0)
					prop.m_onClick=ge.m_value;
				else if(name.compareTo("LUAONOVER")==0)
					prop.m_onOver=ge.m_value;
				else if(name.compareTo("ADDDIM")==0)
					prop.m_addDim=getObjectDim(ge.m_value);
				else if(name.compareTo("ALIGN")==0)
					prop.m_dimAlign=getObjectAlign(ge.m_value);
				else if(name.compareTo("PINTO")==0)
					prop.m_pinToString=ge.m_value;
				else if(name.compareTo("OVERADD")==0)
					prop.m_overAdd=getObjectDim(ge.m_value);
				else if(name.compareTo("CUTHALF")==0)
				{
					// An image takes precedence; text is centred only when there is no image and
					// the text is non-empty.
					if(prop.m_img!=null)
						getObjectHalfCut2(prop.m_dim,prop.m_img,ge.m_value);
					else
					{
						if(prop.m_txt.length()!=0)
							getObjectHalfCut(prop.m_font,prop.m_dim,prop.m_txt,ge.m_value);
					}
				}
			}
		}
		return prop;
	}

	/**
	 * Returns 1 after adding the copied class with the given action, or 0 after reporting an
	 * unknown name.
	 */
	public final int addPropertiesClassToList(PropertiesList para_list,c_TGuiEntry ge,int action)
	{
		c_TProperties prop=GuiProperties.copyProperties(getPropertiesClass(GuiFunctions.upper(ge.m_value)));
		if(prop==null)
		{
			GuiLoader.errorMsg("Couldn't find properties class '"+ge.m_value+"'!");
			return 0;
		}
		else
		{
			prop.m_action=action;
			para_list.p_AddLast(prop);
			return 1;
		}
	}

	/**
	 * The first element is always the ACTION_NORMAL properties built from top-level plain entries.
	 * It is followed in file order by one element per nested block, with the action taken from the
	 * block name, and one per OVER, CLICK or UNACTIVE class reference.
	 */
	public final PropertiesList readProperties(c_List28 list)
	{
		PropertiesList para_list=new PropertiesList().m_List_new();

		c_TProperties prop=readPropertiesOnly(list);
		prop.m_action=GuiProperties.ACTION_NORMAL;
		para_list.p_AddLast(prop);

		EntryIterator it=list.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_TGuiEntry ge=it.p_NextObject();
			if(bb_std_lang.as(c_TGuiBlock.class,ge)!=null)
			{
				prop=readPropertiesOnly(bb_std_lang.as(c_TGuiBlock.class,ge).m_entries);
				prop.m_action=GuiProperties.getActionByString(GuiFunctions.upper(ge.m_name));
				para_list.p_AddLast(prop);
			}
			else if(ge.m_name.compareTo("OVER")==0)
				addPropertiesClassToList(para_list,ge,GuiProperties.ACTION_OVER);
			else if(ge.m_name.compareTo("CLICK")==0)
				addPropertiesClassToList(para_list,ge,GuiProperties.ACTION_CLICK);
			else if(ge.m_name.compareTo("UNACTIVE")==0)
				addPropertiesClassToList(para_list,ge,GuiProperties.ACTION_UNACTIVE);
		}
		return para_list;
	}

	/**
	 * Fills gaps with defaults: white, scale 1, alpha 1 and a zero addDim. Text scale, alpha and
	 * colour defaults are added only when the object has text.
	 */
	public final int checkStandardData(c_TProperties standard)
	{
		if(standard.m_rgb==null)
			standard.m_rgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);
		if(standard.m_scale==null)
			standard.m_scale=GuiBasics.createScale(1.0f,1.0f);
		if(standard.m_alpha==null)
			standard.m_alpha=GuiBasics.createAlpha(1.0f);
		if(standard.m_addDim==null)
			standard.m_addDim=GuiBasics.createDim(0.0f,0.0f);

		if(standard.m_txt.length()!=0)
		{
			if(standard.m_tScale==null)
				standard.m_tScale=GuiBasics.createScale(1.0f,1.0f);
			if(standard.m_tAlpha==null)
				standard.m_tAlpha=GuiBasics.createAlpha(1.0f);
			if(standard.m_tRgb==null)
				standard.m_tRgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);
		}
		return 0;
	}

	/**
	 * Copies in list order, so index 0 is the first state variant after the standard properties.
	 */
	public final c_TProperties[] checkPropertiesArray(PropertiesList para_list)
	{
		c_TProperties[] propTab=new c_TProperties[para_list.p_Count()];
		int i=0;

		PropertiesIterator it=para_list.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_TProperties prop=it.p_NextObject();
			propTab[i]=prop;
			i++;
		}
		return propTab;
	}

	/**
	 * actProps and standardProps start as the same instance, and stepDelta comes from the
	 * STEPDELTA entry.
	 */
	public final GuiObject giveObjectData(c_TProperties standard,c_TProperties[] propTab,String id)
	{
		GuiObject go=new GuiObject().init();
		go.actProps=standard;
		go.standardProps=standard;
		go.stepDelta=standard.m_stepP;
		go.id=id;
		go.properties=propTab;

		go.initDim();
		return go;
	}

	/**
	 * Runs after readObjects has removed the OBJECT keyword. It expects a name, then one token
	 * that is removed unchecked, then entries up to '}'. ind is 1-based in declaration order, the
	 * number that clickedItemInd and getObjectByInd match.
	 */
	public final int addObject()
	{
		if(tokens.p_Count()>2)
		{
			String id=GuiFunctions.upper(tokens.p_RemoveFirst().m_txt);
			tokens.p_RemoveFirst();

			c_List28 datas=readEntries();
			if(datas==null)
				GuiLoader.errorMsg("No data for object '"+id+"'!");
			else
			{
				PropertiesList para_list=readProperties(datas);
				if(para_list==null)
					GuiLoader.errorMsg("No standard properties declared!");
				else
				{
					if(para_list.p_Count()==0)
						GuiLoader.errorMsg("Properties list empty!");
					else
					{
						// Removing the standard element leaves only the state variants, which
						// become the object's properties array.
						c_TProperties standard=para_list.p_RemoveFirst();
						if(standard==null)
							GuiLoader.errorMsg("No standard properties for object '"+id+"'!");
						else
						{
							checkStandardData(standard);
							GuiObject go=giveObjectData(standard,checkPropertiesArray(para_list),id);
							go.ind=objects.p_Count()+1;
							objects.p_AddLast(go);
						}
					}
				}
			}
		}
		else
			GuiLoader.errorMsg("Not enough tokens in object declaration!");
		return 0;
	}

	/**
	 * Works like addObject, but keeps only the standard properties as a named template; the id
	 * keeps its case because lookups upper-case both sides.
	 */
	public final int addPropClass()
	{
		if(tokens.p_Count()>2)
		{
			String id=tokens.p_RemoveFirst().m_txt;
			tokens.p_RemoveFirst();

			c_List28 elist=readEntries();
			if(elist!=null)
			{
				PropertiesList list=readProperties(elist);
				if(list.p_Count()!=0)
				{
					c_TProperties prop=list.p_RemoveFirst();
					prop.m_id=id;
					propClasses.p_AddLast(prop);
				}
			}
		}
		return 0;
	}

	public final int checkObjectsDims()
	{
		ObjectIterator it=objects.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			GuiObject guio=it.p_NextObject();
			// Every object is initialised here before checkObjectsPins runs, so parents are
			// already set up when children are pinned.
			guio.initObject();
		}
		return 0;
	}

	public final GuiObject getObject(String id)
	{
		ObjectIterator it=objects.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			go=it.p_NextObject();
			if(GuiFunctions.upper(go.id).compareTo(GuiFunctions.upper(id))==0)
			{
				return go;
			}
		}
		return null;
	}

	/**
	 * Pins are resolved after all objects exist, so PINTO may name an object declared later in the
	 * file.
	 */
	public final int checkObjectsPins()
	{
		ObjectIterator it=objects.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			GuiObject guio=it.p_NextObject();
			if(guio.standardProps.m_pinToString.length()!=0)
			{
				GuiObject parent=getObject(GuiFunctions.upper(guio.standardProps.m_pinToString));
				guio.pinMeTo(parent);
			}
		}
		return 0;
	}

	/**
	 * Any token other than OBJECT or PROPCLASS is dropped one at a time until the list is empty.
	 */
	public final int readObjects()
	{
		c_TGuiToken tok=null;

		do
		{
			if(tokens.p_Count()!=0)
			{
				tok=tokens.p_RemoveFirst();
				String token=GuiFunctions.upper(tok.m_txt);
				if(token.compareTo("OBJECT")==0)
					addObject();
				else if(token.compareTo("PROPCLASS")==0)
					addPropClass();
			}
		}while(tokens.p_Count()!=0);

		checkObjectsDims();
		checkObjectsPins();
		return 0;
	}

	/**
	 * myPath keeps the url of the last loaded description.
	 */
	public final int loadMe2(String url)
	{
		String file=bb_app.g_LoadString(url);
		myPath=url;
		parseTokens(file);
		readObjects();
		return 0;
	}

	public final int draw()
	{
		if(visible!=0)
		{
			ObjectIterator it=objects.p_ObjectEnumerator();
			while(it.p_HasNext())
			{
				dgo=it.p_NextObject();
				dgo.draw();
			}
		}
		return 0;
	}

	/**
	 * over and held are cleared each frame but not set in this method.
	 */
	public final int update()
	{
		if(visible!=0)
		{
			over=null;
			click=null;
			held=null;

			if(iAmLocked==0)
			{
				ObjectIterator it=objects.p_ObjectEnumerator();
				while(it.p_HasNext())
				{
					dgo=it.p_NextObject();
					dgo.update();
					// When several objects report a click in one frame, the last in list order
					// ends up in click, and the sound plays once for each of them.
					if(dgo.clicked!=0)
					{
						click=dgo;
						bb_.g_globalSnd.p_PlayMySound("click",0,1);
					}
				}
			}
		}
		return 0;
	}

	public final int clickedItemInd(int ind)
	{
		if(click!=null)
		{
			if(click.ind==ind)
				return 1;
		}
		return 0;
	}

	/**
	 * Overwrites the alpha field of every object with the same value.
	 */
	public final int setGuiAlpha(float alpha)
	{
		ObjectIterator it=objects.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			GuiObject o=it.p_NextObject();
			o.alpha=alpha;
		}
		return 0;
	}

	public final GuiObject getObjectByInd(int ind)
	{
		ObjectIterator it=objects.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			go=it.p_NextObject();
			if(go.ind==ind)
				return go;
		}
		return null;
	}

	/**
	 * Unlike getObject, this comparison is case-sensitive; ids are stored upper-cased, so callers
	 * must pass an upper-case id to get a match.
	 */
	public final int clickedItemId(String id)
	{
		if(click!=null)
		{
			if(click.id.compareTo(id)==0)
				return 1;
		}
		return 0;
	}
}
