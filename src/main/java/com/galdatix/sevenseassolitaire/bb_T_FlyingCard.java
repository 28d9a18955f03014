/*
 * Creates c_TFlyingCard animations for cards and runs them from the shared g_flyingCards list.
 * Each factory fills a start point (x1, y1), an end point (x2, y2), a control point (mx, my), a
 * speed and flags. All but g_CreateEventFlyingBallOut link the card back through its flyingCard
 * field. All but g_CreateFlyingCannonBallFly append the new object to the list.
 * g__updateFlyingCards and g__drawFlyingCards walk that same list, passing each item through the
 * shared g__pomFC. Several end points come from g_getCannonBallDim, which depends on how many
 * balls the current profile holds.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_FlyingCard {

    /**
     * Every registered flying card; factories append with AddLast, so the update and draw loops
     * visit cards in creation order.
     */
    static c_List22 g_flyingCards;
    /**
     * Holds the item currently being drawn or updated; after a loop it still points at the last
     * item visited.
     */
    static c_TFlyingCard g__pomFC;

    public static c_TFlyingCard g_CreateFlyingCard(Card t_c, float t_x1, float t_y1, float t_x2, float t_y2, float t_mx, float t_my, int t_rotateMe, int t_showAtStart, int t_showAtEnd, c_List10 t_toList, int t_startTime, float t_speed) {
        c_TFlyingCard t_fc = new c_TFlyingCard().m_TFlyingCard_new();
        t_fc.m_c = t_c;
        t_fc.m_x1 = t_x1;
        t_fc.m_y1 = t_y1;
        t_fc.m_x2 = t_x2;
        t_fc.m_y2 = t_y2;
        t_fc.m_mx = t_mx;
        t_fc.m_my = t_my;
        t_fc.m_rotateMe = t_rotateMe;
        t_fc.m_showAtStart = t_showAtStart;
        t_fc.m_showAtEnd = t_showAtEnd;
        t_fc.m_toList = t_toList;
        // t_startTime is a delay in milliseconds added to the current clock, so 0 gives the
        // current time.
        t_fc.m_startTime = bb_app.g_Millisecs() + t_startTime;
        t_fc.m_speed = t_speed;
        t_c.flyingCard = t_fc;
        // Called only after all fields are filled. The other factories skip it and set m_x and m_y
        // to the start point themselves.
        t_fc.p_CountPosition();
        g_flyingCards.p_AddLast(t_fc);
        return t_fc;
    }

    public static c_TFlyingCard g_CreateHammerFlyCard(Card t_c, float t_x, float t_y) {
        c_TFlyingCard t_fc = new c_TFlyingCard().m_TFlyingCard_new();
        t_fc.m_c = t_c;
        t_fc.m_x1 = t_x;
        t_fc.m_y1 = t_y;
        t_fc.m_x2 = t_x;
        // The card falls straight down from the start to y 850. Its control point is the start
        // itself, and it moves at speed 0.02.
        t_fc.m_y2 = 850.f;
        t_fc.m_mx = t_x;
        t_fc.m_my = t_y;
        t_fc.m_x = t_x;
        t_fc.m_y = t_y;
        t_fc.m_speed = 0.02f;
        t_fc.m_rotateMe = 1;
        t_fc.m_showAtStart = 1;
        t_fc.m_showAtEnd = 1;
        t_fc.m_iAmHammer = 1;
        t_c.flyingCard = t_fc;
        g_flyingCards.p_AddLast(t_fc);
        return t_fc;
    }

    public static int g__drawFlyingCards() {
        c_Enumerator38 t_=g_flyingCards.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            g__pomFC=t_.p_NextObject();
            g__pomFC.p_draw();
        }
        return 0;
    }

    public static Dimensions g_getCannonBallDim() {
        // The target depends on the profile's ball count: 0 gives (758, 733), 1 gives (808, 733),
        // and 2 or more gives (783, 690).
        int t_count = bb_.g_profileManager.m_profile.balls.p_Count();
        if (t_count == 0) {
            return GuiBasics.createDim(758.0f, 733.f);
        } else if (t_count == 1) {
            return GuiBasics.createDim(808.f, 733.f);
        } else {
            return GuiBasics.createDim(783.f, 690.f);
        }
    }

    public static c_TFlyingCard g_CreateWildCardFlyCard(Card t_c, float t_x, float t_y) {
        c_TFlyingCard t_fc = new c_TFlyingCard().m_TFlyingCard_new();
        Dimensions t_d = g_getCannonBallDim();
        t_fc.m_c = t_c;
        t_fc.m_x1 = t_x;
        t_fc.m_y1 = t_y;
        t_fc.m_x2 = t_d.x;
        t_fc.m_y2 = t_d.y;
        // Example: a start of (200, 400) with no balls gives the end point (758, 733) and the
        // control point (758, 400).
        t_fc.m_mx = t_fc.m_x2;
        t_fc.m_my = t_y;
        t_fc.m_x = t_x;
        t_fc.m_y = t_y;
        t_fc.m_speed = 0.02f;
        t_fc.m_rotateMe = 1;
        t_fc.m_showAtStart = 1;
        t_fc.m_showAtEnd = 1;
        t_fc.m_iAmWild = 1;
        // m_toList is the same balls list whose count chose the end point.
        t_fc.m_toList = bb_.g_profileManager.m_profile.balls;
        t_c.flyingCard = t_fc;
        g_flyingCards.p_AddLast(t_fc);
        return t_fc;
    }

    public static c_TFlyingCard g_CreateFlyingCannonBallFly(Card t_c) {
        c_TFlyingCard t_fc = new c_TFlyingCard().m_TFlyingCard_new();
        Dimensions t_d = g_getCannonBallDim();
        t_fc.m_c = t_c;
        // Runs the other way from g_CreateWildCardFlyCard: it starts at the g_getCannonBallDim
        // point and ends at (991, 706).
        t_fc.m_x1 = t_d.x;
        t_fc.m_y1 = t_d.y;
        t_fc.m_x2 = 991.0f;
        t_fc.m_y2 = 706.0f;
        t_fc.m_mx = t_d.x;
        t_fc.m_my = t_d.y;
        t_fc.m_x = t_fc.m_x1;
        t_fc.m_y = t_fc.m_y1;
        t_fc.m_speed = 0.02f;
        t_fc.m_rotateMe = 1;
        t_fc.m_showAtStart = 1;
        t_fc.m_showAtEnd = 1;
        t_fc.m_iAmCannonBall = 1;
        t_fc.m_toList = bb_.g_profileManager.m_profile.balls;
        t_c.flyingCard = t_fc;
        // Not added to g_flyingCards, so the update and draw loops here do not visit it unless it
        // is added to that list.
        return t_fc;
    }

    /**
     * nextAlphaTarget and nextAlpha are reset to 0 before every card's update, so each update sees them
     * zeroed whatever the previous card did.
     */
    public static int g__updateFlyingCards() {
        c_Enumerator38 t_ = g_flyingCards.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            g__pomFC = t_.p_NextObject();
            bb_.g_mainGame.nextAlphaTarget = 0.0f;
            bb_.g_mainGame.nextAlpha = 0.0f;
            g__pomFC.p_update();
        }
        return 0;
    }

    public static c_TFlyingCard g_CreateEventWildCardFlyCard(Card t_c, float t_x, float t_y, int t_opoznienie) {
        c_TFlyingCard t_fc = new c_TFlyingCard().m_TFlyingCard_new();
        Dimensions t_d = g_getCannonBallDim();
        t_fc.m_c = t_c;
        t_fc.m_x1 = t_x;
        t_fc.m_y1 = t_y;
        t_fc.m_x2 = t_d.x;
        t_fc.m_y2 = t_d.y;
        t_fc.m_mx = t_fc.m_x2;
        t_fc.m_my = t_y;
        t_fc.m_x = t_x;
        t_fc.m_y = t_y;
        t_fc.m_sx = 1.f;
        t_fc.m_step2 = 1;
        t_fc.m_specWild = 1;
        t_fc.m_speed = 0.02f;
        t_fc.m_rotateMe = 1;
        t_fc.m_showAtStart = 1;
        t_fc.m_showAtEnd = 1;
        t_fc.m_iAmWild = 1;
        t_fc.m_scale = 1.f;
        // The delay in t_opoznienie, in milliseconds, goes into m_cannonballStartTime; m_startTime
        // is not set here.
        t_fc.m_cannonballStartTime = bb_app.g_Millisecs() + t_opoznienie;
        t_fc.m_toList = bb_.g_profileManager.m_profile.balls;
        t_c.flyingCard = t_fc;
        g_flyingCards.p_AddLast(t_fc);
        return t_fc;
    }

    /**
     * Does not set t_c.flyingCard or m_toList, unlike the other card factories. The end point
     * is y 800 with x shifted by Rnd()*200 - 100; with Rnd() 0.5, x2 equals t_x. The control point
     * sits 100 above the start.
     */
    public static c_TFlyingCard g_CreateEventFlyingBallOut(Card t_c, float t_x, float t_y) {
        c_TFlyingCard t_fc = new c_TFlyingCard().m_TFlyingCard_new();
        t_fc.m_c = t_c;
        t_fc.m_x1 = t_x;
        t_fc.m_y1 = t_y;
        t_fc.m_x2 = -100.f + t_x + bb_random.g_Rnd() * 200.f;
        t_fc.m_y2 = 800.f;
        t_fc.m_mx = t_fc.m_x2;
        t_fc.m_my = t_y - 100.f;
        t_fc.m_x = t_x;
        t_fc.m_y = t_y;
        t_fc.m_sx = 1.f;
        t_fc.m_iAmBallOut = 1;
        t_fc.m_per = 0.f;
        t_fc.m_speed = 0.01f;
        t_fc.m_scale =  1.f;
        t_fc.m_alpha = 1.f;
        g_flyingCards.p_AddLast(t_fc);
        return t_fc;
    }
}
