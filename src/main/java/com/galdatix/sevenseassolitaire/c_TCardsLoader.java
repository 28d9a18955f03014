package com.galdatix.sevenseassolitaire;

/**
 * Loading screen for the card graphics. p_SetupData only raises m_loadedOnce; the actual loading
 * is done by p_SetupData2.
 */
class c_TCardsLoader extends c_TEkran{
	int m_loadedOnce=0;
	
	public final c_TCardsLoader m_TCardsLoader_new(){
		super.m_TEkran_new();
		return this;
	}
	
	/**
	 * Builds one c_TCard per entry in data/cards.txt and appends each to bb_T_Card.g_allCards. It
	 * loads a face image only for cards that have one.
	 */
	public final int p__SetupCards(){
		c_TRCMFile p_plik=null;
		c_TCard p_tempCard=null;
		int i=0;
		int j=0;
		p_plik=bb_G_GUI_RCMFile.g_loadRCMFile("data/cards.txt");
		j=0;
		// The count is read from the "cards::i" key on every pass. Entries are numbered from 1. A
		// count of 0 or a missing key gives no cards.
		for(i=1;i<=p_plik.p_getFloat("cards::i",0,0);i=i+1){
			p_tempCard=new c_TCard().m_TCard_new();
			p_tempCard.m_id=(int)(p_plik.p_getFloat("cards::c"+String.valueOf(i)+"::id",0,0));
			p_tempCard.m_kolor=(int)(p_plik.p_getFloat("cards::c"+String.valueOf(i)+"::kolor",0,0));
			// Maps the name to a sequence number: A=1, J=11, Q=12, K=13. TOOLS, WILD and DICE get
			// -100. Any other name is parsed as an integer, so "7" gives 7, and a non-numeric name
			// throws NumberFormatException.
			if(p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("A"))==0){
				p_tempCard.m_seqN=1;
			}else{
				if(p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("K"))==0){
					p_tempCard.m_seqN=13;
				}else{
					if(p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("Q"))==0){
						p_tempCard.m_seqN=12;
					}else{
						if(p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("J"))==0){
							p_tempCard.m_seqN=11;
						}else{
							if(p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("TOOLS"))==0){
								p_tempCard.m_seqN=-100;
							}else{
								if(p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("WILD"))==0){
									p_tempCard.m_seqN=-100;
								}else{
									if(p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).compareTo(("DICE"))==0){
										p_tempCard.m_seqN=-100;
									}else{
										p_tempCard.m_seqN=Integer.parseInt((p_plik.p_getString("cards::c"+String.valueOf(i)+"::nazwa",0).trim()));
									}
								}
							}
						}
					}
				}
			}
			// these card ids get no image from the card texture
			if(p_tempCard.m_id!=105 && p_tempCard.m_id!=102 && p_tempCard.m_id!=103){
				// The frame name uses seqN-1, so the ace of kolor 2 loads "card2_0". j counts only
				// the cards that get an image, which keeps m_img packed. m_frame is therefore an
				// index into m_img, not the card id.
				c_TCard.m_img[j]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|card"+String.valueOf(p_tempCard.m_kolor)+"_"+String.valueOf(p_tempCard.m_seqN-1),-1);
				bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_img[j]);
				p_tempCard.m_frame=j;
				j=j+1;
			}
			// Every card is added, including those skipped above, whose m_frame stays unset.
			bb_T_Card.g_allCards.p_AddLast10(p_tempCard);
		}
		return 0;
	}
	
	public final int p__SetupRevers(){
		c_TCard.m_reversImg[0]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|revers-1",-1);
		c_TCard.m_reversImg[1]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|revers-2",-1);
		c_TCard.m_reversImg[2]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|revers-3",-1);
		bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_reversImg[0]);
		bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_reversImg[1]);
		bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_reversImg[2]);
		return 0;
	}
	
	public final int p__SetupDeski(){
		// Index 0 is unused. Frames rocks0..rocks8 land in slots 1..9.
		c_TCard.m_deskiImg[1]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks0",-1);
		c_TCard.m_deskiImg[2]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks1",-1);
		c_TCard.m_deskiImg[3]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks2",-1);
		c_TCard.m_deskiImg[4]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks3",-1);
		c_TCard.m_deskiImg[5]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks4",-1);
		c_TCard.m_deskiImg[6]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks5",-1);
		c_TCard.m_deskiImg[7]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks6",-1);
		c_TCard.m_deskiImg[8]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks7",-1);
		c_TCard.m_deskiImg[9]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|rocks8",-1);
		// Each rock gets its own handle offset rather than a centred one, so the pieces line up
		// when drawn.
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[1],61.0f,-20.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[2],61.0f,-10.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[3],61.0f,-4.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[4],61.0f,9.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[5],69.0f,29.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[6],61.0f,29.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[7],61.0f,70.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[8],61.0f,70.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_deskiImg[9],61.0f,72.0f);
		return 0;
	}
	
	public final int p__SetupReefs(){
		int i=0;
		// Slots 1..9 hold frames reef0..reef8, and slot 0 stays empty. The handles below are set
		// per slot.
		for(i=1;i<=9;i=i+1){
			c_TCard.m_reefImg[i]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|reef"+String.valueOf(i-1),-1);
		}
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[9],51.0f,53.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[8],51.0f,48.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[7],51.0f,32.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[6],51.0f,12.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[5],51.0f,-8.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[4],51.0f,-20.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[3],51.0f,-23.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[2],48.0f,-34.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_reefImg[1],45.0f,-45.0f);
		return 0;
	}
	
	public final int p__SetupShallows(){
		int i=0;
		// Slots 1..8 hold frames shallow0..shallow7, and slot 0 stays empty.
		for(i=1;i<=8;i=i+1){
			c_TCard.m_shallowImg[i]=bb_G_GUI_Img.g_LoadImg2("gfx/cards/textureCards"+String.valueOf(bb_.g_options.m_cardsSet)+".png|shallow"+String.valueOf(i-1),-1);
		}
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[8],48.0f,65.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[7],48.0f,65.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[6],48.0f,65.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[5],47.0f,64.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[4],47.0f,54.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[3],47.0f,40.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[2],47.0f,9.0f);
		bb_G_GUI_Img.g_SetImgHandle(c_TCard.m_shallowImg[1],41.0f,-33.0f);
		return 0;
	}
	
	public final int p__SetupSpecCards(){
		// The special-card images come from the language-specific main-game texture, not the card
		// set.
		c_TCard.m_toolsImg=bb_G_GUI_Img.g_LoadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|card-klucz",-1);
		c_TCard.m_diceImg=bb_G_GUI_Img.g_LoadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|dice",-1);
		c_TCard.m_stormImg=bb_G_GUI_Img.g_LoadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|storm",-1);
		c_TCard.m_wildImg=bb_G_GUI_Img.g_LoadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|ballCard",-1);
		bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_toolsImg);
		bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_diceImg);
		bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_stormImg);
		bb_G_GUI_Img.g_MidHandleImg(c_TCard.m_wildImg);
		return 0;
	}
	
	/**
	 * Every card image is taken from the texture for the current bb_.g_options.m_cardsSet. Calling
	 * this again reassigns all the static image slots from that set.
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
