/*
 * Registers in-app store products, records and detects a non-consumable purchase through an
 * encrypted marker file, and decides when to show the newsletter prompt. g_InitStore must run
 * first, since the other store calls use g_store. Open, buy and restore each set the shared wait
 * window's m_mode (1, 2 or 3) and m_screen, then start an async store call that reports to that
 * window. They return 201 when a call starts, 0 when the store is in the wrong state or busy, and
 * buy returns 202 for an unknown product. g_SavePurchase writes the marker that
 * g_IsProductPurchased searches for.
 */
package com.galdatix.sevenseassolitaire;

class BuyScreen {

    static MonkeyStore g_store;
    static String[] g_iapProductId;
    static String[] g_consumableProducts;
    static int g_adsTime;
    static int g_adsMinTime;
    static int g_NEWSLETTER_FIRST_SHOW_TIME;
    static int g_NEWSLETTER_SECOND_SHOW_TIME;
    static int g_NEWSLETTER_FREE_GOLD;

    /**
     * One unlock id is registered with the value 2 and six gold ids with the value 1. The gold
     * products are later credited through g_ResolveConsumable.
     */
    public static int g_InitStore() {
        g_iapProductId = bb_std_lang.stringArray(1);
        g_iapProductId[0] = "com.galdatix.sevenseassolitaire.unlock";
        g_consumableProducts = bb_std_lang.stringArray(6);
        g_consumableProducts[0] = "com.galdatix.sevenseassolitaire.gold1";
        g_consumableProducts[1] = "com.galdatix.sevenseassolitaire.gold2";
        g_consumableProducts[2] = "com.galdatix.sevenseassolitaire.gold3";
        g_consumableProducts[3] = "com.galdatix.sevenseassolitaire.gold4";
        g_consumableProducts[4] = "com.galdatix.sevenseassolitaire.gold5";
        g_consumableProducts[5] = "com.galdatix.sevenseassolitaire.gold6";
        g_store = new MonkeyStore().m_MonkeyStore_new();
        g_store.p_AddProducts(g_iapProductId, 2);
        g_store.p_AddProducts(g_consumableProducts, 1);
        return 0;
    }

    // The purchase marker file holds the encrypted device id.
    public static int g_IsProductPurchased() {
        String t_key = "ENCRYPTION_KEY_PLACEHOLDER";
        // This must be the same key and device id as in g_SavePurchase, or the search below can
        // never match.
        String t_str = bb_.g_crypto.encrypt(BBMonkeyGame.GetAndroidId(), t_key);
        String t_data = "";
        FileStream t_f = FileStream.m_Open("monkey://internal/.libvdtm_00219", "r");
        if (t_f != null) {
            t_data = t_f.p_ReadString2("utf8");
            t_f.p_Close();
            // A substring search lets the text that g_SavePurchase writes around the encrypted id
            // still match. A missing file returns 0.
            if (t_data.indexOf(t_str) != -1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns 1 only when the prompt should show now, and then records the showing. The printed
     * digits 1 to 7 name the check that stopped it.
     */
    public static int g_CheckNewsletter() {
        if (bb_.g_profileManager.m_profile.newsletterDontShow != 0) {
            bb_std_lang.print("1");
            return 0;
        }
        if (bb_.g_profileManager.m_profile.newsletterSigned != 0) {
            bb_std_lang.print("2");
            return 0;
        }
        // Status 0 stops here, and so does status 3, which also starts a fresh check. Status 1
        // marks the profile as signed so later calls stop at the earlier test. Any other status
        // goes on to the timing checks.
        int t_status = NewsletterHelper.newsletterHelper().getSubscriptionStatus();
        if (t_status == 0) {
            bb_std_lang.print("3");
            return 0;
        }
        if (t_status == 3) {
            NewsletterHelper.newsletterHelper().checkSubscriptionStatus();
            bb_std_lang.print("4");
            return 0;
        }
        if (t_status == 1) {
            bb_.g_profileManager.m_profile.newsletterSigned = 1;
            bb_std_lang.print("5");
            return 0;
        }
        // Play time since the last showing, divided by 60 with truncation. For example, 5400 minus
        // 1800 gives 3600, which becomes 60.
        int t_minutes = (bb_.g_control.m_globalPlayTime - bb_.g_profileManager.m_profile.newsletterTimestamp) / 60;
        // The first showing waits for the first-show threshold, and every later showing waits for
        // the second one.
        if (bb_.g_profileManager.m_profile.newsletterDisplayCount == 0) {
            if (t_minutes < g_NEWSLETTER_FIRST_SHOW_TIME) {
                bb_std_lang.print("6");
                return 0;
            }
        }
        if (bb_.g_profileManager.m_profile.newsletterDisplayCount > 0) {
            if (t_minutes < g_NEWSLETTER_SECOND_SHOW_TIME) {
                bb_std_lang.print("7");
                return 0;
            }
        }
        // Raising the count and resetting the timestamp here makes the next showing wait the full
        // second interval.
        bb_.g_profileManager.m_profile.newsletterDisplayCount++;
        bb_.g_profileManager.m_profile.newsletterTimestamp = bb_.g_control.m_globalPlayTime;
        return 1;
    }

    public static int g_StoreIsOpen() {
        return g_store.p_IsOpen() ? 1 : 0;
    }

    /**
     * The open check comes first, so calling again after the store has opened does nothing and
     * returns 0.
     */
    public static int g_OpenStore(c_TEkran t_screen) {
        if (g_store.p_IsOpen()) {
            return 0;
        }
        if (g_store.p_IsBusy()) {
            return 0;
        }
        bb_.g_waitWindow.m_mode = 1;
        bb_.g_waitWindow.m_screen = t_screen;
        g_store.p_OpenStoreAsync(bb_.g_waitWindow);
        return 201;
    }

    public static int g_BuyProduct(c_TEkran t_screen, String t_productId) {
        if (!g_store.p_IsOpen()) {
            return 0;
        }
        if (g_store.p_IsBusy()) {
            return 0;
        }
        Product t_product = g_store.p_GetProduct(t_productId);
        if (t_product == null) {
            // For an unknown product, the info window gets a message built from entries 6 and 7 of
            // the wait window's IAP texts, and no purchase starts.
            bb_.g_infoWindow.m_text = bb_.g_waitWindow.m_txtIAP[6] + " " + bb_.g_waitWindow.m_txtIAP[7];
            bb_.g_infoWindow.m_screen = t_screen;
            return 202;
        }
        bb_.g_waitWindow.m_mode = 2;
        bb_.g_waitWindow.m_screen = t_screen;
        g_store.p_BuyProductAsync(t_product, bb_.g_waitWindow);
        return 201;
    }

    public static int g_RestoreProduct(c_TEkran t_screen) {
        if (!g_store.p_IsOpen()) {
            return 0;
        }
        if (g_store.p_IsBusy()) {
            return 0;
        }
        bb_.g_waitWindow.m_mode = 3;
        bb_.g_waitWindow.m_screen = t_screen;
        g_store.p_GetOwnedProductsAsync(bb_.g_waitWindow);
        return 201;
    }

    /**
     * The encrypted device id is written between two "bumper" markers, and the substring search in
     * g_IsProductPurchased still finds it there.
     */
    public static int g_SavePurchase() {
        String t_key = "ENCRYPTION_KEY_PLACEHOLDER";
        String t_str = bb_.g_crypto.encrypt(BBMonkeyGame.GetAndroidId(), t_key);
        FileStream t_f = FileStream.m_Open("monkey://internal/.libvdtm_00219", "w");
        if (t_f == null) {
            bb_std_lang.error("Error 88002");
        }
        t_f.p_WriteString("bumper" + t_str + "bumper", "utf8");
        t_f.p_Close();
        return 0;
    }

    /**
     * Hands the consumed product id to the special shop, which credits the gold.
     */
    public static int g_ResolveConsumable(String t_productId) {
        bb_.g_specShop.p_ConsumeGold(t_productId);
        return 0;
    }
}
