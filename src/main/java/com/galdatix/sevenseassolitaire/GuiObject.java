package com.galdatix.sevenseassolitaire;

/**
 * Models one interactive GUI element: a rectangle placed absolutely or aligned to the screen or to
 * a parent it is pinned to, with property sets keyed by action. Each frame, update() first picks a
 * target property set (docProps) from the mouse state: hovered, pressed or inactive. It then eases
 * the progress value per toward its target and turns it into the sine-shaped blend weight stepPer.
 * draw() blends the current props (actProps) with docProps by stepPer, drawing the image first and
 * then the text, both centred on dim.cx and dim.cy. Blend, scale, alpha, colour and font are
 * global drawing state, so the draw steps set them just before each draw.
 */
class GuiObject {
	Dimensions dim = null;
	c_TProperties actProps = null;
	c_TProperties standardProps = null;
	/**
	 * Progress gained per unit of GuiDeltaTime.g_delta; at 1.0, a full transition takes a summed
	 * delta of 1.
	 */
	float stepDelta = 1.0f;
	String id = "";
	/**
	 * Searched in order by getPropertiesByAction; the first entry with a matching action wins.
	 */
	c_TProperties properties[] = new c_TProperties[0];
	int ind = 0;
	GuiObject pinTo = null;
	/**
	 * Hit rectangle, built in initObject as dim grown by 10 on every side; iAmOver can widen it
	 * further with m_overAdd.
	 */
	Dimensions overDim = null;
	ObjectList objects = new ObjectList().m_List_new();
	int visible = 1;
	// docelowe aktualne statusy
	c_TProperties docProps = null;
	/**
	 * Object-wide factors multiplied into the scale and alpha taken from props.
	 */
	float scaleX = 1.0f;
	float scaleY = 1.0f;
	float alpha = 1.0f;
	/**
	 * Eased form of per, sin(per × 90°), used as the weight of docProps when blending.
	 */
	float stepPer = 0.0f;
	int debugX = 0, debugY = 0, debugW = 0, debugH = 0;
	/**
	 * held, clicked and over are cleared and recomputed on each updateOver call.
	 */
	int held = 0;
	int clicked = 0;
	int over = 0;
	int active = 1;
	/**
	 * Target for per: set to 1 when a target props is chosen or the object is inactive, and to 0
	 * when the pointer leaves.
	 */
	float dPer = 0.0f;
	int lastAction = 0;
	float per = 0.0f;
	
	/**
	 * Creates dim through GuiBasics.createDim; every other init and draw method reads or writes
	 * dim, so this must run first. It returns this so calls can be chained.
	 */
	public final GuiObject init(){
		dim = GuiBasics.createDim(0, 0);
		return this;
	}
	
	/**
	 * Requires standardProps.m_img to be set; copies that image's width and height into dim.
	 */
	public final int initDimByImg(){
		dim.w = GuiImg.imgWidth(standardProps.m_img);
		dim.h = GuiImg.imgHeight(standardProps.m_img);
		return 0;
	}
	
	/**
	 * Sets the font first so the measurements use it; if standardProps has no font, whatever font
	 * is already current is used.
	 */
	public final int initDimByTxt(){
		if (standardProps.m_font != null) GuiFunctions.setImageFont(standardProps.m_font);
		dim.w = GuiFunctions.textWidth(standardProps.m_txt);
		dim.h = GuiFunctions.textHeight(standardProps.m_txt);
		return 0;
	}
	
	/**
	 * Only fills a size that is still unset (width 0). An image takes precedence over text, and
	 * with neither the size stays as it is.
	 */
	public final int initDim(){
		if(dim.w == 0){
			if (standardProps.m_img != null) initDimByImg();
			else
				if(standardProps.m_txt.length() != 0) initDimByTxt();
		}
		return 0;
	}
	
	/**
	 * Align codes: 1 is the left edge, centred vertically; 2 the top edge, centred horizontally; 3
	 * the bottom edge, centred horizontally; 4 the right edge, centred vertically. Any other code
	 * leaves dim.x and dim.y unchanged. m_addDim is added as an offset. The reference box is
	 * pinTo's computed dim, or the whole screen when the object is not pinned.
	 */
	public final int initPosByAlign(){
		if(pinTo != null){
			float xx = pinTo.dim.x;
			float yy = pinTo.dim.y;
			float ww = pinTo.dim.w;
			float hh = pinTo.dim.h;
			if(standardProps.m_dimAlign == 3){
				dim.x = xx + ww / 2 - dim.w / 2 + standardProps.m_addDim.x;
				dim.y = yy + hh - dim.h + standardProps.m_addDim.y;
				}
			else
			if(standardProps.m_dimAlign == 2){
				dim.x = xx + ww / 2 - dim.w / 2 + standardProps.m_addDim.x;
				dim.y = yy + standardProps.m_addDim.y;
				}
			else
			if(standardProps.m_dimAlign == 1){
				dim.x = xx + standardProps.m_addDim.x;
				dim.y = yy + hh / 2 - dim.h / 2 + standardProps.m_addDim.y;
				}
			else
			if(standardProps.m_dimAlign == 4){
				dim.x = xx + ww - dim.w + standardProps.m_addDim.x;
				dim.y = yy + hh / 2 - dim.h / 2 + standardProps.m_addDim.y;
				}
			}
		else{
			if(standardProps.m_dimAlign == 3){
				// Example: on an 800 by 600 screen, w 100, h 40 and no offset give x = 400 - 50 =
				// 350 and y = 600 - 40 = 560.
				dim.x = bb_.g_options.m_SCREEN_WIDTH / 2 - dim.w / 2 + standardProps.m_addDim.x;
				dim.y = bb_.g_options.m_SCREEN_HEIGHT - dim.h + standardProps.m_addDim.y;
				}
			else
			if(standardProps.m_dimAlign == 2){
				dim.x = bb_.g_options.m_SCREEN_WIDTH / 2 - dim.w / 2 + standardProps.m_addDim.x;
				dim.y = standardProps.m_addDim.y;
				}
			else
			if(standardProps.m_dimAlign == 1){
				dim.x = standardProps.m_addDim.x;
				dim.y = bb_.g_options.m_SCREEN_HEIGHT / 2 - dim.h / 2 + standardProps.m_addDim.y;
				}
			else
			if(standardProps.m_dimAlign == 4){
				dim.x = bb_.g_options.m_SCREEN_WIDTH - dim.w + standardProps.m_addDim.x;
				dim.y = bb_.g_options.m_SCREEN_HEIGHT / 2 - dim.h / 2 + standardProps.m_addDim.y;
				}
			}
		return 0;
	}
	
	/**
	 * With align 0, the position is m_dim plus m_addDim. When pinned, the parent's configured
	 * m_dim plus m_addDim is added, rather than the parent's computed dim.
	 */
	public final int initPosition(){
		if(standardProps.m_dimAlign != 0){
			initPosByAlign();
			}
		else{
			dim.x = standardProps.m_dim.x + standardProps.m_addDim.x;
			dim.y = standardProps.m_dim.y + standardProps.m_addDim.y;
			if(pinTo != null){
				dim.x += pinTo.standardProps.m_dim.x + pinTo.standardProps.m_addDim.x;
				dim.y += pinTo.standardProps.m_dim.y + pinTo.standardProps.m_addDim.y;
				}
			}
		return 0;
	}
	
	/**
	 * Position must be computed before the centre and the hit box, which both derive from dim.
	 * Example: x 100, y 50, w 80, h 40 give centre 140,70 and overDim x 90, y 40, w 100, h 60.
	 */
	public final int initObject(){
		initPosition();
		dim.cx = dim.x + dim.w / 2;
		dim.cy = dim.y + dim.h / 2;
		overDim = GuiBasics.copyDim(dim);
		overDim.x -= 10;
		overDim.w += 20;
		overDim.h += 20;
		overDim.y -= 10;
		return 0;
	}
	
	/**
	 * pinTo is set before initObject so positioning sees the parent. A null parent is ignored and
	 * the object is not repositioned.
	 */
	public final int pinMeTo(GuiObject pinTo_){
		if(pinTo_ != null){
			pinTo = pinTo_;
			pinTo_.objects.p_AddLast(this);
			initObject();
			}
		return 0;
	}
	
	/**
	 * A prop's own scale overrides the standard one, and either is multiplied by the object
	 * factors: scale 2 with scaleX 0.5 draws at 1.
	 */
	public final int drawObjectScale(c_TProperties pp){
		if(pp.m_scale != null){
			GuiFunctions.setScale(pp.m_scale.m_sx * scaleX, pp.m_scale.m_sy * scaleY);
			}
		else{
			GuiFunctions.setScale(standardProps.m_scale.m_sx * scaleX, standardProps.m_scale.m_sy * scaleY);
			}
		return 0;
	}
	
	/**
	 * aAlpha is an extra factor: prop alpha 0.8, object alpha 1 and aAlpha 0.5 give 0.4.
	 */
	public final int drawObjectAlpha(c_TProperties pp, float aAlpha){
		if(pp.m_alpha != null){
			bb_graphics.g_SetAlpha(pp.m_alpha.m_a * alpha * aAlpha);
			}
		else{
			bb_graphics.g_SetAlpha(standardProps.m_alpha.m_a * alpha * aAlpha);
			}
		return 0;
	}
	
	public final int drawObjectRGB(c_TProperties pp){
		if(pp.m_rgb != null){
			GuiFunctions.setColorRgb(pp.m_rgb);
			}
		else{
			GuiFunctions.setColorRgb(standardProps.m_rgb);
			}
		return 0;
	}
	
	/**
	 * Draws prop1 at full weight, then prop2's image on top at its alpha times stepPer, so prop2
	 * fades in as stepPer rises from 0 to 1.
	 */
	public final int drawNormalImages(c_TProperties prop1, c_TProperties prop2){
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		drawObjectScale(prop1);
		drawObjectAlpha(prop1, 1.0f);
		drawObjectRGB(prop1);
		if(prop1.m_img != null) GuiImg.drawImg(prop1.m_img, dim.cx, dim.cy);
		drawObjectScale(prop2);
		drawObjectAlpha(prop2, stepPer);
		drawObjectRGB(prop2);
		if(prop2.m_img != null) GuiImg.drawImg(prop2.m_img, dim.cx, dim.cy);
		return 0;
	}
	
	/**
	 * When both scales exist, they are interpolated by stepPer through GuiBasics.setScaleByPer.
	 * When only one exists, that one is used unchanged; when neither does, the standard scale is
	 * used.
	 */
	public final int drawProperScale(c_TProperties prop1, c_TProperties prop2){
		if(prop1.m_scale == null && prop2.m_scale == null){
			GuiFunctions.setScale(standardProps.m_scale.m_sx * scaleX, standardProps.m_scale.m_sy * scaleY);
			}
		else if(prop1.m_scale != null && prop2.m_scale != null){
			GuiBasics.setScaleByPer(prop1.m_scale, prop2.m_scale, stepPer);
			}
		else if(prop1.m_scale != null) drawObjectScale(prop1);
		else if(prop2.m_scale != null) drawObjectScale(prop2);
		return 0;
	}
	
	public final int drawProperRGB(c_TProperties prop1, c_TProperties prop2){
		if(prop1.m_rgb == null && prop2.m_rgb == null){
			GuiFunctions.setColorRgb(standardProps.m_rgb);
			}
		else if(prop1.m_rgb != null && prop2.m_rgb != null){
			GuiFunctions.setColorRgb(GuiBasics.getRGBStep(prop1.m_rgb, prop2.m_rgb, stepPer, null));
			}
		else if(prop1.m_rgb != null) GuiFunctions.setColorRgb(prop1.m_rgb);
		else if(prop2.m_rgb != null) GuiFunctions.setColorRgb(prop2.m_rgb);
		return 0;
	}
	
	/**
	 * Same four cases as drawProperScale, with each resulting alpha multiplied by the object's
	 * alpha.
	 */
	public final int drawProperAlpha(c_TProperties prop1, c_TProperties prop2){
		if(prop1.m_alpha == null && prop2.m_alpha == null){
			bb_graphics.g_SetAlpha(standardProps.m_alpha.m_a * alpha);
			}
		else if(prop1.m_alpha != null && prop2.m_alpha != null){
			bb_graphics.g_SetAlpha(GuiBasics.getFloatStep(prop1.m_alpha.m_a, prop2.m_alpha.m_a, stepPer) * alpha);
			}
		else if(prop1.m_alpha != null) bb_graphics.g_SetAlpha(prop1.m_alpha.m_a * alpha);
		else if(prop2.m_alpha != null) bb_graphics.g_SetAlpha(prop2.m_alpha.m_a * alpha);
		return 0;
	}
	
	/**
	 * Unlike drawNormalImages, only prop1's image is drawn; prop2 only contributes scale, colour
	 * and alpha.
	 */
	public final int drawImageStep(c_TProperties prop1, c_TProperties prop2){
		drawProperScale(prop1, prop2);
		drawProperRGB(prop1, prop2);
		drawProperAlpha(prop1, prop2);
		if(prop1.m_img != null) GuiImg.drawImg(prop1.m_img, dim.cx, dim.cy);
		return 0;
	}
	
	public final int drawOnlyProps(c_TProperties prop){
		drawObjectScale(prop);
		drawObjectAlpha(prop, 1.0f);
		drawObjectRGB(prop);
		if(prop.m_img != null) GuiImg.drawImg(prop.m_img, dim.cx, dim.cy);
		return 0;
	}
	
	/**
	 * When the target has an image, the two images are overlaid. When only the current props have
	 * one, their look is interpolated toward the target. When neither has one, nothing is drawn.
	 * Without a target, actProps is drawn alone.
	 */
	public final int drawImage(){
		if(actProps != null && docProps != null){
			if(docProps.m_img != null){
				drawNormalImages(actProps, docProps);
				}
			else if(actProps.m_img != null){
				drawImageStep(actProps, docProps);
				}
			}
		else
			drawOnlyProps(actProps);
		return 0;
	}
	
	/**
	 * If neither props has a text scale, the scale set earlier stays in effect.
	 */
	public final int drawTextScale(c_TProperties pp){
		if(pp.m_tScale != null){
			GuiFunctions.setScale(pp.m_tScale.m_sx * scaleX, pp.m_tScale.m_sy * scaleY);
			}
		else if(standardProps.m_tScale != null){
			GuiFunctions.setScale(standardProps.m_tScale.m_sx * scaleX, standardProps.m_tScale.m_sy * scaleY);
			}
		return 0;
	}
	
	public final int drawTextAlpha(c_TProperties pp, float aAlpha){
		if(pp.m_tAlpha != null){
			bb_graphics.g_SetAlpha(pp.m_tAlpha.m_a * alpha * aAlpha);
			}
		else if(standardProps.m_tAlpha != null){
			bb_graphics.g_SetAlpha(standardProps.m_tAlpha.m_a * alpha * aAlpha);
			}
		else{
			bb_graphics.g_SetAlpha(alpha * aAlpha);
			}
		return 0;
	}
	
	/**
	 * If no text colour is set anywhere, the current colour stays, which draw() resets to white
	 * before drawing text.
	 */
	public final int drawTextRGB(c_TProperties pp){
		if(pp.m_tRgb != null){
			GuiFunctions.setColorRgb(pp.m_tRgb);
			}
		else if(standardProps.m_tRgb != null){
			GuiFunctions.setColorRgb(standardProps.m_tRgb);
			}
		return 0;
	}
	
	public final int drawTextFont(c_TProperties pp){
		if(pp.m_font != null){
			GuiFunctions.setImageFont(pp.m_font);
			}
		else if(standardProps.m_font != null){
			GuiFunctions.setImageFont(standardProps.m_font);
			}
		return 0;
	}
	
	/**
	 * Centres text on x,y: horizontally by its own width, and vertically by the height of "AJ", so
	 * every string gets the same vertical offset whatever its letters. Example: width 60 and
	 * height 20 at 100,100 draw at 70,90.
	 */
	public final int drawMyText(String atxt, float x, float y){
		GuiFunctions.drawText(atxt, x - GuiFunctions.textWidth(atxt) / 2, y - GuiFunctions.textHeight("AJ") / 2);
		return 0;
	}
	
	/**
	 * Cross-fades the text: prop1's text fades out with 1 - stepPer while prop2's fades in with
	 * stepPer. When prop2 has no text, prop1's text is drawn again in prop2's style, so only
	 * scale, colour or font change.
	 */
	public final int drawNormalTexts(c_TProperties prop1, c_TProperties prop2){
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		if(prop1.m_txt.length() != 0){
			drawTextScale(prop1);
			drawTextAlpha(prop1, 1.0f - stepPer);
			drawTextRGB(prop1);
			drawTextFont(prop1);
			drawMyText(prop1.m_txt, dim.cx, dim.cy);
			}
		if(prop2.m_txt.length() != 0 || prop1.m_txt.length() != 0){
			drawTextScale(prop2);
			drawTextAlpha(prop2,  stepPer);
			drawTextRGB(prop2);
			drawTextFont(prop2);
			if(prop2.m_txt.length() != 0)
				drawMyText(prop2.m_txt, dim.cx, dim.cy);
			else
				drawMyText(prop1.m_txt, dim.cx, dim.cy);
			}
		return 0;
	}
	
	public final int drawProperTextScale(c_TProperties prop1, c_TProperties prop2){
		if(prop1.m_tScale == null && prop2.m_tScale == null){
			GuiFunctions.setScale(standardProps.m_tScale.m_sx * scaleX, standardProps.m_tScale.m_sy * scaleY);
			}
		else if(prop1.m_tScale != null && prop2.m_tScale != null){
			GuiBasics.setScaleByPer(prop1.m_tScale, prop2.m_tScale, stepPer);
			}
		else if(prop1.m_tScale != null) drawTextScale(prop1);
		else if(prop2.m_tScale != null) drawTextScale(prop2);
		return 0;
	}
	
	public final int drawProperTextRGB(c_TProperties prop1, c_TProperties prop2){
		if(prop1.m_tRgb == null && prop2.m_tRgb == null){
			GuiFunctions.setColorRgb(standardProps.m_tRgb);
			}
		else if(prop1.m_tRgb != null && prop2.m_tRgb != null){
			GuiFunctions.setColorRgb(GuiBasics.getRGBStep(prop1.m_tRgb, prop2.m_tRgb, stepPer, null));
			}
		else if(prop1.m_tRgb != null) GuiFunctions.setColorRgb(prop1.m_tRgb);
		else if(prop2.m_tRgb != null) GuiFunctions.setColorRgb(prop2.m_tRgb);
		return 0;
	}
	
	public final int drawProperTextAlpha(c_TProperties prop1, c_TProperties prop2){
		if(prop1.m_tAlpha == null && prop2.m_tAlpha == null){
			bb_graphics.g_SetAlpha(standardProps.m_tAlpha.m_a * alpha);
			}
		else if(prop1.m_tAlpha != null && prop2.m_tAlpha != null){
			bb_graphics.g_SetAlpha(GuiBasics.getFloatStep(prop1.m_tAlpha.m_a, prop2.m_tAlpha.m_a, stepPer) * alpha);
			}
		else if(prop1.m_tAlpha != null) bb_graphics.g_SetAlpha(prop1.m_tAlpha.m_a * alpha);
		else if(prop2.m_tAlpha != null) bb_graphics.g_SetAlpha(prop2.m_tAlpha.m_a * alpha);
		return 0;
	}
	
	/**
	 * Only prop1's text is drawn, with scale, colour and alpha interpolated toward prop2; the font
	 * comes from prop1 or, failing that, the standard props.
	 */
	public final int drawTextStep(c_TProperties prop1, c_TProperties prop2){
		if(prop1.m_txt.length() != 0){
			drawProperTextScale(prop1, prop2);
			drawProperTextRGB(prop1, prop2);
			drawProperTextAlpha(prop1, prop2);
			drawTextFont(prop1);
			drawMyText(prop1.m_txt, dim.cx, dim.cy);
			}
		return 0;
	}
	
	public final int drawTextProps(c_TProperties prop){
		if(prop.m_txt.length() != 0){
			drawTextScale(prop);
			drawTextAlpha(prop, 1.0f);
			drawTextRGB(prop);
			drawTextFont(prop);
			drawMyText(prop.m_txt, dim.cx, dim.cy);
			}
		return 0;
	}
	
	/**
	 * A target with text or a font takes the cross-fade path; otherwise the current text is drawn
	 * in a style interpolated toward the target.
	 */
	public final int drawText(){
		if(actProps != null && docProps != null){
			if(docProps.m_txt.length() != 0 || docProps.m_font != null){
				drawNormalTexts(actProps, docProps);
				}
			else{
				if(actProps.m_txt.length() != 0) drawTextStep(actProps, docProps);
				}
			}
		else
			drawTextProps(actProps);
		return 0;
	}
	
	/**
	 * Resets colour, scale, alpha and rotation so the outline is white and unscaled. It then draws
	 * the hit area widened by m_overAdd, as iAmOver tests it, with small squares at its corner and
	 * near the centre.
	 */
	public final int drawDEBUGOver(){
		bb_graphics.g_SetColor(255, 255, 255);
		GuiFunctions.setScale(1.0f, 1.0f);
		bb_graphics.g_SetAlpha(1.0f);
		GuiFunctions.setRotation(0.0f);
		debugX = (int)overDim.x;
		debugY = (int)overDim.y;
		debugW = (int)overDim.w;
		debugH = (int)overDim.h;
		if(standardProps != null && standardProps.m_overAdd != null){
			debugX -= standardProps.m_overAdd.x;
			debugY -= standardProps.m_overAdd.y;
			debugW += standardProps.m_overAdd.w;
			debugH += standardProps.m_overAdd.h;
			}
		bb_graphics.g_DrawLine(debugX, debugY, debugX + debugW, debugY);
		bb_graphics.g_DrawLine(debugX + debugW, debugY, debugX + debugW, debugY + debugH);
		bb_graphics.g_DrawLine(debugX + debugW, debugY + debugH, debugX, debugY + debugH);
		bb_graphics.g_DrawLine(debugX, debugY + debugH, debugX, debugY);
		bb_graphics.g_DrawRect(debugX - 3, debugY - 3, 6, 6);
		bb_graphics.g_DrawRect(dim.cx - 3, dim.cy, 6, 6);
		return 0;
	}
	
	/**
	 * Rotation and blend are reset first because they are shared by all objects. Colour is reset
	 * to white between image and text so an image tint does not carry over into text that sets no
	 * colour of its own.
	 */
	public final int draw(){
		if(visible != 0){
			GuiFunctions.setRotation(0.0f);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			drawImage();
			bb_graphics.g_SetColor(255, 255, 255);
			drawText();
			if(GuiLoader.guiDebugDrawOver != 0)	drawDEBUGOver();
			}
		return 0;
	}
	
	/**
	 * Returns the first props whose m_action matches, or null when none does.
	 */
	public final c_TProperties getPropertiesByAction(int action){
		c_TProperties result = null;
		for(int i = 0; i <= bb_std_lang.length(properties) - 1; i++){
			if(properties[i].m_action == action){ result = properties[i]; break;	}
			}
		return result;
	}
	
	/**
	 * m_overAdd widens overDim: x and y move back by its x and y, and width and height grow by its
	 * w and h.
	 */
	public final int iAmOver(){
		int result = 0;
		if(standardProps != null){
			if(standardProps.m_overAdd != null){
				if(GuiMouse.mouse.p_inRect(overDim.x - standardProps.m_overAdd.x, overDim.y - standardProps.m_overAdd.y, overDim.w + standardProps.m_overAdd.w, overDim.h + standardProps.m_overAdd.h) != 0) result = 1;
				}
			else if(GuiMouse.mouse.p_inDim(overDim) != 0) result = 1;
			}
		else if(GuiMouse.mouse.p_inDim(overDim) != 0) result = 1;
		return result;
	}
	
	/**
	 * held keeps the previous call's state, so clicked is 1 for one update after the button was
	 * held over the object and is then released or the pointer leaves. An inactive object only
	 * targets the UNACTIVE props. Otherwise, hovering targets OVER, or CLICK while pressed, and
	 * leaving sets the target to 0 and actProps back to standardProps.
	 */
	public final int updateOver(){
		int lastClicked = held;
		clicked = 0;
		over = 0;
		held = 0;
		if(active == 0){
			docProps = getPropertiesByAction(GuiProperties.ACTION_UNACTIVE);
			dPer = 1.0f;
			}
		else{
			if(iAmOver() != 0){
				over = 1;
				if(docProps != null) lastAction = docProps.m_action;
				if(GuiMouse.mouse.m_leftPressed != 0){
					docProps = getPropertiesByAction(GuiProperties.ACTION_CLICK);
					held = 1;
					}
				else{
					docProps = getPropertiesByAction(GuiProperties.ACTION_OVER);
					}
				if(docProps != null){
					// A new action restarts progress from 0 so its look fades in from the
					// beginning; the same action keeps its progress.
					if(docProps.m_action != lastAction) per = 0.0f;
					dPer = 1.0f;
					}
				}
			else{
				dPer = 0.0f;
				actProps = standardProps;
				}
			if(lastClicked != 0 && held == 0){
				clicked = 1;
				}
			}
		return 0;
	}
	
	/**
	 * Moves per toward dPer by stepDelta times the frame delta, clamping so it never overshoots.
	 * Example: per 0, dPer 1, stepDelta 1 and delta 0.25 give per 0.25 and stepPer sin 22.5° ≈
	 * 0.38, so a change starts fast and slows near its end.
	 */
	public final int updatePer(){
		if(per < dPer){
			per += stepDelta * GuiDeltaTime.g_delta;
			if(per > dPer) per = dPer;
			}
		if(per > dPer){
			per -= stepDelta * GuiDeltaTime.g_delta;
			if(per < dPer) per = dPer;
			}
		stepPer = (float)Math.sin(90 * per * bb_std_lang.D2R) ;
		// Once per is fully back at rest, the target is dropped and drawing falls back to actProps
		// alone.
		if(dPer == 0 && per == 0) docProps = null;
		return 0;
	}
	
	/**
	 * updateOver must run before updatePer so progress moves toward this frame's target.
	 */
	public final int update(){
		updateOver();
		updatePer();
		return 0;
	}
	
	/**
	 * A vv of 0 makes draw skip everything; an aa of 0 makes updateOver switch to the UNACTIVE
	 * props.
	 */
	public final int setState(int vv, int aa){
		visible = vv;
		active = aa;
		return 0;
	}
}
