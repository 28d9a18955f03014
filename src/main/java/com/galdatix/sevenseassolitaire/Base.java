/*
 * Holds the shared shop item list and finds an item by id, printing a message and returning null
 * when no item matches.
 */
package com.galdatix.sevenseassolitaire;

class Base {

    static c_List14 g_shopItems;

    public static ShopItem g_getShopItem(int t_id) {
        c_Enumerator11 t_ = g_shopItems.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            ShopItem item = t_.p_NextObject();
            if (item.id == t_id) {
                return item;
            }
        }
        bb_std_lang.print("NOT FOUND");
        return null;
    }
}
