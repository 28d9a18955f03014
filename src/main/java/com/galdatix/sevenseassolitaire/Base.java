package com.galdatix.sevenseassolitaire;

class Base {

    static List14 g_shopItems;

    public static TShopItem g_getShopItem(int t_id) {
        Enumerator11 t_ = g_shopItems.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            TShopItem item = t_.p_NextObject();
            if (item.m_id == t_id) {
                return item;
            }
        }
        bb_std_lang.print("NOT FOUND");
        return null;
    }
}
