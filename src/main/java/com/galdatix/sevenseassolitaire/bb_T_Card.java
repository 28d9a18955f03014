/*
 * Card helpers built on a shared template list, g_allCards. Lookup by id returns what the matching
 * template's createNew gives, and the random variant picks an id from 1 to 52. A distance function
 * and a box overlap test complete the set. The overlap test writes into the static scratch fields
 * g__pomPoint and g__pomRect, so after a call they hold the values of the last test.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_Card {
    /**
     * Template cards searched by id; when ids repeat, the first match in list order wins.
     */
    static c_List10 g_allCards;
    /**
     * Subtracted from the card-back width and height in g_isCollision, shrinking both boxes
     * equally.
     */
    static int g_modyfikatorRozmiaru;
    /**
     * Scratch corners for g_isCollision, which writes indices 0 to 3, so the array needs at least
     * four slots.
     */
    static Dimensions[] g__pomPoint;
    static Dimensions g__pomRect;

    /**
     * Returns createNew of the first template in g_allCards with a matching id, or null when no
     * id matches.
     */
    static public Card g_CreateCardById(int t_id){
        Card t_c;
        c_Enumerator14 t_l=g_allCards.p_ObjectEnumerator();
        while(t_l.p_HasNext()){
            t_c=t_l.p_NextObject();
            if(t_c.id==t_id){
                return t_c.createNew();
            }
        }
        return null;
    }

    static public Card g_CreateRandomCard(){
        // Truncating Rnd()*52 and adding 1 gives ids 1 to 52; the clamp caps the id at 52.
        int t_ra = (int)(bb_random.g_Rnd() * 52.0F) + 1;
        if(t_ra > 52){
            t_ra = 52;
        }
        return bb_T_Card.g_CreateCardById(t_ra);
    }

    /**
     * Euclidean distance between two points: for (0,0) and (3,4) it returns 5.
     */
    static public float g_calcRange2(float t_x1, float t_y1, float t_x2, float t_y2){
        return (float)(Math.sqrt((t_x2 - t_x1) * (t_x2 - t_x1) + (t_y2 - t_y1) * (t_y2 -						t_y1)));
    }

    /**
     * Returns 1 when c1's centre or any of its four corners lies inside c2's box, else 0. Both
     * boxes are sized from reversImgs[0], reduced by g_modyfikatorRozmiaru, and the bounds are
     * inclusive.
     */
    static public int g_isCollision(Card t_c1, Card t_c2){
        int t_i=0;
        // Corners of c1: with a 100-wide back and a modifier of 10, the box is 90 wide, so the
        // corners sit 45 to either side of c1.x.
        bb_T_Card.g__pomPoint[0] = GuiBasics.createDim(t_c1.x - (GuiImg.imgWidth(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.y - (GuiImg.imgHeight(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomPoint[1] = GuiBasics.createDim(t_c1.x + (GuiImg.imgWidth(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.y - (GuiImg.imgHeight(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomPoint[2] = GuiBasics.createDim(t_c1.x - (GuiImg.imgWidth(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.y + (GuiImg.imgHeight(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomPoint[3] = GuiBasics.createDim(t_c1.x + (GuiImg.imgWidth(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.y + (GuiImg.imgHeight(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomRect = GuiBasics.createFullDim(t_c2.x - (GuiImg.imgWidth(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c2.y - (GuiImg.imgHeight(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					GuiImg.imgWidth(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru,					GuiImg.imgHeight(Card.reversImgs[0]) - bb_T_Card.g_modyfikatorRozmiaru);
        if(t_c1.x >= bb_T_Card.g__pomRect.x && t_c1.x <= bb_T_Card.g__pomRect.x + bb_T_Card.g__pomRect.w && t_c1.y >= bb_T_Card.g__pomRect.y && t_c1.y <= bb_T_Card.g__pomRect.y + bb_T_Card.g__pomRect.h){
            return 1;
        }
        // Both boxes share one size, so any overlap leaves at least one corner of c1 inside c2;
        // testing c1's corners alone is therefore enough.
        for(t_i = 0; t_i <= 3; t_i = t_i + 1){
            if(bb_T_Card.g__pomPoint[t_i].x >= bb_T_Card.g__pomRect.x && bb_T_Card.g__pomPoint[t_i].x <= bb_T_Card.g__pomRect.x + bb_T_Card.g__pomRect.w){
                if(bb_T_Card.g__pomPoint[t_i].y >= bb_T_Card.g__pomRect.y && bb_T_Card.g__pomPoint[t_i].y <= bb_T_Card.g__pomRect.y + bb_T_Card.g__pomRect.h){
                    return 1;
                }
            }
        }
        return 0;
    }
}
