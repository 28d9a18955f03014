// Stands in for Monkey's Android game driver (BBGame): device size, clock, saved state, assets, URLs, the frame loop on the main Looper, touch and key events.
package com.galdatix.sevenseassolitaire;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class BBGame {
	static BBGame _game;
	Activity _activity;
	c_GameDelegate _delegate;
	int _updateRate=0;
	long _startMillis;
	Handler _handler;
	boolean _running=false;
	boolean _suspended=false;
	boolean _ended=false;
	Runnable _frame=new Runnable(){
		public void run(){
			Frame();
		}
	};

	BBGame(Activity activity){
		_game=this;
		_activity=activity;
		_startMillis=SystemClock.uptimeMillis();
		_handler=new Handler(Looper.getMainLooper());
		bb_input.g__Reset();
	}
	static BBGame Game(){
		return _game;
	}
	Activity GetActivity(){
		return _activity;
	}
	void SetDelegate(c_GameDelegate delegate){
		_delegate=delegate;
	}
	c_GameDelegate Delegate(){
		return _delegate;
	}

	View ContentView(){
		return _activity.findViewById(android.R.id.content);
	}
	int GetDeviceWidth(){
		View view=ContentView();
		if(view==null || view.getWidth()<=0 || view.getHeight()<=0){
			// A content view that has no size yet reports 1024 by 768 here, while Monkey's Android
			// target returns the view's own width and height as they are.
			return 1024;
		}
		return view.getWidth();
	}
	int GetDeviceHeight(){
		View view=ContentView();
		if(view==null || view.getWidth()<=0 || view.getHeight()<=0){
			return 768;
		}
		return view.getHeight();
	}
	BBDisplayMode[] GetDisplayModes(){
		return new BBDisplayMode[]{new BBDisplayMode(GetDeviceWidth(),GetDeviceHeight())};
	}
	BBDisplayMode GetDesktopMode(){
		return new BBDisplayMode(GetDeviceWidth(),GetDeviceHeight());
	}
	int Millisecs(){
		return (int)(SystemClock.uptimeMillis()-_startMillis);
	}

	void SetUpdateRate(int hertz){
		_updateRate=hertz;
	}
	int FramePeriod(){
		if(_updateRate>0){
			return 1000/_updateRate;
		}
		return 1000/60;
	}
	void StartLoop(){
		_running=true;
		_handler.removeCallbacks(_frame);
		_handler.post(_frame);
	}
	void StopLoop(){
		_running=false;
		_handler.removeCallbacks(_frame);
	}
	void Frame(){
		if(!_running){
			return;
		}
		try{
			_delegate.UpdateGame();
			if(_running){
				_delegate.RenderGame();
			}
		}catch(RuntimeException ex){
			Die(ex);
			return;
		}
		if(_running){
			_handler.postDelayed(_frame,FramePeriod());
		}
	}
	/**
	 * error("") (EndApp) is a quiet quit: the loop stops and the Activity finishes. Any other error
	 * stops the loop and is thrown on.
	 */
	void Die(RuntimeException ex){
		StopLoop();
		if(ex.getClass()==RuntimeException.class && "".equals(ex.getMessage())){
			_ended=true;
			_activity.finish();
			return;
		}
		throw ex;
	}
	void StartGame(){
		try{
			_delegate.StartGame();
		}catch(RuntimeException ex){
			Die(ex);
			return;
		}
		StartLoop();
	}
	void SuspendGame(){
		if(_ended || _suspended){
			return;
		}
		_suspended=true;
		StopLoop();
		try{
			_delegate.SuspendGame();
		}catch(RuntimeException ex){
			Die(ex);
		}
	}
	void ResumeGame(){
		if(_ended || !_suspended){
			return;
		}
		_suspended=false;
		try{
			_delegate.ResumeGame();
		}catch(RuntimeException ex){
			Die(ex);
			return;
		}
		StartLoop();
	}
	/**
	 * Calls OnClose; the error("") that EndApp throws from there reaches the caller.
	 */
	void CloseGame(){
		if(_ended){
			return;
		}
		_ended=true;
		StopLoop();
		_delegate.CloseGame();
	}

	File PathToFile(String path){
		if(path.startsWith("monkey://internal/")){
			return new File(_activity.getFilesDir(),path.substring(18));
		}
		return null;
	}
	InputStream OpenInputStream(String path){
		try{
			if(path.startsWith("monkey://data/")){
				return _activity.getAssets().open("monkey/"+path.substring(14));
			}
			File file=PathToFile(path);
			if(file!=null){
				return new FileInputStream(file);
			}
		}catch(IOException ex){
		}
		return null;
	}
	boolean FileExists(String path){
		InputStream in=OpenInputStream(path);
		if(in==null){
			return false;
		}
		try{
			in.close();
		}catch(IOException ex){
		}
		return true;
	}
	String LoadString(String path){
		InputStream in=OpenInputStream(path);
		if(in==null){
			return "";
		}
		try{
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] buf=new byte[8192];
			int n;
			while((n=in.read(buf))>0){
				out.write(buf,0,n);
			}
			return new String(out.toByteArray(),"UTF-8");
		}catch(IOException ex){
			return "";
		}finally{
			try{
				in.close();
			}catch(IOException ex){
			}
		}
	}
	/**
	 * Width and height of the image at path, or null when it is missing or not an image.
	 */
	int[] LoadImageSize(String path){
		InputStream in=OpenInputStream(path);
		if(in==null){
			return null;
		}
		try{
			BitmapFactory.Options opts=new BitmapFactory.Options();
			opts.inJustDecodeBounds=true;
			BitmapFactory.decodeStream(in,null,opts);
			if(opts.outWidth<=0 || opts.outHeight<=0){
				return null;
			}
			return new int[]{opts.outWidth,opts.outHeight};
		}finally{
			try{
				in.close();
			}catch(IOException ex){
			}
		}
	}

	SharedPreferences Prefs(){
		return _activity.getSharedPreferences("monkeystate",Context.MODE_PRIVATE);
	}
	void SaveState(String state){
		Prefs().edit().putString("state",state).commit();
	}
	String LoadState(){
		return Prefs().getString("state","");
	}
	void OpenUrl(String url){
		try{
			_activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
		}catch(ActivityNotFoundException ex){
			android.util.Log.w("[Monkey]","No activity for "+url);
		}
	}

	void ShowKeyboard(boolean show){
		InputMethodManager imm=(InputMethodManager)_activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view=_activity.getWindow().getDecorView();
		if(imm==null){
			return;
		}
		if(show){
			imm.showSoftInput(view,0);
		}else{
			imm.hideSoftInputFromWindow(view.getWindowToken(),0);
		}
	}

	/**
	 * The first pointer is mouse button 0, in pixels of the content view.
	 */
	boolean OnTouchEvent(MotionEvent event){
		// Only the first pointer is passed on, and only as mouse button 0; Monkey's Android target
		// also reports each pointer as a separate touch.
		float x=event.getX(0);
		float y=event.getY(0);
		View view=ContentView();
		if(view!=null){
			int[] at=new int[2];
			view.getLocationInWindow(at);
			x-=at[0];
			y-=at[1];
		}
		switch(event.getActionMasked()){
		case MotionEvent.ACTION_DOWN:
			bb_input.g__OnMouseDown(0,x,y);
			return true;
		case MotionEvent.ACTION_MOVE:
			bb_input.g__OnMouseMove(x,y);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			bb_input.g__OnMouseUp(0,x,y);
			return true;
		}
		return false;
	}
	static int KeyToMonkey(int keyCode){
		if(keyCode>=KeyEvent.KEYCODE_A && keyCode<=KeyEvent.KEYCODE_Z){
			return 65+keyCode-KeyEvent.KEYCODE_A;
		}
		if(keyCode>=KeyEvent.KEYCODE_0 && keyCode<=KeyEvent.KEYCODE_9){
			return 48+keyCode-KeyEvent.KEYCODE_0;
		}
		switch(keyCode){
		case KeyEvent.KEYCODE_DEL:
			return 8;
		case KeyEvent.KEYCODE_TAB:
			return 9;
		case KeyEvent.KEYCODE_ENTER:
			return 13;
		case KeyEvent.KEYCODE_ESCAPE:
		case KeyEvent.KEYCODE_BACK:
			return 27;
		case KeyEvent.KEYCODE_SPACE:
			return 32;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return 37;
		case KeyEvent.KEYCODE_DPAD_UP:
			return 38;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return 39;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return 40;
		case KeyEvent.KEYCODE_FORWARD_DEL:
			return 127;
		}
		return 0;
	}
	/**
	 * Enter, backspace, escape/back and delete give the characters 13, 8, 27 and 127; other keys
	 * give their Unicode character.
	 */
	boolean OnKeyDown(int keyCode,KeyEvent event){
		int key=KeyToMonkey(keyCode);
		int chr;
		if(key==8 || key==9 || key==13 || key==27 || key==127){
			chr=key;
		}else{
			chr=event.getUnicodeChar();
		}
		if(key!=0){
			bb_input.g__OnKeyDown(key);
		}
		if(chr>0){
			bb_input.g__OnChar(chr);
		}
		return key!=0 || chr>0;
	}
	boolean OnKeyUp(int keyCode,KeyEvent event){
		int key=KeyToMonkey(keyCode);
		if(key!=0){
			bb_input.g__OnKeyUp(key);
			return true;
		}
		return false;
	}
}
