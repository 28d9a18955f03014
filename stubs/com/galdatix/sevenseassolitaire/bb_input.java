// Replaces mojo.input: mouse (touch 0 = mouse button 0), key and typed-character state, fed by the BBGame driver.
package com.galdatix.sevenseassolitaire;

class bb_input {
	static float g__mouseX=.0f;
	static float g__mouseY=.0f;
	static int[] g__mouseDown=new int[3];
	static int[] g__mouseHit=new int[3];
	static int[] g__keyDown=new int[512];
	static int[] g__keyHit=new int[512];
	static java.util.ArrayDeque<Integer> g__chars=new java.util.ArrayDeque<Integer>();
	static int g__keyboardEnabled=0;

	public static int g__Reset(){
		g__mouseX=.0f;
		g__mouseY=.0f;
		g__mouseDown=new int[3];
		g__mouseHit=new int[3];
		g__keyDown=new int[512];
		g__keyHit=new int[512];
		g__chars.clear();
		g__keyboardEnabled=0;
		return 0;
	}
	public static int g__BeginUpdate(){
		return 0;
	}
	public static int g__EndUpdate(){
		java.util.Arrays.fill(g__mouseHit,0);
		java.util.Arrays.fill(g__keyHit,0);
		g__chars.clear();
		return 0;
	}
	public static int g__OnMouseMove(float t_x,float t_y){
		g__mouseX=t_x;
		g__mouseY=t_y;
		return 0;
	}
	public static int g__OnMouseDown(int t_button,float t_x,float t_y){
		g__OnMouseMove(t_x,t_y);
		if(t_button>=0 && t_button<3 && g__mouseDown[t_button]==0){
			g__mouseDown[t_button]=1;
			g__mouseHit[t_button]+=1;
		}
		return 0;
	}
	public static int g__OnMouseUp(int t_button,float t_x,float t_y){
		g__OnMouseMove(t_x,t_y);
		if(t_button>=0 && t_button<3){
			g__mouseDown[t_button]=0;
		}
		return 0;
	}
	public static int g__OnKeyDown(int t_key){
		if(t_key>0 && t_key<512 && g__keyDown[t_key]==0){
			g__keyDown[t_key]=1;
			g__keyHit[t_key]+=1;
		}
		return 0;
	}
	public static int g__OnKeyUp(int t_key){
		if(t_key>0 && t_key<512){
			g__keyDown[t_key]=0;
		}
		return 0;
	}
	public static int g__OnChar(int t_chr){
		if(t_chr>0){
			g__chars.addLast(t_chr);
		}
		return 0;
	}
	/**
	 * Unlike mojo, where MouseHit and MouseDown go through KeyHit and KeyDown and give 0 for a
	 * button out of range, a button outside 0 to 2 throws here, and mouse buttons never show up in
	 * g_KeyHit or g_KeyDown.
	 */
	public static int g_MouseHit(int t_button){
		return g__mouseHit[t_button];
	}
	public static int g_MouseDown(int t_button){
		return g__mouseDown[t_button];
	}
	public static float g_MouseX(){
		return g__mouseX;
	}
	public static float g_MouseY(){
		return g__mouseY;
	}
	public static int g_KeyHit(int t_key){
		if(t_key>0 && t_key<512){
			return g__keyHit[t_key];
		}
		return 0;
	}
	public static int g_KeyDown(int t_key){
		if(t_key>0 && t_key<512){
			return g__keyDown[t_key];
		}
		return 0;
	}
	public static int g_GetChar(){
		Integer t_chr=g__chars.pollFirst();
		if(t_chr==null){
			return 0;
		}
		return t_chr;
	}
	public static int g_EnableKeyboard(){
		g__keyboardEnabled=1;
		BBGame.Game().ShowKeyboard(true);
		return 0;
	}
	public static int g_DisableKeyboard(){
		g__keyboardEnabled=0;
		BBGame.Game().ShowKeyboard(false);
		return 0;
	}
}
