/*
 * Holds named image handles and fixed-length image arrays, grouped by a screen prefix such as
 * mainMenu, mainGame, summary or mapa. Construction only fixes each array's length. Every single
 * image and every array slot starts null, and nothing in this class loads them, so each one must
 * be assigned before it is drawn.
 */
package com.galdatix.sevenseassolitaire;

/**
 * Shared images read through bb_.g_res, for example by c_TRefreshWindow and c_TRotPart.
 */
class c_TRes {
	/**
	 * Three slots, indices 0 to 2.
	 */
	c_TImg[] m_story_Konfetti;
	c_TImg m_mainMenu_Ball;
	c_Image m_mainMenuTexture;
	c_TImg m_mainMenu_Particle;
	c_TImg[] m_mainMenu_Flow;
	c_TImg[] m_mainMenu_Chmura;
	c_TImg m_mainMenu_Ship;
	c_TImg m_mainMenu_Treasure;
	/**
	 * Fifteen slots, indices 0 to 14, the longest array in this class.
	 */
	c_TImg[] m_mainMenu_LeafsFrame;
	c_TImg m_mainMenu_Planks;
	c_TImg m_mainMenu_Skull1;
	c_TImg m_mainMenu_Skull2;
	c_TImg m_mainMenu_Szczeka;
	c_TImg m_mainMenu_Logo;
	c_TImg m_mainMenu_LogoBack;
	/**
	 * Nine slots, indices 0 to 8.
	 */
	c_TImg[] m_mainMenu_CrabImg;
	c_TImg m_mainMenu_Chain;
	c_TImg m_mainMenu_Buy;
	c_TImg m_mainMenu_Sequel;
	/**
	 * c_TRotPart compares GuiImg.lastDrawnTexture with this to choose which particle image to draw.
	 */
	c_Image m_mainGameTexture;
	/**
	 * Five slots; c_TRotPart picks one using its m_n, which it sets from GuiBasics.rand(0, 1).
	 */
	c_TImg[] m_mainGame_Particle;
	c_TImg m_profileManager_Panel;
	c_TImg m_profileName_Panel;
	/**
	 * c_TRefreshWindow draws this at 512, 384 as the background of its popup.
	 */
	c_TImg m_popUp_Panel;
	c_TImg m_mainGame_CashPanel;
	c_TImg m_more_Panel;
	c_TImg m_options_Panel;
	c_TImg m_options_Pasek;
	c_TImg m_options_Suwak;
	c_TImg m_options_Opcje;
	c_TImg m_summary_Panel;
	c_TImg m_mapa_Podklad;
	c_TImg m_mapa_Ship;
	c_TImg m_mapa_Lock;
	c_TImg m_mapa_MiniMap;
	/**
	 * Four slots, indices 0 to 3.
	 */
	c_TImg[] m_mapa_Point;
	c_TImg m_mainGame_Arrow;
	c_TImg m_mainGame_PanelUp;
	c_TImg m_mainGame_PanelDown;
	c_TImg m_mainGame_Skrzynia;
	c_TImg m_mainGame_Cannon;
	c_TImg m_mainGame_EndHand;
	c_TImg m_mainGame_EndCombo;
	c_TImg m_mainGame_Bulb;
	c_TImg m_mainGame_Kule;
	/**
	 * Four slots, the same length as m_mainGame_guiTexture.
	 */
	c_TImg[] m_mainGame_BulbMini;
	c_TImg m_mainGame_MiniPoint;
	c_TImg m_mainGame_Ball;
	c_TImg m_mainGame_Licznik;
	c_TImg m_mainGame_Mask;
	c_TImg m_coin;
	c_TImg[] m_mainGame_guiTexture;
	/**
	 * Ten slots, indices 0 to 9.
	 */
	c_TImg[] m_mainGame_Cyfry;
	c_TImg m_summary_Cell1;
	c_TImg m_summary_Cell2;
	c_TImg m_summary_Cash;
	c_TImg m_summary_Line;
	c_TImg m_summary_Treasure;
	c_TImg m_summary_on;
	c_TImg m_summary_off;
	c_TImg[] m_summary_Star;
	c_TImg m_gameCannonFire_Img;
	c_TImg m_gameCannonFire_ArrowImg;
	/**
	 * Four slots, the same length as m_gameCannonFire_InPanel.
	 */
	c_TImg[] m_gameCannonFire_Border;
	c_TImg[] m_gameCannonFire_InPanel;
	c_TImg m_dice_Panel;
	c_TImg m_dice_Card1;
	c_TImg m_dice_Card2;
	c_TImg m_objectives_Panel;
	c_TImg m_logScreen_Left;
	c_TImg m_logScreen_Right;
	/**
	 * Eleven slots, indices 0 to 10.
	 */
	c_TImg[] m_base_Leaf;
	c_TImg m_base_Pergamin;
	c_TImg m_base_Lancuch;
	c_TImg m_base_Tick;
	c_TImg m_base_Panel;
	c_TImg m_base_Cash;
	c_TImg m_base_SmallCash;
	c_TImg m_gameFindTreasure_Rev;
	/**
	 * Two slots, indices 0 and 1.
	 */
	c_TImg[] m_gameFindTreasure_Img;
	c_TImg m_gameHigherCard_ImgHigher;
	c_TImg m_gameHigherCard_ImgLower;
	c_TImg m_gameCannonFire_Back;
	c_TImg m_gameShipsFiring_Back1;
	c_TImg m_gameShipsFiring_Back2;
	c_TImg m_continueQuest_Panel;
	c_TImg m_moreLevels_Panel;
	c_TImg m_moreLevels_Ramka;
	c_TImg m_moreLevels_Lock;
	/**
	 * Three slots here, and six in m_moreLevels_Img below.
	 */
	c_TImg[] m_moreLevels_Button;
	c_TImg[] m_moreLevels_Img;
	/**
	 * Three slots, the same as m_cs_revers below.
	 */
	c_TImg[] m_cs_card;
	c_TImg[] m_cs_revers;
	c_TImg m_cs_tick;
	c_TImg m_cs_OkButton;
	c_TImg m_cs_Back;
	c_TImg m_specShop_panel;
	/**
	 * Six slots, indices 0 to 5.
	 */
	c_TImg[] m_specShop_gold;
	c_TImg m_gmg_panel;

	/**
	 * Arrays get their fixed lengths here, so any index must stay below that length or Java throws
	 * ArrayIndexOutOfBoundsException; the slots themselves hold null until assigned.
	 */
	public c_TRes() {
		this.m_story_Konfetti = new c_TImg[3];
		this.m_mainMenu_Ball = null;
		this.m_mainMenuTexture = null;
		this.m_mainMenu_Particle = null;
		this.m_mainMenu_Flow = new c_TImg[3];
		this.m_mainMenu_Chmura = new c_TImg[3];
		this.m_mainMenu_Ship = null;
		this.m_mainMenu_Treasure = null;
		this.m_mainMenu_LeafsFrame = new c_TImg[15];
		this.m_mainMenu_Planks = null;
		this.m_mainMenu_Skull1 = null;
		this.m_mainMenu_Skull2 = null;
		this.m_mainMenu_Szczeka = null;
		this.m_mainMenu_Logo = null;
		this.m_mainMenu_LogoBack = null;
		this.m_mainMenu_CrabImg = new c_TImg[9];
		this.m_mainMenu_Chain = null;
		this.m_mainMenu_Buy = null;
		this.m_mainMenu_Sequel = null;
		this.m_mainGameTexture = null;
		this.m_mainGame_Particle = new c_TImg[5];
		this.m_profileManager_Panel = null;
		this.m_profileName_Panel = null;
		this.m_popUp_Panel = null;
		this.m_mainGame_CashPanel = null;
		this.m_more_Panel = null;
		this.m_options_Panel = null;
		this.m_options_Pasek = null;
		this.m_options_Suwak = null;
		this.m_options_Opcje = null;
		this.m_summary_Panel = null;
		this.m_mapa_Podklad = null;
		this.m_mapa_Ship = null;
		this.m_mapa_Lock = null;
		this.m_mapa_MiniMap = null;
		this.m_mapa_Point = new c_TImg[4];
		this.m_mainGame_Arrow = null;
		this.m_mainGame_PanelUp = null;
		this.m_mainGame_PanelDown = null;
		this.m_mainGame_Skrzynia = null;
		this.m_mainGame_Cannon = null;
		this.m_mainGame_EndHand = null;
		this.m_mainGame_EndCombo = null;
		this.m_mainGame_Bulb = null;
		this.m_mainGame_Kule = null;
		this.m_mainGame_BulbMini = new c_TImg[4];
		this.m_mainGame_MiniPoint = null;
		this.m_mainGame_Ball = null;
		this.m_mainGame_Licznik = null;
		this.m_mainGame_Mask = null;
		this.m_coin = null;
		this.m_mainGame_guiTexture = new c_TImg[4];
		this.m_mainGame_Cyfry = new c_TImg[10];
		this.m_summary_Cell1 = null;
		this.m_summary_Cell2 = null;
		this.m_summary_Cash = null;
		this.m_summary_Line = null;
		this.m_summary_Treasure = null;
		this.m_summary_on = null;
		this.m_summary_off = null;
		this.m_summary_Star = new c_TImg[3];
		this.m_gameCannonFire_Img = null;
		this.m_gameCannonFire_ArrowImg = null;
		this.m_gameCannonFire_Border = new c_TImg[4];
		this.m_gameCannonFire_InPanel = new c_TImg[4];
		this.m_dice_Panel = null;
		this.m_dice_Card1 = null;
		this.m_dice_Card2 = null;
		this.m_objectives_Panel = null;
		this.m_logScreen_Left = null;
		this.m_logScreen_Right = null;
		this.m_base_Leaf = new c_TImg[11];
		this.m_base_Pergamin = null;
		this.m_base_Lancuch = null;
		this.m_base_Tick = null;
		this.m_base_Panel = null;
		this.m_base_Cash = null;
		this.m_base_SmallCash = null;
		this.m_gameFindTreasure_Rev = null;
		this.m_gameFindTreasure_Img = new c_TImg[2];
		this.m_gameHigherCard_ImgHigher = null;
		this.m_gameHigherCard_ImgLower = null;
		this.m_gameCannonFire_Back = null;
		this.m_gameShipsFiring_Back1 = null;
		this.m_gameShipsFiring_Back2 = null;
		this.m_continueQuest_Panel = null;
		this.m_moreLevels_Panel = null;
		this.m_moreLevels_Ramka = null;
		this.m_moreLevels_Lock = null;
		this.m_moreLevels_Button = new c_TImg[3];
		this.m_moreLevels_Img = new c_TImg[6];
		this.m_cs_card = new c_TImg[3];
		this.m_cs_revers = new c_TImg[3];
		this.m_cs_tick = null;
		this.m_cs_OkButton = null;
		this.m_cs_Back = null;
		this.m_specShop_panel = null;
		this.m_specShop_gold = new c_TImg[6];
		this.m_gmg_panel = null;
	}

	/**
	 * Returns the same instance and sets nothing more, so a new c_TRes holds only null images.
	 */
	public final c_TRes m_TRes_new() {
		return this;
	}
}
