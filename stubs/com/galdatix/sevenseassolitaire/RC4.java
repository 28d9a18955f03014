// Stands in for the RC4 cipher module the game's Crypto uses; javax.crypto's ARCFOUR does the work on the low byte of each character.
package com.galdatix.sevenseassolitaire;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class RC4 {
	static byte[] Bytes(String s){
		byte[] b=new byte[s.length()];
		for(int i=0;i<b.length;i++){
			b[i]=(byte)s.charAt(i);
		}
		return b;
	}
	int[] Encrypt(String text,String key){
		byte[] out;
		try{
			Cipher cipher=Cipher.getInstance("ARCFOUR");
			cipher.init(Cipher.ENCRYPT_MODE,new SecretKeySpec(Bytes(key),"ARCFOUR"));
			out=cipher.doFinal(Bytes(text));
		}catch(java.security.GeneralSecurityException ex){
			throw new RuntimeException(ex);
		}
		int[] res=new int[out.length];
		for(int i=0;i<out.length;i++){
			res[i]=out[i]&0xff;
		}
		return res;
	}
}
