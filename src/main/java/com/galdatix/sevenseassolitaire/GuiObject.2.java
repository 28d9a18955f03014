package com.galdatix.sevenseassolitaire;

class GuiObject {
	Dim dim = null;
	Properties actProps = null;
	Properties standardProps = null;
	float stepDelta = 1.0f;
	String id = "";
	Properties properties[] = new Properties[0];
	int ind = 0;
	GuiObject pinTo = null;
	Dim overDim = null;
	ObjectList objects = new ObjectList().init();
	int visible = 1;
	// docelowe aktualne statusy
	Properties docProps = null;
	float scaleX = 1.0f;
	float scaleY = 1.0f;
	float alpha = 1.0f;
	float stepPer = 0.0f;
	int debugX = 0, debugY = 0, debugW = 0, debugH = 0;
	int holded = 0;
	int clicked = 0;
	int over = 0;
	int active = 1;
	float dPer = 0.0f;
	int lastAction = 0;
	float per = 0.0f;
	
	public final GuiObject init(){
		dim = GuiBasics.createDim(0, 0);
		return this;
	}
	
	public final int initDimByImg(){
		dim.w = GuiImg.imgWidth(standardProps.img);
		dim.h = GuiImg.imgHeight(standardProps.img);
		return 0;
	}
	
	public final int initDimByTxt(){
		// The font is set first so the text is measured in the font it will be drawn with.
		if (standardProps.font != null) GuiFunctions.setImageFont(standardProps.font);
		dim.w = GuiFunctions.textWidth(standardProps.txt);
		dim.h = GuiFunctions.textHeight(standardProps.txt);
		return 0;
	}
	
	public final int initDim(){
		// Only sizes an object whose width is still 0. An image takes precedence over text.
		if(dim.w == 0){
			if (standardProps.img != null) initDimByImg();
			else
				if(standardProps.txt.length() != 0) initDimByTxt();
		}
		return 0;
	}
	
	public final int initPosByAlign(){
		// Aligns within the pinned parent's computed dim, so the parent must be positioned before
		// this runs.
		if(pinTo != null){
			float xx = pinTo.dim.x;
			float yy = pinTo.dim.y;
			float ww = pinTo.dim.w;
			float hh = pinTo.dim.h;
			// dimAlign 3 places the object at the bottom, 2 at the top (both centred
			// horizontally), 1 at the left edge and 4 at the right edge (both centred vertically).
			// Any other nonzero value leaves the position unchanged. addDim is then added as an
			// offset.
			if(standardProps.dimAlign == 3){
				dim.x = xx + ww / 2 - dim.w / 2 + standardProps.addDim.x;
				dim.y = yy + hh - dim.h + standardProps.addDim.y;
				}
			else
			if(standardProps.dimAlign == 2){
				dim.x = xx + ww / 2 - dim.w / 2 + standardProps.addDim.x;
				dim.y = yy + standardProps.addDim.y;
				}
			else
			if(standardProps.dimAlign == 1){
				dim.x = xx + standardProps.addDim.x;
				dim.y = yy + hh / 2 - dim.h / 2 + standardProps.addDim.y;
				}
			else
			if(standardProps.dimAlign == 4){
				dim.x = xx + ww - dim.w + standardProps.addDim.x;
				dim.y = yy + hh / 2 - dim.h / 2 + standardProps.addDim.y;
				}
			}
		else{
			if(standardProps.dimAlign == 3){
				dim.x = GameVars.options.screenWidth / 2 - dim.w / 2 + standardProps.addDim.x;
				dim.y = GameVars.options.screenHeight - dim.h + standardProps.addDim.y;
				}
			else
			if(standardProps.dimAlign == 2){
				dim.x = GameVars.options.screenWidth / 2 - dim.w / 2 + standardProps.addDim.x;
				dim.y = standardProps.addDim.y;
				}
			else
			if(standardProps.dimAlign == 1){
				dim.x = standardProps.addDim.x;
				dim.y = GameVars.options.screenHeight / 2 - dim.h / 2 + standardProps.addDim.y;
				}
			else
			if(standardProps.dimAlign == 4){
				dim.x = GameVars.options.screenWidth - dim.w + standardProps.addDim.x;
				dim.y = GameVars.options.screenHeight / 2 - dim.h / 2 + standardProps.addDim.y;
				}
			}
		return 0;
	}
	
	public final int initPosition(){
		if(standardProps.dimAlign != 0){
			initPosByAlign();
			}
		else{
			dim.x = standardProps.dim.x + standardProps.addDim.x;
			dim.y = standardProps.dim.y + standardProps.addDim.y;
			// With no alignment, a pinned object is offset by the parent's configured position,
			// not by its computed dim.
			if(pinTo != null){
				dim.x += pinTo.standardProps.dim.x + pinTo.standardProps.addDim.x;
				dim.y += pinTo.standardProps.dim.y + pinTo.standardProps.addDim.y;
				}
			}
		return 0;
	}
	
	public final int initObject(){
		initPosition();
		// The centre is the anchor for all image and text drawing.
		dim.cx = dim.x + dim.w / 2;
		dim.cy = dim.y + dim.h / 2;
		// The hit area is dim grown by 10 on every side. For example, dim at (50,20) sized 100x40
		// gives overDim at (40,10) sized 120x60.
		overDim = GuiBasics.copyDim(dim);
		overDim.x -= 10;
		overDim.w += 20;
		overDim.h += 20;
		overDim.y -= 10;
		return 0;
	}
	
	public final int pinMeTo(GuiObject pinTo_){
		// A null parent is ignored. Otherwise the object joins the parent's list and its position
		// is recomputed relative to it.
		if(pinTo_ != null){
			pinTo = pinTo_;
			pinTo_.objects.addLast(this);
			initObject();
			}
		return 0;
	}
	
	public final int drawObjectScale(Properties pp){
		if(pp.scale != null){
			GuiFunctions.setScale(pp.scale.sx * scaleX, pp.scale.sy * scaleY);
			}
		else{
			GuiFunctions.setScale(standardProps.scale.sx * scaleX, standardProps.scale.sy * scaleY);
			}
		return 0;
	}
	
	public final int drawObjectAlpha(Properties pp, float aAlpha){
		if(pp.alpha != null){
			bb_graphics.g_SetAlpha(pp.alpha.a * alpha * aAlpha);
			}
		else{
			bb_graphics.g_SetAlpha(standardProps.alpha.a * alpha * aAlpha);
			}
		return 0;
	}
	
	public final int drawObjectRGB(Properties pp){
		if(pp.rgb != null){
			GuiFunctions.setColorRGB(pp.rgb);
			}
		else{
			GuiFunctions.setColorRGB(standardProps.rgb);
			}
		return 0;
	}
	
	public final int drawNormalImages(Properties prop1, Properties prop2){
		bb_graphics.g_SetBlend(GuiFunctions.ALPHABLEND);
		drawObjectScale(prop1);
		drawObjectAlpha(prop1, 1.0f);
		drawObjectRGB(prop1);
		if(prop1.img != null) GuiImg.drawImg(prop1.img, dim.cx, dim.cy);
		drawObjectScale(prop2);
		// The target image fades in over the current one, which stays at full alpha.
		drawObjectAlpha(prop2, stepPer);
		drawObjectRGB(prop2);
		if(prop2.img != null) GuiImg.drawImg(prop2.img, dim.cx, dim.cy);
		return 0;
	}
	
	public final int drawProperScale(Properties prop1, Properties prop2){
		if(prop1.scale == null && prop2.scale == null){
			GuiFunctions.setScale(standardProps.scale.sx * scaleX, standardProps.scale.sy * scaleY);
			}
		else if(prop1.scale != null && prop2.scale != null){
			GuiBasics.setScaleByPer(prop1.scale, prop2.scale, stepPer);
			}
		else if(prop1.scale != null) drawObjectScale(prop1);
		else if(prop2.scale != null) drawObjectScale(prop2);
		return 0;
	}
	
	public final int drawProperRGB(Properties prop1, Properties prop2){
		if(prop1.rgb == null && prop2.rgb == null){
			GuiFunctions.setColorRGB(standardProps.rgb);
			}
		else if(prop1.rgb != null && prop2.rgb != null){
			GuiFunctions.setColorRGB(GuiBasics.getRGBStep(prop1.rgb, prop2.rgb, stepPer, null));
			}
		else if(prop1.rgb != null) GuiFunctions.setColorRGB(prop1.rgb);
		else if(prop2.rgb != null) GuiFunctions.setColorRGB(prop2.rgb);
		return 0;
	}
	
	public final int drawProperAlpha(Properties prop1, Properties prop2){
		if(prop1.alpha == null && prop2.alpha == null){
			bb_graphics.g_SetAlpha(standardProps.alpha.a * alpha);
			}
		else if(prop1.alpha != null && prop2.alpha != null){
			bb_graphics.g_SetAlpha(GuiBasics.getFloatStep(prop1.alpha.a, prop2.alpha.a, stepPer) * alpha);
			}
		else if(prop1.alpha != null) bb_graphics.g_SetAlpha(prop1.alpha.a * alpha);
		else if(prop2.alpha != null) bb_graphics.g_SetAlpha(prop2.alpha.a * alpha);
		return 0;
	}
	
	public final int drawImageStep(Properties prop1, Properties prop2){
		drawProperScale(prop1, prop2);
		drawProperRGB(prop1, prop2);
		drawProperAlpha(prop1, prop2);
		if(prop1.img != null) GuiImg.drawImg(prop1.img, dim.cx, dim.cy);
		return 0;
	}
	
	public final int drawOnlyProps(Properties prop){
		drawObjectScale(prop);
		drawObjectAlpha(prop, 1.0f);
		drawObjectRGB(prop);
		if(prop.img != null) GuiImg.drawImg(prop.img, dim.cx, dim.cy);
		return 0;
	}
	
	public final int drawImage(){
		// If the target has its own image, the two images cross-fade. Otherwise the current image
		// is drawn once, with scale, colour and alpha interpolated toward the target. Without a
		// target, actProps is drawn alone and must not be null.
		if(actProps != null && docProps != null){
			if(docProps.img != null){
				drawNormalImages(actProps, docProps);
				}
			else if(actProps.img != null){
				drawImageStep(actProps, docProps);
				}
			}
		else
			drawOnlyProps(actProps);
		return 0;
	}
	
	public final int drawTextScale(Properties pp){
		// If neither has a text scale, the scale set earlier is left in place.
		if(pp.tScale != null){
			GuiFunctions.setScale(pp.tScale.sx * scaleX, pp.tScale.sy * scaleY);
			}
		else if(standardProps.tScale != null){
			GuiFunctions.setScale(standardProps.tScale.sx * scaleX, standardProps.tScale.sy * scaleY);
			}
		return 0;
	}
	
	public final int drawTextAlpha(Properties pp, float aAlpha){
		if(pp.tAlpha != null){
			bb_graphics.g_SetAlpha(pp.tAlpha.a * alpha * aAlpha);
			}
		else if(standardProps.tAlpha != null){
			bb_graphics.g_SetAlpha(standardProps.tAlpha.a * alpha * aAlpha);
			}
		else{
			bb_graphics.g_SetAlpha(alpha * aAlpha);
			}
		return 0;
	}
	
	public final int drawTextRGB(Properties pp){
		if(pp.tRgb != null){
			GuiFunctions.setColorRGB(pp.tRgb);
			}
		else if(standardProps.tRgb != null){
			GuiFunctions.setColorRGB(standardProps.tRgb);
			}
		return 0;
	}
	
	public final int drawTextFont(Properties pp){
		if(pp.font != null){
			GuiFunctions.setImageFont(pp.font);
			}
		else if(standardProps.font != null){
			GuiFunctions.setImageFont(standardProps.font);
			}
		return 0;
	}
	
	public final int drawMyText(String atxt, float x, float y){
		// Centres vertically on the height of "AJ" rather than on the string itself, so the line
		// height does not vary with the glyphs used.
		GuiFunctions.drawText(atxt, x - GuiFunctions.textWidth(atxt) / 2, y - GuiFunctions.textHeight("AJ") / 2);
		return 0;
	}
	
	public final int drawNormalTexts(Properties prop1, Properties prop2){
		bb_graphics.g_SetBlend(GuiFunctions.ALPHABLEND);
		if(prop1.txt.length() != 0){
			drawTextScale(prop1);
			// The current text fades out as the target fades in. If the target has no text, the
			// current text is redrawn in the target's style.
			drawTextAlpha(prop1, 1.0f - stepPer);
			drawTextRGB(prop1);
			drawTextFont(prop1);
			drawMyText(prop1.txt, dim.cx, dim.cy);
			}
		if(prop2.txt.length() != 0 || prop1.txt.length() != 0){
			drawTextScale(prop2);
			drawTextAlpha(prop2,  stepPer);
			drawTextRGB(prop2);
			drawTextFont(prop2);
			if(prop2.txt.length() != 0)
				drawMyText(prop2.txt, dim.cx, dim.cy);
			else
				drawMyText(prop1.txt, dim.cx, dim.cy);
			}
		return 0;
	}
	
	public final int drawProperTextScale(Properties prop1, Properties prop2){
		if(prop1.tScale == null && prop2.tScale == null){
			GuiFunctions.setScale(standardProps.tScale.sx * scaleX, standardProps.tScale.sy * scaleY);
			}
		else if(prop1.tScale != null && prop2.tScale != null){
			GuiBasics.setScaleByPer(prop1.tScale, prop2.tScale, stepPer);
			}
		else if(prop1.tScale != null) drawTextScale(prop1);
		else if(prop2.tScale != null) drawTextScale(prop2);
		return 0;
	}
	
	public final int drawProperTextRGB(Properties prop1, Properties prop2){
		if(prop1.tRgb == null && prop2.tRgb == null){
			GuiFunctions.setColorRGB(standardProps.tRgb);
			}
		else if(prop1.tRgb != null && prop2.tRgb != null){
			GuiFunctions.setColorRGB(GuiBasics.getRGBStep(prop1.tRgb, prop2.tRgb, stepPer, null));
			}
		else if(prop1.tRgb != null) GuiFunctions.setColorRGB(prop1.tRgb);
		else if(prop2.tRgb != null) GuiFunctions.setColorRGB(prop2.tRgb);
		return 0;
	}
	
	public final int drawProperTextAlpha(Properties prop1, Properties prop2){
		if(prop1.tAlpha == null && prop2.tAlpha == null){
			bb_graphics.g_SetAlpha(standardProps.tAlpha.a * alpha);
			}
		else if(prop1.tAlpha != null && prop2.tAlpha != null){
			bb_graphics.g_SetAlpha(GuiBasics.getFloatStep(prop1.tAlpha.a, prop2.tAlpha.a, stepPer) * alpha);
			}
		else if(prop1.tAlpha != null) bb_graphics.g_SetAlpha(prop1.tAlpha.a * alpha);
		else if(prop2.tAlpha != null) bb_graphics.g_SetAlpha(prop2.tAlpha.a * alpha);
		return 0;
	}
	
	public final int drawTextStep(Properties prop1, Properties prop2){
		if(prop1.txt.length() != 0){
			drawProperTextScale(prop1, prop2);
			drawProperTextRGB(prop1, prop2);
			drawProperTextAlpha(prop1, prop2);
			drawTextFont(prop1);
			drawMyText(prop1.txt, dim.cx, dim.cy);
			}
		return 0;
	}
	
	public final int drawTextProps(Properties prop){
		if(prop.txt.length() != 0){
			drawTextScale(prop);
			drawTextAlpha(prop, 1.0f);
			drawTextRGB(prop);
			drawTextFont(prop);
			drawMyText(prop.txt, dim.cx, dim.cy);
			}
		return 0;
	}
	
	public final int drawText(){
		if(actProps != null && docProps != null){
			// A target counts as having its own text when it has either text or a font.
			if(docProps.txt.length() != 0 || docProps.font != null){
				drawNormalTexts(actProps, docProps);
				}
			else{
				if(actProps.txt.length() != 0) drawTextStep(actProps, docProps);
				}
			}
		else
			drawTextProps(actProps);
		return 0;
	}
	
	public final int drawDEBUGOver(){
		bb_graphics.g_SetColor(255, 255, 255);
		GuiFunctions.setScale(1.0f, 1.0f);
		bb_graphics.g_SetAlpha(1.0f);
		GuiFunctions.setRotation(0.0f);
		debugX = (int)overDim.x;
		debugY = (int)overDim.y;
		debugW = (int)overDim.w;
		debugH = (int)overDim.h;
		// Draws the same enlarged rectangle that iAmOver tests.
		if(standardProps != null && standardProps.overAdd != null){
			debugX -= standardProps.overAdd.x;
			debugY -= standardProps.overAdd.y;
			debugW += standardProps.overAdd.w;
			debugH += standardProps.overAdd.h;
			}
		bb_graphics.g_DrawLine(debugX, debugY, debugX + debugW, debugY);
		bb_graphics.g_DrawLine(debugX + debugW, debugY, debugX + debugW, debugY + debugH);
		bb_graphics.g_DrawLine(debugX + debugW, debugY + debugH, debugX, debugY + debugH);
		bb_graphics.g_DrawLine(debugX, debugY + debugH, debugX, debugY);
		bb_graphics.g_DrawRect(debugX - 3, debugY - 3, 6, 6);
		bb_graphics.g_DrawRect(dim.cx - 3, dim.cy, 6, 6);
		return 0;
	}
	
	public final int draw(){
		if(visible != 0){
			GuiFunctions.setRotation(0.0f);
			bb_graphics.g_SetBlend(GuiFunctions.ALPHABLEND);
			drawImage();
			// Resets the colour to white before text, so the image tint does not carry over when
			// no text colour is given.
			bb_graphics.g_SetColor(255, 255, 255);
			drawText();
			if(GuiGui.guiDebugDrawOver != 0)	drawDEBUGOver();
			}
		return 0;
	}
	
	/**
	 * Returns the first entry whose action matches, or null when none does. The result may be
	 * null.
	 */
	public final Properties getPropertiesByAction(int action){
		Properties result = null;
		for(int i = 0; i <= bb_std_lang.length(properties) - 1; i++){
			if(properties[i].action == action){ result = properties[i]; break;	}
			}
		return result;
	}
	
	public final int iAmOver(){
		int result = 0;
		if(standardProps != null){
			if(standardProps.overAdd != null){
				if(GuiMouse.mouse.inRect(overDim.x - standardProps.overAdd.x, overDim.y - standardProps.overAdd.y, overDim.w + standardProps.overAdd.w, overDim.h + standardProps.overAdd.h) != 0) result = 1;
				}
			else if(GuiMouse.mouse.inDim(overDim) != 0) result = 1;
			}
		else if(GuiMouse.mouse.inDim(overDim) != 0) result = 1;
		return result;
	}
	
	public final int updateOver(){
		// A click fires on release: the previous frame was held and this one is not. It is the
		// only way clicked becomes 1.
		int lastClicked = holded;
		clicked = 0;
		over = 0;
		holded = 0;
		// An inactive object targets its action 3 entry at full weight, and clicked stays 0.
		if(active == 0){
			docProps = getPropertiesByAction(3);
			dPer = 1.0f;
			}
		else{
			if(iAmOver() != 0){
				over = 1;
				// Records the previous target's action before docProps is overwritten, so a
				// changed action can restart the transition.
				if(docProps != null) lastAction = docProps.action;
				if(GuiMouse.mouse.leftPressed != 0){
					docProps = getPropertiesByAction(2);
					holded = 1;
					}
				else{
					docProps = getPropertiesByAction(1);
					}
				if(docProps != null){
					// Only a change of action restarts progress from zero. Staying in the same
					// state keeps the running blend.
					if(docProps.action != lastAction) per = 0.0f;
					dPer = 1.0f;
					}
				}
			else{
				dPer = 0.0f;
				// Leaving the hover area resets actProps and lets per decay. docProps is kept
				// until updatePer sees per reach zero.
				actProps = standardProps;
				}
			if(lastClicked != 0 && holded == 0){
				clicked = 1;
				}
			}
		return 0;
	}
	
	public final int updatePer(){
		if(per < dPer){
			// Progress moves by stepDelta per unit of delta time and is clamped so it never
			// overshoots dPer in either direction.
			per += stepDelta * GuiDeltaTime.delta;
			if(per > dPer) per = dPer;
			}
		if(per > dPer){
			per -= stepDelta * GuiDeltaTime.delta;
			if(per < dPer) per = dPer;
			}
		// Eases the linear progress with a sine curve: per 0.5 gives sin(45°) ≈ 0.707, per 1 gives
		// 1. This is the weight of docProps in every blend.
		stepPer = (float)Math.sin(90 * per * bb_std_lang.D2R) ;
		// Once the transition has fully returned to zero, the target is dropped, so the draw
		// methods fall back to actProps alone.
		if(dPer == 0 && per == 0) docProps = null;
		return 0;
	}
	
	public final int update(){
		updateOver();
		updatePer();
		return 0;
	}
	
	public final int setState(int vv, int aa){
		visible = vv;
		active = aa;
		return 0;
	}
}
