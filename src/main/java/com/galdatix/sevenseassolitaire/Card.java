/*
 * Models one card on the board: its position, whether face or back is visible, a small state
 * machine for flipping and flying out, and overlay effects such as deski, reefs, shallows, storm,
 * hint and the red bad-shot tint. Each frame, update advances the shake, state, animation and tint
 * timers from GuiDeltaTime and reports whether the mouse is over the card, while draw layers the
 * matching images from the shared static image arrays. checkCover walks the level's card list and
 * hides this card when a card later in the list overlaps it. A freed card either flips at once or
 * enters state 1, which updateShowUpState animates over frames. State 2 holds the card until
 * waitTime, then hands it to a flying card and removes it from the level.
 */
package com.galdatix.sevenseassolitaire;

class Card {
	static c_TImg[] imgs;
	static c_TImg[] reversImgs;
	static c_TImg[] shallowImgs;
	static c_TImg[] deskiImgs;
	static c_TImg[] reefImgs;
	static c_TImg stormImg;
	static c_TImg wildImg;
	static c_TImg toolsImg;
	static c_TImg diceImg;
	/**
	 * Static scratch reference shared by every card; createNew and the loop in checkCover
	 * overwrite it on each call.
	 */
	static Card lastCard;
	int id=0;
	int x=0;
	int y=0;
	int forceShow=0;
	int deski=0;
	int shallow=0;
	int reef=0;
	int storm=0;
	int frame=0;
	int seqN=0;
	int wasStorm=0;
	int kolor=0;
	int flyingOut=0;
	c_TFlyingCard flyingCard=null;
	int uncovered=0;
	/**
	 * 0 is idle, 1 is flipping face up (updateShowUpState), 2 is waiting to fly out
	 * (updateFlyOutState).
	 */
	int state=0;
	int wasSelf=0;
	int showNew=0;
	int coversOther=0;
	int shown=0;
	int isWild=0;
	int giveCashAtEnd=0;
	float scaleX=1.0f;
	float stormA=0.0f;
	float shakeP=0.0f;
	float anim=0.0f;
	float aa=0.0f;
	int isHint=0;
	float badA=0.0f;
	float stormShow=0.0f;
	int marked=0;
	int auxNumber=0;
	int waitTime=0;
	float per=0.0f;
	float sc=0.0f;
	/**
	 * Static, so all cards share it; drawHint and drawBad store the current alpha here and restore
	 * it before returning.
	 */
	static float savedAlpha;
	public final Card initCard(){
		return this;
	}
	/**
	 * Only id, frame and seqN are copied, so the new card starts with default position, cover
	 * flags and state.
	 */
	public final Card createNew(){
		lastCard=new Card().initCard();
		lastCard.id=id;
		lastCard.frame=frame;
		lastCard.seqN=seqN;
		return lastCard;
	}
	/**
	 * Wild cards skip the flip animation and become clickable at once.
	 */
	public final int showUpWildCard(){
		uncovered=1;
		shown=1;
		showNew=1;
		return 0;
	}
	public final int releaseBoards(){
		return 0;
	}
	public final int releaseShallows(){
		return 0;
	}
	public final int releaseReefs(){
		return 0;
	}
	/**
	 * Cards already flying out are ignored. A face-down card enters state 1 so update animates the
	 * flip; a card already face up only becomes clickable.
	 */
	public final int showUp(){
		if(flyingOut==0){
			if(isWild!=0){
				return showUpWildCard();
			}else{
				if(shown==0){
					state=1;
					if(deski!=0){
						releaseBoards();
					}
					if(shallow!=0){
						releaseShallows();
					}
					if(reef!=0){
						releaseReefs();
					}
				}else{
					uncovered=1;
				}
			}
		}
		return 0;
	}
	/**
	 * While level.tools is nonzero a deski card, or while level.reefs is nonzero a reef card, is
	 * forced hidden and unclickable, and 1 is returned. A card in state 2 or flying out keeps its
	 * state so its exit is not interrupted.
	 */
	public final int checkSpecialCovers(Level level){
		if(deski!=0 && level.tools!=0){
			uncovered=0;
			shown=0;
			if(state!=2 && flyingOut==0){
				state=0;
			}
		}else{
			if(reef!=0 && level.reefs!=0){
				uncovered=0;
				shown=0;
				if(state!=2 && flyingOut==0){
					state=0;
				}
			}else{
				return 0;
			}
		}
		return 1;
	}
	public final int showUpHammer(Level level){
		if(level.tools!=0){
			bb_.g_mainGame.showToolsFound();
		}
		// Clearing tools means the tools message appears only once, and checkSpecialCovers no
		// longer lets deski cover cards. The cover recheck runs after removal so cards under this
		// one are freed.
		level.tools=0;
		bb_T_FlyingCard.g_CreateHammerFlyCard(this,x,y);
		level.cards.p_Remove(this);
		level.checkCover2(0);
		return 0;
	}
	/**
	 * Only cards after this one in the list can cover it, and only those within range 120 are
	 * tested for collision; for a list A, B, C, checking B tests only C. The first hit marks that
	 * card's coversOther and ends the scan.
	 */
	public final int checkCover(c_List10 list,int immediate,Level level){
		if(state==2){
			return 0;
		}
		wasSelf=0;
		showNew=1;
		c_Enumerator14 it=list.p_ObjectEnumerator();
		do{
			if(it.p_HasNext()){
				lastCard=it.p_NextObject();
				if(lastCard==this){
					wasSelf=1;
				}else{
					if(wasSelf!=0){
						if(!(bb_T_Card.g_calcRange2((float)(x),(float)(y),(float)(lastCard.x),(float)(lastCard.y))>120.0f)){
							if(bb_T_Card.g_isCollision(this,lastCard)!=0){
								lastCard.coversOther=1;
								showNew=0;
								break;
							}
						}
					}
				}
			}else{
				break;
			}
		}while(!(false));
		// Newly covered: hidden unless forceShow, and not clickable either way.
		if(shown==1 && showNew==0){
			shown=0;
			if(forceShow!=0){
				shown=1;
			}
			uncovered=0;
		}
		// Newly free: immediate sets the face up without animation, otherwise showUp starts the
		// flip.
		if(shown==0 && showNew==1){
			if(immediate!=0){
				shown=1;
				uncovered=1;
			}else{
				showUp();
			}
		}
		// Still covered: a forceShow card still starts its flip, but uncovered is cleared here and
		// is set again only when the flip finishes.
		if(shown==0 && showNew==0){
			shown=0;
			if(forceShow!=0){
				showUp();
			}
			uncovered=0;
		}
		// Runs after the overlap result so deski and reef covers override it.
		checkSpecialCovers(level);
		// An id 105 card is kept shown and, once uncovered, showUpHammer removes it and reruns
		// level.checkCover2 from inside this check.
		if(id==105){
			shown=1;
			if(uncovered!=0 && id==105){
				showUpHammer(level);
			}
		}
		return 0;
	}
	/**
	 * draw also sets isWild for any card whose id is 102.
	 */
	public final int makeWild(){
		isWild=1;
		id=102;
		shown=1;
		return 0;
	}
	public final int drawWild(){
		GuiImg.drawImg(wildImg,x,y);
		return 0;
	}
	public final int drawDice(){
		bb_graphics.g_SetAlpha(stormA);
		GuiFunctions.setScale(scaleX,1.0f);
		GuiImg.drawImg(diceImg,x,y);
		return 0;
	}
	public final int drawTools(){
		float sc=scaleX*0.5f;
		GuiFunctions.setScale(sc,0.5f);
		GuiImg.drawImg(toolsImg,x,y);
		return 0;
	}
	/**
	 * shakeP runs from ±1 to 0, giving two full swings of up to 5 degrees; at shakeP 0.125 the
	 * angle is sin(90°)·5 = 5.
	 */
	public final float getShakeAdRot(){
		return (float)(Math.sin((double)((720.0f*shakeP)*bb_std_lang.D2R)))*5.0f;
	}
	public final int drawShowed(){
		GuiFunctions.setRotation(getShakeAdRot());
		if(imgs.length!=0){
			GuiImg.drawImg(imgs[frame],x,y);
		}
		GuiFunctions.setRotation(0.0f);
		return 0;
	}
	/**
	 * anim is clamped to 8 and shallowImgs[(int)(anim-1)] is drawn once anim reaches 2; at anim
	 * 3.4 that is index 2. aa ends as the fractional part of anim, here 0.4.
	 */
	public final int drawShallow(){
		if(anim<1.0f){
		}else{
			if(anim>8.0f){
				anim=8.0f;
			}
			if((int)(anim)>1){
				bb_graphics.g_SetAlpha(1.0f);
				GuiFunctions.setRotation(getShakeAdRot());
				GuiImg.drawImg(shallowImgs[(int)(anim-1.0f)],x,y);
				GuiFunctions.setRotation(0.0f);
			}
			aa=1.0f-((int)(anim)-(anim-1.0f));
			bb_graphics.g_SetAlpha(aa);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	public final int drawReverse(){
		GuiImg.drawImg(reversImgs[bb_.g_options.m_reversSet],x,y);
		return 0;
	}
	/**
	 * Crossfade: frame (int)anim-1 drawn opaque, frame (int)anim on top at alpha equal to anim's
	 * fractional part. anim is clamped to 9, so index 9 is read. At anim 4.25, index 3 is opaque
	 * and index 4 is at alpha 0.25.
	 */
	public final int drawDeski(){
		if(anim<1.0f){
		}else{
			if(anim>9.0f){
				anim=9.0f;
			}
			if((int)(anim)>1){
				bb_graphics.g_SetAlpha(1.0f);
				GuiImg.drawImg(deskiImgs[(int)(anim-1.0f)],x,y);
			}
			aa=1.0f-((int)(anim)-(anim-1.0f));
			bb_graphics.g_SetAlpha(aa);
			GuiImg.drawImg(deskiImgs[(int)(anim)],x,y);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	/**
	 * Same crossfade as drawDeski, over reefImgs.
	 */
	public final int drawReefs(){
		if(anim<1.0f){
		}else{
			if(anim>9.0f){
				anim=9.0f;
			}
			if((int)(anim)>1){
				bb_graphics.g_SetAlpha(1.0f);
				GuiImg.drawImg(reefImgs[(int)(anim-1.0f)],x,y);
			}
			aa=1.0f-((int)(anim)-(anim-1.0f));
			bb_graphics.g_SetAlpha(aa);
			GuiImg.drawImg(reefImgs[(int)(anim)],x,y);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	/**
	 * As stormA rises from 0 to 1 the image fades in, its scale pulses by sin(stormA·180°)·0.4
	 * (1.4 at stormA 0.5) and it wobbles up to 8 degrees plus the shake angle.
	 */
	public final int drawStorm(){
		bb_graphics.g_SetAlpha(stormA);
		float sc=scaleX*1.0f+(float)(Math.sin((double)((stormA*180.0f)*bb_std_lang.D2R)))*0.4f;
		GuiFunctions.setScale(sc,(float)(Math.sin((double)((stormA*180.0f)*bb_std_lang.D2R)))*0.4f+1.0f);
		GuiFunctions.setRotation(8.0f*(float)(Math.sin((double)((720.0f*stormA)*bb_std_lang.D2R)))+getShakeAdRot());
		GuiImg.drawImg(stormImg,x+3,y-2);
		bb_graphics.g_SetAlpha(1.0f);
		GuiFunctions.setRotation(0.0f);
		return 0;
	}
	public final int drawHint(){
		if(imgs[frame]==null){
		}else{
			savedAlpha=bb_graphics.g_GetAlpha();
			GuiFunctions.setScale(scaleX,1.0f);
			// Alpha is sin(hintAlpha*90)*0.3, so 0.3 at most when hintAlpha is 1. The previous alpha is
			// restored afterwards.
			bb_graphics.g_SetAlpha((float)(Math.sin((double)((bb_.g_mainGame.hintAlpha*90.0f)*bb_std_lang.D2R)))*0.3f);
			bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
			GuiImg.drawImg(imgs[frame],x,y);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			bb_graphics.g_SetAlpha(savedAlpha);
		}
		return 0;
	}
	/**
	 * Red tint of the mask image, at most 0.25 alpha when badA is 1, fading as updateBad lowers
	 * badA.
	 */
	public final int drawBad(){
		savedAlpha=bb_graphics.g_GetAlpha();
		bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
		bb_graphics.g_SetAlpha((float)(Math.sin((double)((badA*90.0f)*bb_std_lang.D2R)))*0.25f);
		GuiImg.drawImg(bb_.g_res.m_mainGame_Mask,x,y);
		bb_graphics.g_SetAlpha(savedAlpha);
		return 0;
	}
	/**
	 * Unlike drawStorm, the timer counts down here in the draw call by 0.02·deltaDraw, with the
	 * same pulse and wobble, until stormShow reaches 0.
	 */
	public final int drawStorm2(){
		if(stormShow==0.0f){
		}else{
			stormShow-=0.02f*GuiDeltaTime.g_deltaDraw;
			if(stormShow<0.0f){
				stormShow=0.0f;
			}else{
				bb_graphics.g_SetAlpha(stormShow);
				float sc=scaleX*1.0f+(float)(Math.sin((double)((stormShow*180.0f)*bb_std_lang.D2R)))*0.4f;
				GuiFunctions.setScale(sc,(float)(Math.sin((double)((stormShow*180.0f)*bb_std_lang.D2R)))*0.4f+1.0f);
				GuiFunctions.setRotation(8.0f*(float)(Math.sin((double)((720.0f*stormShow)*bb_std_lang.D2R)))+getShakeAdRot());
				GuiImg.drawImg(stormImg,x+3,y-2);
				bb_graphics.g_SetAlpha(1.0f);
				GuiFunctions.setRotation(0.0f);
			}
		}
		return 0;
	}
	public final int drawDebug(){
		if(bb_.g_myDebugMode!=0){
			if(marked!=0){
				bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
				bb_graphics.g_SetAlpha(0.3f);
				bb_graphics.g_SetAlpha(1.0f);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			if(auxNumber!=0){
				bb_graphics.g_SetAlpha(1.0f);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_graphics.g_DrawText(String.valueOf(auxNumber),(float)(x),(float)(y-50),0.0f,0.0f);
			}
			GuiFunctions.setScale(1.0f,1.0f);
			bb_graphics.g_SetColor(255.0f,0.0f,255.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		return 0;
	}
	/**
	 * Nothing is drawn while a flying card exists whose m_storm is 0. An id 103 card draws the
	 * dice and then falls through to the normal layers; id 105 draws only the tools image. Layers
	 * go base image, cover overlays, storm, hint, bad tint, fading storm, debug.
	 */
	public final int draw(){
		if(id==102){
			isWild=1;
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		if(flyingCard!=null && flyingCard.m_storm==0){
		}else{
			GuiFunctions.setScale(scaleX,1.0f);
			if(isWild!=0){
				drawWild();
			}else{
				if(id==103){
					drawDice();
				}
				if(id==105){
					drawTools();
				}else{
					if(shown!=0){
						drawShowed();
						if(shallow!=0){
							drawShallow();
						}
					}else{
						drawReverse();
						if(deski!=0){
							drawDeski();
						}
						if(reef!=0){
							drawReefs();
						}
						if(shallow!=0){
							drawShallow();
						}
					}
					if(storm!=0){
						drawStorm();
					}
					if(isHint!=0){
						drawHint();
					}
					if(badA!=0.0f){
						drawBad();
					}
					drawStorm2();
					drawDebug();
				}
			}
		}
		return 0;
	}
	/**
	 * Draws at the given point, scale and rotation instead of the card's own x and y; the wild
	 * image is set up on demand when it is not yet drawable.
	 */
	public final int drawMeSpec(float px,float py,float sx,float rot,int showFace,float ss){
		GuiFunctions.setScale(sx,1.0f);
		GuiFunctions.setRotation(rot);
		if(id==102){
			GuiFunctions.setScale(sx*ss,ss);
			GuiFunctions.setRotation(rot);
			if(wildImg.p_Drawable()==0){
				bb_.g_cardsLoader.p__SetupSpecCards();
			}
			GuiImg.drawImg(wildImg,px,py);
		}else{
			if(id==105){
				float sc=sx*ss*0.5f;
				GuiFunctions.setScale(sc,ss*0.5f);
				GuiFunctions.setRotation(rot);
				GuiImg.drawImg(toolsImg,px,py);
			}else{
				if(id==103){
					GuiFunctions.setScale(sx,1.0f);
					GuiFunctions.setRotation(rot);
					GuiImg.drawImg(diceImg,px,py);
				}else{
					if(showFace!=0){
						GuiImg.drawImg(imgs[frame],(int)(px),(int)(py));
					}else{
						GuiImg.drawImg(reversImgs[bb_.g_options.m_reversSet],(int)(px),(int)(py));
					}
				}
			}
		}
		return 0;
	}
	/**
	 * time is a delay in milliseconds counted from now.
	 */
	public final int flyOut(int time){
		state=2;
		waitTime=bb_app.g_Millisecs()+time;
		return 0;
	}
	/**
	 * Moves shakeP toward 0 by 0.05·delta per update, so a shake from ±1 lasts about 20 delta
	 * units.
	 */
	public final int updateShake(){
		if(shakeP<0.0f){
			shakeP+=GuiDeltaTime.g_delta*0.05f;
			if(shakeP>0.0f){
				shakeP=0.0f;
			}
		}
		if(shakeP>0.0f){
			shakeP-=GuiDeltaTime.g_delta*0.05f;
			if(shakeP<0.0f){
				shakeP=0.0f;
			}
		}
		return 0;
	}
	// Horizontal scale of a card turned to the given angle; also sets which side is shown.
	public final float countXScaleByRot(float rot,int alt){
		float newW=1.0f;
		do{
			if(rot>=360.0f){
				rot-=360.0f;
			}
			if(rot<0.0f){
				rot+=360.0f;
			}
		}while(!(rot>=0.0f) || !(rot<=360.0f));
		if(rot==0.0f){
			shown=1;
		}else{
			if(rot==90.0f){
				shown=1;
				newW=0.0f;
			}else{
				if(rot==180.0f){
					shown=0;
				}else{
					if(rot==270.0f){
						shown=0;
						newW=0.0f;
					}else{
						if(rot==360.0f){
							shown=1;
						}else{
							if(rot>=0.0f && rot<=90.0f){
								sc=rot/90.0f;
								shown=1;
								newW=1.0f-sc;
							}else{
								if(rot>90.0f && rot<=180.0f){
									sc=(rot-90.0f)/90.0f;
									shown=0;
									newW=sc;
								}else{
									if(rot>180.0f && rot<=270.0f){
										sc=(rot-180.0f)/90.0f;
										shown=0;
										newW=1.0f-sc;
									}else{
										if(rot>270.0f && rot<=360.0f){
											sc=(rot-270.0f)/90.0f;
											shown=1;
											newW=sc;
										}else{
											newW=0.0f;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return newW;	}
	/**
	 * per rises by 0.05·delta and maps to 180..360 degrees: the back narrows to nothing at per 0.5
	 * (270), then the face widens; at per 0.75 the angle is 315 and the width 0.5. At per 1 the
	 * card is face up, idle and clickable.
	 */
	public final int updateShowUpState(){
		per+=0.05f*GuiDeltaTime.g_delta;
		if(per>1.0f){
			per=1.0f;
		}
		scaleX=countXScaleByRot(per*180.0f+180.0f,0);
		if(per==1.0f){
			shown=1;
			state=0;
			uncovered=1;
		}
		return 0;
	}
	/**
	 * After waitTime a flying card is sent toward x 1300, the card leaves the level list and
	 * covers are rechecked so cards beneath it are freed.
	 */
	public final int updateFlyOutState(){
		if(bb_app.g_Millisecs()>waitTime){
			bb_T_FlyingCard.g_CreateFlyingCard(this,(float)(x),(float)(y),1300.0f,(float)(y-100),(float)(x),(float)(y),1,shown,shown,null,0,0.01f);
			bb_.g_mainGame.gameLevel.cards.p_Remove(this);
			bb_.g_mainGame.gameLevel.checkCover2(0);
		}
		return 0;
	}
	public final int updateState(){
		if(state==1){
			updateShowUpState();
		}else{
			if(state==2){
				updateFlyOutState();
			}
		}
		return 0;
	}
	/**
	 * anim grows without limit here; the overlay draw methods clamp it. stormA stops at 1.
	 */
	public final int updateAnim(){
		anim+=0.1f*GuiDeltaTime.g_delta;
		stormA+=0.01f*GuiDeltaTime.g_delta;
		if(stormA>1.0f){
			stormA=1.0f;
		}
		return 0;
	}
	public final int updateBad(){
		badA-=0.05f*GuiDeltaTime.g_delta;
		if(badA<0.0f){
			badA=0.0f;
		}
		return 0;
	}
	/**
	 * Hit box is the size of reversImgs[0], centred on x and y.
	 */
	public final int updateOver(){
		return GuiMouse.mouse.p_inRect((float)(x)-GuiImg.imgWidth(reversImgs[0])/2.0f,(float)(y)-GuiImg.imgHeight(reversImgs[0])/2.0f,GuiImg.imgWidth(reversImgs[0]),GuiImg.imgHeight(reversImgs[0]))!=0?1:0;
	}
	/**
	 * A card with a flying card advances no timers and reports 0; otherwise the result is 1 when
	 * the mouse is over it.
	 */
	public final int update(){
		if(flyingCard!=null){
			return 0;
		}
		updateShake();
		updateState();
		updateAnim();
		updateBad();
		return updateOver();
	}
	public final int canBeClicked(){
		if(uncovered==0){
			return 0;
		}
		return 1;
	}
	/**
	 * Scratch values reused by the particle generators below.
	 */
	int partPomX=0;
	int partPomY=0;
	int partDX=0;
	int partDY=0;
	int partMX=0;
	int partMY=0;
	/**
	 * 17 particles start at random points within 80% of the card's size; each ends up to 70 across
	 * and 50 to 80 below its start, and subtracting a negative random value puts the middle point
	 * below the start as well.
	 */
	public final int generateShallows(){
		for(int i=1;i<=17;i=i+1){
			partPomX=(int)((float)(x)+(GuiBasics.rand((int)(-GuiImg.imgWidth(reversImgs[0])/2.0f),(int)(GuiImg.imgWidth(reversImgs[0])/2.0f))*0.8f));
			partPomY=(int)((float)(y)+(GuiBasics.rand((int)(-GuiImg.imgHeight(reversImgs[0])/2.0f),(int)(GuiImg.imgHeight(reversImgs[0])/2.0f))*0.8f));
			partDX=partPomX+GuiBasics.rand(-70,70);
			partDY=partPomY+GuiBasics.rand(50,80);
			partMX=partDX;
			partMY=partPomY-GuiBasics.rand(-60,-80);
			c_TParticle particle=Particles.createParticle(GuiBasics.rand(20,23),partPomX,partPomY,partDX,partDY,partMX,partMY,0.5f,1.0f,1.0f,0.0f,GuiBasics.rand(0,100),GuiBasics.rand(0,100)+360,255,255,255,GuiFunctions.alphaBlend,GuiBasics.rand(0,100));
			if(particle!=null){
				particle.p_SetSpeeds(0.02f,0.02f,0.02f,0.02f,0.02f,0.02f);
				particle.m_reverseSpeed=1;
			}
		}
		return 0;
	}
	/**
	 * Same path as generateShallows, drawing the particle type from a different range.
	 */
	public final int generateDeski(){
		for(int i=1;i<=17;i=i+1){
			partPomX=(int)((float)(x)+(GuiBasics.rand((int)(-GuiImg.imgWidth(reversImgs[0])/2.0f),(int)(GuiImg.imgWidth(reversImgs[0])/2.0f))*0.8f));
			partPomY=(int)((float)(y)+(GuiBasics.rand((int)(-GuiImg.imgHeight(reversImgs[0])/2.0f),(int)(GuiImg.imgHeight(reversImgs[0])/2.0f))*0.8f));
			partDX=partPomX+GuiBasics.rand(-70,70);
			partDY=partPomY+GuiBasics.rand(50,80);
			partMX=partDX;
			partMY=partPomY-GuiBasics.rand(-60,-80);
			c_TParticle particle=Particles.createParticle(GuiBasics.rand(24,25),partPomX,partPomY,partDX,partDY,partMX,partMY,0.5f,1.0f,1.0f,0.0f,GuiBasics.rand(0,100),GuiBasics.rand(0,100)+360,255,255,255,GuiFunctions.alphaBlend,GuiBasics.rand(0,100));
			if(particle!=null){
				particle.p_SetSpeeds(0.02f,0.02f,0.02f,0.02f,0.02f,0.02f);
				particle.m_reverseSpeed=1;
			}
		}
		return 0;
	}
	/**
	 * Starts the red tint at full strength; updateBad fades it.
	 */
	public final int badShot(){
		badA=1.0f;
		return 0;
	}
	/**
	 * Random direction: shakeP becomes 1 or -1 and updateShake brings it back to 0.
	 */
	public final int shake(){
		shakeP=1.0f;
		if(GuiBasics.rand(0,1)!=0){
			shakeP=-1.0f;
		}
		return 0;
	}
}
