// Replaces brl.filestream's FileStream for the calls the game makes: monkey://internal/ files in the Activity's files directory.
package com.galdatix.sevenseassolitaire;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class FileStream {
	RandomAccessFile _file;

	/**
	 * Modes "r" (read) and "w" (write from empty); null when the file cannot be opened.
	 */
	public static FileStream m_Open(String t_path,String t_mode){
		File t_f=BBGame.Game().PathToFile(t_path);
		if(t_f==null){
			return null;
		}
		try{
			RandomAccessFile t_raf;
			if(t_mode.equals("r")){
				t_raf=new RandomAccessFile(t_f,"r");
			}else if(t_mode.equals("w")){
				t_raf=new RandomAccessFile(t_f,"rw");
				t_raf.setLength(0);
			}else{
				return null;
			}
			FileStream t_stream=new FileStream();
			t_stream._file=t_raf;
			return t_stream;
		}catch(IOException ex){
			return null;
		}
	}
	static String Charset(String t_encoding){
		if(t_encoding.equals("ascii")){
			return "ISO-8859-1";
		}
		return "UTF-8";
	}
	public final String p_ReadString2(String t_encoding){
		try{
			int t_n=(int)(_file.length()-_file.getFilePointer());
			byte[] t_buf=new byte[Math.max(t_n,0)];
			_file.readFully(t_buf);
			return new String(t_buf,Charset(t_encoding));
		}catch(IOException ex){
			return "";
		}
	}
	public final int p_WriteString(String t_str,String t_encoding){
		try{
			_file.write(t_str.getBytes(Charset(t_encoding)));
		}catch(IOException ex){
		}
		return 0;
	}
	public final int p_Close(){
		try{
			_file.close();
		}catch(IOException ex){
		}
		return 0;
	}
}
