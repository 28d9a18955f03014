/*
 * Runs a screen that shows the player's owned shop items over a background with swaying leaves. It
 * also drives a chain-hung panel of buttons for items that can be bought now, special market
 * buttons and a cash display. p_SetupData loads the data and graphics once. p_prepare builds
 * drawList from the profile's items and then the panel and market buttons. p_update animates the
 * screen and sends clicks to the item-detail screen (id 14), back to whereTo, or to the shop (id
 * 30), and buyItem rebuilds every list after a purchase. Fields such as si, si2, but, sb and pomI
 * are scratch loop variables shared by many methods; isOnList overwrites si2, so loops that call
 * it iterate with si instead.
 */
package com.galdatix.sevenseassolitaire;

class BaseScreen extends c_TEkran {
	/**
	 * Screen id that goBack puts into m_wynik; p_update returns it once the fade-out lets the
	 * screen exit.
	 */
	int whereTo = 0;
	/**
	 * When nonzero the panel, its buttons, the special buttons and the tutorial are neither drawn
	 * nor updated; p_update sets it back to 0 on exit unless the result is the shop (30).
	 */
	int onlyShow = 0;

	/**
	 * Target for lp: 0 means the panel is retracted and 1 means it is extended; showButtons
	 * toggles it and buyItem resets it to 0.
	 */
	float dLp = 0.0F;
	int [] leafX;
	int [] leafY;
	/**
	 * Shared index for the leaf loops, which only visit leaves 0 to 7.
	 */
	int pomI = 0;
	float [] leafSpeed;
	float [] dLeafPer;
	c_TImageFont titleFont = null;
	c_TImageFont opisFont = null;
	c_TImageFont smallFont = null;
	String txtCantAfford = "";
	ShopItem si = null;
	/**
	 * The owned items in ascending w order; drawing, updating and click scanning all follow this
	 * order, and isOnList searches it to test ownership by id.
	 */
	c_List14 drawList = new c_List14().m_List_new();
	float [] leafRot;
	/**
	 * Current panel extension, moved toward dLp by updateButtons; drawPanelik lowers the chain by
	 * lp * lHeight pixels.
	 */
	float lp = 0.0F;
	/**
	 * Chain travel in pixels, computed by countLancuchHeight from the current buttons.
	 */
	float lHeight = 0.0F;
	ButtonList buttons = new ButtonList().m_List_new();
	ShopButton but = null;
	MarketButtonList specialButtons = new MarketButtonList().m_List_new();
	c_TMarketButton sb = null;
	/**
	 * When set, the first update after the fade-in finishes reopens the item-detail screen,
	 * provided bb_.g_showItem still holds an item.
	 */
	int showLastItem = 0;
	float [] leafPer;
	ShopButton clickBut = null;
	c_TMarketButton clickMB = null;
	/**
	 * Item chosen by a click in the current frame of updateObjects, or null when nothing was
	 * clicked.
	 */
	ShopItem ov = null;
	ShopItem si2 = null;
	int pomLong = 0;

    /**
     * Allocates the leaf arrays and sets the screen id to 13, which goShop later passes to the
     * shop as its return target; setupLeafs writes these arrays, so this must run first.
     */
    public final BaseScreen init() {
		super.m_TEkran_new();
		leafX= new int[8];
		leafY= new int[8];
		leafSpeed= new float[15];
		dLeafPer= new float[15];
		leafRot= new float[15];
		leafPer= new float[15];
		this.m_id = 13;
		return this;
	}

	// Places the leaves and gives each a random sway speed and starting direction.
	public final int setupLeafs() {
		this.leafX[0] = 0;
		this.leafY[0] = 240;
		this.leafX[1] = 905;
		this.leafY[1] = 767;
		this.leafX[2] = 845;
		this.leafY[2] = 767;
		this.leafX[3] = 811;
		this.leafY[3] = 767;
		this.leafX[4] = 460;
		this.leafY[4] = 767;
		this.leafX[5] = 500;
		this.leafY[5] = 767;
		this.leafX[6] = 180;
		this.leafY[6] = 767;
		this.leafX[7] = 50;
		this.leafY[7] = 767;
		pomI = 0;
		while (pomI<=7) {
			// With g_Rnd in 0..1 the sway speed falls between 0.004 and 0.008 per delta unit, so
			// the leaves drift out of step.
			this.leafSpeed[pomI] = bb_random.g_Rnd() * 0.004F + 0.004F;
			// The first target is -1 or +1 with equal odds, which picks the initial sway
			// direction.
			this.dLeafPer[pomI] = -1.0F;
			if (bb_random.g_Rnd() > 0.5F) {
				this.dLeafPer[pomI] = 1.0F;
			}

			pomI += 1;
		}

		return 0;
	}

	/**
	 * Builds one ShopItem per entry in data/shopItems.txt and appends it to the global
	 * Base.g_shopItems; every call appends, so calling it again adds duplicate entries.
	 */
	public final int setupItems() {
		ShopItem item = null;
		TxtFile tf = null;
		c_TRCMFile rcm = GuiRcmFile.loadRcmFile("data/shopItems.txt");
		tf = GuiTextFiles.loadTxtFile("txt/#LANG#/shopItems.txt");
		// Entries are numbered from 1 up to and including the count stored under shopItems::i; a
		// count of 0 adds nothing.
		for (int i = 1; i <= rcm.p_getFloat("shopItems::i", 0, 0); i += 1) {
			item = new ShopItem().init();
			item.id = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::id", 0, 0);
			item.url1 = rcm.p_getString("shopItems::item" + String.valueOf(i) + "::img", 0);
			item.url2 = rcm.p_getString("shopItems::item" + String.valueOf(i) + "::button", 0);
			item.url3 = rcm.p_getString("shopItems::item" + String.valueOf(i) + "::img2", 0);
			// The dim key holds x at index 0 and y at index 1; dim2 uses the same layout for x2
			// and y2.
			item.x = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::dim", 0, 0);
			item.y = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::dim", 1, 0);
			item.x2 = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::dim2", 0, 0);
			item.y2 = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::dim2", 1, 0);
			// title and description hold line indices into the localized text file, not the text
			// itself.
			item.title = GuiTextFiles.readTxtData(tf, (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::title", 0, 0));
			item.cena = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::cena", 0, 0);
			item.opis = GuiTextFiles.readTxtData(tf, (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::description", 0, 0));
			item.pwrpId = rcm.p_getString("shopItems::item" + String.valueOf(i) + "::pwrId", 0);
			item.w = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::w", 0, 0);
			item.condition = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::condition", 0, 0);
			item.myNotDraw = (int)rcm.p_getFloat("shopItems::item" + String.valueOf(i) + "::myNotDraw", 0, 0);
			Base.g_shopItems.p_AddLast(item);
		}

		return 0;
	}

	@Override
	public final int p_SetupData() {
		setupLeafs();
		setupItems();
		this.titleFont = GuiFontManager.myLoadImageFont("gfx/fonts/42", 42);
		this.opisFont = GuiFontManager.myLoadImageFont("gfx/fonts/32", 32);
		this.smallFont = GuiFontManager.myLoadImageFont("gfx/fonts/26", 26);
		TxtFile tf = GuiTextFiles.loadTxtFile("txt/#LANG#/sklep.txt");
		this.txtCantAfford = GuiTextFiles.readTxtData(tf, 8);
		bb_.g_res.m_base_Leaf[0] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l1", -1);
		bb_.g_res.m_base_Leaf[1] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l2", -1);
		bb_.g_res.m_base_Leaf[2] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l3", -1);
		bb_.g_res.m_base_Leaf[3] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l4", -1);
		bb_.g_res.m_base_Leaf[4] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l5", -1);
		bb_.g_res.m_base_Leaf[5] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l6", -1);
		bb_.g_res.m_base_Leaf[6] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l7", -1);
		bb_.g_res.m_base_Leaf[7] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|l8", -1);
		bb_.g_res.m_base_Leaf[8] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|liscie1", -1);
		bb_.g_res.m_base_Leaf[9] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|liscie2", -1);
		bb_.g_res.m_base_Leaf[10] = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|liscie2a", -1);
		bb_.g_res.m_base_Pergamin = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|panel", -1);
		bb_.g_res.m_base_Lancuch = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|lancuch", -1);
		bb_.g_res.m_base_Tick = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|bttick", -1);
		bb_.g_res.m_base_Panel = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|pergamin", -1);
		bb_.g_res.m_base_Cash = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|panelik", -1);
		bb_.g_res.m_base_SmallCash = GuiImg.loadImg2("#MULTIPACK#3#gfx/gui/base/textureBase?.png|panelik2", -1);
		// The panel image is centred on its handle, while each leaf gets a handle at the point it
		// pivots on when drawLeafs rotates it.
		GuiImg.midHandleImg(bb_.g_res.m_base_Panel);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[0], 0.0F, 73.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[1], 35.0F, 84.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[2], 25.0F, 109.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[3], 106.0F, 183.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[4], 57.0F, 103.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[5], 12.0F, 110.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[6], 129.0F, 137.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[7], 9.0F, 171.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[8], 0.0F, 521.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[9], 0.0F, 101.0F);
		GuiImg.setImgHandle(bb_.g_res.m_base_Leaf[10], 0.0F, 97.0F);
		c_Enumerator11 run = Base.g_shopItems.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si = run.p_NextObject();
			si.loadGfx();
		}

		this.m_gui = GuiLoader.loadGui("gfx/gui/base/base.txt");
		// Also loads the layout for the shared item-detail screen, which the showItem methods open
		// as screen 14.
		bb_.g_showItem.m_gui = GuiLoader.loadGui("gfx/gui/base/showItem.txt");
		return 0;
	}

	/**
	 * Resets colour, alpha, scale, rotation and blend first, so state left over from the previous
	 * frame cannot tint or rotate the background.
	 */
	public final int drawBack() {
		bb_graphics.g_SetColor(255.0F, 255.0F, 255.0F);
		bb_graphics.g_SetAlpha(1.0F);
		GuiFunctions.setScale(1.0F, 1.0F);
		GuiFunctions.setRotation(0.0F);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_DrawImage(BackgroundManager.background, 0.0F, 0.0F, 0);
		return 0;
	}

	public final int drawItems() {
		c_Enumerator11 run = this.drawList.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si = run.p_NextObject();
			si.draw();
		}

		return 0;
	}

	/**
	 * Leaves 0 to 7 are drawn 4 pixels below their stored position, each with its own rotation;
	 * rotation is then reset so that foliage images 8 to 10 stay upright.
	 */
	public final int drawLeafs() {
		bb_graphics.g_SetColor(255.0F, 255.0F, 255.0F);
		bb_graphics.g_SetAlpha(1.0F);
		pomI = 0;
		while (pomI<=7) {
			GuiFunctions.setRotation(this.leafRot[pomI]);
			GuiImg.drawImg(bb_.g_res.m_base_Leaf[pomI], this.leafX[pomI], this.leafY[pomI] + 4);
			pomI += 1;
		}

		GuiFunctions.setRotation(0.0F);
		GuiImg.drawImg(bb_.g_res.m_base_Leaf[8], -2.0F, 770.0F);
		GuiImg.drawImg(bb_.g_res.m_base_Leaf[9], 168.0F, 770.0F);
		GuiImg.drawImg(bb_.g_res.m_base_Leaf[10], 615.0F, 771.0F);
		return 0;
	}

	public final int drawButtons() {
		if (this.onlyShow == 0) {
			ButtonEnumerator run = this.buttons.p_ObjectEnumerator();
			while (run.p_HasNext()) {
				but = run.p_NextObject();
				but.draw();
			}

		}

		return 0;
	}

	public final int drawPanelik() {
		if (this.onlyShow == 0) {
			// Gui object 2, the control that toggles the panel, is enabled only while the screen
			// is not in show-only mode.
			m_gui.getObjectByInd(2).setState(1, 1);
			bb_graphics.g_SetAlpha(1.0F);
			// The chain's bottom sits at y 64 when lp is 0. With two buttons lHeight is 64 + 84 =
			// 148, so at lp 1 the chain is lowered by 148 pixels.
			GuiImg.drawImg(bb_.g_res.m_base_Lancuch, 920.0F, (64.0F - GuiImg.imgHeight(bb_.g_res.m_base_Lancuch)) + this.lp * this.lHeight);
			GuiImg.drawImg(bb_.g_res.m_base_Pergamin, 1024.0F - GuiImg.imgWidth(bb_.g_res.m_base_Pergamin), 0.0F);
			drawButtons();
			bb_graphics.g_SetAlpha(1.0F);
		} else {
			m_gui.getObjectByInd(2).setState(0, 0);
		}

		// The cash panel and the profile's total cash are drawn in both modes.
		GuiImg.drawImg(bb_.g_res.m_base_Cash, 80.0F, 700.0F);
		GuiFunctions.setImageFont(this.opisFont);
		GuiFunctions.drawText(String.valueOf(bb_.g_profileManager.m_profile.countAllCash()), 140.0F, 716.0F);
		return 0;
	}

	public final int drawSpecialButtons() {
		if (this.onlyShow == 0) {
			MarketButtonEnumerator run = this.specialButtons.p_ObjectEnumerator();
			while (run.p_HasNext()) {
				sb = run.p_NextObject();
				sb.p_draw();
			}

		}

		return 0;
	}

	@Override
	public final int p_draw() {
		drawBack();
		drawItems();
		drawLeafs();
		drawPanelik();
		drawSpecialButtons();
		p__drawGui();
		Particles.drawParticles();
		if (this.onlyShow == 0) {
			bb_T_Tutorial.g__drawTutorial(this);
		}

		p__drawFade();
		return 0;
	}

	/**
	 * Each leaf's phase moves toward its target of -1 or +1 by leafSpeed * delta, clamped so it
	 * lands exactly on the target. The target then flips, so the phase swings back and forth. The
	 * rotation is sin(phase * 90°) * 5, between -5 and 5 degrees; a phase of 0.5 gives sin 45° *
	 * 5, about 3.54.
	 */
	public final int updateLeafs() {
		pomI = 0;
		while (pomI<=7) {
			if (this.leafPer[pomI] < this.dLeafPer[pomI]) {
				this.leafPer[pomI] = this.leafPer[pomI] + this.leafSpeed[pomI] * GuiDeltaTime.g_delta;
				if (this.leafPer[pomI] > this.dLeafPer[pomI]) {
					this.leafPer[pomI] = this.dLeafPer[pomI];
				}

			}

			if (this.leafPer[pomI] > this.dLeafPer[pomI]) {
				this.leafPer[pomI] = this.leafPer[pomI] - this.leafSpeed[pomI] * GuiDeltaTime.g_delta;
				if (this.leafPer[pomI] < this.dLeafPer[pomI]) {
					this.leafPer[pomI] = this.dLeafPer[pomI];
				}

			}

			if (this.leafPer[pomI] == this.dLeafPer[pomI]) {
				if (this.dLeafPer[pomI] == -1.0F) {
					this.dLeafPer[pomI] = 1.0F;
				} else {
					this.dLeafPer[pomI] = -1.0F;
				}

			}

			this.leafRot[pomI] = ((float)(Math.sin(this.leafPer[pomI] * 90.0F * bb_std_lang.D2R)) * 5.0F);
			pomI += 1;
		}

		return 0;
	}

	/**
	 * Opens the detail screen for a market button; button is nulled so the detail screen sees only
	 * one source.
	 */
	public final int showItem(c_TMarketButton mb) {
		bb_.g_showItem.item = mb.m_item;
		bb_.g_showItem.button = null;
		bb_.g_showItem.marketButton = mb;
		bb_.g_screenManager.goToScreen(14, 0);
		bb_.g_globalSnd.p_PlayMySound("click", 0, 1);
		return 0;
	}

	/**
	 * Same as showItem but for a panel button; marketButton is nulled instead.
	 */
	public final int showItem2(ShopButton bt) {
		bb_.g_showItem.item = bt.item;
		bb_.g_showItem.button = bt;
		bb_.g_showItem.marketButton = null;
		bb_.g_globalSnd.p_PlayMySound("click", 0, 1);
		bb_.g_screenManager.goToScreen(14, 0);
		return 0;
	}

	public final int clickButton(ShopButton bt) {
		BBMonkeyGame.FlurryLogEventWithParam("base - item tapped", "item", String.valueOf(bt.item.id));
		// Clears the mouse so the same click is not handled again by objects updated later in the
		// frame.
		GuiMouse.mouse.p_clear();
		showItem2(bt);
		return 0;
	}

	/**
	 * Moves lp toward dLp at 0.05 per delta unit, clamped at the target, so a full swing takes
	 * about 20 delta units. Buttons receive the target dLp rather than the current lp, and every
	 * button whose update reports a click opens the detail screen.
	 */
	public final int updateButtons() {
		if (this.onlyShow == 0) {
			if (this.lp < this.dLp) {
				this.lp = this.lp + GuiDeltaTime.g_delta * 0.05F;
				if (this.lp > this.dLp) {
					this.lp = this.dLp;
				}

			}

			if (this.lp > this.dLp) {
				this.lp = this.lp - GuiDeltaTime.g_delta * 0.05F;
				if (this.lp < this.dLp) {
					this.lp = this.dLp;
				}

			}

			clickBut = null;
			ButtonEnumerator run = this.buttons.p_ObjectEnumerator();
			while (run.p_HasNext()) {
				but = run.p_NextObject();
				but.dp = this.dLp;
				if (but.update() != 0) {
					clickButton(but);
				}

			}

		}

		return 0;
	}

	public final int updateItems() {
		c_Enumerator11 run = this.drawList.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si = run.p_NextObject();
			si.update();
		}

		return 0;
	}

	public final int updateSpecButtons() {
		// Cleared every frame so that a click from an earlier frame cannot reopen the detail
		// screen.
		this.clickMB = null;
		if (this.onlyShow == 0) {
			MarketButtonEnumerator run = this.specialButtons.p_ObjectEnumerator();
			while (run.p_HasNext()) {
				sb = run.p_NextObject();
				if (sb.p_update() != 0) {
					// If several buttons report a click, the last one in the list wins.
					this.clickMB = sb;
				}

			}

			if (this.clickMB != null) {
				// Only unticked buttons, whose item is not owned, open the purchase view; ticked
				// ones are handled by updateObjects.
				if (this.clickMB.m_tick == 0) {
					bb_std_lang.print("GOING SHOW");
					showItem(this.clickMB);
				}

			}

		}

		return 0;
	}

	/**
	 * Opens the detail screen in show-only mode for an item that is already owned.
	 */
	public final int showItemOnly(ShopItem it) {
		bb_.g_showItem.onlyShow = 1;
		bb_.g_showItem.button = null;
		bb_.g_showItem.item = it;
		bb_.g_showItem.marketButton = null;
		bb_.g_screenManager.goToScreen(14, 0);
		bb_.g_globalSnd.p_PlayMySound("click", 0, 1);
		return 0;
	}

	/**
	 * Among clicked owned items the last one in drawList wins, except that an item with id 2 stops
	 * the scan at once. A clicked ticked special button then overrides either choice.
	 */
	public final int updateObjects() {
		this.ov = null;
		c_Enumerator11 run = this.drawList.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			this.si2 = run.p_NextObject();
			if (this.si2.clicked() != 0) {
				this.ov = this.si2;
				if (this.si2.id == 2) {
					break;
				}

			}

		}

		MarketButtonEnumerator run3 = this.specialButtons.p_ObjectEnumerator();
		while (run3.p_HasNext()) {
			sb = run3.p_NextObject();
			if (sb.m_tick != 0) {
				if (sb.p_update() != 0) {
					this.ov = sb.m_item;
				}

			}

		}

		if (this.ov != null) {
			// The detail view is skipped while p_inRect reports the mouse inside the rectangle
			// given by 0, 670, 102, 116.
			if (GuiMouse.mouse.p_inRect(0.0F, 670.0F, 102.0F, 116.0F) == 0) {
				showItemOnly(this.ov);
			}

		}

		return 0;
	}

	/**
	 * Returns 0 when there are no buttons. Otherwise it returns the largest h among buttons whose
	 * item id is at most 100, plus 84; buttons at h 0, 64 and 128 give 212.
	 */
	public final float countLancuchHeight() {
		if (this.buttons.p_Count() == 0) {
			return 0.0F;
		} else {
			this.pomLong = 0;
			ButtonEnumerator run = this.buttons.p_ObjectEnumerator();
			while (run.p_HasNext()) {
				but = run.p_NextObject();
				if (but.item.id <= 100) {
					if (but.h > this.pomLong) {
						this.pomLong = (int)but.h;
					}

				}

			}

			return this.pomLong + 84;
		}

	}

	/**
	 * Returns 1 if an item with the given id is in drawList, meaning it is owned, and 0 otherwise.
	 */
	public final int isOnList(int idik) {
		c_Enumerator11 run = drawList.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si2 = run.p_NextObject();
			if (si2.id == idik) {
				return 1;
			}

		}

		return 0;
	}

	/**
	 * Lists every shop item except id 13 that is not yet owned and whose condition is 0 or names
	 * an owned item. Buttons are stacked 64 pixels apart, so the third qualifying item gets h 128.
	 */
	public final int prepareButtons() {
		this.buttons.p_Clear();
		int n = 0;
		c_Enumerator11 run = Base.g_shopItems.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si = run.p_NextObject();
			if (si.id != 13) {
				if ((si.condition == 0) || (isOnList(si.condition) != 0)) {
					if (isOnList(si.id) == 0) {
						ShopButton newB = new ShopButton().init();
						newB.x = 922.0F;
						newB.h = n * 64;
						newB.item = si;
						this.buttons.p_AddLast(newB);
						n = n + 1;
					}

				}

			}

		}

		lHeight = countLancuchHeight();
		return 0;
	}

	/**
	 * Acts only while the panel is at rest (lp equals dLp), so clicks during the animation are
	 * ignored. Opening rebuilds the buttons and recomputes lHeight from the new list.
	 */
	public final int showButtons() {
		if (this.dLp == this.lp) {
			if (this.dLp != 0.0F) {
				this.dLp = 0.0F;
			} else {
				this.dLp = 1.0F;
				this.lHeight = countLancuchHeight();
				prepareButtons();
				this.lHeight = countLancuchHeight();
			}

		}

		return 0;
	}

	public final int goBack() {
		// Starts the fade-out; p_update returns m_wynik only once p_canExit allows it.
		this.m_dFade = 1.0F;
		this.m_wynik = this.whereTo;
		return 0;
	}

	public final int goShop() {
		BBMonkeyGame.FlurryLogEvent("base - $ buy gold tapped");
		this.m_dFade = 1.0F;
		// Tells the shop to return to this screen's id (13) afterwards.
		bb_.g_specShop.m_whereTo = m_id;
		this.m_wynik = 30;
		bb_.g_specShop.m_initFromGame = 0;
		bb_.g_specShop.m_showLastItem = 0;
		return 0;
	}

	/**
	 * Gui index 2 toggles the panel, index 1 goes back and index 3 opens the shop.
	 */
	public final int control() {
		if (this.m_gui.clickedItemInd(2) != 0) {
			showButtons();
		}

		if (this.m_gui.clickedItemInd(1) != 0) {
			goBack();
		}

		if (this.m_gui.clickedItemInd(3) != 0) {
			goShop();
		}

		if (bb_.g_cheatsMode != 0) {
			// In cheats mode, key code 67 adds 50000 to play_scores.
			if (bb_input.g_KeyHit(67) != 0) {
				bb_.g_profileManager.m_profile.play_scores += 50000;
			}

		}

		return 0;
	}

	@Override
	public final int p_update() {
		// Waits until the fade-in has finished before reopening the detail screen.
		if (this.m_fade == 0.0F) {
			if (this.showLastItem!=0) {
				this.showLastItem = 0;
				if (bb_.g_showItem!=null && bb_.g_showItem.item!=null) bb_.g_screenManager.goToScreen(14, 0);
			}
		}

		updateLeafs();
		p__updateGui();
		updateButtons();
		if (this.onlyShow == 0) {
			bb_T_Tutorial.g__updateTutorial(this);
		}

		if (this.m_gui.click != null) {
			// Once the gui has taken a click, the left button is cleared so that items and buttons
			// updated afterwards do not also react to it.
			GuiMouse.mouse.m_leftPressed = 0;
		}

		updateItems();
		updateSpecButtons();
		updateObjects();
		control();

		// Returns the chosen screen result once the screen may exit; otherwise it returns 0 and
		// the screen stays.
		if (p_canExit() != 0) {
			if (this.m_wynik != 30) {
				this.onlyShow = 0;
			}

			return this.m_wynik;
		}

		return 0;
	}

	/**
	 * Shallow copy, needed because prepareItems empties the list it is given and would otherwise
	 * empty the profile's items.
	 */
	public final c_List14 copyItemsList(c_List14 l) {
		c_List14 newl = new c_List14().m_List_new();
		c_Enumerator11 run = l.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si = run.p_NextObject();
			newl.p_AddLast(si);
		}

		return newl;
	}

	// Moves the items into drawList ordered by ascending w.
	public final int prepareItems(c_List14 list) {
		this.drawList.p_Clear();
		if (list.p_Count() == 0) {
			return 0;
		}

		ShopItem lowest = list.p_First();
		do {
			c_Enumerator11 run = list.p_ObjectEnumerator();
			while (run.p_HasNext()) {
				si = run.p_NextObject();
				if (si.w < lowest.w) {
					lowest = si;
				}

			}

			list.p_Remove(lowest);
			this.drawList.p_AddLast(lowest);
			if (list.p_Count() != 0) {
				lowest = list.p_First();
			}

		} while (!(list.p_Count() == 0));
		return 0;
	}

	/**
	 * An item is hidden at once (alpha and target 0) when its myNotDraw id names an owned item;
	 * otherwise it is shown at full alpha with no fade.
	 */
	public final int prepareItemsView() {
		c_Enumerator11 run = this.drawList.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si = run.p_NextObject();
			if (si.myNotDraw == 0 || isOnList(si.myNotDraw) == 0) {
				si.da = 1.0F;
				si.a = 1.0F;
			} else {
				si.da = 0.0F;
				si.a = 0.0F;
			}

		}

		return 0;
	}

	/**
	 * Market buttons exist only once item 2 is owned. One button is made for each shop item with
	 * id 18 or more, at x 50 from y 70 in steps of 90, so the third is at y 250. Owned items are
	 * ticked.
	 */
	public final int prepareMarketButtons() {
		this.specialButtons.p_Clear();
		if (bb_.g_profileManager.m_profile.haveItemById(2) != 0) {
			float xx = 50.0F;
			float yy = 70.0F;
			ShopItem it = null;
			c_Enumerator11 run = Base.g_shopItems.p_ObjectEnumerator();
			while (run.p_HasNext()) {
				it = run.p_NextObject();
				if (it.id >= 18) {
					c_TMarketButton mb = new c_TMarketButton().m_TMarketButton_new();
					mb.m_item = it;
					mb.m_x = xx;
					mb.m_y = yy;
					if (bb_.g_profileManager.m_profile.haveItemById(it.id) != 0) {
						mb.m_tick = 1;
					}

					this.specialButtons.p_AddLast(mb);
					yy = yy + 90.0F;
				}

			}

		}

		return 0;
	}

	@Override
	public final int p_prepare() {
		// Rebuilds the screen only when p_prepareCheck returns 0, then fades in from 1 to 0.
		if (p_prepareCheck() == 0) {
			BackgroundManager.load("gfx/gui/base/back.jpg", 0);
			this.m_fade = 1.0F;
			this.m_dFade = 0.0F;
			this.m_alpha = 1.0F;
			this.m_dAlpha = 1.0F;
			prepareItems(copyItemsList(bb_.g_profileManager.m_profile.items));
			prepareItemsView();
			prepareButtons();
			prepareMarketButtons();
			p__prepareDelta();
		}

		return 0;
	}

	/**
	 * Records the purchase, deducts cena and rebuilds drawList, visibility and the buttons, so the
	 * bought item leaves the panel.
	 */
	public final int buyItem(ShopItem it) {
		BBMonkeyGame.FlurryLogEventWithParam("base - buy item", "item", String.valueOf(it.id));
		bb_.g_profileManager.m_profile.items.p_AddLast(it);
		bb_.g_profileManager.m_profile.removeCash(it.cena);
		this.drawList.p_Clear();
		prepareItems(copyItemsList(bb_.g_profileManager.m_profile.items));
		prepareItemsView();
		// Market buttons are rebuilt only for item 2, because owning it is what makes them appear.
		if (it.id == 2) {
			prepareMarketButtons();
		}

		prepareButtons();
		c_Enumerator11 run = this.drawList.p_ObjectEnumerator();
		while (run.p_HasNext()) {
			si = run.p_NextObject();
			if (si.id == it.id) {
				// The new item starts transparent with target 1, so it fades in while everything
				// else is already visible.
				si.a = 0.0F;
				si.da = 1.0F;
			}

		}

		// Retracts the panel after a purchase.
		this.dLp = 0.0F;
		c_TAward.m_check_magicCards2(this);
		c_TAward.m_check_magicCards3(this);
		// Ids 13 to 17 play the ship-upgrade sound, ids above 17 the buy sound and all lower ids
		// the building sound.
		if (it.id >= 13 && it.id <= 17) {
			bb_.g_globalSnd.p_PlayMySound("shipUpgrade", 0, 1);
		} else if (it.id > 17) {
			bb_.g_globalSnd.p_PlayMySound("buy", 0, 1);
		} else {
			bb_.g_globalSnd.p_PlayMySound("building", 0, 1);
		}

		return 0;
	}
}
