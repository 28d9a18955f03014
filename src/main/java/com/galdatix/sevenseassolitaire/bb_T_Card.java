package com.galdatix.sevenseassolitaire;

/**
 * Card helpers for lookup by id, random cards, distance and overlap tests. g__pomPoint and
 * g__pomRect are shared scratch storage reused by every g_isCollision call.
 */
class bb_T_Card {
    static c_List10 g_allCards;
    static int g_modyfikatorRozmiaru;
    static c_TDim[] g__pomPoint;
    static c_TDim g__pomRect;

    /**
     * Returns p_CreateNew of the first template in g_allCards with a matching id, or null when no
     * id matches.
     */
    static public c_TCard g_CreateCardById(int t_id){
        c_TCard t_c;
        c_Enumerator14 t_l=g_allCards.p_ObjectEnumerator();
        while(t_l.p_HasNext()){
            t_c=t_l.p_NextObject();
            if(t_c.m_id==t_id){
                return t_c.p_CreateNew();
            }
        }
        return null;
    }

    static public c_TCard g_CreateRandomCard(){
        // Truncating Rnd()*51 and adding 1 gives ids from 1 upward; the clamp caps the id at 52.
        int t_ra = (int)(bb_random.g_Rnd() * 51.0F) + 1;
        if(t_ra > 52){
            t_ra = 52;
        }
        return bb_T_Card.g_CreateCardById(t_ra);
    }

    static public float g_calcRange2(int t_x1, int t_y1, int t_x2, int t_y2){
        // Euclidean distance between two integer points, e.g. (0,0) to (3,4) gives 5.
        return (float)(Math.sqrt((float)((t_x2 - t_x1) * (t_x2 - t_x1) + (t_y2 - t_y1) * (t_y2 -						t_y1))));
    }

    /**
     * Returns 1 when c1's centre or any of its four corners lies inside c2's box, else 0. Both
     * boxes are sized from m_reversImg[0], reduced by g_modyfikatorRozmiaru, and the bounds are
     * inclusive.
     */
    static public int g_isCollision(c_TCard t_c1, c_TCard t_c2){
        int t_i=0;
        bb_T_Card.g__pomPoint[0] = bb_G_GUI_Basics.g_CreateDim(t_c1.m_x - (bb_G_GUI_Img.g_ImgWidth(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.m_y - (bb_G_GUI_Img.g_ImgHeight(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomPoint[1] = bb_G_GUI_Basics.g_CreateDim(t_c1.m_x + (bb_G_GUI_Img.g_ImgWidth(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.m_y - (bb_G_GUI_Img.g_ImgHeight(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomPoint[2] = bb_G_GUI_Basics.g_CreateDim(t_c1.m_x - (bb_G_GUI_Img.g_ImgWidth(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.m_y + (bb_G_GUI_Img.g_ImgHeight(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomPoint[3] = bb_G_GUI_Basics.g_CreateDim(t_c1.m_x + (bb_G_GUI_Img.g_ImgWidth(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c1.m_y + (bb_G_GUI_Img.g_ImgHeight(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F);
        bb_T_Card.g__pomRect = bb_G_GUI_Basics.g_CreateFullDim(t_c2.m_x - (bb_G_GUI_Img.g_ImgWidth(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					t_c2.m_y - (bb_G_GUI_Img.g_ImgHeight(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru) / 2.0F,					bb_G_GUI_Img.g_ImgWidth(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru * 2,					bb_G_GUI_Img.g_ImgHeight(c_TCard.m_reversImg[0]) - bb_T_Card.g_modyfikatorRozmiaru * 2);
        if(t_c1.m_x >= bb_T_Card.g__pomRect.m_x && t_c1.m_x <= bb_T_Card.g__pomRect.m_x + bb_T_Card.g__pomRect.m_w && t_c1.m_y >= bb_T_Card.g__pomRect.m_y && t_c1.m_y <= bb_T_Card.g__pomRect.m_y + bb_T_Card.g__pomRect.m_h){
            return 1;
        }
        for(t_i = 0; t_i <= 3; t_i = t_i + 1){
            if(bb_T_Card.g__pomPoint[t_i].m_x >= bb_T_Card.g__pomRect.m_x && bb_T_Card.g__pomPoint[t_i].m_x <= bb_T_Card.g__pomRect.m_x + bb_T_Card.g__pomRect.m_w){
                if(bb_T_Card.g__pomPoint[t_i].m_y >= bb_T_Card.g__pomRect.m_y && bb_T_Card.g__pomPoint[t_i].m_y <= bb_T_Card.g__pomRect.m_y + bb_T_Card.g__pomRect.m_h){
                    return 1;
                }
            }
        }
        return 0;
    }
}
