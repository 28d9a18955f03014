/*
 * Reads and writes a nested key/value text format made of "name { … }" groups and "id = v, v"
 * lines, kept as a tree of c_TRCMGroup under the root m__grupa. p_Load2 and p_LoadSpec parse text
 * through the recursive p_readAll. The getters and setters address an entry as "group::sub::name",
 * where every part but the last names a group. The setters create missing groups through
 * p_getGroupSet, while the getters use p_getGroup and fall back to 0 or "" when the path is
 * missing. p_save joins the p_save2 output of the root's groups.
 */
package com.galdatix.sevenseassolitaire;

class c_TRCMFile{
	c_TRCMGroup m__grupa=null;
	String m__path="";
	String m__realPath="";
	String m__txt="";
	public final c_TRCMFile m_TRCMFile_new(){
		// A root group exists from construction on, so the setters work before any load.
		this.m__grupa=(new c_TRCMGroup()).m_TRCMGroup_new();
		this.m__path="";
		this.m__realPath="";
		this.m__txt="";
		return this;
	}
	public final c_TRCMGroup p_getGroupSet(String[] t_nz){
		// Walks the group path, creating missing groups on the way
		c_TRCMGroup t_grupa=this.m__grupa;
		// The loop stops before the last part, which is the entry name: "a::b::x" walks groups a
		// and b.
		for(int t_i=0;t_i<=bb_std_lang.length(t_nz)-2;t_i=t_i+1){
			c_TRCMGroup t_subG=t_grupa.p_getGroup2(t_nz[t_i]);
			if(t_subG==null){
				c_TRCMGroup t_nw=(new c_TRCMGroup()).m_TRCMGroup_new();
				t_nw.m__id=t_nz[t_i];
				t_grupa.m__listaGrup.p_AddLast(t_nw);
			}
			// Looking the group up again after adding it makes the walk continue into the newly
			// made group.
			t_grupa=t_grupa.p_getGroup2(t_nz[t_i]);
		}
		return t_grupa;
	}
	public final int p_setFloat(String t_ent,float t_wart,int t_pos){
		String[] t_nz=bb_std_lang.split(t_ent,"::");
		String t_nazwa=t_nz[bb_std_lang.length(t_nz)-1];
		c_TRCMGroup t_grupa=null;
		if(bb_std_lang.length(t_nz)>1){
			t_grupa=this.m__grupa;
			t_grupa=this.p_getGroupSet(t_nz);
			t_grupa.p_setFloatEntry(t_nazwa,t_wart,t_pos);
		}else{
			this.m__grupa.p_setFloatEntry(t_nazwa,t_wart,t_pos);
		}
		return 0;
	}
	public final String p_save(){
		c_StringStack t_txt=(new c_StringStack()).m_Stack_new();
		c_TRCMGroup t_s=null;
		// Only groups under the root are written; entries stored directly on the root are not
		// emitted by this loop.
		c_Enumerator5 t_=this.m__grupa.m__listaGrup.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			t_s=t_.p_NextObject();
			t_txt.p_Push(t_s.p_save2(""));
		}
		return t_txt.p_Join("");
	}
	public final int p_setString(String t_ent,String t_wart,int t_pos){
		String[] t_nz=new String[0];
		t_nz=GuiTextFunctions.g_rozbijTekst(t_ent,"::","","");
		String t_nazwa=t_nz[bb_std_lang.length(t_nz)-1];
		c_TRCMGroup t_grupa=null;
		t_grupa=this.m__grupa;
		if(bb_std_lang.length(t_nz)>1){
			t_grupa=this.p_getGroupSet(t_nz);
		}
		t_grupa.p_setStringEntry(t_nazwa,t_wart,t_pos);
		return 0;
	}
	public final String[] p_Split2(String t_text,String t_delim){
		// Splits on the delimiter, ignoring delimiters inside quotes
		c_StringList t_stringList=(new c_StringList()).m_List_new();
		int t_isInside=0;
		c_StringStack t_stos=(new c_StringStack()).m_Stack_new();
		for(int t_i=0;t_i<=t_text.length()-1;t_i=t_i+1){
			// Each quote character toggles the inside state and is kept in the piece, so quotes
			// are still present in the output.
			if(GuiFunctions.chr(t_text.charAt(t_i)).compareTo("\"")==0){
				if(t_isInside==1){
					t_isInside=0;
				}else{
					t_isInside=1;
				}
			}
			// Pieces are not trimmed: 'a, "b,c"' split on "," gives "a" and ' "b,c"'. A trailing
			// delimiter adds no empty last piece, but "a,,b" yields an empty middle one.
			if((GuiFunctions.chr(t_text.charAt(t_i)).compareTo(t_delim)==0) && t_isInside==0){
				t_stringList.p_AddLast(t_stos.p_Join(""));
				t_stos.p_Clear();
			}else{
				t_stos.p_Push(GuiFunctions.chr(t_text.charAt(t_i)));
			}
		}
		if(t_stos.p_Length()!=0){
			t_stringList.p_AddLast(t_stos.p_Join(""));
		}
		String[] t_tablica=bb_std_lang.stringArray(t_stringList.p_Count());
		int t_i2=0;
		String t_str=null;
		c_Enumerator2 t_=t_stringList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			t_str=t_.p_NextObject();
			t_tablica[t_i2]=t_str;
			t_i2=t_i2+1;
		}
		return t_tablica;
	}
	public final c_TRCMEntry p_readEntry(String t_readLine){
		c_TRCMEntry t_entry=(new c_TRCMEntry()).m_TRCMEntry_new();
		String[] t_split=bb_std_lang.split(t_readLine,"=");
		String[] t_schowek=this.p_Split2(t_split[1],",");
		// The trimmed text is used only to pick the type from its first character, so an empty
		// value after "=" makes charAt(0) throw.
		String t_val=GuiFunctions.trim(t_split[1]);
		t_entry.m__id=GuiFunctions.trim(t_split[0]);
		// A value starting with a digit or minus sign is a number
		if(GuiFunctions.chr(t_val.charAt(0)).compareTo("1")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("2")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("3")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("4")==0|| GuiFunctions.chr(t_val.charAt(0)).compareTo("5")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("6")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("7")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("8")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("9")==0 || GuiFunctions.chr(t_val.charAt(0)).compareTo("0")==0|| GuiFunctions.chr(t_val.charAt(0)).compareTo("-")==0){
			t_entry.m__type=GuiRcmFile.rcmNumber;
		}else{
			t_entry.m__type=GuiRcmFile.rcmString;
		}
		t_entry.m__value=bb_std_lang.stringArray(bb_std_lang.length(t_schowek));
		for(int t_i=0;t_i<=bb_std_lang.length(t_schowek)-1;t_i=t_i+1){
			String t_val2=t_schowek[t_i];
			if(t_entry.m__type==GuiRcmFile.rcmString){
				// String values have their quotes removed and are trimmed; number values are kept
				// untrimmed and are trimmed when parsed later.
				t_val2=GuiFunctions.trim(GuiTextFunctions.g_usunCytat(t_val2));
				t_schowek[t_i]=t_val2;
			}
			t_entry.m__value[t_i]=t_schowek[t_i];
		}
		return t_entry;
	}
	public final c_TRCMGroup p_readAll(String t_text,String t_groupName){
		String t_letter="";
		c_StringStack t_schowek=(new c_StringStack()).m_Stack_new();
		c_StringStack t_schowek2=(new c_StringStack()).m_Stack_new();
		int t_isEnt=0;
		c_TRCMGroup t_result=(new c_TRCMGroup()).m_TRCMGroup_new();
		t_result.m__id=t_groupName;
		for(int t_i=0;t_i<=t_text.length()-1;t_i=t_i+1){
			t_letter=GuiFunctions.chr(t_text.charAt(t_i));
			if(t_letter.compareTo("{")==0){
				// The text gathered since the last reset names the subgroup: "pos {" gives "pos".
				String t_subGroupName=GuiFunctions.trim(t_schowek.p_Join(""));
				String t_txtSubGroup=bb_std_lang.slice(t_text,t_i+1,t_text.length()-1);
				c_TRCMGroup t_subGroup=this.p_readAll(t_txtSubGroup,t_subGroupName);
				// The subgroup's m__pos is one past its closing brace within the sliced text, so
				// adding it puts t_i on that brace in this text, and the loop step moves past it.
				t_i=t_i+t_subGroup.m__pos;
				t_result.m__listaGrup.p_AddLast(t_subGroup);
				t_schowek.p_Clear();
			}else{
				if(t_letter.compareTo("}")==0){
					// Remember where the group ended so the caller can skip it
					t_result.m__pos=t_i+1;
					t_schowek.p_Clear();
					break;
				}else{
					// An entry is recorded only at a newline, and only if an "=" was seen on that
					// line.
					if(t_letter.compareTo("\n")==0){
						if(t_isEnt==1){
							c_TRCMEntry t_entry=this.p_readEntry(GuiFunctions.trim(t_schowek2.p_Join("")));
							t_result.m__listaWpisow.p_AddLast(t_entry);
							t_schowek2.p_Clear();
							t_isEnt=0;
							t_schowek.p_Clear();
						}
					}else{
						if(t_letter.compareTo("=")==0){
							t_schowek.p_Push(GuiFunctions.chr(t_text.charAt(t_i)));
							t_schowek2.p_Push(GuiFunctions.chr(t_text.charAt(t_i)));
							t_isEnt=1;
						}else{
							t_schowek.p_Push(GuiFunctions.chr(t_text.charAt(t_i)));
							t_schowek2.p_Push(GuiFunctions.chr(t_text.charAt(t_i)));
						}
					}
				}
			}
		}
		return t_result;
	}
	public final int p_Load2(String t_file){
		// Long arguments are treated as the file contents themselves
		if(t_file.length()>100){
			this.m__path="SPEC FILE";
		}else{
			this.m__path=t_file;
		}
		if(this.m__path.compareTo("SPEC FILE")==0){
			this.m__txt=t_file;
		}else{
			this.m__txt=bb_app.g_LoadString(this.m__path);
		}
		if(this.m__txt.length()!=0){
			if(GuiFunctions.chr(this.m__txt.charAt(this.m__txt.length()-1)).compareTo("}")==0){
				this.m__txt=this.m__txt+"\n";
			}
			// If the loaded text is empty, the existing tree is kept unchanged.
			this.m__grupa=this.p_readAll(this.m__txt,"MAINGROUP");
		}
		return 0;
	}
	public final c_TRCMGroup p_getGroup(String[] t_nz){
		c_TRCMGroup t_grupa=null;
		t_grupa=this.m__grupa;
		for(int t_i=0;t_i<=bb_std_lang.length(t_nz)-2;t_i=t_i+1){
			// Once a group on the path is missing the result stays null, and the getters then
			// return their defaults.
			if(t_grupa!=null){
				t_grupa=t_grupa.p_getGroup2(t_nz[t_i]);
			}
		}
		return t_grupa;
	}
	public final c_TRCMGroup p_getGroup2(String t_grupa){
		c_TRCMGroup t_gr=null;
		t_gr=this.m__grupa;
		// Looks only one level deep, among the root's direct subgroups.
		return t_gr.p_getGroup2(t_grupa);
	}
	public final float p_getFloat(String t_ent,int t_pos,int t_showR){
		float t_val=0.0f;
		String[] t_nz=GuiTextFunctions.g_rozbijTekst(t_ent,"::","","");
		String t_nazwa=t_nz[bb_std_lang.length(t_nz)-1];
		c_TRCMGroup t_grupa=null;
		t_grupa=this.m__grupa;
		if(bb_std_lang.length(t_nz)>1){
			t_grupa=this.p_getGroup(t_nz);
		}
		// A non-zero t_showR prints the resolved group through p_showGroup before the lookup.
		if(t_showR!=0 && t_grupa!=null){
			t_grupa.p_showGroup("");
		}
		c_TRCMEntry t_e=null;
		if(t_grupa!=null){
			t_e=t_grupa.p_getEntry(t_nazwa);
			if(t_e!=null){
				// t_pos must index an existing value of the entry, and that value must parse as a
				// float.
				t_val=Float.parseFloat((t_e.m__value[t_pos]).trim());
			}
		}
		return t_val;
	}
	public final String p_getString(String t_ent,int t_pos){
		String t_val="";
		String[] t_nz=GuiTextFunctions.g_rozbijTekst(t_ent,"::","","");
		String t_nazwa=t_nz[bb_std_lang.length(t_nz)-1];
		c_TRCMGroup t_grupa=null;
		t_grupa=this.m__grupa;
		if(bb_std_lang.length(t_nz)>1){
			t_grupa=this.p_getGroup(t_nz);
		}
		c_TRCMEntry t_e=null;
		if(t_grupa!=null){
			t_e=t_grupa.p_getEntry(t_nazwa);
			if(t_e!=null){
				// Quotes are removed on read, so a stored "\"abc\"" comes back as abc.
				t_val=GuiTextFunctions.g_usunCytat(t_e.m__value[t_pos]);
			}
		}
		return t_val;
	}
	public final int p_LoadSpec(String t_text){
		this.m__txt=t_text;
		// Parses the given text directly, without the length test or trailing-brace handling of
		// p_Load2, and replaces the tree even when the text is empty.
		this.m__grupa=this.p_readAll(this.m__txt,"MAINGROUP");
		return 0;
	}
	public final int p_printAll(){
		this.m__grupa.p_showGroup("");
		return 0;
	}
}
