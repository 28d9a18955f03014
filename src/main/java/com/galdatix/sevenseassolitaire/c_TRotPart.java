/*
 * Runs a pool of particles that circle a shared centre (m_xc, m_yc) on ellipses scaled from m_ww
 * and m_hh, spinning and fading as they move. m_drawAll calls m_updateAll, which adds at most one
 * particle per call while m_rotParts holds fewer than twice the combo, and then updates each
 * particle; after that, m_drawAll draws each one. A particle fades in, switches to a fade-out
 * target once its deadline m_t passes, and removes itself from the list once fully transparent.
 * The static fields must be set before use, and nothing runs while bb_.g_particleOn is 0.
 */
package com.galdatix.sevenseassolitaire;

class c_TRotPart {
	static float m_hh;
	static c_List42 m_rotParts;
	static float m_ww;
	static float m_xc;
	static float m_yc;
	float m_r;
	float m_w;
	float m_h;
	float m_da;
	float m_a;
	int m_t;
	float m_rotSpeed;
	int m_rr;
	int m_gg;
	int m_bb;
	float m_x;
	float m_y;
	float m_rSpeed;
	float m_cr;
	int m_n;

	public c_TRotPart() {
		this.m_r = 0.0f;
		this.m_w = 0.0f;
		this.m_h = 0.0f;
		this.m_da = 0.0f;
		this.m_a = 0.0f;
		this.m_t = 0;
		this.m_rotSpeed = bb_random.g_Rnd2(3.0f, 4.0f);
		this.m_rr = 0;
		this.m_gg = 0;
		this.m_bb = 0;
		this.m_x = 0.0f;
		this.m_y = 0.0f;
		this.m_rSpeed = 1.5f;
		this.m_cr = 0.0f;
		this.m_n = GuiBasics.rand(0, 1);
	}

	public final c_TRotPart m_TRotPart_new() {
		return this;
	}

	public static int m_addNew() {
		if (bb_.g_particleOn != 0) {
			c_TRotPart t_rp = new c_TRotPart().m_TRotPart_new();
			GuiBasics.rand(150, 255);
			// One random factor scales both radii, so each ellipse keeps the m_ww to m_hh
			// proportion; with m_ww at 200 and t_p at 0.5, m_w is 100.
			float t_p = bb_random.g_Rnd2(0.3f, 0.9f);
			t_rp.m_r = GuiBasics.rand(0, 360);
			t_rp.m_w = m_ww * t_p;
			t_rp.m_h = m_hh * t_p;
			t_rp.m_da = 1.0f;
			t_rp.m_a = 0.0f;
			// Lifetime deadline: fading out begins 500 to 1500 ms after creation.
			t_rp.m_t = bb_app.g_Millisecs() + GuiBasics.rand(500, 1500);
			if (GuiBasics.rand(0, 1) != 0) {
				t_rp.m_rotSpeed = -t_rp.m_rotSpeed;
			}
			t_rp.m_rr = 158;
			t_rp.m_gg = 87;
			t_rp.m_bb = 224;
			m_rotParts.p_AddLast(t_rp);
		}
		return 0;
	}

	public final int p_update() {
		// Orbit around the centre on an ellipse, while spinning and fading in/out
		this.m_x = m_xc + (((float) Math.cos(this.m_r * bb_std_lang.D2R)) * this.m_w);
		this.m_y = m_yc + (((float) Math.sin(this.m_r * bb_std_lang.D2R)) * this.m_h);
		this.m_r += this.m_rSpeed * GuiDeltaTime.g_deltaDraw;
		this.m_cr += this.m_rotSpeed * GuiDeltaTime.g_deltaDraw;
		// Fades in at 0.02 per delta unit and out at 0.01, so going from 0 to 1 takes about 50
		// units and coming back to 0 takes about 100.
		if (this.m_a < this.m_da) {
			this.m_a += 0.02f * GuiDeltaTime.g_deltaDraw;
			if (this.m_a > this.m_da) {
				this.m_a = this.m_da;
			}
		}
		if (this.m_a > this.m_da) {
			this.m_a -= 0.01f * GuiDeltaTime.g_deltaDraw;
			if (this.m_a < this.m_da) {
				this.m_a = this.m_da;
			}
		}
		if (bb_app.g_Millisecs() > this.m_t) {
			this.m_da = 0.0f;
		}
		if (this.m_da == 0.0f && this.m_a == 0.0f) {
			m_rotParts.p_Remove(this);
		}
		return 0;
	}

	public static int m_updateAll() {
		if (bb_.g_particleOn != 0) {
			if (m_rotParts.p_Count() < bb_.g_mainGame.gameLevel.combo * 2) {
				m_addNew();
			} else if (m_rotParts.p_Count() > bb_.g_mainGame.gameLevel.combo * 2) {
			}
			c_Enumerator39 t_ = m_rotParts.p_ObjectEnumerator();
			while (t_.p_HasNext()) {
				c_TRotPart t_rp = t_.p_NextObject();
				t_rp.p_update();
			}
		}
		return 0;
	}

	public final int p_draw() {
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha((this.m_a * 0.5f) * bb_.g_mainGame.m_alpha);
		GuiFunctions.setRotation(this.m_cr);
		GuiFunctions.setScale(0.7f, 0.7f);
		// Draws the game's own particle image when the game texture was the last one drawn, and
		// otherwise draws the generic c_TParticle image.
		if (GuiImg.lastDrawnTexture == bb_.g_res.m_mainGameTexture) {
			GuiImg.drawImg(bb_.g_res.m_mainGame_Particle[this.m_n], this.m_x, this.m_y);
		} else {
			GuiImg.drawImg(c_TParticle.m_img[0], this.m_x, this.m_y);
		}
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		GuiFunctions.setRotation(0.0f);
		return 0;
	}

	public static int m_drawAll() {
		if (bb_.g_particleOn != 0) {
			m_updateAll();
			c_Enumerator39 t_ = m_rotParts.p_ObjectEnumerator();
			while (t_.p_HasNext()) {
				c_TRotPart t_rp = t_.p_NextObject();
				t_rp.p_draw();
			}
		}
		return 0;
	}
}
