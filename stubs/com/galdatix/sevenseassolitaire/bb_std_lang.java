// Replaces Monkey X's translated language support (monkey.lang): constants, arrays and string helpers.
package com.galdatix.sevenseassolitaire;

import java.lang.reflect.Array;

/**
 * Static helpers that the translated game code calls for array lengths, console and Android
 * logging, errors, string slicing, splitting and character conversion, with no state beyond three
 * constants.
 */
class bb_std_lang {
	static final float D2R=0.017453292519943295f;
	static final float R2D=57.29577951308232f;
	static final String[] emptyStringArray=new String[0];

	public static int length(Object t_arr){
		if(t_arr==null){
			return 0;
		}
		return Array.getLength(t_arr);
	}
	public static int print(String t_str){
		System.out.println(t_str);
		android.util.Log.i("[Monkey]",t_str);
		return 0;
	}
	public static int error(String t_err){
		throw new RuntimeException(t_err);
	}
	public static String[] stringArray(int t_n){
		String[] t_arr=new String[t_n];
		for(int t_i=0;t_i<t_n;t_i=t_i+1){
			t_arr[t_i]="";
		}
		return t_arr;
	}
	public static String slice(String t_str,int t_from){
		return slice(t_str,t_from,t_str.length());
	}
	public static String slice(String t_str,int t_from,int t_to){
		int t_len=t_str.length();
		if(t_from<0){
			t_from+=t_len;
			if(t_from<0){
				t_from=0;
			}
		}else if(t_from>t_len){
			t_from=t_len;
		}
		if(t_to<0){
			t_to+=t_len;
		}else if(t_to>t_len){
			t_to=t_len;
		}
		if(t_to<=t_from){
			return "";
		}
		return t_str.substring(t_from,t_to);
	}
	public static String[] split(String t_str,String t_sep){
		if(t_sep.length()==0){
			String[] t_bits=new String[t_str.length()];
			for(int t_i=0;t_i<t_str.length();t_i=t_i+1){
				t_bits[t_i]=String.valueOf(t_str.charAt(t_i));
			}
			return t_bits;
		}
		java.util.ArrayList<String> t_bits=new java.util.ArrayList<String>();
		int t_i=0;
		while(true){
			int t_j=t_str.indexOf(t_sep,t_i);
			if(t_j==-1){
				break;
			}
			t_bits.add(t_str.substring(t_i,t_j));
			t_i=t_j+t_sep.length();
		}
		t_bits.add(t_str.substring(t_i));
		return t_bits.toArray(new String[t_bits.size()]);
	}
	public static String replace(String t_str,String t_find,String t_rep){
		return t_str.replace(t_find,t_rep);
	}
	public static Object resize(Object t_arr,int t_n,Class t_elem){
		Object t_res=Array.newInstance(t_elem,t_n);
		int t_copy=Math.min(length(t_arr),t_n);
		if(t_copy>0){
			System.arraycopy(t_arr,0,t_res,0,t_copy);
		}
		return t_res;
	}
	public static <T> T as(Class<T> t_class,Object t_obj){
		if(t_class.isInstance(t_obj)){
			return t_class.cast(t_obj);
		}
		return null;
	}
	public static String fromChars(int[] t_chars){
		StringBuilder t_buf=new StringBuilder(t_chars.length);
		for(int t_i=0;t_i<t_chars.length;t_i=t_i+1){
			t_buf.append((char)t_chars[t_i]);
		}
		return t_buf.toString();
	}
	public static int[] toChars(String t_str){
		int[] t_chars=new int[t_str.length()];
		for(int t_i=0;t_i<t_chars.length;t_i=t_i+1){
			t_chars[t_i]=t_str.charAt(t_i);
		}
		return t_chars;
	}
}
