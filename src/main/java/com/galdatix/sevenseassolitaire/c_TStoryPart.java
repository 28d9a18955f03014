/*
 * Runs one timed scene of a story: a list of image layers, confetti bursts and particle emitters,
 * all driven by the millisecond clock. p_reset fixes the end, fade-in and confetti times from
 * m_time and loads each layer image once. After that, p_update runs every frame: it fades the
 * alpha in, computes the progress, fires the effects chosen by m_nr, m_rain and m_myParticle, and
 * asks the global story for the next part one second before the end. p_draw renders the layers and
 * confetti, then feeds the last layer's vertical movement into the particle base heights, so the
 * emitters follow the artwork.
 */
package com.galdatix.sevenseassolitaire;

class c_TStoryPart
{
	public final int p_Discard()
	{
		// m_lay serves as the loop cursor; the list itself is left filled.
		c_Enumerator26 t_=this.m_layers.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			this.m_lay=t_.p_NextObject();
			this.m_lay.p_Discard();
		}
		return 0;
	}
	/**
	 * The first layer is the one whose lights the light schedules drive.
	 */
	c_List32 m_layers;
	c_TStoryLayer m_lay;
	/**
	 * Part length in ms and the divisor in p_getPer; a value of 0 makes that float division give
	 * infinity or NaN.
	 */
	int m_time;
	int m_numer;
	/**
	 * Value 1, 2 or 3 picks a particle emitter in p_update; any nonzero value also lets p_draw
	 * move the emitter heights.
	 */
	int m_myParticle;
	int m_rain;
	/**
	 * Selects this part's effect: 2 and 3 run light schedules, and 4 runs confetti.
	 */
	int m_nr;
	float m_alpha;
	float m_per;
	c_List37 m_listaKonfetti;
	c_TKonfetti m_ko;
	/**
	 * Base spawn heights for emitters 1, 2 and 3; p__updateParticlesMove shifts them.
	 */
	float m_sty;
	float m_sty2;
	float m_sty3;
	int m_endTime;
	float m_dAlpha;
	int m_startTime;
	int m_konfettiTime;
	float m_r;
	float m_p;
	/**
	 * One-shot flags, so each scheduled light cue fires a single time.
	 */
	int m_light1Done;
	int m_light2Done;
	int m_light3Done;
	int m_light4Done;
	int m_count;
	int m_i;
	int m_rainTime;
	int m_nn;
	float m_xx;
	int m_kk;
	float m_ss;
	/**
	 * Next time an emitter may spawn, which limits spawning to one particle per 20 ms.
	 */
	int m_partTime;
	float m_yy;
	int m_column;
	int m_n;
	c_TRGB m_rgb;
	c_TParticle m_parti;
	public c_TStoryPart()
	{
		m_layers=(new c_List32()).m_List_new();
		m_lay=null;
		m_time=0;
		m_numer=0;
		m_myParticle=0;
		m_rain=0;
		m_nr=0;
		m_alpha=.0f;
		m_per=.0f;
		m_listaKonfetti=(new c_List37()).m_List_new();
		m_ko=null;
		m_sty=350.0f;
		m_sty2=760.0f;
		m_sty3=220.0f;
		m_endTime=0;
		m_dAlpha=1.0f;
		m_startTime=0;
		m_konfettiTime=0;
		m_r=.0f;
		m_p=.0f;
		m_light1Done=0;
		m_light2Done=0;
		m_light3Done=0;
		m_light4Done=0;
		m_count=0;
		m_i=0;
		m_rainTime=0;
		m_nn=0;
		m_xx=.0f;
		m_kk=0;
		m_ss=.0f;
		m_partTime=0;
		m_yy=.0f;
		m_column=0;
		m_n=0;
		m_rgb=null;
		m_parti=null;
	}
	public final c_TStoryPart m_TStoryPart_new()
	{
		return this;
	}
	public final int p__updateParticlesMove(float t_m)
	{
		// Steps larger than 10 are dropped, such as the first p_draw2 result, which is the whole
		// y. Negative steps still pass.
		if(t_m>10.0f){
		}else{
			this.m_sty+=t_m;
			this.m_sty2+=t_m;
			this.m_sty3+=t_m;
		}
		return 0;
	}
	public final int p_draw()
	{
		float t_dd=.0f;
		// Layers draw in list order, so later ones end up on top. t_dd keeps only the last layer's
		// return value.
		c_Enumerator26 t_=this.m_layers.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			this.m_lay=t_.p_NextObject();
			if(this.m_lay.m_spec!=0){
				t_dd=this.m_lay.p__draw2(this.m_alpha,this.m_per);
			}else{
				t_dd=this.m_lay.p_draw2(this.m_alpha,this.m_per);
			}
		}
		c_Enumerator34 t_2=this.m_listaKonfetti.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			this.m_ko=t_2.p_NextObject();
			this.m_ko.p_draw();
		}
		if(this.m_nr==4){
		}
		if(this.m_myParticle!=0){
			this.p__updateParticlesMove(t_dd);
		}
		return 0;
	}
	public final int p_reset()
	{
		// The part ends m_time ms from now. The fade-in and the first confetti burst both take one
		// second.
		this.m_endTime=bb_app.g_Millisecs()+this.m_time;
		this.m_startTime=bb_app.g_Millisecs()+1000;
		this.m_konfettiTime=bb_app.g_Millisecs()+1000;
		c_Enumerator26 t_=this.m_layers.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			this.m_lay=t_.p_NextObject();
			// m_loaded makes a reset after the first one reuse the image already loaded.
			if(this.m_lay.m_loaded==0){
				this.m_lay.m_img=GuiImg.loadImg2(this.m_lay.m_imgUrl,-1);
				GuiImg.midHandleImg(this.m_lay.m_img);
				this.m_lay.m_loaded=1;
			}
		}
		return 0;
	}
	public final int p__updateLight1()
	{
		// Cues fire only in story 0 and only while this part is the story's new part. Here, at
		// 6000 and 5400 ms before the end light 1 flashes, and at 4000 and 3000 ms light 2
		// flashes. A second cue can flash again because p__updateLight resets the target to 0
		// after each flash.
		if(bb_.g_story.m_storyNumber==0){
			if(bb_.g_story.m_newPart==this){
				if(this.m_layers.p_First().m_light1!=null || this.m_layers.p_First().m_light2!=null){
					if(this.m_nr==2){
						if(bb_app.g_Millisecs()>this.m_endTime-6000 && this.m_light1Done==0){
							this.m_light1Done=1;
							this.m_layers.p_First().m_dLight1A=1.0f;
						}
						if(bb_app.g_Millisecs()>this.m_endTime-5400 && this.m_light2Done==0){
							this.m_light2Done=1;
							this.m_layers.p_First().m_dLight1A=1.0f;
						}
						if(bb_app.g_Millisecs()>this.m_endTime-4000 && this.m_light3Done==0){
							this.m_light3Done=1;
							this.m_layers.p_First().m_dLight2A=1.0f;
						}
						if(bb_app.g_Millisecs()>this.m_endTime-3000 && this.m_light4Done==0){
							this.m_light4Done=1;
							this.m_layers.p_First().m_dLight2A=1.0f;
						}
					}
				}
			}
			// The easing runs even when this part is no longer the new part, so a flash already
			// started can finish fading.
			if(this.m_layers.p_First().m_light1!=null || this.m_layers.p_First().m_light2!=null){
				this.m_layers.p_First().p__updateLight();
			}
		}
		return 0;
	}
	public final int p__updateLight2()
	{
		// This uses the same timing as p__updateLight1 but for part 3, and all four cues target
		// light 1.
		if(bb_.g_story.m_storyNumber==0){
			if(bb_.g_story.m_newPart==this){
				if(this.m_layers.p_First().m_light1!=null || this.m_layers.p_First().m_light2!=null){
					if(this.m_nr==3){
						if(bb_app.g_Millisecs()>this.m_endTime-6000 && this.m_light1Done==0){
							this.m_light1Done=1;
							this.m_layers.p_First().m_dLight1A=1.0f;
						}
						if(bb_app.g_Millisecs()>this.m_endTime-5400 && this.m_light2Done==0){
							this.m_light2Done=1;
							this.m_layers.p_First().m_dLight1A=1.0f;
						}
						if(bb_app.g_Millisecs()>this.m_endTime-4000 && this.m_light3Done==0){
							this.m_light3Done=1;
							this.m_layers.p_First().m_dLight1A=1.0f;
						}
						if(bb_app.g_Millisecs()>this.m_endTime-3000 && this.m_light4Done==0){
							this.m_light4Done=1;
							this.m_layers.p_First().m_dLight1A=1.0f;
						}
					}
				}
			}
			if(this.m_layers.p_First().m_light1!=null || this.m_layers.p_First().m_light2!=null){
				this.m_layers.p_First().p__updateLight();
			}
		}
		return 0;
	}
	public final float p_getPer()
	{
		// Progress falls from 1 toward 0 as the part runs. For example, with m_time 10000 and 2500
		// ms gone, r is 7500 and the result is 0.75. The value goes negative after m_endTime.
		this.m_r=(float)(this.m_endTime-bb_app.g_Millisecs());
		return this.m_r/(float)this.m_time;
	}
	public final int p__updateKonfetti()
	{
		// A burst fires every 2 s until m_count reaches 3, so there are three bursts. Their x
		// ranges are 200–250, then 400–500, then 600–800.
		if(bb_app.g_Millisecs()>this.m_konfettiTime && this.m_count!=3){
			this.m_konfettiTime=bb_app.g_Millisecs()+2000;
			float t_konX=(float)GuiBasics.rand(200,250);
			float t_konY=(float)GuiBasics.rand(200,250);
			int t_1=this.m_count;
			if(t_1==1){
				t_konX=(float)GuiBasics.rand(400,500);
			}else{
				if(t_1==2){
					t_konX=(float)GuiBasics.rand(600,800);
				}else{
					if(t_1==3 || t_1==4 || t_1==5 || t_1==6){
						t_konX=(float)GuiBasics.rand(200,824);
					}
				}
			}
			this.m_count+=1;
			this.m_i=1;
			do{
				if(!(this.m_i<=50)){
					break;
				}
				// Each burst adds 50 pieces near (t_konX, t_konY + 15). Each piece gets a random
				// horizontal speed with a random sign, an upward m_ay, a random colour, and a
				// start delay of up to one second.
				this.m_ko=(new c_TKonfetti()).m_TKonfetti_new();
				this.m_ko.m_x=t_konX+(float)GuiBasics.rand(-5,5);
				this.m_ko.m_y=t_konY+(float)GuiBasics.rand(-5,5)+15.0f;
				this.m_ko.m_ax=bb_random.g_Rnd2(0.2f,1.8f);
				if(GuiBasics.rand(0,2)!=0){
					this.m_ko.m_ax=-this.m_ko.m_ax;
				}
				this.m_ko.m_ay=-bb_random.g_Rnd2(1.0f,1.5f);
				this.m_ko.m_r=(float)GuiBasics.rand(1,255);
				this.m_ko.m_g=(float)GuiBasics.rand(1,255);
				this.m_ko.m_b=(float)GuiBasics.rand(1,255);
				this.m_ko.m_time=bb_app.g_Millisecs()+GuiBasics.rand(1,1000);
				this.m_ko.m_myPart=this;
				this.m_listaKonfetti.p_AddLast(this.m_ko);
				this.m_i+=1;
			}while(!(false));
		}
		return 0;
	}
	public final int p__updateRain()
	{
		if(bb_.g_story.m_storyNumber==0){
			// Runs at most once per 10 ms, and only in story 0.
			if(bb_app.g_Millisecs()>this.m_rainTime){
				this.m_rainTime=bb_app.g_Millisecs()+10;
				this.m_nn=1;
				do{
					if(!(this.m_nn<=5)){
						break;
					}
					this.m_xx=(float)GuiBasics.rand(0,1024);
					this.m_kk=GuiBasics.rand(150,180);
					this.m_ss=1.0f+0.2f*bb_random.g_Rnd();
					this.m_nn+=1;
				}while(!(false));
			}
		}
		return 0;
	}
	public final int p__updateMyParticle1()
	{
		if(bb_app.g_Millisecs()>this.m_partTime){
			this.m_partTime=bb_app.g_Millisecs()+20;
			// The spawn band is 35–265 in x and 70 px tall from m_sty. Since p_draw shifts m_sty,
			// the band tracks the artwork. Multiplying by m_alpha makes particles fade in along
			// with the part.
			this.m_xx=(float)GuiBasics.rand(35,265);
			this.m_yy=(float)GuiBasics.rand((int)this.m_sty,(int)(this.m_sty+70.0f));
			c_TParticle t_pa=Particles.createParticle(GuiBasics.rand(43,47),this.m_xx,this.m_yy,this.m_xx,this.m_yy-(float)GuiBasics.rand(150,300),this.m_xx,this.m_yy,0.3f,0.8f,1.0f*this.m_alpha,0.0f,0.0f,0.0f,255,255,255,GuiFunctions.lightBlend,0);
			t_pa.m_pPlusSpeed=0.01f;
		}
		return 0;
	}
	public final int p__updateMyParticle2()
	{
		if(bb_app.g_Millisecs()>this.m_partTime){
			this.m_partTime=bb_app.g_Millisecs()+20;
			// m_column cycles through 0, 1 and 2, so each of the three x columns gets a particle
			// every 60 ms. All of them start at height m_sty2 and rise 400–700 pixels.
			int t_2=this.m_column;
			if(t_2==0){
				this.m_xx=(float)(100+GuiBasics.rand(0,260));
				this.m_yy=(float)GuiBasics.rand((int)this.m_sty2,(int)this.m_sty2);
				this.m_n=GuiBasics.rand(43,47);
				this.m_rgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);
				if(GuiBasics.rand(1,0)!=0){
					this.m_n=45;
				}
				if(this.m_n==45){
					this.m_rgb=GuiBasics.createRGB((float)GuiBasics.rand(0,255),(float)GuiBasics.rand(0,255),(float)GuiBasics.rand(0,255));
				}
				// Each particle rises 400–700 px. The six fade and scale speeds are set to 0.01.
				this.m_parti=Particles.createParticle(this.m_n,this.m_xx,this.m_yy,this.m_xx,this.m_yy-(float)GuiBasics.rand(400,700),this.m_xx,this.m_yy,0.3f,0.8f,1.0f*this.m_alpha,0.0f,0.0f,0.0f,255,255,255,GuiFunctions.lightBlend,0);
				this.m_parti.m_sPlusSpeed=0.01f;
				this.m_parti.m_aPlusSpeed=0.01f;
				this.m_parti.m_sMinusSpeed=0.01f;
				this.m_parti.m_aMinusSpeed=0.01f;
				this.m_parti.m_pPlusSpeed=0.01f;
				this.m_parti.m_pMinusSpeed=0.01f;
			}else{
				if(t_2==1){
					this.m_xx=(float)(530+GuiBasics.rand(0,260));
					this.m_yy=(float)GuiBasics.rand((int)this.m_sty2,(int)this.m_sty2);
					this.m_n=GuiBasics.rand(43,47);
					this.m_rgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);
					if(GuiBasics.rand(1,0)!=0){
						this.m_n=45;
					}
					if(this.m_n==45){
						this.m_rgb=GuiBasics.createRGB((float)GuiBasics.rand(0,255),(float)GuiBasics.rand(0,255),(float)GuiBasics.rand(0,255));
					}
					this.m_parti=Particles.createParticle(this.m_n,this.m_xx,this.m_yy,this.m_xx,this.m_yy-(float)GuiBasics.rand(400,700),this.m_xx,this.m_yy,0.3f,0.8f,1.0f*this.m_alpha,0.0f,0.0f,0.0f,255,255,255,GuiFunctions.lightBlend,0);
					this.m_parti.m_sPlusSpeed=0.01f;
					this.m_parti.m_aPlusSpeed=0.01f;
					this.m_parti.m_sMinusSpeed=0.01f;
					this.m_parti.m_aMinusSpeed=0.01f;
					this.m_parti.m_pPlusSpeed=0.01f;
					this.m_parti.m_pMinusSpeed=0.01f;
				}else{
					if(t_2==2){
						this.m_xx=(float)(840+GuiBasics.rand(0,140));
						this.m_yy=(float)GuiBasics.rand((int)this.m_sty2,(int)this.m_sty2);
						this.m_n=GuiBasics.rand(43,47);
						this.m_rgb=GuiBasics.createRGB(255.0f,255.0f,255.0f);
						if(GuiBasics.rand(1,0)!=0){
							this.m_n=45;
						}
						if(this.m_n==45){
							this.m_rgb=GuiBasics.createRGB((float)GuiBasics.rand(0,255),(float)GuiBasics.rand(0,255),(float)GuiBasics.rand(0,255));
						}
						this.m_parti=Particles.createParticle(this.m_n,this.m_xx,this.m_yy,this.m_xx,this.m_yy-(float)GuiBasics.rand(400,700),this.m_xx,this.m_yy,0.3f,0.8f,1.0f*this.m_alpha,0.0f,0.0f,0.0f,255,255,255,GuiFunctions.lightBlend,0);
						this.m_parti.m_sPlusSpeed=0.01f;
						this.m_parti.m_aPlusSpeed=0.01f;
						this.m_parti.m_sMinusSpeed=0.01f;
						this.m_parti.m_aMinusSpeed=0.01f;
						this.m_parti.m_pPlusSpeed=0.01f;
						this.m_parti.m_pMinusSpeed=0.01f;
					}
				}
			}
			this.m_column+=1;
			if(this.m_column==3){
				this.m_column=0;
			}
		}
		return 0;
	}
	public final int p__updateMyParticle3()
	{
		if(bb_app.g_Millisecs()>this.m_partTime){
			this.m_partTime=bb_app.g_Millisecs()+20;
			this.m_xx=(float)GuiBasics.rand(35,265);
			this.m_yy=(float)GuiBasics.rand((int)this.m_sty3,(int)(this.m_sty3+70.0f));
			// This matches emitter 1, but it starts from m_sty3 and uses speeds of 0.02 instead of
			// 0.01.
			this.m_parti=Particles.createParticle(GuiBasics.rand(43,47),this.m_xx,this.m_yy,this.m_xx,this.m_yy-(float)GuiBasics.rand(150,300),this.m_xx,this.m_yy,0.3f,0.8f,1.0f*this.m_alpha,0.0f,0.0f,0.0f,255,255,255,GuiFunctions.lightBlend,0);
			this.m_parti.m_sPlusSpeed=0.02f;
			this.m_parti.m_aPlusSpeed=0.02f;
			this.m_parti.m_sMinusSpeed=0.02f;
			this.m_parti.m_aMinusSpeed=0.02f;
			this.m_parti.m_pPlusSpeed=0.02f;
			this.m_parti.m_pMinusSpeed=0.02f;
		}
		return 0;
	}
	public final int p_update()
	{
		// The next part is requested one second before the end, only while this part is the new
		// part. This check comes first so the handover can begin in the same frame.
		if(bb_app.g_Millisecs()>this.m_endTime-1000){
			if(bb_.g_story.m_newPart==this){
				bb_.g_story.p_nextPart();
			}
		}
		if(bb_app.g_Millisecs()<this.m_startTime){
			// This fades in over the last second before m_startTime. For example, 400 ms left
			// gives p 0.4 and alpha 0.6.
			this.m_r=(float)(this.m_startTime-bb_app.g_Millisecs());
			this.m_p=this.m_r/1000.0f;
			this.m_alpha=1.0f-this.m_p;
		}else{
			this.m_alpha=1.0f;
		}
		if(this.m_nr==2){
			this.p__updateLight1();
		}
		if(this.m_nr==3){
			this.p__updateLight2();
		}
		// Light cues run before this update, so they compare times against the m_endTime set by
		// p_reset.
		this.m_per=this.p_getPer();
		if(this.m_nr==4){
			this.p__updateKonfetti();
		}
		if(this.m_rain!=0){
			this.p__updateRain();
		}
		// Confetti already spawned keeps updating whether or not this part is current.
		c_Enumerator34 t_=this.m_listaKonfetti.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			this.m_ko=t_.p_NextObject();
			this.m_ko.p_update();
		}
		// Emitters spawn only for the current new part, so a part being replaced stops adding
		// particles.
		if(bb_.g_story.m_newPart==this){
			if(this.m_myParticle==1){
				this.p__updateMyParticle1();
			}
			if(this.m_myParticle==2){
				this.p__updateMyParticle2();
			}
			if(this.m_myParticle==3){
				this.p__updateMyParticle3();
			}
		}
		return 0;
	}
}
