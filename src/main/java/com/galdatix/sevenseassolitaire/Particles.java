/*
 * Pools and draws sprite particles. getFreeParticle hands out a recycled or new c_TParticle while
 * a global cap allows it. createParticle fills that particle and puts it into one of two active
 * lists by blend mode, and drawParticles draws the alpha list before the additive one. The create*
 * helpers build particular effects (map trails, cannon smoke and fire, bursts) from random ranges,
 * then set per-particle speeds. The static scratch fields part, partPart and pomPart* are
 * overwritten by every call. The counters m_particles and m_lightCounter follow the sizes of the
 * two active lists.
 */
package com.galdatix.sevenseassolitaire;

class Particles {
	/**
	 * Shared scratch references that each call overwrites. partPart keeps the particle made by the
	 * last effect helper, even when the helper returns null.
	 */
	static c_TParticle part, pomPart, partPart;
	static float pomPartMX, pomPartMY, smokePomMX, smokePomMY, smokePomDX, smokePomDY;
	static int pomPartK, pomPartSgn;
	
	/**
	 * allParticles is the recycle pool. activeParticles holds alpha-blended particles and
	 * activeParticlesLight holds additive ones; drawParticles uses a separate blend for each list.
	 */
	static c_List18 allParticles, activeParticles, activeParticlesLight;
	
	/**
	 * Calls p_destroy on each particle of both active lists in turn and always returns 0.
	 * ScreenManager.update calls it when a faded screen hands over to another.
	 */
	public static int clearParticles() {
		ParticleEnumerator enums = activeParticles.p_ObjectEnumerator();
		
		while (enums.p_HasNext()) {
			part = enums.p_NextObject();
			
			part.p_destroy();
		}
		
		enums = activeParticlesLight.p_ObjectEnumerator();
		
		while (enums.p_HasNext()) {
			part = enums.p_NextObject();
			
			part.p_destroy();
		}
		
		return 0;
	}

	public static c_TParticle getFreeParticle() {
		c_TParticle rValue;
		
		// The cap counts both kinds together. With bb_.g_maxParticles 200 and 150 alpha plus 50
		// light particles active, the sum 200 reaches the cap and null is returned, so every
		// caller must handle null.
		if (c_TParticle.m_particles + c_TParticle.m_lightCounter >= bb_.g_maxParticles) return null;
		
		// c_TParticle.m_counter is the number of recycled particles waiting in allParticles; at zero a
		// new one is appended and taken straight back, leaving the counter unchanged.
		if (c_TParticle.m_counter != 0) {
			c_TParticle.m_counter--;
			
		    rValue = allParticles.p_RemoveFirst();
		} else {
			pomPart = new c_TParticle().m_TParticle_new();
			
			allParticles.p_AddLast(pomPart);
			
			rValue = allParticles.p_RemoveFirst();
		}
		
		return rValue;
	}

	public static c_TParticle createParticle(int n, float x1, float y1, float x2, float y2,
			float mx , float my, float s, float ds, float a, float da, float r, float dr, int rr, int gg, int bb,
			int blend, int startTime) {
		// With particles switched off, nothing is taken from the pool and callers get null.
		if (bb_.g_particleOn == 0) return null;
		
		part = getFreeParticle();
		
		if (part == null) return part;
		
		// startTime is an offset from now in bb_app.g_Millisecs units, so a positive value delays the
		// particle.
		part.m_startTime = bb_app.g_Millisecs() + startTime;
		
		part.m_x1 = x1;
		part.m_y1 = y1;
		part.m_x2 = x2;
		part.m_y2 = y2;
		part.m_mx = mx;
		part.m_my = my;
		part.m_a = a;
		part.m_da = da;
		part.m_s = s;
		part.m_ds = ds;
		part.m_rot = r;
		part.m_dRot = dr;
		part.m_blend = blend;
		
		// The current position starts at the first point; m_per starts at 0 and m_dPer at 1.
		part.m_x = x1;
		part.m_y = y1;
		
		part.m_rr = rr;
		part.m_gg = gg;
		part.m_bb = bb;
		
		part.m_per = 0;
		part.m_dPer = 1;
		
		part.m_n = n;
				
		// Runs after every field is filled. Helpers that set m_aMinusSpeed, m_sPlusSpeed and
		// similar fields do so after this call returns, so this reset does not clear their values.
		part.p_ResetSpeed();
		
		c_TParticle.m_created++;
		
		// A blend matching neither constant adds the particle to no active list and changes no
		// counter, so drawParticles never draws it.
		if (blend == GuiFunctions.alphaBlend) {
			activeParticles.p_AddLast(part);
			
			c_TParticle.m_particles++;
		} else if (blend == GuiFunctions.lightBlend) {
			activeParticlesLight.p_AddLast(part);
			
			c_TParticle.m_lightCounter++;
		}
		
		return part;
	}

	public static int setupParticles() {
		c_TRCMFile rcmFile = GuiRcmFile.loadRcmFile("data/particles.txt");
		
		int i;
		
		// The image count comes from "particles::i" in data/particles.txt, and images p0 to p(i-1)
		// are loaded. For example, i = 3 loads p0, p1 and p2 into c_TParticle.m_img[0..2], each
		// with its handle centred.
		for (i = 0; i <= rcmFile.p_getFloat("particles::i", 0, 0) - 1; i++) {
		    c_TParticle.m_img[i] = GuiImg.loadImg2(rcmFile.p_getString("particles::p" + String.valueOf(i), 0), -1);
            
            GuiImg.midHandleImg(c_TParticle.m_img[i]);
		}

		// Five frames, "|1" to "|5", of the language-specific main game texture go into slots 0 to
		// 4.
		bb_.g_res.m_mainGame_Particle[0] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + bb_.g_langDir + ".png|1", -1);
		bb_.g_res.m_mainGame_Particle[1] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + bb_.g_langDir + ".png|2", -1);
		bb_.g_res.m_mainGame_Particle[2] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + bb_.g_langDir + ".png|3", -1);
		bb_.g_res.m_mainGame_Particle[3] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + bb_.g_langDir + ".png|4", -1);
		bb_.g_res.m_mainGame_Particle[4] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + bb_.g_langDir + ".png|5", -1);
		
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Particle[0]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Particle[1]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Particle[2]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Particle[3]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Particle[4]);
			
		return 0;
	}

	/**
	 * Each list is skipped when its counter is 0, and the blend is set once per list rather than
	 * once per particle. The alpha blend is restored after the light list, so later drawing is not
	 * additive.
	 */
	public static int drawParticles() {
		ParticleEnumerator enums;
		
		if (bb_.g_particleOn == 0) return 0;
		
		if (c_TParticle.m_particles != 0) {
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);

			enums = activeParticles.p_ObjectEnumerator();
			
			while (enums.p_HasNext()) {
				part = enums.p_NextObject();
				
				part.p_draw();
			}
		}
		
		if (c_TParticle.m_lightCounter != 0) {
			bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
			
			enums = activeParticlesLight.p_ObjectEnumerator();
			
			while (enums.p_HasNext()) {
				part = enums.p_NextObject();
				
				part.p_draw();
			}

			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		}
		
		return 0;
	}

	public static c_TParticle createMapShowParticle(int x1, int y1, int x2, int y2, int t) {
		pomPartSgn = GuiBasics.rand(0, 2);
		pomPartK = GuiBasics.rand(150, 250);
		
		// Abs(d) * Sgn(d) equals d, so this is the midpoint of the two points. For example, x1 =
		// 100 and x2 = 300 give 200.
		pomPartMX = (bb_math.g_Abs(x2 - x1) * bb_math.g_Sgn(x2 - x1)) / 2 + x1;
	    pomPartMY = (bb_math.g_Abs(y2 - y1) * bb_math.g_Sgn(y2 - y1)) / 2 + y1;
	    
	    // All three kinds share the path, size and alpha. Kinds 1 and 3 use red 0 with green and
	    // blue set to pomPartK, and kind 2 uses grey pomPartK. Kind 3 also picks image 0 to 2 at
	    // random instead of 0.
	    int kind = GuiBasics.rand(1, 3);
	    
	    if (kind == 1) {
    	    return createParticle(0, x1, y1, x2, y2, pomPartMX, pomPartMY, 1.0f, 2, 1.2f, 0, 0, 0, 0, pomPartK, pomPartK, GuiFunctions.lightBlend, t);
	    } else if (kind == 2) {
    	    return createParticle(0, x1, y1, x2, y2, pomPartMX, pomPartMY, 1.0f, 2, 1.2f, 0, 0, 0, pomPartK, pomPartK, pomPartK, GuiFunctions.lightBlend, t);
	    } else if (kind == 3) {
	        return createParticle(GuiBasics.rand(0, 2), x1, y1, x2, y2, pomPartMX, pomPartMY, 1.0f, 2, 1.2f, 0, 0, 0, 0, pomPartK, pomPartK, GuiFunctions.lightBlend, t);
	    }
	    
	    return null;
	}

	public static c_TParticle createCannonSmokeParticle(int x, int y) {
		// With r taken from g_Rnd, the shade is the integer part of 100 + 50r, and the end point
		// lies 100 + 50r right of x and 100 + 150r above y. The middle point is halfway between
		// start and end.
		pomPartK = (int)(100 + bb_random.g_Rnd() * 50);
		smokePomDX = x + 100 + bb_random.g_Rnd() * 50;
		smokePomDY = y - (100 + bb_random.g_Rnd() * 150);
		smokePomMX = x + (smokePomDX - x) / 2;
		smokePomMY = y + (smokePomDY - y) / 2;
		
		partPart = createParticle(GuiBasics.rand(30, 31), x, y, smokePomDX, smokePomDY, smokePomMX, smokePomMY, 0.3f, 1, 0.25f, 1, 0, 90, pomPartK, pomPartK, pomPartK, GuiFunctions.alphaBlend, 0);

		if (partPart != null) {
			// Per-particle fade and growth rates, set only when the particle was created under the
			// cap.
			partPart.m_aMinusSpeed = 0.005f;
			partPart.m_aPlusSpeed = 0.02f;
			partPart.m_sPlusSpeed = 0.02f;
			partPart.m_pPlusSpeed = 0.0025f;
			partPart.m_specialAlpha = 1;
		}
		
		return partPart;
	}

	public static int createCannonBallSmokeParticle(int x, int y) {
		// Starts small at (x, y), heads to random end and middle points within 25 pixels, and uses
		// a random rotation and spin.
		partPart = createParticle(GuiBasics.rand(30, 31), x, y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, 0.1f, 0.5f, 1, 0, GuiBasics.rand(-100, 100), GuiBasics.rand(-100, 300) + 360, 0, 0, 0, GuiFunctions.alphaBlend, 0);
		if (partPart != null) {
			partPart.p_SetSpeeds(0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f);
		}

		return 0;
	}

	public static int createCannonBallFireParticle(int x, int y) {
		partPart = createParticle(GuiBasics.rand(32, 33), x, y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, 0.5f, 0.2f, 0.6f, 0, 0, 0, 255, 255, 255, GuiFunctions.lightBlend, 0);
		if (partPart != null) {
			partPart.p_SetSpeeds(0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f);
		}

		return 0;
	}

	public static c_TParticle createBoomParticle(int x, int y) {
		// Uses image 7 at a fixed point, starting at size 0 and alpha 0. The helper returns null,
		// so callers reach the particle through partPart.
		partPart = createParticle(7, x, y, x, y, x, y, 0, 3, 0, 1, 0, 0, 255, 255, 255, GuiFunctions.alphaBlend, 0);

		if (partPart != null) {
			partPart.m_aMinusSpeed = 0.05f;
			partPart.m_aPlusSpeed = 0.1f;
			partPart.m_sPlusSpeed = 0.05f;
			partPart.m_specialAlpha = 1;
		}
		
		return null;
	}

	public static c_TParticle createCannonShotParticle(int x, int y) {
		// Same burst as createBoomParticle but with image 15 and a faster size rate, 0.1 instead
		// of 0.05.
		partPart = createParticle(15, x, y, x, y, x, y, 0, 3, 0, 1, 0, 0, 255, 255, 255, GuiFunctions.alphaBlend, 0);

		if (partPart != null) {
			partPart.m_aMinusSpeed = 0.05f;
			partPart.m_aPlusSpeed = 0.1f;
			partPart.m_sPlusSpeed = 0.1f;
			partPart.m_specialAlpha = 1;
		}
		
		return null;
	}

	public static c_TParticle createSmokeParticle(int x, int y) {
		pomPartK = (int)(100 + bb_random.g_Rnd() * 50);
		
		// The drift end point lies at most 10 pixels right and below the start, and the shade is
		// 100 to 150 as in createCannonSmokeParticle.
		partPart = createParticle(GuiBasics.rand(30, 31), x, y, x + bb_random.g_Rnd() * 10, y + bb_random.g_Rnd() * 10, x, y, 1, 2, 0, 1, 0, 90, pomPartK, pomPartK, pomPartK, GuiFunctions.alphaBlend, 0);
		
		if (partPart != null) {
			partPart.m_specialAlpha = 1;
			
			return partPart;
		}
		
		return null;
	}
}
