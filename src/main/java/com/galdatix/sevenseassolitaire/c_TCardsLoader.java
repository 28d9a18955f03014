/*
 * Loads the card definitions and every card-related image into static fields of Card and into
 * bb_T_Card.g_allCards. p_SetupData only sets the m_loadedOnce flag, and the loading happens in
 * p_SetupData2, which runs the six loaders in turn. Each loader builds atlas frame names from
 * bb_.g_options.m_cardsSet at the moment it is called. The special-card loader is the exception
 * and reads the main-game atlas for bb_.g_langDir instead.
 */
package com.galdatix.sevenseassolitaire;

class c_TCardsLoader extends c_TEkran{
	int m_loadedOnce=0;
	
	public final c_TCardsLoader m_TCardsLoader_new(){
		super.m_TEkran_new();
		return this;
	}
	
	/**
	 * Builds one Card per entry in data/cards.txt and appends each to bb_T_Card.g_allCards. It
	 * loads a face image only for cards that have one.
	 */
	public final int p__SetupCards(){
		c_TRCMFile t_plik=null;
		Card t_tempCard=null;
		int i=0;
		int j=0;
		t_plik=GuiRcmFile.loadRcmFile("data/cards.txt");
		j=0;
		// The upper bound is re-read from the file on every pass and compared as a float. A
		// "cards::i" of 3 reads entries c1 to c3, and a count of 0 adds no cards.
		for(i=1;i<=t_plik.p_getFloat("cards::i",0,0);i=i+1){
			t_tempCard=new Card().initCard();
			t_tempCard.id=(int)(t_plik.p_getFloat("cards::c"+String.valueOf(i)+"::id",0,0));
			t_tempCard.kolor=(int)(t_plik.p_getFloat("cards::c"+String.valueOf(i)+"::kolor",0,0));
			// Named ranks map to sequence numbers A=1, J=11, Q=12 and K=13, while TOOLS, WILD and
			// DICE all share -100.
			if(t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("A"))==0){
				t_tempCard.seqN=1;
			}else{
				if(t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("K"))==0){
					t_tempCard.seqN=13;
				}else{
					if(t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("Q"))==0){
						t_tempCard.seqN=12;
					}else{
						if(t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("J"))==0){
							t_tempCard.seqN=11;
						}else{
							if(t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("TOOLS"))==0){
								t_tempCard.seqN=-100;
							}else{
								if(t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("WILD"))==0){
									t_tempCard.seqN=-100;
								}else{
									if(t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("DICE"))==0){
										t_tempCard.seqN=-100;
									}else{
										// Any other name must be an integer after trimming, so "
										// 7" gives 7. A non-numeric name makes Integer.parseInt
										// throw NumberFormatException, which ends the load after
										// the cards read so far are already in the list.
										t_tempCard.seqN=Integer.parseInt((t_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).trim()));
									}
								}
							}
						}
					}
				}
			}
			// these card ids get no image from the card texture
			if(t_tempCard.id!=105 && t_tempCard.id!=102 && t_tempCard.id!=103){
				// The frame name uses seqN-1, so the ace of kolor 2 loads "card2_0". j counts only
				// the cards that get an image, which keeps Card.imgs packed. frame is therefore an
				// index into Card.imgs, not the card id.
				Card.imgs[j]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|card"+String.valueOf(t_tempCard.kolor)+"_"+String.valueOf(t_tempCard.seqN-1),-1);
				GuiImg.midHandleImg(Card.imgs[j]);
				t_tempCard.frame=j;
				j=j+1;
			}
			// Every card is added, including those skipped above, whose frame stays unset.
			bb_T_Card.g_allCards.p_AddLast(t_tempCard);
		}
		return 0;
	}
	
	/**
	 * Loads three card-back frames, revers-1 to revers-3, into reversImgs 0 to 2, each with a
	 * centred handle.
	 */
	public final int p__SetupRevers(){
		Card.reversImgs[0]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|revers-1",-1);
		Card.reversImgs[1]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|revers-2",-1);
		Card.reversImgs[2]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|revers-3",-1);
		GuiImg.midHandleImg(Card.reversImgs[0]);
		GuiImg.midHandleImg(Card.reversImgs[1]);
		GuiImg.midHandleImg(Card.reversImgs[2]);
		return 0;
	}
	
	/**
	 * Fills deskiImgs 1 to 9 from frames rocks0 to rocks8 and leaves index 0 unset. Instead of
	 * centring each image, it sets a fixed handle: x is 61 except 69 for index 5, and y rises from
	 * -20 to 72.
	 */
	public final int p__SetupDeski(){
		Card.deskiImgs[1]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks0",-1);
		Card.deskiImgs[2]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks1",-1);
		Card.deskiImgs[3]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks2",-1);
		Card.deskiImgs[4]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks3",-1);
		Card.deskiImgs[5]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks4",-1);
		Card.deskiImgs[6]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks5",-1);
		Card.deskiImgs[7]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks6",-1);
		Card.deskiImgs[8]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks7",-1);
		Card.deskiImgs[9]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks8",-1);
		GuiImg.setImgHandle(Card.deskiImgs[1],61.0f,-20.0f);
		GuiImg.setImgHandle(Card.deskiImgs[2],61.0f,-10.0f);
		GuiImg.setImgHandle(Card.deskiImgs[3],61.0f,-4.0f);
		GuiImg.setImgHandle(Card.deskiImgs[4],61.0f,9.0f);
		GuiImg.setImgHandle(Card.deskiImgs[5],69.0f,29.0f);
		GuiImg.setImgHandle(Card.deskiImgs[6],61.0f,29.0f);
		GuiImg.setImgHandle(Card.deskiImgs[7],61.0f,70.0f);
		GuiImg.setImgHandle(Card.deskiImgs[8],61.0f,70.0f);
		GuiImg.setImgHandle(Card.deskiImgs[9],61.0f,72.0f);
		return 0;
	}
	
	/**
	 * Fills reefImgs 1 to 9 from frames reef0 to reef8 and leaves index 0 unset. Each image then
	 * gets a fixed handle rather than a centred one.
	 */
	public final int p__SetupReefs(){
		int i=0;
		for(i=1;i<=9;i=i+1){
			Card.reefImgs[i]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|reef"+String.valueOf(i-1),-1);
		}
		GuiImg.setImgHandle(Card.reefImgs[9],51.0f,53.0f);
		GuiImg.setImgHandle(Card.reefImgs[8],51.0f,48.0f);
		GuiImg.setImgHandle(Card.reefImgs[7],51.0f,32.0f);
		GuiImg.setImgHandle(Card.reefImgs[6],51.0f,12.0f);
		GuiImg.setImgHandle(Card.reefImgs[5],51.0f,-8.0f);
		GuiImg.setImgHandle(Card.reefImgs[4],51.0f,-20.0f);
		GuiImg.setImgHandle(Card.reefImgs[3],51.0f,-23.0f);
		GuiImg.setImgHandle(Card.reefImgs[2],48.0f,-34.0f);
		GuiImg.setImgHandle(Card.reefImgs[1],45.0f,-45.0f);
		return 0;
	}
	
	/**
	 * Follows the same pattern for shallowImgs 1 to 8, using frames shallow0 to shallow7; indices
	 * 6 to 8 share one handle.
	 */
	public final int p__SetupShallows(){
		int i=0;
		for(i=1;i<=8;i=i+1){
			Card.shallowImgs[i]=GuiImg.loadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|shallow"+String.valueOf(i-1),-1);
		}
		GuiImg.setImgHandle(Card.shallowImgs[8],48.0f,65.0f);
		GuiImg.setImgHandle(Card.shallowImgs[7],48.0f,65.0f);
		GuiImg.setImgHandle(Card.shallowImgs[6],48.0f,65.0f);
		GuiImg.setImgHandle(Card.shallowImgs[5],47.0f,64.0f);
		GuiImg.setImgHandle(Card.shallowImgs[4],47.0f,54.0f);
		GuiImg.setImgHandle(Card.shallowImgs[3],47.0f,40.0f);
		GuiImg.setImgHandle(Card.shallowImgs[2],47.0f,9.0f);
		GuiImg.setImgHandle(Card.shallowImgs[1],41.0f,-33.0f);
		return 0;
	}
	
	/**
	 * The four special-card images come from the current language's main-game atlas, so they
	 * follow bb_.g_langDir rather than m_cardsSet.
	 */
	public final int p__SetupSpecCards(){
		Card.toolsImg=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|card-klucz",-1);
		Card.diceImg=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|dice",-1);
		Card.stormImg=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|storm",-1);
		Card.wildImg=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|ballCard",-1);
		GuiImg.midHandleImg(Card.toolsImg);
		GuiImg.midHandleImg(Card.diceImg);
		GuiImg.midHandleImg(Card.stormImg);
		GuiImg.midHandleImg(Card.wildImg);
		return 0;
	}
	
	/**
	 * Loads the cards first, which fills bb_T_Card.g_allCards and Card.imgs, then the backs, the
	 * board pieces and the special images. Nothing here clears g_allCards, so each call appends a
	 * fresh set of cards.
	 */
	public final int p_SetupData2(){
		p__SetupCards();
		p__SetupRevers();
		p__SetupDeski();
		p__SetupReefs();
		p__SetupShallows();
		p__SetupSpecCards();
		return 0;
	}
	
	@Override
	public final int p_SetupData(){
		m_loadedOnce=1;
		return 0;
	}

}
