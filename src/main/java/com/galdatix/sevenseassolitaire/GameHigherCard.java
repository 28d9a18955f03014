/*
 * Runs a higher-or-lower card mini-game screen on top of the dice game. p_prepare fades the screen
 * in, deals five random cards into m_cards and flips the first one into m_cardsOut. Each p_update
 * advances fading and card animation, and reads the higher/lower buttons only once no dealt card
 * is still moving. A click records the guess in m_wybrano and deals the next card. p_check then
 * compares that card with the previous one in m_lastCard, adds 200 to the dice game's cash on a
 * correct guess, and fades out on a wrong guess or after the last card.
 */
package com.galdatix.sevenseassolitaire;

class GameHigherCard extends c_TEkran{	
	String m_txtTitle = "";
	String m_txtInfo = "";
	String m_txtNext = "";
	String m_txtHigher = "";
	String m_txtLower = "";
	String m_txtWin = "";
	String m_txtLose = "";
	c_TImageFont m_titleFont = null;
	c_TImageFont m_font2 = null;	
	HCCardList m_cards = new HCCardList().m_List_new();
	
	float m_imgX = 512.0f;
	float m_highY = 311.0f;
	float m_lowY = 451.0f;
	
	c_THCCard m__thc = null;
	HCCardList m_cardsOut = new HCCardList().m_List_new();
	int m_moving = 0;
	int m_over = 0;
	c_THCCard m_firstCard = null;
	// 1 = "higher" chosen, 2 = "lower" chosen
	int m_wybrano = 0;
	c_THCCard m_lastCard = null;
	public final GameHigherCard m_TGameHigherCard_new() {
		super.m_TEkran_new();
		return this;
	}
	@Override
	public final int p_SetupData(){
		TxtFile _txt=GuiTextFiles.loadTxtFile("txt/#LANG#/miniGames.txt");
		m_txtTitle=GuiTextFiles.readTxtData(_txt,5);
		m_txtInfo=GuiTextFiles.readTxtData(_txt,6);
		m_txtNext=GuiTextFiles.readTxtData(_txt,7);
		m_txtHigher=GuiTextFiles.readTxtData(_txt,8);
		m_txtLower=GuiTextFiles.readTxtData(_txt,9);
		m_txtWin=GuiTextFiles.readTxtData(_txt,10);
		m_txtLose=GuiTextFiles.readTxtData(_txt,11);
		m_id=17;
		// Both button images are mid-handled, so p__updateGame builds their hit rectangles by
		// subtracting half the width and height from the draw point.
		bb_.g_res.m_gameHigherCard_ImgHigher=GuiImg.loadImg2("gfx/gui/dice/textureDice.png|higher",-1);
		bb_.g_res.m_gameHigherCard_ImgLower=GuiImg.loadImg2("gfx/gui/dice/textureDice.png|lower",-1);
		GuiImg.midHandleImg(bb_.g_res.m_gameHigherCard_ImgHigher);
		GuiImg.midHandleImg(bb_.g_res.m_gameHigherCard_ImgLower);
		m_titleFont=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_font2=GuiFontManager.myLoadImageFont("gfx/fonts/26",24);
		return 0;
	}
	public final int p__drawBack(){
		bb_.g_diceGame.p_draw();
		return 0;
	}
	public final int p__drawPanel(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(0.0f);
		GuiImg.drawImg(bb_.g_res.m_dice_Panel,512.0f,340.0f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setImageFont(m_titleFont);
		// Centres the title on x = 512 by subtracting half its width.
		GuiFunctions.drawText(m_txtTitle,512-(GuiFunctions.textWidth(m_txtTitle)/2),166.0f);
		GuiFunctions.setImageFont(m_font2);
		// Shows the count minus one, which is the number of guesses left: with 4 cards undealt,
		// guesses move 4→3→2→1, and p_nextCard ends at 1, giving 3.
		GuiFunctions.drawText(m_txtInfo+String.valueOf(m_cards.p_Count()-1),340.0f,450.0f);
		GuiFunctions.drawText(m_txtNext,512-(GuiFunctions.textWidth(m_txtNext)/2),200.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiImg.drawImg(bb_.g_res.m_gameHigherCard_ImgHigher,m_imgX,m_highY-15.0f);
		GuiImg.drawImg(bb_.g_res.m_gameHigherCard_ImgLower,m_imgX,m_lowY-15.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		return 0;
	}
	public final int p__drawCards(){
		HCCardEnumerator cardIt=m_cards.p_ObjectEnumerator();
		while(cardIt.p_HasNext()){
			m__thc=cardIt.p_NextObject();
			m__thc.p_draw();
		}
		// Dealt cards are drawn after the deck so they appear on top.
		HCCardEnumerator outIt=m_cardsOut.p_ObjectEnumerator();
		while(outIt.p_HasNext()){
			m__thc=outIt.p_NextObject();
			m__thc.p_draw();
		}
		return 0;
	}
	@Override
	public final int p_draw(){
		p__drawBack();
		p__drawPanel();
		p__drawCards();
		return 0;
	}
	public final int p_goEnd(){
		m_dAlpha=0.0f;
		return 0;
	}
	/**
	 * Compares the newest dealt card with the one before it by seqN. Equal ranks count as wrong
	 * for both guesses, although p__prepareCards never deals two equal neighbours. A correct guess
	 * ends the game only when one undealt card remains; a wrong guess always ends it. m_wybrano is
	 * cleared afterwards.
	 */
	public final int p_check(){
		if(m_wybrano==1){
			Card cd1=m_cardsOut.p_Last().m_cd;
			Card cd2=m_lastCard.m_cd;
			if(cd1.seqN>cd2.seqN){
				m_noPrepare=1;
				PopUp.showPopUp2(m_txtWin,this,m_id,1,0,0);
				bb_std_lang.print("CORRECT");
				bb_.g_globalSnd.p_PlayMySound("hc-correct-"+String.valueOf(GuiBasics.rand(1,2)),0,1);
				bb_.g_diceGame.m_giveCash+=200;
				if(m_cards.p_Count()==1){
					p_goEnd();
				}
			}else{
				bb_std_lang.print("WRONG");
				bb_.g_globalSnd.p_PlayMySound("hc-wrong",0,1);
				m_noPrepare=1;
				PopUp.showPopUp2(m_txtLose,this,m_id,1,0,0);
				p_goEnd();
			}
		}else{
			Card cd1=m_cardsOut.p_Last().m_cd;
			Card cd2=m_lastCard.m_cd;
			if(cd1.seqN<cd2.seqN){
				bb_std_lang.print("CORRECT");
				bb_.g_globalSnd.p_PlayMySound("hc-correct-"+String.valueOf(GuiBasics.rand(1,2)),0,1);
				m_noPrepare=1;
				PopUp.showPopUp2(m_txtWin,this,m_id,1,0,0);
				bb_.g_diceGame.m_giveCash+=200;
				if(m_cards.p_Count()==1){
					p_goEnd();
				}
			}else{
				bb_std_lang.print("WRONG");
				bb_.g_globalSnd.p_PlayMySound("hc-wrong",0,1);
				m_noPrepare=1;
				PopUp.showPopUp2(m_txtLose,this,m_id,1,0,0);
				p_goEnd();
			}
		}
		m_wybrano=0;
		return 0;
	}
	/**
	 * Deals from the end of m_cards, remembering the previously dealt card as m_lastCard before
	 * moving the new one. On the very first deal m_cardsOut is empty, so m_lastCard is not
	 * updated. When one card is left, it fades the screen out instead of dealing.
	 */
	public final int p_nextCard(){
		int result=0;
		if(m_cards.p_Count()==1){
			result=p_goEnd();
		}else{
			bb_.g_globalSnd.p_PlayMySound("card-holder",0,1);
			if(m_cardsOut.p_Count()!=0){
				m_lastCard=m_cardsOut.p_Last();
			}
			c_THCCard card=m_cards.p_RemoveLast();
			m_cardsOut.p_AddLast(card);
			card.p_fly();
			if(m_firstCard==null){
				m_firstCard=card;
			}
		}
		return result;
	}
	public final int p_goHigher(){
		m_wybrano=1;
		p_nextCard();
		return 0;
	}
	public final int p_goLower(){
		m_wybrano=2;
		p_nextCard();
		return 0;
	}
	public final int p__updateGame(){
		// Input is ignored until the fade-in has reached full opacity.
		if(m_alpha<1.0f){
		}else{
			if(GuiMouse.mouse.p_inRect(m_imgX-GuiImg.imgWidth(bb_.g_res.m_gameHigherCard_ImgHigher)/2.0f,m_highY-GuiImg.imgHeight(bb_.g_res.m_gameHigherCard_ImgHigher)/2.0f,GuiImg.imgWidth(bb_.g_res.m_gameHigherCard_ImgHigher),GuiImg.imgHeight(bb_.g_res.m_gameHigherCard_ImgHigher))!=0){
				m_over=1;
			}
			// Tested after the higher button, so if the rectangles overlapped, lower would win.
			if(GuiMouse.mouse.p_inRect(m_imgX-GuiImg.imgWidth(bb_.g_res.m_gameHigherCard_ImgLower)/2.0f,m_lowY-GuiImg.imgHeight(bb_.g_res.m_gameHigherCard_ImgLower)/2.0f,GuiImg.imgWidth(bb_.g_res.m_gameHigherCard_ImgLower),GuiImg.imgHeight(bb_.g_res.m_gameHigherCard_ImgLower))!=0){
				m_over=2;
			}
			if(GuiMouse.mouse.m_leftPressed!=0){
				int over=m_over;
				// A click outside both buttons leaves m_over at 0 and does nothing.
				if(over==1){
					p_goHigher();
				}else{
					if(over==2){
						p_goLower();
					}
				}
			}
		}
		return 0;
	}
	public final int p__updateCards(){
		m_moving=0;
		// m_over is reset every frame, so hovering must be re-detected before each click.
		m_over=0;
		HCCardEnumerator cardIt=m_cards.p_ObjectEnumerator();
		while(cardIt.p_HasNext()){
			m__thc=cardIt.p_NextObject();
			m__thc.p_update();
		}
		HCCardEnumerator outIt=m_cardsOut.p_ObjectEnumerator();
		while(outIt.p_HasNext()){
			m__thc=outIt.p_NextObject();
			m__thc.p_update();
			// a card still in motion blocks input
			if(m__thc.m_per!=m__thc.m_dPer){
				m_moving=1;
			}
		}
		if(m_moving==0){
			p__updateGame();
		}
		return 0;
	}
	@Override
	public final int p_update(){
		p__updateAlpha();
		p__updateCards();
		if(p_canExit()!=0){
			// The value 15 is returned once p_canExit reports the screen may close.
			return 15;
		}
		return 0;
	}
	public final int p__prepareSelf(){
		m_alpha=0.0f;
		m_dAlpha=1.0f;
		m_aSpeed=0.1f;
		return 0;
	}
	public final Card p__prepareRandomCard(){
		// The card id is truncated from 1 plus Rnd scaled by 51.
		return bb_T_Card.g_CreateCardById((int)(1.0f+(bb_random.g_Rnd()*51.0f)));
	}
	public final int p__prepareCards(){
		HCCardList _l=new HCCardList().m_List_new();
		Card _lastC=null;
		m_cardsOut.p_Clear();
		m_firstCard=null;
		// draw 5 cards, no two neighbours of equal rank
		for(int i=1;i<=5;i=i+1){
			Card _c=p__prepareRandomCard();
			if(_lastC!=null && _c.seqN==_lastC.seqN){
				// Repeats the same index on a rank clash, so the cards passed to g_createGHCard
				// always get the indexes 1 to 5 in order.
				i-=1;
			}else{
				_l.p_AddLast(bb_T_GameHigherCard.g_createGHCard(_c,i));
				_lastC=_c;
			}
		}
		m_cards=_l;
		// Deals the first card so the player has something to compare against.
		p_nextCard();
		return 0;
	}
	@Override
	public final int p_prepare(){
		if(p_prepareCheck()==0){
			p__prepareSelf();
			p__prepareCards();
			p__prepareDelta();
		}
		return 0;
	}
}
