/*
 * Splits, cleans and lays out text for on-screen drawing. g_drawSpecText and g_countSpecText both
 * split text into words with g_rozbijTekst and wrap the words greedily to a width, measuring with
 * the image font they set first. The first draws each line left, right, centered or justified, and
 * the second only returns the height of the block. g_splitString breaks text on newlines,
 * g_usunCytat strips double quotes, and g_CanCastStringToInt tests for digits with an optional
 * leading minus.
 */
package com.galdatix.sevenseassolitaire;

class GuiTextFunctions {

    // Splits t__ciag at each t__znak; between t__open and t__close the delimiter is ignored and the tag characters are dropped.
    public static String[] g_rozbijTekst(String t__ciag, String t__znak, String t__open, String t__close) {
        // t__takNie is set when the delimiter matches at t_i, and t__tag is true while the scan is
        // between the open and close tags.
        boolean t__takNie = false;
        int t__n = 0;
        // This is the offset of the delimiter's last character. It also tells how far to skip
        // after a match.
        int t__len = t__znak.length() - 1;
        c_StringList t__lista = new c_StringList().m_List_new();
        c_StringStack t__txts = new c_StringStack().m_Stack_new();
        boolean t__tag = false;
        for (int t_i = 0; t_i <= t__ciag.length() - 1; t_i++) {
            if (t_i + t__len <= t__ciag.length()) {
                t__takNie = true;
                // The delimiter is matched only outside a tag, or at any position when either tag
                // string is empty. For example, ("a[b c] d", " ", "[", "]") gives "a", "b c" and
                // "d".
                if (!t__tag || t__open.compareTo("") == 0 || t__close.compareTo("") == 0) {
                    for (int t_j = 0; t_j <= t__len; t_j++) {
                        // Compares the delimiter one character at a time, and the bounds test
                        // stops a comparison past the end of the text.
                        if (t_j + t_i >= t__ciag.length() || t__ciag.charAt(t_j + t_i) != t__znak.charAt(t_j)) {
                            t__takNie = false;
                            break;
                        }
                    }
                } else {
                    t__takNie = false;
                }
                // A match flushes the collected characters as one piece, which may be empty, so
                // "a,,b" split on "," gives "a", "", "b". The skip plus the loop increment steps
                // past the whole delimiter.
                if (t__takNie) {
                    t__lista.p_AddLast(t__txts.p_Join(""));
                    t__txts.p_Clear();
                    t_i += t__len;
                } else if (t__open.compareTo("") == 0) {
                    t__txts.p_Push(GuiFunctions.chr(t__ciag.charAt(t_i)));
                } else if (GuiFunctions.chr(t__ciag.charAt(t_i)).compareTo(t__open) == 0 && !t__tag) {
                    t__tag = true;
                } else if (GuiFunctions.chr(t__ciag.charAt(t_i)).compareTo(t__close) == 0) {
                    t__tag = false;
                } else {
                    t__txts.p_Push(GuiFunctions.chr(t__ciag.charAt(t_i)));
                }
            } else {
                t__txts.p_Push(GuiFunctions.chr(t__ciag.charAt(t_i)));
            }
        }
        // Only a non-empty remainder is added, so a trailing delimiter produces no trailing empty
        // piece. For example, "a," gives only "a".
        if (!t__txts.p_IsEmpty()) {
            t__lista.p_AddLast(t__txts.p_Join(""));
        }
        String[] t__tablica = bb_std_lang.stringArray(t__lista.p_Count());
        c_Enumerator2 t_ = t__lista.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            String t__st = t_.p_NextObject();
            t__tablica[t__n] = t__st;
            t__n += 1;
        }
        return t__tablica;
    }

    /**
     * A newline ends each piece, so "a\n\nb\n" gives "a", "" and "b", with no empty entry after
     * the final newline.
     */
    public static c_StringList g_splitString(String t_st) {
        String t_t = "";
        c_StringList t_list = new c_StringList().m_List_new();
        for (int t_i = 0; t_i <= t_st.length() - 1; t_i++) {
            if (GuiFunctions.chr(t_st.charAt(t_i)).compareTo("\n") == 0) {
                t_list.p_AddLast(t_t);
                t_t = "";
            } else {
                t_t += GuiFunctions.chr(t_st.charAt(t_i));
            }
        }
        if (t_t.length() != 0) {
            t_list.p_AddLast(t_t);
        }
        return t_list;
    }

    /**
     * Keeps every character except the double quote. For example, "\"hi\"" becomes hi.
     */
    public static String g_usunCytat(String t__ciag) {
        c_StringStack t__st = new c_StringStack().m_Stack_new();
        int t__i = 0;
        while (t__i <= t__ciag.length() - 1) {
            if (GuiFunctions.chr(t__ciag.charAt(t__i)).compareTo("\"") != 0) {
                t__st.p_Push(GuiFunctions.chr(t__ciag.charAt(t__i)));
            }
            t__i += 1;
        }
        return t__st.p_Join("");
    }

    /**
     * Draws wrapped lines starting at (t__px, t__py), placing each line one line height below the
     * previous one. Returns the total height in pixels.
     */
    public static int g_drawSpecText(String t__txt, int t__px, int t__py, float t__w, String t__settings, float t__h, c_TImageFont t__font, int t__vy) {
        t__txt += " ";
        float t__skala = 1.0f;
        int t__ju = 1;
        String t__linia = "";
        int t__ll = 0;
        // Splits on single spaces with no tags, so two spaces in a row produce an empty word.
        String[] t__lista = g_rozbijTekst(t__txt, " ", "", "");
        float t__start = 0.0f;
        int t__wyrazow = 0;
        String t__czysty = "";
        String t_3;
        // The settings are trimmed and upper-cased. RIGHT maps to 0, CENTER to 2 and JUSTIFY to 3,
        // while LEFT, an empty string or an unknown value stay at 1.
        if (GuiFunctions.trim(t__settings).compareTo("") != 0) {
            t_3 = GuiFunctions.upper(GuiFunctions.trim(t__settings));
            if (t_3.compareTo("LEFT") != 0) {
                if (t_3.compareTo("RIGHT") == 0) {
                    t__ju = 0;
                } else if (t_3.compareTo("CENTER") == 0) {
                    t__ju = 2;
                } else if (t_3.compareTo("JUSTIFY") == 0) {
                    t__ju = 3;
                }
            } else {
                t__ju = 1;
            }
        }
        if (t__font != null) {
            GuiFunctions.setImageFont(t__font);
        }

        // Line height is the height of "A" in the current font plus the extra gap t__vy.
        int t__sh = GuiFunctions.textHeight("A") + t__vy;
        for (int t__i = 0; t__i <= bb_std_lang.length(t__lista) - 1; t__i++) {
            // When adding the next word after a space would pass the width, the current line is
            // drawn and that word starts a new line. A single word wider than t__w still gets a
            // line of its own.
            if (bb_graphics.g_TextWidth(t__linia + " " + t__lista[t__i]) > t__w * t__skala) {
                t__linia = GuiFunctions.trim(t__linia);
                float t__end = t__i - 1;
                if (t__ju == 1) {
                    GuiFunctions.drawText(t__linia, t__px, t__sh * t__ll + t__py);
                }
                if (t__ju == 0) {
                    // Right alignment shifts the line by the width left over.
                    GuiFunctions.drawText(t__linia, t__px + (t__w - GuiFunctions.textWidth(t__linia)), t__sh * t__ll + t__py);
                }
                if (t__ju == 2) {
                    GuiFunctions.drawText(t__linia, (int) (t__px + t__w / 2.0f - GuiFunctions.textWidth(t__linia) / 2), t__sh * t__ll + t__py);
                }
                // t__czysty holds the line's words with no spaces, and the leftover width is
                // shared across the gaps between words t__start and t__end. For example, width
                // 200, words 140 wide and 4 words give (200 - 140) / 3 = 20 per gap. A one-word
                // line uses 8 instead of dividing by zero.
                if (t__ju == 3) {
                    float t__adx;
                    if (t__end != t__start) {
                        t__adx = (t__w - GuiFunctions.textWidth(t__czysty)) / (t__end - t__start);
                    } else {
                        t__adx = 8.0f;
                    }
                    String t__slowo = "";
                    // t__j + t__i runs from t__start to t__end. Each word's x is its gap count
                    // times t__adx plus the width of the words before it.
                    for (int t__j = (int) (t__start - t__i); t__j <= t__end - t__i; t__j++) {
                        GuiFunctions.drawText(t__lista[t__j + t__i], t__px + (t__j + t__i - t__start) * t__adx + GuiFunctions.textWidth(t__slowo), t__sh * t__ll + t__py);
                        t__slowo += t__lista[t__j + t__i];
                    }
                }
                // The word that overflowed opens the next line, and the justify bookkeeping
                // restarts from it.
                t__linia = t__lista[t__i];
                t__ll += 1;
                t__start = t__i;
                t__wyrazow = 1;
                t__czysty = t__lista[t__i];
            } else {
                if (t__linia.compareTo("") == 0) {
                    t__linia = t__linia + t__lista[t__i];
                    t__czysty += t__lista[t__i];
                } else {
                    t__linia = t__linia + " " + t__lista[t__i];
                    t__czysty += t__lista[t__i];
                }
                t__wyrazow += 1;
            }
        }
        // The last line is drawn after the loop, and under JUSTIFY it is drawn left-aligned.
        if (t__ju == 1) {
            GuiFunctions.drawText(t__linia, t__px, t__sh * t__ll + t__py);
        }
        if (t__ju == 0) {
            GuiFunctions.drawText(t__linia, t__px + (t__w - GuiFunctions.textWidth(t__linia)), t__sh * t__ll + t__py);
        }
        if (t__ju == 2) {
            GuiFunctions.drawText(t__linia, (int) (t__px + t__w / 2.0f - GuiFunctions.textWidth(t__linia) / 2), t__sh * t__ll + t__py);
        }
        if (t__ju == 3) {
            GuiFunctions.drawText(t__linia, t__px, t__sh * t__ll + t__py);
        }
        // t__ll counts only the finished lines, so 1 is added for the last one.
        return (t__ll + 1) * t__sh;
    }

    /**
     * Returns 1 when every character is a decimal digit, allowing a '-' only at position 0. An
     * empty string returns 0. For example, "-12" gives 1 and "1a" gives 0.
     */
    public static int g_CanCastStringToInt(String t_str) {
        int t_flag;
        if (t_str.compareTo("") != 0) {
            for (int t_i = 0; t_i <= t_str.length() - 1; t_i++) {
                // The flag resets for each character, and any character that matches no check ends
                // the scan with 0.
                t_flag = 0;
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("0") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("1") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("2") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("3") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("4") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("5") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("6") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("7") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("8") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("9") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("10") == 0) {
                    t_flag = 1;
                }
                if (GuiFunctions.chr(t_str.charAt(t_i)).compareTo("-") == 0 && t_i == 0) {
                    t_flag = 1;
                }
                if (t_flag == 0) {
                    return 0;
                }
            }
            return 1;
        }
        return 0;
    }

    // Same line layout as g_drawSpecText, but only returns the height without drawing.
    public static int g_countSpecText(String t__txt, int t__px, int t__py, float t__w, int t__settings, float t__h, c_TImageFont t__font, int t__vy) {
        t__txt += " ";
        float t__skala = 1.0f;
        int t__ju = 1;
        String t__linia = "";
        int t__ll = 0;
        String[] t__lista = g_rozbijTekst(t__txt, " ", "", "");
        float t__start = 0.0f;
        int t__wyrazow = 0;
        String t__czysty = "";
        // Alignment arrives here as an int: 0 for left, 1 for right, 2 for center and 3 for
        // justify. These map to the same internal codes that g_drawSpecText derives from its
        // settings string, and any other value stays left.
        if (t__settings == 0) {
            t__ju = 1;
        } else if (t__settings == 1) {
            t__ju = 0;
        } else if (t__settings == 2) {
            t__ju = 2;
        } else if (t__settings == 3) {
            t__ju = 3;
        }
        if (t__font != null) {
            GuiFunctions.setImageFont(t__font);
        }

        int t__sh = GuiFunctions.textHeight("A") + t__vy;
        for (int t__i = 0; t__i <= bb_std_lang.length(t__lista) - 1; t__i++) {
            // The overflow test matches the drawing pass, so the same text, width, font and
            // spacing give the same line count.
            if (bb_graphics.g_TextWidth(t__linia + " " + t__lista[t__i]) > t__w * t__skala) {
                GuiFunctions.trim(t__linia);
                float t__end = t__i - 1;
                // Justify spacing is worked out but nothing is drawn, and it does not change the
                // returned height.
                if (t__ju == 3) {
                    float t__adx;
                    if (t__end != t__start) {
                        t__adx = (t__w - GuiFunctions.textWidth(t__czysty)) / (t__end - t__start);
                    } else {
                        t__adx = 8.0f;
                    }
                    String t__slowo = "";
                    for (int t__j = (int) (t__start - t__i); t__j <= t__end - t__i; t__j++) {
                        t__slowo += t__lista[t__j + t__i];
                    }
                }
                t__linia = t__lista[t__i];
                t__ll += 1;
                t__start = t__i + 1;
                t__wyrazow = 0;
                t__czysty = "";
            } else {
                if (t__linia.compareTo("") == 0) {
                    t__linia = t__linia + t__lista[t__i];
                    t__czysty += t__lista[t__i];
                } else {
                    t__linia = t__linia + " " + t__lista[t__i];
                    t__czysty += t__lista[t__i];
                }
                t__wyrazow += 1;
            }
        }
        // For example, text that wraps into 3 lines, with "A" 20 px high and t__vy 4, gives 3 × 24
        // = 72.
        return (t__ll + 1) * t__sh;
    }
}
