package com.galdatix.sevenseassolitaire;

class Gui
{
	String myPath="";

	TokenList tokens=null;
	int line=0;
	String txt="";
	int quote=0;

	PropertiesList propClasses=new PropertiesList().init();
	ObjectList objects=new ObjectList().init();

	GuiObject go=null;

	int visible=1;
	GuiObject dgo=null;
	GuiObject over=null;
	GuiObject click=null;
	GuiObject holded=null;

	int iAmLocked=0;
	int locked=0;

	public final Gui init()
	{
		return this;
	}

	public final int addToken()
	{
		GuiToken tok=null;

		if(GuiFunctions.trim(txt).length()!=0 && quote==0)
		{
			tok=new GuiToken().init();
			tok.txt=GuiFunctions.trim(txt);
			tok.line=line;

			txt="";
			tokens.addLast(tok);
		}

		return 0;
	}

	// Splits the file into tokens on spaces, new lines and semicolons; quoted text keeps its spaces.
	public final TokenList parseTokens(String file)
	{
		tokens=new TokenList().init();
		String ch="";

		line=1;
		txt="";
		quote=0;

		// Inside quotes a newline or ';' is dropped rather than splitting, and txt keeps growing
		// until the closing quote. For example, "a b"; gives the single token a b. Quote marks
		// never reach the token text.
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
				if(quote!=0)
					quote=0;
				else
					quote=1;
			}
			else
				txt=txt+GuiFunctions.chr(file.charAt(i));
		}
		// The tokens are left in the tokens field, and the return value is always null. Text after
		// the last separator is not emitted, so the file needs a trailing space, newline or ';'.
		return null;
	}

	// Reads "name = value" entries and nested "name { ... }" blocks up to the closing brace.
	public final EntryList readEntrys()
	{
		GuiEntry ge=null;
		EntryList entries=new EntryList().init();
		GuiBlock entry=null;

		GuiToken tok=null;
		String id="";
		int i=0;

		// This consumes tokens from the shared list, so nested calls carry on from where the
		// parent stopped. i cycles through 0 (name), 1 ('=' or '{') and 2 (value). It returns null
		// if the tokens run out before '}'.
		TokenIterator it2=tokens.iterator();
		while(it2.hasNext())
		{
			tok=it2.next();
			tokens.remove(tok);

			if(tok.txt.compareTo("}")==0)
			{
				return entries;
			}
			else
			{
				if(i==0)
					id=GuiFunctions.upper(tok.txt);
				else if(i==1)
				{
					if(tok.txt.compareTo("=")!=0)
					{
						if(tok.txt.compareTo("{")!=0)
						{
							GuiLoader.errorMsg("Expected '=' or '{' but "+tok.txt+" found in line "+String.valueOf(tok.line)+"!");

							return null;
						}
						else
						{
							entry=new GuiBlock().init();
							entry.name=id;
							entry.entrys=readEntrys();
							if(entry.entrys==null)
							{
								GuiLoader.errorMsg("Not enough tokens in line "+String.valueOf(tok.line)+"!");

								return null;
							}
							else
							{
								entries.addLast(entry);
								// This is raised to 0 by the i++ below, so the next token is read
								// as a new name.
								i=-1;
							}
						}
					}
				}
				else if(i==2)
				{
					String value=tok.txt;
					ge=GuiLoader.createGuiEntry(id,value);
					entries.addLast(ge);
					i=-1;
				}
				i++;
			}
		}
		entries=null;

		return null;
	}

	public final Properties getPropertiesClass(String name)
	{
		PropertiesIterator it=propClasses.iterator();
		while(it.hasNext())
		{
			Properties prop=it.next();
			if(GuiFunctions.upper(prop.id).compareTo(GuiFunctions.upper(name))==0)
			{
				return prop;
			}
		}
		return null;
	}

	public final Img getObjectGFX(String url)
	{
		Img img=GuiImg.loadImg2(StdLang.replace(url,"#LANG#",Globals.langDir),-1);
		GuiImg.midHandleImg(img);
		return img;
	}

	public final Dimensions getObjectDim(String value)
	{
		String tab[]=TextFunctions.splitText(value," ","","");
		Dimensions dim=GuiBasics.createDim(0.0f,0.0f);

		// Missing fields keep what createDim set, and fields past the fourth are ignored. For
		// example, "10 20" sets only x=10 and y=20.
		for(int i=0;i<=StdLang.length(tab)-1;i++)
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

	public final Rgb getObjectRGB(String value)
	{
		String tab[]=TextFunctions.splitText(value," ","","");
		Rgb rgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);

		// Missing channels stay 255, so "128" gives red 128 with green and blue 255.
		for(int i=0;i<=StdLang.length(tab)-1;i++)
		{
			if(i==0)
				rgb.red=Integer.parseInt(tab[0].trim());
			else if(i==1)
				rgb.green=Integer.parseInt(tab[1].trim());
			else if(i==2)
				rgb.blue=Integer.parseInt(tab[2].trim());
		}
		return rgb;
	}

	public final int getObjectShadowData(Properties prop,String value)
	{
		TextFunctions.splitText(value," ","","");
		return 0;
	}

	public final int getObjectScaleData(Properties prop,String value)
	{
		String tab[]=TextFunctions.splitText(value," ","","");
		if(StdLang.length(tab)>=2)
			prop.scale=GuiBasics.createScale(Float.parseFloat(tab[0].trim()),Float.parseFloat(tab[1].trim()));
		return 0;
	}

	// A value in brackets, "[file|line]", is read from a text file.
	public final int getObjectTextData(Properties prop,String value)
	{
		if(GuiFunctions.chr(value.charAt(0)).compareTo("[")==0)
		{
			int end=value.length()-1;
			String tab[]=TextFunctions.splitText(StdLang.slice(value,1,end),"|","","");

			TxtFile tf=TextFiles.loadTxtFile(tab[0]);
			prop.txt=TextFiles.readTxtData(tf,Integer.parseInt(tab[1].trim()));
		}
		else
			prop.txt=value;

		return 0;
	}

	public final int getObjectFontData(Properties prop,String value)
	{
		// The expected format is "name|size", and both parts are required.
		String tab[]=TextFunctions.splitText(value,"|","","");
		prop.font=FontManager.myLoadImageFont(tab[0],Integer.parseInt(tab[1].trim()));
		return 0;
	}

	public final int getTextScaleData(Properties prop,String value)
	{
		String tab[]=TextFunctions.splitText(value," ","","");
		if(StdLang.length(tab)>=2)
			prop.tScale=GuiBasics.createScale(Float.parseFloat(tab[0].trim()),Float.parseFloat(tab[1].trim()));
		return 0;
	}

	/**
	 * The match ignores case. LEFT gives 1, UP 2, DOWN 3 and RIGHT 4, and anything else gives 0.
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

	public final int getObjectHalfCut(ImageFont font,Dimensions d,String txt,String value)
	{
		if(Integer.parseInt(value.trim())!=0)
		{
			// The font is set first so that the width is measured with the font this text uses.
			if(font!=null)
				GuiFunctions.setImageFont(font);
			d.x=d.x-(float)(GuiFunctions.textWidth(txt)/2);
			d.cx=d.x;
			d.cy=d.y;
		}
		return 0;
	}

	public final int getObjectHalfCut2(Dimensions d,Img img,String value)
	{
		if(Integer.parseInt(value.trim())!=0)
		{
			// For example, a 100x40 image at (200,50) moves to (150,30).
			d.x=d.x-GuiImg.imgWidth(img)/2.0f;
			d.y=d.y-GuiImg.imgHeight(img)/2.0f;
		}
		return 0;
	}

	public final Properties readPropertiesOnly(EntryList list)
	{
		Properties prop=new Properties().init();
		EntryIterator it=list.iterator();
		while(it.hasNext())
		{
			GuiEntry ge=it.next();
			// Blocks are skipped here and handled in readProperties.
			if(StdLang.as(GuiBlock.class,ge)==null)
			{
				String name=ge.name;

				if(name.compareTo("PROPCLASS")==0)
					prop.copyFrom(getPropertiesClass(ge.value));
				else if(name.compareTo("GFX")==0)
					prop.img=getObjectGFX(ge.value);
				else if(name.compareTo("POSITION")==0)
					prop.dim=getObjectDim(ge.value);
				else if(name.compareTo("RGB")==0)
					prop.rgb=getObjectRGB(ge.value);
				else if(name.compareTo("SHADOW")==0)
					getObjectShadowData(prop,ge.value);
				else if(name.compareTo("SCALE")==0)
					getObjectScaleData(prop,ge.value);
				else if(name.compareTo("TXT")==0)
					getObjectTextData(prop,ge.value);
				else if(name.compareTo("FONT")==0)
					getObjectFontData(prop,ge.value);
				else if(name.compareTo("ALPHA")==0)
					prop.alpha=GuiBasics.createAlpha(Float.parseFloat(ge.value.trim()));
				else if(name.compareTo("TEXTALPHA")==0)
					prop.tAlpha=GuiBasics.createAlpha(Float.parseFloat(ge.value.trim()));
				else if(name.compareTo("TEXTSCALE")==0)
					getTextScaleData(prop,ge.value);
				else if(name.compareTo("TEXTRGB")==0)
					prop.tRgb=getObjectRGB(ge.value);
				else if(name.compareTo("STEPDELTA")==0)
					prop.stepP=Float.parseFloat(ge.value.trim());
				else if(name.compareTo("LUAONCLICK")==0)
					prop.onClick=ge.value;
				else if(name.compareTo("LUAONOVER")==0)
					prop.onOver=ge.value;
				else if(name.compareTo("ADDDIM")==0)
					prop.addDim=getObjectDim(ge.value);
				else if(name.compareTo("ALIGN")==0)
					prop.dimAlign=getObjectAlign(ge.value);
				else if(name.compareTo("PINTO")==0)
					prop.pinToString=ge.value;
				else if(name.compareTo("OVERADD")==0)
					prop.overAdd=getObjectDim(ge.value);
				else if(name.compareTo("CUTHALF")==0)
				{
					// This uses the dim, img, txt and font set so far, so CUTHALF must come after
					// POSITION and after GFX or TXT/FONT. An image takes priority over text.
					if(prop.img!=null)
						getObjectHalfCut2(prop.dim,prop.img,ge.value);
					else
					{
						if(prop.txt.length()!=0)
							getObjectHalfCut(prop.font,prop.dim,prop.txt,ge.value);
					}
				}
			}
		}
		return prop;
	}

	public final int addPropertiesClassToList(PropertiesList para_list,GuiEntry ge,int action)
	{
		Properties prop=GuiProperties.copyProperties(getPropertiesClass(GuiFunctions.upper(ge.value)));
		if(prop==null)
		{
			GuiLoader.errorMsg("Couldn't find properties class '"+ge.value+"'!");
			// It returns 1 when the class was added and 0 when it was not found.
			return 0;
		}
		else
		{
			prop.action=action;
			para_list.addLast(prop);
			return 1;
		}
	}

	public final PropertiesList readProperties(EntryList list)
	{
		PropertiesList para_list=new PropertiesList().init();

		// The first element is always the base properties with action 0. State blocks and OVER
		// (1), CLICK (2) and UNACTIVE (3) follow in file order.
		Properties prop=readPropertiesOnly(list);
		prop.action=0;
		para_list.addLast(prop);

		EntryIterator it=list.iterator();
		while(it.hasNext())
		{
			GuiEntry ge=it.next();
			if(StdLang.as(GuiBlock.class,ge)!=null)
			{
				prop=readPropertiesOnly(StdLang.as(GuiBlock.class,ge).entrys);
				prop.action=GuiProperties.getActionByString(GuiFunctions.upper(ge.name));
				para_list.addLast(prop);
			}
			else if(ge.name.compareTo("OVER")==0)
				addPropertiesClassToList(para_list,ge,1);
			else if(ge.name.compareTo("CLICK")==0)
				addPropertiesClassToList(para_list,ge,2);
			else if(ge.name.compareTo("UNACTIVE")==0)
				addPropertiesClassToList(para_list,ge,3);
		}
		return para_list;
	}

	public final int checkStandardData(Properties standard)
	{
		if(standard.rgb==null)
			standard.rgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);
		if(standard.scale==null)
			standard.scale=GuiBasics.createScale(1.0f,1.0f);
		if(standard.alpha==null)
			standard.alpha=GuiBasics.createAlpha(1.0f);
		if(standard.addDim==null)
			standard.addDim=GuiBasics.createDim(0.0f,0.0f);

		// Text defaults are filled only when the object has text.
		if(standard.txt.length()!=0)
		{
			if(standard.tScale==null)
				standard.tScale=GuiBasics.createScale(1.0f,1.0f);
			if(standard.tAlpha==null)
				standard.tAlpha=GuiBasics.createAlpha(1.0f);
			if(standard.tRgb==null)
				standard.tRgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);
		}
		return 0;
	}

	public final Properties[] checkPropertiesArray(PropertiesList para_list)
	{
		Properties[] propTab=new Properties[para_list.count()];
		int i=0;

		PropertiesIterator it=para_list.iterator();
		while(it.hasNext())
		{
			Properties prop=it.next();
			propTab[i]=prop;
			i++;
		}
		return propTab;
	}

	public final GuiObject giveObjectData(Properties standard,Properties[] propTab,String id)
	{
		GuiObject go=new GuiObject().init();
		// Both fields start as the same instance.
		go.actProps=standard;
		go.standardProps=standard;
		go.stepDelta=standard.stepP;
		go.id=id;
		go.properties=propTab;

		go.initDim();
		return go;
	}

	public final int addObject()
	{
		if(tokens.count()>2)
		{
			// The OBJECT keyword was already taken by readObjects. This takes the id, then drops
			// the next token without checking it, expecting '{'.
			String id=GuiFunctions.upper(tokens.removeFirst().txt);
			tokens.removeFirst();

			EntryList datas=readEntrys();
			if(datas==null)
				GuiLoader.errorMsg("No data for object '"+id+"'!");
			else
			{
				PropertiesList para_list=readProperties(datas);
				if(para_list==null)
					GuiLoader.errorMsg("No standard properties declared!");
				else
				{
					if(para_list.count()==0)
						GuiLoader.errorMsg("Properties list empty!");
					else
					{
						Properties standard=para_list.removeFirst();
						if(standard==null)
							GuiLoader.errorMsg("No standard properties for object '"+id+"'!");
						else
						{
							checkStandardData(standard);
							GuiObject go=giveObjectData(standard,checkPropertiesArray(para_list),id);
							// ind is the 1-based position in declaration order.
							go.ind=objects.count()+1;
							objects.addLast(go);
						}
					}
				}
			}
		}
		else
			GuiLoader.errorMsg("Not enough tokens in object declaration!");
		return 0;
	}

	public final int addPropClass()
	{
		if(tokens.count()>2)
		{
			// The id keeps its case, but getPropertiesClass compares ignoring case. Only the base
			// properties are kept, and state blocks are dropped.
			String id=tokens.removeFirst().txt;
			tokens.removeFirst();

			EntryList elist=readEntrys();
			if(elist!=null)
			{
				PropertiesList list=readProperties(elist);
				if(list.count()!=0)
				{
					Properties prop=list.removeFirst();
					prop.id=id;
					propClasses.addLast(prop);
				}
			}
		}
		return 0;
	}

	public final int checkObjectsDims()
	{
		ObjectIterator it=objects.iterator();
		while(it.hasNext())
		{
			GuiObject guio=it.next();
			guio.initObject();
		}
		return 0;
	}

	public final GuiObject getObject(String id)
	{
		ObjectIterator it=objects.iterator();
		while(it.hasNext())
		{
			// As a side effect, this leaves the field go on the last object visited.
			go=it.next();
			if(GuiFunctions.upper(go.id).compareTo(GuiFunctions.upper(id))==0)
			{
				return go;
			}
		}
		return null;
	}

	public final int checkObjectsPins()
	{
		ObjectIterator it=objects.iterator();
		while(it.hasNext())
		{
			GuiObject guio=it.next();
			if(guio.standardProps.pinToString.length()!=0)
			{
				GuiObject parent=getObject(GuiFunctions.upper(guio.standardProps.pinToString));
				guio.pinMeTo(parent);
			}
		}
		return 0;
	}

	public final int readObjects()
	{
		GuiToken tok=null;

		do
		{
			if(tokens.count()!=0)
			{
				tok=tokens.removeFirst();
				String token=GuiFunctions.upper(tok.txt);
				// Tokens other than OBJECT and PROPCLASS are skipped.
				if(token.compareTo("OBJECT")==0)
					addObject();
				else if(token.compareTo("PROPCLASS")==0)
					addPropClass();
			}
		}while(tokens.count()!=0);

		// This runs after all declarations, so an object can pin to one declared later in the
		// file.
		checkObjectsDims();
		checkObjectsPins();
		return 0;
	}

	public final int loadMe2(String url)
	{
		String filed=App.loadString(url);
		myPath=url;
		parseTokens(filed);
		readObjects();
		return 0;
	}

	public final int draw()
	{
		if(visible!=0)
		{
			// Objects are drawn in declaration order.
			ObjectIterator it=objects.iterator();
			while(it.hasNext())
			{
				dgo=it.next();
				dgo.draw();
			}
		}
		return 0;
	}

	public final int update()
	{
		if(visible!=0)
		{
			// These are cleared every frame, so click holds only this frame's result. If several
			// objects report a click, the last in the list wins.
			over=null;
			click=null;
			holded=null;

			// While locked, no object is updated and click stays null.
			if(iAmLocked==0)
			{
				ObjectIterator it=objects.iterator();
				while(it.hasNext())
				{
					dgo=it.next();
					dgo.update();
					if(dgo.clicked!=0)
					{
						click=dgo;
						Globals.globalSnd.playMySound("click",0,1);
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

	public final int setGuiAlpha(float alpha)
	{
		ObjectIterator it=objects.iterator();
		while(it.hasNext())
		{
			GuiObject o=it.next();
			o.alpha=alpha;
		}
		return 0;
	}

	public final GuiObject getObjectByInd(int ind)
	{
		ObjectIterator it=objects.iterator();
		while(it.hasNext())
		{
			go=it.next();
			if(go.ind==ind)
				return go;
		}
		return null;
	}

	public final int clickedItemId(String id)
	{
		if(click!=null)
		{
			// The compare is case-sensitive while stored ids are upper-case, so callers must pass
			// upper-case ids.
			if(click.id.compareTo(id)==0)
				return 1;
		}
		return 0;
	}
}
