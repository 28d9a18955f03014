/*
 * One key/value line of the RCM text format: an id, a list of values held as strings, and a type
 * that is either rcmNumber or rcmString. p_setValue stores a value at an index and grows the array
 * when needed. p_toTxt renders the line as "id = v0, v1, …", with string values in quotes and
 * number values written without a fractional part when they are whole.
 */
package com.galdatix.sevenseassolitaire;

class c_TRCMEntry{
	String m__id="";
	String[] m__value=bb_std_lang.emptyStringArray;
	int m__type=0;
	public final c_TRCMEntry m_TRCMEntry_new(){
		this.m__id="";
		return this;
	}
	public final int p_setValue(String t_val,int t_ind){
		// Grow the value array when the index lies past its end
		if(bb_std_lang.length(this.m__value)<t_ind+1){
			String[] t_tablica=bb_std_lang.stringArray(t_ind+1);
			for(int t_i=0;t_i<=bb_std_lang.length(this.m__value)-1;t_i=t_i+1){
				t_tablica[t_i]=this.m__value[t_i];
			}
			t_tablica[t_ind]=t_val;
			this.m__value=t_tablica;
		}else{
			this.m__value[t_ind]=t_val;
		}
		return 0;
	}
	public final String p_toTxt(){
		c_StringStack t_txt=(new c_StringStack()).m_Stack_new();
		t_txt.p_Push(this.m__id);
		t_txt.p_Push(" = ");
		// p_toTxt reads m__value[0], so the entry must hold at least one value.
		String t_wart=this.m__value[0];
		if(this.m__type==GuiRcmFile.rcmString){
			t_txt.p_Push("\"");
			t_txt.p_Push(this.m__value[0]);
			t_txt.p_Push("\"");
		}
		// An empty first value becomes "0" and is written back into the entry; for strings the
		// quoted value has already been pushed by this point.
		if(this.m__value[0].compareTo("")==0){
			this.m__value[0]="0";
			t_wart="0";
		}
		int t_j=0;
		if(this.m__type==GuiRcmFile.rcmNumber){
			// Whole numbers are written without a fractional part
			t_j=(int)(Float.parseFloat((t_wart).trim()));
			if(t_j==Float.parseFloat((t_wart).trim())){
				t_wart=String.valueOf(t_j);
			}
			t_txt.p_Push(t_wart);
		}
		if(bb_std_lang.length(this.m__value)>1){
			for(int t_i=1;t_i<=bb_std_lang.length(this.m__value)-1;t_i=t_i+1){
				String t_wart2=this.m__value[t_i];
				if(this.m__type==GuiRcmFile.rcmString){
					t_txt.p_Push(", ");
					t_txt.p_Push("\"");
					t_txt.p_Push(t_wart2);
					t_txt.p_Push("\"");
				}
				if(this.m__type==GuiRcmFile.rcmNumber){
					// Empty later values print as "0" but are not stored back.
					if(t_wart2.compareTo("")==0){
						t_wart2="0";
					}
					t_j=(int)(Float.parseFloat((t_wart2).trim()));
					if(t_j==Float.parseFloat((t_wart2).trim())){
						t_wart2=String.valueOf(t_j);
					}
					t_txt.p_Push(", ");
					t_txt.p_Push(t_wart2);
				}
			}
		}
		return t_txt.p_Join("");
	}
}
