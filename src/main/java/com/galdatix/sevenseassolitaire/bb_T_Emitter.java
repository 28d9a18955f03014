/*
 * Pools particle emitters. g_getFreeEmitter takes one from g_allEmitters or creates one, and
 * g_createNewEmitter resets it, sets its position, spread, angle range, timing and density, and
 * appends it to g_activeEmitters. g__updateEmitters updates that active list. The combo builders
 * place many emitters along a path, each delayed by its position on the path, so the effect
 * travels along it. g__em and g__pomEm are shared scratch references that these calls overwrite.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_Emitter
{

	static c_TEmitter g__em;
	static c_List45 g_allEmitters;
	static c_List45 g_activeEmitters;
	static c_TEmitter g__pomEm;

	static public c_TEmitter g_getFreeEmitter(){
		// When m_counter is nonzero it is decremented and the head of g_allEmitters is taken; when
		// it is zero, a new emitter is appended first and the head is then taken.
		if(c_TEmitter.m_counter!=0){
			c_TEmitter.m_counter-=1;
			return bb_T_Emitter.g_allEmitters.p_RemoveFirst();
		}else{
			bb_T_Emitter.g__em=new c_TEmitter().m_TEmitter_new();
			bb_T_Emitter.g_allEmitters.p_AddLast(bb_T_Emitter.g__em);
			return bb_T_Emitter.g_allEmitters.p_RemoveFirst();
		}
	}

	static public c_TEmitter g_createNewEmitter( int t_n ,int t_x, int  t_y, float t_minDist, float  t_maxDist, float t_startRot, float t_endRot, int  t_startTime, int  t_lifeTime, int t_interwal , int t_denst){

		bb_T_Emitter.g__pomEm=bb_T_Emitter.g_getFreeEmitter();
		bb_T_Emitter.g__pomEm.p_Reset();
		if(bb_T_Emitter.g__pomEm==null){
			return null;
		}else{
			bb_T_Emitter.g__pomEm.m_x=t_x;
			bb_T_Emitter.g__pomEm.m_y=t_y;
			bb_T_Emitter.g__pomEm.m_minDist=t_minDist;
			bb_T_Emitter.g__pomEm.m_maxDist=t_maxDist;
			bb_T_Emitter.g__pomEm.m_startRot=t_startRot;
			bb_T_Emitter.g__pomEm.m_endRot=t_endRot;
			bb_T_Emitter.g__pomEm.m_interwal=t_interwal;
			bb_T_Emitter.g__pomEm.m_startTime=bb_app.g_Millisecs()+t_startTime;
			// m_startTime is absolute, but m_lifeTime is the relative delay plus lifetime: a start
			// of 200 with a life of 100 gives now+200 and 300.
			bb_T_Emitter.g__pomEm.m_lifeTime=t_startTime+t_lifeTime;
			bb_T_Emitter.g__pomEm.m_n=t_n;
			bb_T_Emitter.g__pomEm.m_denst=t_denst;
			bb_T_Emitter.g_activeEmitters.p_AddLast(bb_T_Emitter.g__pomEm);
			c_TEmitter.m_active+=1;
			return bb_T_Emitter.g__pomEm;
		}

	}

	static public int g_CreateComboAddBow( float t_v ){
		float t_x1=503.0F;
		float t_y1=678.0F;
		float t_x2=527.0F;
		float t_y2=54.0F;
		float t_mx=730.0F;
		float t_my=330.0F;
		float t_per=0.0F;
		int t_i=(int)(50.0F*t_v);
		c_TEmitter t_lastEm=null;
		do{
			// Quadratic Bezier from (503,678) through control point (730,330) to (527,54): at per
			// 0.5, x = 0.25*503 + 0.5*730 + 0.25*527 = 622.5 and y = 348.
			float t_x=2.0F*t_per*(t_mx-t_x1)+t_x1+t_per*t_per*(t_x2-2.0F*t_mx+t_x1);
			float t_y=2.0F*t_per*(t_my-t_y1)+t_y1+t_per*t_per*(t_y2-2.0F*t_my+t_y1);
			// Two emitters per point, types 1 and 2, each delayed 1000*per ms with a life of 100;
			// steps of 0.02 give about 50 points.
			bb_T_Emitter.g_createNewEmitter(1,(int)t_x,(int)t_y,0.0F,30.0F,0.0F,360.0F,(int)(1000.0F*t_per),100,0,2);
			t_lastEm=bb_T_Emitter.g_createNewEmitter(2,(int)t_x,(int)t_y,0.0F,20.0F,0.0F,360.0F,(int)(1000.0F*t_per),100,0,1);
			t_per+=0.02F;
		}while(!(t_per>1.0F));
		// Only the last emitter on the path carries m_startBow2 and m_v.
		t_lastEm.m_startBow2=1;
		t_lastEm.m_v=t_v;
		return 0;
	}

	static public int g_CreateComboBow2( float t__x1, float t__y1, float t__x2, float t__y2, float t_v){
		float t_stx=t__x1;
		float t_sty=t__y1;
		float t_w=t__x2-t__x1;
		float t_per=0.0F;
		c_TEmitter t_lastEm=null;
		do{
			float t_x=t_stx+t_w*t_per;
			// Adds one full sine wave of amplitude 30 along the line: at per 0.25, sin 90 = 1
			// moves y by 30, and the next line subtracts the straight drift (y1 - y2)*per.
			float t_y=t_sty+(float)(Math.sin(360.0F*t_per*bb_std_lang.D2R))*30.0F;
			// About 100 points at steps of 0.01, with delays up to 600 ms, a life of 50 and an
			// interval of 500; only the last emitter receives m_v.
			t_lastEm=bb_T_Emitter.g_createNewEmitter(3,(int)t_x,(int)(t_y-(t__y1-t__y2)*t_per),0.0F,10.0F,0.0F,360.0F,(int)(600.0F*t_per),50,500,1);
			t_per+=0.01F;
		}while(!(t_per>1.0F));
		t_lastEm.m_v=t_v;
		return 0;
	}

	/**
	 * Same line as g_CreateComboBow2, but with the sine inverted, type 4, spread 30 and
	 * interval 250. No m_v is set.
	 */
	static public int g_CreateComboBow3( float t__x1, float t__y1, float t__x2, float t__y2){
		float t_stx=t__x1;
		float t_sty=t__y1;
		float t_w=t__x2-t__x1;
		float t_per=0.0F;
		do{
			float t_x=t_stx+t_w*t_per;
			float t_y=t_sty-(float)(Math.sin(360.0F*t_per*bb_std_lang.D2R))*30.0F;
			bb_T_Emitter.g_createNewEmitter(4,(int)t_x,(int)(t_y-(t__y1-t__y2)*t_per),0.0F,30.0F,0.0F,360.0F,(int)(600.0F*t_per),50,250,1);
			t_per+=0.01F;
		}while(!(t_per>1.0F));
		return 0;
	}


		static public int g__updateEmitters(){
		c_Enumerator43 t_=bb_T_Emitter.g_activeEmitters.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			// Each active emitter passes through the shared g__em field before p_update is called
			// on it.
			bb_T_Emitter.g__em=t_.p_NextObject();

			bb_T_Emitter.g__em.p_update();
		}
		return 0;
	}

}
