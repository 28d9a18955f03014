/*
 * Shows an arrow sprite that pulses back and forth along its rotation. Each draw advances the
 * animation first, moving progress between 0 and 1 at 0.025 per draw-delta unit and reversing it
 * at each end. Progress pushes the sprite up to 25 pixels along rot and changes its squash and
 * stretch. The sprite comes from the main-game atlas when that texture was the last one drawn, and
 * otherwise from the static img.
 */
package com.galdatix.sevenseassolitaire;

class TipArrow {
	static c_TImg img;
	float progress = 0.0f;
	float scaleX = 0.0f;
	float scaleY = 0.0f;
	float x = 0.0f;
	float rot = 0.0f;
	float drawX = 0.0f;
	float y = 0.0f;
	float drawY = 0.0f;
	float targetProgress = 0.0f;

	public final int update() {
		// At progress 0 the cosine is 1, giving scaleX 1.0 and scaleY 0.7; at progress 1 the
		// cosine is 0, giving 0.7 and 1.0.
		this.scaleX = 0.7f + (float) Math.cos(this.progress * 90.0f * bb_std_lang.D2R) * 0.3f;
		this.scaleY = 1.0f - (float) Math.cos(this.progress * 90.0f * bb_std_lang.D2R) * 0.3f;
		// For example, rot 90 at progress 1 puts the sprite 25 pixels below y, with x almost
		// unchanged.
		this.drawX = this.x + (float) Math.cos(this.rot * bb_std_lang.D2R) * 25.0f * this.progress;
		this.drawY = this.y + (float) Math.sin(this.rot * bb_std_lang.D2R) * 25.0f * this.progress;
		// Reaching the target flips it, so an arrow that starts at 0 heads toward 1 first.
		if (this.progress == this.targetProgress) {
			if (this.targetProgress != 0.0f) {
				this.targetProgress = 0.0f;
			} else {
				this.targetProgress = 1.0f;
			}
		}
		if (this.progress < this.targetProgress) {
			this.progress += GuiDeltaTime.g_deltaDraw * 0.025f;
			if (this.progress > this.targetProgress) {
				this.progress = this.targetProgress;
			}
		}
		if (this.progress > this.targetProgress) {
			this.progress -= GuiDeltaTime.g_deltaDraw * 0.025f;
			if (this.progress < this.targetProgress) {
				this.progress = this.targetProgress;
			}
		}
		return 0;
	}

	public final int draw(float alpha) {
		this.update();
		bb_graphics.g_SetAlpha(alpha);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(this.scaleX, this.scaleY);
		// The sprite is drawn turned by rot plus 180 degrees.
		GuiFunctions.setRotation(this.rot + 180.0f);
		if (GuiImg.lastDrawnTexture == bb_.g_res.m_mainGameTexture) {
			GuiImg.drawImg(bb_.g_res.m_mainGame_Arrow, this.drawX, this.drawY);
		} else {
			GuiImg.drawImg(img, this.drawX, this.drawY);
		}
		return 0;
	}

	public TipArrow() {
	}

	public final TipArrow init() {
		return this;
	}
}
