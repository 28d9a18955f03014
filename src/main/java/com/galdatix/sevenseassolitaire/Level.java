/*
 * Holds the state of one solitaire level: the card layout in cards, the draw pile in deck, the
 * spot list, score counters and obstacle flags. save2 packs all of it into a c_TRCMFile under
 * level:: keys and wraps the result with the given url. load reads those keys back through
 * loadData2, loadCards, loadDeck and loadSpot. When asked, load then rebuilds the level with
 * initAll, which, outside the tutorial quest, re-deals card faces and applies profile items that
 * fly cards out, reveal cards, add deck cards and insert a dice card. Every load then finishes
 * with checkCover2, countDeck and initFirstCards, which recompute cover state, deck positions and
 * end-of-level payouts.
 */
package com.galdatix.sevenseassolitaire;

class Level 
{
    int score;
    int maxCombo;
    /**
     * Saved under the driveMn key. loadData2 raises it to at least 1, initUndos sets it from the
     * profile, and countDriveString formats it.
     */
    float mn;
    int combo, undos;
    /**
     * cards is the layout, deck the draw pile and spot a separate list; each is saved and restored
     * in its own order.
     */
    c_List10 cards, deck, spot;
    /**
     * Filled only by initDeckFlyIn, which takes each flying card it creates out of the shared
     * g_flyingCards list and keeps it here instead.
     */
    c_List22 myFlyingCards;
    int tools, reefs;
    /**
     * Scratch state of the deck layout walk. getLastDeckDimPlus and countDeck both reset these to
     * the start values and leave the last step's values behind.
     */
    float deckV, deckI, deckX, deckY;
    /**
     * Recomputed by each checkCover2 pass; it is 1 when any card still has a shallow obstacle.
     */
    int isAnyShallow;
    int locked;
    /**
     * Holds the full text of mn from the last countDriveString call, before it is trimmed.
     */
    String drv;
    /**
     * Saved as a float; loadData2 turns a read value of 0 into 1.
     */
    int background;

    /**
     * Starts every list empty and every counter at zero. loadCards and loadDeck append to these
     * lists rather than replacing them.
     */
    Level()
    {
        background = 0;
        score = 0;
        maxCombo = 0;
        mn = 0;
        combo = 0;
        undos = 0;
        cards = new c_List10().m_List_new();
        deck = new c_List10().m_List_new();
        spot = new c_List10().m_List_new();

        tools = 0;
        reefs = 0;
        c1 = null;
        c2 = null;
        rand1 = 0;
        rand2 = 0;
        myFlyingCards = new c_List22().m_List_new();
        deckV = 0;
        deckI = 0;
        deckX = 0;
        deckY = 0;
        isAnyShallow = 0;
        locked = 0;
        drv = "";
    }





    /**
     * Each value is written at position 0 of its key, so the int fields pass through a float and
     * come back cast to int in loadData2.
     */
    int saveData(c_TRCMFile file)
    {
        file.p_setFloat("level::data::background", background, 0);
        file.p_setFloat("level::data::score", score, 0);
        file.p_setFloat("level::data::maxCombo", maxCombo, 0);
        file.p_setFloat("level::data::driveMn", mn, 0);
        file.p_setFloat("level::data::combo", combo, 0);
        file.p_setFloat("level::data::undos", undos, 0);

        return 0;
    }

    int saveCards(c_TRCMFile file)
    {
        int i = 1;

        // The count is saved first so that loadCards knows how many numbered entries to read.
        file.p_setFloat("level::cards::i", cards.p_Count(), 0);

            c_Enumerator14 it = cards.p_ObjectEnumerator();
            while(it.p_HasNext())
            {
                Card currentCard = it.p_NextObject();
                {

                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::id", currentCard.id, 0);
                        // x and y share the dim key at positions 0 and 1.
                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::dim", currentCard.x, 0);
                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::dim", currentCard.y, 1);
                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::forceShow", currentCard.forceShow, 0);
                        // The four obstacle fields deski, shallow, reef and storm are stored as
                        // utrudnienie1 to utrudnienie4, in that order, and loadCards reads them
                        // back by the same numbers.
                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie1", currentCard.deski, 0);
                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie2", currentCard.shallow, 0);
                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie3", currentCard.reef, 0);
                        file.p_setFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie4", currentCard.storm, 0);
                        i++;
                }
            }

        return 0;
    }

    /**
     * Numbers the deck in reverse. For a deck A, B, C the keys are deckCard3 for A, deckCard2 for
     * B and deckCard1 for C. loadDeck reads deckCard1 first and adds each card at the front, which
     * gives back A, B, C. Only ids are stored.
     */
    int saveDeck(c_TRCMFile file)
    {
        int i = 1;
        file.p_setFloat("level::deck::i", deck.p_Count(), 0);

        c_Enumerator14 it = deck.p_ObjectEnumerator();
        while(it.p_HasNext())
        {
            Card currentCard = it.p_NextObject();
            {
                file.p_setFloat("level::deck::deckCard" + String.valueOf(deck.p_Count() + 1 - i), currentCard.id, 0);
                i++;
            }
        }
        return 0;
    }

    /**
     * Spot cards keep list order, with c1 as the first card, and loadSpot appends them in that
     * same order. Only ids are stored.
     */
    int saveSpot(c_TRCMFile file)
    {
        int i = 1;
        file.p_setFloat("level::spot::i", spot.p_Count(), 0);

        c_Enumerator14 it = spot.p_ObjectEnumerator();
        while(it.p_HasNext())
        {
            Card currentCard = it.p_NextObject();
            {
                file.p_setFloat("level::spot::c"+String.valueOf(i), currentCard.id, 0);
                i++;
            }
        }
        return 0;
    }


	/**
	 * Collects all four sections into one new file object. It returns #FILE#, the url, #NAME# and
	 * the text from p_save, joined in that order.
	 */
	String save2(String url)
	{
		c_TRCMFile file = new c_TRCMFile().m_TRCMFile_new();
		saveData(file);
		saveCards(file);
		saveDeck(file);
		saveSpot(file);
		return "#FILE#"+url+"#NAME#"+file.p_save();
	}

    /**
     * Returns this unchanged; setup happens in the constructor and in load.
     */
    Level init()
    {
        return this;
    }
	
	
    /**
     * Reads each field at position 0 of its key. A background of 0 becomes 1, and an mn below 1
     * becomes 1, so a stored mn of 0.5 loads as 1.
     */
    int loadData2(c_TRCMFile file, int print)
    {
        background = (int)file.p_getFloat("level::data::background", 0, 0);
        if(background == 0)
            background = 1;

        score = (int)file.p_getFloat("level::data::score", 0, 0);
        maxCombo = (int)file.p_getFloat("level::data::maxCombo", 0, 0);
        mn = file.p_getFloat("level::data::driveMn", 0, 0);
        combo = (int)file.p_getFloat("level::data::combo", 0, 0);
        undos = (int)file.p_getFloat("level::data::undos", 0, 0);

        if(mn < 1)
            mn = 1;

        return 0;
    }

    int loadCards(c_TRCMFile file, int print)
    {
        int i = 1;
        // Entries are numbered from 1, matching saveCards, and the stored count is read again on
        // each pass.
        for(i = 1; i <= file.p_getFloat("level::cards::i", 0, 0); i++)
        {
            Card c = bb_T_Card.g_CreateCardById((int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::id", 0, 0));
            // An id that g_CreateCardById does not turn into a card is skipped, but i still advances
            // so later entries keep their keys.
            if(c != null)
            {
                // The second argument picks the position within the key, 0 for x and 1 for y,
                // matching the positions saveCards wrote.
                c.x = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::dim", 0, 0);
                c.y = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::dim", 1, 0);
                c.forceShow = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::forceShow", 0, 0);
                c.deski = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie1", 0, 0);
                c.shallow = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie2", 0, 0);
                c.reef = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie3", 0, 0);
                c.storm = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie4", 0, 0);
                // wasStorm is read from the same key as storm, so after loading it mirrors storm.
                c.wasStorm = (int)file.p_getFloat("level::cards::card" + String.valueOf(i) + "::utrudnienie4", 0, 0);

                // tools is set when any card has id 105, and reefs is set when any card has a
                // shallow obstacle. Both are only ever set here; showUpHammer and checkCover2 clear them.
                if(c.id == 105)
                {
                    tools = 1;
                }

                if(c.shallow != 0)
                {
                    reefs = 1;
                }

                cards.p_AddLast(c);
            }
        }


        return 0;
    }

    /**
     * Adds each card at the front, which undoes the reversed numbering of saveDeck. The cards get
     * no position here; countDeck places them later during load.
     */
    int loadDeck(c_TRCMFile file, int print)
    {
        for(int i = 1; i <= file.p_getFloat("level::deck::i", 0, 0); i++)
        {
            Card c = bb_T_Card.g_CreateCardById((int)file.p_getFloat("level::deck::deckCard" + String.valueOf(i), 0, 0));
            deck.p_AddFirst(c);
        }
        return 0;
    }

    /**
     * Unlike loadCards and loadDeck, it clears its list first and then appends the cards in saved
     * order.
     */
    int loadSpot(c_TRCMFile file, int print)
    {
        spot.p_Clear();
        for(int i = 1; i <= file.p_getFloat("level::spot::i", 0, 0); i++)
        {
            Card c = bb_T_Card.g_CreateCardById((int)file.p_getFloat("level::spot::c" + String.valueOf(i), 0, 0));
            spot.p_AddLast(c);
        }
        return 0;
    }



            //ustawienie ile i itd undosów i startowego driveMn razem
            int initUndos()
            {
                // Both values come straight from the profile; the at-least-1 floor that loadData2
                // applies to mn is not applied here.
                undos = bb_.g_profileManager.m_profile.countStartUndos();
                mn = bb_.g_profileManager.m_profile.countStartDrive();
                return 0;
            }

            /**
             * Counts from 0 in list order. It returns the card at index n, or null when n is
             * negative or not below the list size.
             */
            Card getCardByInd(c_List10 list, int n)
            {
                int i = 0;

                c_Enumerator14 itX = list.p_ObjectEnumerator();
                while(itX.p_HasNext())
                {
                    Card currentCard = itX.p_NextObject();
                    {
                        if(i == n) return currentCard;
                        i++;
                    }
                }

                return null;
            }

            /**
             * Swaps only the faces of the two cards (id, frame, seqN and kolor). x, y, the
             * obstacles and the other flags stay with the card objects, so faces change places
             * while the layout does not. Nothing happens when either card has id 105, and passing
             * the same card twice leaves it unchanged.
             */
            int switchTwoCards(Card c1, Card c2)
            {
                if(c1.id != 105 && c2.id != 105)
                {
                    int frame1 = c1.frame;
                    int id1 = c1.id;
                    int seqN1 = c1.seqN;
                    int kolor1 = c1.kolor;


                    int frame2 = c2.frame;
                    int id2 = c2.id;
                    int seqN2 = c2.seqN;
                    int kolor2 = c2.kolor;

                    c1.id = id2;
                    c1.frame = frame2;
                    c1.seqN = seqN2;
                    c1.kolor = kolor2;

                    c2.id = id1;
                    c2.frame = frame1;
                    c2.seqN = seqN1;
                    c2.kolor = kolor1;
                }
                return 0;
            }

            /**
             * Each index is the count times g_Rnd, cut to int, so both picks can land on the same
             * card. The picks are kept in c1, c2, rand1 and rand2, and only the last call's picks
             * remain.
             */
            int switchTwoCardsFromList(c_List10 list)
            {
                c1 = null;
                c2 = null;
                rand1 = (int)(list.p_Count() * bb_random.g_Rnd());
                rand2 = (int)(list.p_Count() * bb_random.g_Rnd());

                c1 = getCardByInd(list, rand1);
                c2 = getCardByInd(list, rand2);

                switchTwoCards(c1, c2);

                return 0;
            }

            /**
             * Last pair chosen by switchTwoCardsFromList; each call overwrites them.
             */
            Card c1;
            Card c2;
            int rand1;
            int rand2;

            /**
             * Builds a fresh list in layout order. Cards with id 105 are reused as they are. Every
             * other card is replaced by a new card whose id counts from 1 to 52 and wraps, and
             * forceShow, position and the four obstacle fields are copied over. With 60 ordinary
             * cards the ids run 1 to 52 and then 1 to 8.
             */
            int initCardsShuffle()
            {
                c_List10 list = new c_List10().m_List_new();
                int n = 1;

                c_Enumerator14 it = cards.p_ObjectEnumerator();
                while(it.p_HasNext())
                {
                    Card currentCard = it.p_NextObject();
                    {
                        if(currentCard.id == 105)
                        {
                            list.p_AddLast(currentCard);
                        }
                        else
                        {
                            Card c = bb_T_Card.g_CreateCardById(n);
                            c.forceShow = currentCard.forceShow;

                            c.x = currentCard.x;
                            c.y = currentCard.y;

                            c.deski = currentCard.deski;
                            c.shallow = currentCard.shallow;
                            c.reef = currentCard.reef;
                            c.storm = currentCard.storm;

                            list.p_AddLast(c);

                            n++;

                            // Wrapping after 52 repeats ids when the layout has more than 52
                            // ordinary cards.
                            if(n > 52)
                            {
                                n = 1;
                            }
                        }
                    }
                }

                {
                    // 5000 random face swaps scatter those ids. A swap that touches an id 105 card
                    // does nothing, so those cards keep their faces.
                    for(int i = 1; i <= 5000; i++)
                    {
                        switchTwoCardsFromList(list);
                    }
                }

                // The old card objects are dropped. Fields not copied above, such as wasStorm, are
                // not carried over from them.
                cards = list;
                return 0;
            }

            /**
             * Copies cards in reverse through p_AddFirst, then keeps cards with no reef, no deski,
             * not flying out and an id other than 102. The result starts with the last card of
             * cards, so callers that take the first few reach the end of the layout list.
             */
            c_List10 getLastFaceUpCards()
            {
                c_List10 faceUps = new c_List10().m_List_new();
                c_List10 upwards = new c_List10().m_List_new();

                c_Enumerator14 it = cards.p_ObjectEnumerator();
                while(it.p_HasNext())
                {
                    Card currentCard = it.p_NextObject();
                    upwards.p_AddFirst(currentCard);
                }

                c_Enumerator14 it2 = upwards.p_ObjectEnumerator();
                while(it2.p_HasNext())
                {
                    Card currentCard = it2.p_NextObject();
                    if(currentCard.reef == 0)
                    if(currentCard.deski == 0)
                    if(currentCard.flyingOut == 0)
                    if(currentCard.id != 102)
                    faceUps.p_AddLast(currentCard);
                }

                return faceUps;
            }

            /**
             * 4-CARDS-OUT is checked second, so it wins when the profile has both items. The first
             * volumeCards cards of the filtered list, which are the last ones in cards, get
             * flyingOut = 1; a shorter list is marked in full.
             */
            int initCardsFlyOut()
            {
                c_List10 cardsList = getLastFaceUpCards();

                int volumeCards = 0;

                if(bb_.g_profileManager.m_profile.haveItem("2-CARDS-OUT") != 0)
                {
                    volumeCards = 2;
                }

                if(bb_.g_profileManager.m_profile.haveItem("4-CARDS-OUT") != 0)
                {
                    volumeCards = 4;
                }

                if(volumeCards != 0)
                {
                    {
                        int i = 1;
                        c_Enumerator14 it = cardsList.p_ObjectEnumerator();
                        while(it.p_HasNext())
                        {
                            Card currentCard = it.p_NextObject();
                            currentCard.flyingOut = 1;

                            if(i == volumeCards) break;
                            i++;
                        }
                    }
                }
                return 0;
            }

            /**
             * Uses the same reverse walk as getLastFaceUpCards but keeps cards with a shallow
             * obstacle and no deski. The flyingOut == 0 test leaves out cards that initCardsFlyOut
             * already marked.
             */
            c_List10 getLastFaceUpWaterCards()
            {
                c_List10 faceUps = new c_List10().m_List_new();
                c_List10 upwards = new c_List10().m_List_new();

                c_Enumerator14 it = cards.p_ObjectEnumerator();
                while(it.p_HasNext())
                {
                    Card currentCard = it.p_NextObject();
                    upwards.p_AddFirst(currentCard);
                }

                c_Enumerator14 it2 = upwards.p_ObjectEnumerator();
                while(it2.p_HasNext())
                {
                    Card currentCard = it2.p_NextObject();
                    if(currentCard.shallow != 0)
                    if(currentCard.deski == 0)
                    if(currentCard.flyingOut == 0)
                    faceUps.p_AddLast(currentCard);
                }

                return faceUps;
            }

            /**
             * With WATER-CARDS, it marks up to two shallow cards from the end of cards as flying
             * out.
             */
            int initCardsWaterFlyOut()
            {
                if(bb_.g_profileManager.m_profile.haveItem("WATER-CARDS") != 0)
                {
                    c_List10 cardsList = getLastFaceUpWaterCards();

                    int volumeCards = 2;

                    {
                        int i = 1;
                        c_Enumerator14 it = cardsList.p_ObjectEnumerator();
                        while(it.p_HasNext())
                        {
                            Card currentCard = it.p_NextObject();
                            currentCard.flyingOut = 1;

                            if(i == volumeCards) break;
                            i++;
                        }
                    }
                }
                return 0;
            }

            /**
             * Mirrors getLastFaceUpWaterCards for deski cards without a shallow obstacle, and also
             * skips cards already flying out.
             */
            c_List10 getLastFaceUpDeskiCards()
            {
                c_List10 faceUps = new c_List10().m_List_new();
                c_List10 upwards = new c_List10().m_List_new();

                c_Enumerator14 it = cards.p_ObjectEnumerator();
                while(it.p_HasNext())
                {
                    Card currentCard = it.p_NextObject();
                    upwards.p_AddFirst(currentCard);
                }

                c_Enumerator14 it2 = upwards.p_ObjectEnumerator();
                while(it2.p_HasNext())
                {
                    Card currentCard = it2.p_NextObject();
                    if(currentCard.deski != 0)
                    if(currentCard.shallow == 0)
                    if(currentCard.flyingOut == 0)
                    faceUps.p_AddLast(currentCard);
                }

                return faceUps;
            }

            /**
             * With HAMMER-CARDS, it marks up to two deski cards from the end of cards as flying
             * out.
             */
            int initCardsDeskiFlyOut()
            {
                if(bb_.g_profileManager.m_profile.haveItem("HAMMER-CARDS") != 0)
                {
                    c_List10 cardsList = getLastFaceUpDeskiCards();

                    int volumeCards = 2;

                    {
                        int i = 1;
                        c_Enumerator14 it = cardsList.p_ObjectEnumerator();
                        while(it.p_HasNext())
                        {
                            Card currentCard = it.p_NextObject();
                            currentCard.flyingOut = 1;

                            if(i == volumeCards) break;
                            i++;
                        }
                    }
                }
                return 0;
            }

            /**
             * Returns 0 and changes nothing, though initAll still calls it in its sequence.
             */
            int initDeckShuffle()
            {
                return 0;
            }

            /**
             * Walks the same curve as countDeck for the deck size plus plus steps, so it returns
             * the spot the card at that position past the current deck would get. Each step adds
             * deckV to x and lowers deckV by 0.94, stopping at 0. From x 400 the steps give about
             * 413.6, 426.3 and 438.0, and after 15 steps deckV is 0 and x stays near 505.3. y is
             * always 678. It overwrites the shared deck fields.
             */
            Dimensions getLastDeckDimPlus(int plus)
            {
                deckV = 13.6f;
                deckI = 0.0f;
                deckX = 400.0f;
                deckY = 678.0f;

                for(int i = 1; i <= deck.p_Count() + plus; i++)
                {
                    deckI = deckI + 1.0f;
                    deckX = deckX + deckV;
                    deckV = deckV - 0.94f;
                    if(deckV < 0)
                    deckV = 0;
                }
                return GuiBasics.createDim(deckX, deckY);
            }

            /**
             * With DECK-CARDS, it prepares five random flying cards for deck positions count+1 to
             * count+5; the count stays fixed because none of them join the deck here. Each card
             * also gets its target x and y at once.
             */
            int initDeckFlyIn()
            {
                if(bb_.g_profileManager.m_profile.haveItem("DECK-CARDS") != 0)
                {
                    myFlyingCards.p_Clear();

                    int volume = 5;

                    for(int i = 1; i <= volume; i++)
                    {
                        Dimensions dim = getLastDeckDimPlus(i);

                        Card cc = bb_T_Card.g_CreateRandomCard();
                        c_TFlyingCard fc = bb_T_FlyingCard.g_CreateFlyingCard
                        (
                          cc,
                          1200.0f,
                          -200.0f,
                          dim.x,
                          dim.y,
                          dim.x,
                          -200.0f,
                          0,
                          0,
                          0,
                          deck,
                          0,
                          0.01f
                        );

                        fc.m_noRotateAtAll = 1;
                        cc.x = (int)dim.x;
                        cc.y = (int)dim.y;

                        bb_T_FlyingCard.g_flyingCards.p_Remove(fc);
                        myFlyingCards.p_AddLast(fc);

                        // Staggers the start times: 250 for the first card, rising by 250 up to
                        // 1250 for the fifth.
                        fc.m__time = i * 250;
                        fc.m_iWait = 1;
                    }
                }

                return 0;
            }

            /**
             * Keeps, in layout order, cards whose uncovered is 0 that are not already forced to
             * show, have no deski or reef, have an id other than 105 and 102, and are not flying
             * out.
             */
            c_List10 getAllFreeCards()
            {
                c_List10 allForForce = new c_List10().m_List_new();

                c_Enumerator14 it = cards.p_ObjectEnumerator();
                while(it.p_HasNext())
                {
                    Card currentCard = it.p_NextObject();
                    if(currentCard.uncovered == 0)
                    if(currentCard.forceShow == 0)
                    if(currentCard.deski == 0)
                    if(currentCard.reef == 0)
                    if(currentCard.id != 105)
                    if(currentCard.id != 102)
                    if(currentCard.flyingOut == 0)
                    allForForce.p_AddLast(currentCard);
                }

                return allForForce;
            }

            /**
             * ODKRYCIE-20 is checked second and wins over ODKRYCIE-10. The number of cards is a
             * tenth or a fifth of the free cards, cut to int, plus one, so 37 free cards give 4 or
             * 8.
             */
            int initForceSide()
            {
                c_List10 free = getAllFreeCards();
                int kartCount = free.p_Count();

                int volumeCards = 0;

                if(bb_.g_profileManager.m_profile.haveItem("ODKRYCIE-10") != 0)
                {
                    volumeCards = (int)( kartCount * 0.1f ) + 1;
                }

                if(bb_.g_profileManager.m_profile.haveItem("ODKRYCIE-20") != 0)
                {
                    volumeCards = (int)( kartCount * 0.2f ) + 1;
                }

                if(volumeCards != 0)
                {

                    for(int t = 1; t <= volumeCards; t++)
                    {
                        // kartCount keeps its starting size while chosen cards leave free. A pick
                        // past the end of the shrunken list therefore marks nothing that round,
                        // and at most volumeCards cards get forceShow.
                        int karta = (int)( 1 + ( bb_random.g_Rnd() * (kartCount - 1) ));

                        {
                            int i = 1;
                            c_Enumerator14 it = free.p_ObjectEnumerator();
                            while(it.p_HasNext())
                            {
                                Card currentCard = it.p_NextObject();
                                if(i == karta)
                                {
                                    currentCard.forceShow = 1;
                                    // Removing the marked card keeps it from being chosen again,
                                    // and the loop stops right after the removal.
                                    free.p_Remove(currentCard);
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                }

                return 0;
            }

            /**
             * Rebuilds the deck in the same order, with a card of id 103 inserted right after the
             * card at 1-based position point. It then appends a card whose id comes from
             * GuiBasics.rand(1, 52). For a 10-card deck, point is 1 plus g_Rnd times 8, cut to
             * int.
             */
            int initDice()
            {
                c_List10 newDeck = new c_List10().m_List_new();

                int point = (int)(1 + ( bb_random.g_Rnd() * (deck.p_Count() - 2 ) ));

                {
                    int di = 1;

                    c_Enumerator14 it = deck.p_ObjectEnumerator();
                    while(it.p_HasNext())
                    {
                        Card currentCard = it.p_NextObject();
                        {
                            newDeck.p_AddLast(currentCard);

                            if(di == point)
                            {
                                newDeck.p_AddLast(bb_T_Card.g_CreateCardById(103));
                            }

                            di++;
                        }
                    }
                }

                deck = newDeck;

                deck.p_AddLast(bb_T_Card.g_CreateCardById(GuiBasics.rand(1, 52)));
                return 0;
            }

            /**
             * Walks cards forward but adds each match at the front, so p_First gives the last
             * qualifying card in cards. The filters are those of getLastFaceUpCards plus the
             * exclusion of id 105.
             */
            c_List10 getLastFaceUpAndClearCards()
            {
                c_List10 faceUps = new c_List10().m_List_new();

                c_Enumerator14 it = cards.p_ObjectEnumerator();
                while(it.p_HasNext())
                {
                    Card currentCard = it.p_NextObject();

                    if(currentCard.reef == 0)
                    if(currentCard.deski == 0)
                    if(currentCard.flyingOut == 0)
                    if(currentCard.id != 105)
                    if(currentCard.id != 102)
                    faceUps.p_AddFirst(currentCard);
                }

                return faceUps;
            }

            /**
             * With START-CARD, it appends a card whose id is one above that last face-up card, or
             * one below when that would pass 52: id 7 gives 8, and id 52 gives 51. It returns
             * early when no card qualifies.
             */
            int initFirstCardOnDeck()
            {
                if(bb_.g_profileManager.m_profile.haveItem("START-CARD") != 0)
                {
                    c_List10 cardsList = getLastFaceUpAndClearCards();

                    Card ca = cardsList.p_First();
                    if(ca == null) return 0;
                    int newId = ca.id + 1;

                    {
                        if(newId > 52) newId = ca.id - 1;
                    }
                    Card c = bb_T_Card.g_CreateCardById(newId);

                    // Placed just past the current deck end; when load runs, countDeck recomputes
                    // this position.
                    Dimensions dim = getLastDeckDimPlus(1);

                    c.x = (int)dim.x;
                    c.y = (int)dim.y;

                    deck.p_AddLast(c);
                }

                return 0;
            }

            //wywołaj to do inicjalizuj wszystko
            int initAll()
            {
                // Undos and mn are set even during the tutorial; every step after this one runs
                // only when questTutorialNow returns 0.
                initUndos();

                if(bb_.g_profileManager.m_profile.questTutorialNow() == 0)
                {
                    // The shuffle runs first so that later steps see the new faces.
                    // initCardsFlyOut then runs before the water and deski variants, whose
                    // flyingOut filter skips its picks.
                    initCardsShuffle();

                    initCardsFlyOut();
                    initCardsWaterFlyOut();
                    initCardsDeskiFlyOut();

                    initDeckShuffle();
                    initDeckFlyIn();

                    // Runs after the fly-outs, so cards already flying out are never chosen to
                    // show.
                    initForceSide();


                    // initDice adds two cards to the deck, and initFirstCardOnDeck then appends
                    // its card after them, so the start card ends up last.
                    initDice();
                    initFirstCardOnDeck();
                }

                return 0;
            }

            /**
             * Each card works out its own cover state through checkCover, given the whole layout,
             * the now flag and this level. When reefs is set but no shallow obstacle remains,
             * reefs is cleared, a second pass runs with now 0, and the game is told the shallows
             * are cleared. Clearing reefs first keeps that second pass from repeating this step.
             */
            int checkCover2(int now)
            {
                isAnyShallow = 0;

                c_Enumerator14 it = cards.p_ObjectEnumerator();
                while(it.p_HasNext())
                {
                    Card currentCard = it.p_NextObject();
                    {
                        // uncovered is set to 1 on every card before checkCover runs on it, and
                        // checkCover may then change it.
                        currentCard.uncovered = 1;
                        currentCard.checkCover(cards, now, this);
                        if(currentCard.shallow != 0)
                        {
                            isAnyShallow = 1;
                        }
                    }
                }

                if(reefs != 0)
                if(isAnyShallow == 0)
                {
                    reefs = 0;
                    checkCover2(0);
                    bb_.g_mainGame.showShallowsCleared();
                }

                return 0;
            }

            /**
             * Outside the tutorial quest, prob depends on how many balls the profile holds: 3 to 6
             * give 33, 7 or more give 66, and any other count gives 25. A card is made wild only
             * when GuiBasics.rand(1, 100) is at least prob, so more balls lower the chance.
             */
            int initWildCards()
            {
                if(bb_.g_profileManager.m_profile.questTutorialNow() == 0)
                {
                    int prob = 0;
                    if(bb_.g_profileManager.m_profile.balls.p_Count() >= 3 && bb_.g_profileManager.m_profile.balls.p_Count() <= 6)
                    prob = 33; else
                    if(bb_.g_profileManager.m_profile.balls.p_Count() >= 7) prob = 66; else prob = 25;

                    if(GuiBasics.rand(1, 100) >= prob)
                    {
                        c_List10 newList = new c_List10().m_List_new();

                        c_Enumerator14 it = cards.p_ObjectEnumerator();
                        while(it.p_HasNext())
                        {
                            Card currentCard = it.p_NextObject();
                            // Candidates have no obstacle, an id other than 105 and uncovered 0,
                            // which relies on checkCover2 having run first, as load arranges.
                            if(currentCard.deski == 0)
                            if(currentCard.shallow == 0)
                            if(currentCard.reef == 0)
                            if(currentCard.storm == 0)
                            if(currentCard.id != 105)
                            if(currentCard.uncovered == 0)
                            newList.p_AddLast(currentCard);
                        }

                        // los is 1 plus g_Rnd times (size - 1), cut to int. With no candidates the
                        // loop finds no match and no card becomes wild.
                        int los = (int)(bb_random.g_Rnd() * (newList.p_Count() - 1)) + 1;
                        {
                            int i = 1;

                            c_Enumerator14 it2 = newList.p_ObjectEnumerator();
                            while(it2.p_HasNext())
                            {
                                Card currentCard = it2.p_NextObject();

                                if(i == los)
                                {
                                    currentCard.makeWild();
                                    break;
                                }

                                i++;
                            }
                        }
                    }
                }
                return 0;
            }


            //policz koordynaty talii

            int countDeck()
            {
                // Places each deck card, in list order, on the curve described at
                // getLastDeckDimPlus and truncates to int. The first three cards land at x 413,
                // 426 and 437, all at y 678.
                deckV = 13.6f;
                deckI = 0.0f;
                deckX = 400.0f;
                deckY = 678.0f;

                {
                    c_Enumerator14 it = deck.p_ObjectEnumerator();
                    while(it.p_HasNext())
                    {
                        Card currentCard = it.p_NextObject();
                        {
                            deckI = deckI + 1.0f;
                            deckX = deckX + deckV;
                            deckV = deckV - 0.94f;
                            if(deckV < 0)
                            deckV = 0;

                            currentCard.x = (int)deckX;
                            currentCard.y = (int)deckY;
                        }
                    }
                }
                return 0;
            }

            int initFirstCards()
            {
                checkCover2(1);

                {
                    c_Enumerator14 it = cards.p_ObjectEnumerator();
                    while(it.p_HasNext())
                    {
                        Card currentCard = it.p_NextObject();
                        {
                            // giveCashAtEnd is reset on every card before the check, so each call
                            // recomputes it from scratch.
                            currentCard.giveCashAtEnd = 0;
                            // This depends on checkCover2(1) having just set coversOther.
                            // Only cards covering no other card pay out at the end.
                            if(currentCard.coversOther == 0)
                            currentCard.giveCashAtEnd = 1;
                        }
                    }
                }
                return 0;
            }

        /**
         * Steps run in a fixed order. Saved data, cards, deck and spot load first. initAll then
         * re-randomises a new level, and its initUndos overwrites the undos and mn just read by
         * loadData2. checkCover2 must run before initWildCards, because wild candidates need
         * uncovered == 0. countDeck comes after initAll because initDice and initFirstCardOnDeck
         * change the deck.
         */
        int load(c_TRCMFile file, int initAll, int print)
        {
            loadData2(file, print);
            loadCards(file, print);
            loadDeck(file, print);
            loadSpot(file, print);

            if(initAll != 0)
            initAll();

            checkCover2(1);

            if(initAll != 0)
            initWildCards();

            countDeck();
            // initFirstCards runs checkCover2(1) itself, so cover state is computed again after
            // initWildCards.
            initFirstCards();

            return 0;
        }


        /**
         * Stores the text of mn in drv, then returns its first three characters through slice, so
         * mn 1.25 gives 1.2 and mn 2.0 gives 2.0. Text shorter than two characters gets .0
         * appended before the cut.
         */
        String countDriveString()
        {
            drv = String.valueOf(mn);

            if(drv.length() < 2) drv = drv + ".0";
            return bb_std_lang.slice(drv, 0, 3);
        }
}
