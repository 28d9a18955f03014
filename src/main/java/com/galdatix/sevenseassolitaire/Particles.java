package com.galdatix.sevenseassolitaire;

/**
 * Pool of reusable particles plus two active lists split by blend mode, so each list can be drawn
 * under a single blend setting.
 */
class Particles {
	/**
	 * Shared scratch references, overwritten by every create and enumerate call; a caller must
	 * copy a result before the next call.
	 */
	static Particle part, pomPart, partPart;
	static float pomPartMX, pomPartMY, smokePomMX, smokePomMY, smokePomDX, smokePomDY;
	static int pomPartK, pomPartSgn;
	
	static ParticleList allParticles, activeParticles, activeParticlesLight;
	
	public static int clearParticles() {
		ParticleEnumerator enums = activeParticles.objectEnumerator();
		
		while (enums.hasNext()) {
			part = enums.nextObject();
			
			part.destroy();
		}
		
		enums = activeParticlesLight.objectEnumerator();
		
		while (enums.hasNext()) {
			part = enums.nextObject();
			
			part.destroy();
		}
		
		return 0;
	}

	public static Particle getFreeParticle() {
		Particle rValue;
		
		// The cap counts both active lists together; at the cap no particle is handed out and null
		// is returned, so every caller must handle null.
		if (Particle.particles + Particle.lightCounter >= Globals.maxParticles) return null;
		
		// Particle.counter is the number of recycled particles waiting in allParticles; at zero a
		// new one is appended and taken straight back, leaving the counter unchanged.
		if (Particle.counter != 0) {
			Particle.counter--;
			
		    rValue = allParticles.removeFirst();
		} else {
			pomPart = new Particle().particleNew();
			
			allParticles.addLast(pomPart);
			
			Particle.counter++;
			
			Particle.counter--;
			
			rValue = allParticles.removeFirst();
		}
		
		return rValue;
	}

	public static Particle createParticle(int n, float x1, float y1, float x2, float y2,
			float mx , float my, float s, float ds, float a, float da, float r, float dr, int rr, int gg, int bb,
			int blend, int startTime) {
		// With particles off nothing is taken from the pool and null is returned.
		if (Globals.particleOn == 0) return null;
		
		part = getFreeParticle();
		
		if (part == null) return part;
		
		// startTime is an offset from now in App.millisecs units, so a positive value delays the
		// particle.
		part.startTime = App.millisecs() + startTime;
		
		part.x1 = x1;
		part.y1 = y1;
		part.x2 = x2;
		part.y2 = y2;
		part.mx = mx;
		part.my = my;
		part.a = a;
		part.da = da;
		part.s = s;
		part.ds = ds;
		part.rot = r;
		part.dRot = dr;
		part.blend = blend;
		
		part.x = x1;
		part.y = y1;
		
		part.rr = rr;
		part.gg = gg;
		part.bb = bb;
		
		part.per = 0;
		part.dPer = 1;
		
		part.n = n;
				
		part.resetSpeed();
		
		Particle.created++;
		
		// Only these two blend modes put the particle in an active list and count it; any other
		// value returns it without a list, so drawParticles never draws it.
		if (blend == GuiFunctions.ALPHABLEND) {
			activeParticles.addLast(part);
			
			Particle.particles++;
		} else if (blend == GuiFunctions.LIGHTBLEND) {
			activeParticlesLight.addLast(part);
			
			Particle.lightCounter++;
		}
		
		return part;
	}

	public static int setupParticles() {
		RcmFile rcmFile = GuiRcmFile.loadRCMFile("data/particles.txt");
		
		int i;
		
		// The count is read as a float and images p0 to p(count-1) are loaded; a count of 3 loads
		// p0, p1 and p2.
		for (i = 0; i <= rcmFile.getFloat("particles::i", 0, 0) - 1; i++) {
		    Particle.img[i] = GuiImg.loadImg2(rcmFile.getString("particles::p" + String.valueOf(i), 0), -1);
            
            GuiImg.midHandleImg(Particle.img[i]);
		}

		// Sub-images 1 to 5 of the language-specific texture go into slots 0 to 4.
		Globals.res.mainGameParticle[0] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + Globals.langDir + ".png|1", -1);
		Globals.res.mainGameParticle[1] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + Globals.langDir + ".png|2", -1);
		Globals.res.mainGameParticle[2] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + Globals.langDir + ".png|3", -1);
		Globals.res.mainGameParticle[3] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + Globals.langDir + ".png|4", -1);
		Globals.res.mainGameParticle[4] = GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame" + Globals.langDir + ".png|5", -1);
		
		GuiImg.midHandleImg(Globals.res.mainGameParticle[0]);
		GuiImg.midHandleImg(Globals.res.mainGameParticle[1]);
		GuiImg.midHandleImg(Globals.res.mainGameParticle[2]);
		GuiImg.midHandleImg(Globals.res.mainGameParticle[3]);
		GuiImg.midHandleImg(Globals.res.mainGameParticle[4]);
			
		return 0;
	}

	public static int drawParticles() {
		ParticleEnumerator enums;
		
		if (Globals.particleOn == 0) return 0;
		
		// Each list is skipped when its counter is zero, and the blend mode is set once per list,
		// not once per particle.
		if (Particle.particles != 0) {
			Graphics.setBlend(GuiFunctions.ALPHABLEND);

			enums = activeParticles.objectEnumerator();
			
			while (enums.hasNext()) {
				part = enums.nextObject();
				
				part.draw();
			}
		}
		
		if (Particle.lightCounter != 0) {
			Graphics.setBlend(GuiFunctions.LIGHTBLEND);
			
			enums = activeParticlesLight.objectEnumerator();
			
			while (enums.hasNext()) {
				part = enums.nextObject();
				
				part.draw();
			}

			// Alpha blending is restored so drawing after this call is not left in light blending.
			Graphics.setBlend(GuiFunctions.ALPHABLEND);
		}
		
		return 0;
	}

	public static Particle createMapShowParticle(int x1, int y1, int x2, int y2, int t) {
		pomPartSgn = GuiBasics.rand(0, 2);
		pomPartK = GuiBasics.rand(150, 250);
		
		// abs(d) * sgn(d) equals d, so this is the integer midpoint truncated toward zero: x1 =
		// 10, x2 = 15 gives 5 / 2 + 10 = 12.
		pomPartMX = (MathUtils.abs(x2 - x1) * MathUtils.sgn(x2 - x1)) / 2 + x1;
	    pomPartMY = (MathUtils.abs(y2 - y1) * MathUtils.sgn(y2 - y1)) / 2 + y1;
	    
	    // Kinds 1 and 3 have zero red; kind 3 also picks a random image. A value outside the three
	    // branches returns null.
	    int kind = GuiBasics.rand(1, 3);
	    
	    if (kind == 1) {
    	    return createParticle(0, x1, y1, x2, y2, pomPartMX, pomPartMY, 1.0f, 2, 1.2f, 0, 0, 0, 0, pomPartK, pomPartK, GuiFunctions.LIGHTBLEND, t);
	    } else if (kind == 2) {
    	    return createParticle(0, x1, y1, x2, y2, pomPartMX, pomPartMY, 1.0f, 2, 1.2f, 0, 0, 0, pomPartK, pomPartK, pomPartK, GuiFunctions.LIGHTBLEND, t);
	    } else if (kind == 3) {
	        return createParticle(GuiBasics.rand(0, 2), x1, y1, x2, y2, pomPartMX, pomPartMY, 1.0f, 2, 1.2f, 0, 0, 0, 0, pomPartK, pomPartK, GuiFunctions.LIGHTBLEND, t);
	    }
	    
	    return null;
	}

	public static Particle createCannonSmokeParticle(int x, int y) {
		// One value is used for all three colour channels, so the smoke is grey.
		pomPartK = (int)(100 + RandomUtils.rnd() * 50);
		smokePomDX = x + 100 + RandomUtils.rnd() * 50;
		smokePomDY = y - (100 + RandomUtils.rnd() * 150);
		// The midpoint lies exactly halfway between the start and the randomised end point.
		smokePomMX = x + (smokePomDX - x) / 2;
		smokePomMY = y + (smokePomDY - y) / 2;
		
		partPart = createParticle(GuiBasics.rand(30, 31), x, y, smokePomDX, smokePomDY, smokePomMX, smokePomMY, 0.3f, 1, 0.25f, 1, 0, 90, pomPartK, pomPartK, pomPartK, GuiFunctions.ALPHABLEND, 0);

		if (partPart != null) {
			partPart.aMinusSpeed = 0.005f;
			partPart.aPlusSpeed = 0.02f;
			partPart.sPlusSpeed = 0.02f;
			partPart.pPlusSpeed = 0.0025f;
			partPart.specialAlpha = 1;
		}
		
		return partPart;
	}

	public static int createCannonBallSmokeParticle(int x, int y) {
		// Always returns 0; the created particle is reachable only through partPart.
		partPart = createParticle(GuiBasics.rand(30, 31), x, y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, 0.1f, 0.5f, 1, 0, GuiBasics.rand(-100, 100), GuiBasics.rand(-100, 300) + 360, 0, 0, 0, GuiFunctions.ALPHABLEND, 0);
		if (partPart != null) {
			partPart.setSpeeds(0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f);
		}

		return 0;
	}

	public static int createCannonBallFireParticle(int x, int y) {
		partPart = createParticle(GuiBasics.rand(32, 33), x, y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, GuiBasics.rand(-25, 25) + x, GuiBasics.rand(-25, 25) + y, 0.5f, 0.2f, 0.6f, 0, 0, 0, 255, 255, 255, GuiFunctions.LIGHTBLEND, 0);
		if (partPart != null) {
			partPart.setSpeeds(0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f);
		}

		return 0;
	}

	public static Particle createBoomParticle(int x, int y) {
		partPart = createParticle(7, x, y, x, y, x, y, 0, 3, 0, 1, 0, 0, 255, 255, 255, GuiFunctions.ALPHABLEND, 0);

		if (partPart != null) {
			partPart.aMinusSpeed = 0.05f;
			partPart.aPlusSpeed = 0.1f;
			partPart.sPlusSpeed = 0.05f;
			partPart.specialAlpha = 1;
		}
		
		return null;
	}

	public static Particle createCannonShotParticle(int x, int y) {
		partPart = createParticle(15, x, y, x, y, x, y, 0, 3, 0, 1, 0, 0, 255, 255, 255, GuiFunctions.ALPHABLEND, 0);

		if (partPart != null) {
			partPart.aMinusSpeed = 0.05f;
			partPart.aPlusSpeed = 0.1f;
			partPart.sPlusSpeed = 0.1f;
			partPart.specialAlpha = 1;
		}
		
		return null;
	}

	public static Particle createSmokeParticle(int x, int y) {
		pomPartK = (int)(100 + RandomUtils.rnd() * 50);
		
		partPart = createParticle(GuiBasics.rand(30, 31), x, y, x + RandomUtils.rnd() * 10, y + RandomUtils.rnd() * 10, x, y, 1, 2, 0, 1, 0, 90, pomPartK, pomPartK, pomPartK, GuiFunctions.ALPHABLEND, 0);
		
		if (partPart != null) {
			partPart.specialAlpha = 1;
			
			return partPart;
		}
		
		return null;
	}
}
