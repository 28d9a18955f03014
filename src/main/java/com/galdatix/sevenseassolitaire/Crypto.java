/*
 * RC4-encrypts text with a key and renders the resulting values as a hex string, two digits per
 * value. `create()` must run before `encrypt`, since it builds the `RC4` instance.
 */
package com.galdatix.sevenseassolitaire;

class Crypto {
    RC4 rc4 = null;
    
    public final Crypto create() {
        rc4 = new RC4();
        return this;
    }
    
    // Eight uppercase hex digits, most significant first
    public static String toHex(int i) {
        int r = i;
        int p = 32;
        // Digits fill indices 7 down to 0.
        int[] n = new int[9];
        while (p > 0) {
            // Maps a nibble to its ASCII digit; values past '9' skip 7 codes to land on 'A'..'F'.
            int s = (r & 0xF) + 0x30;
            if (s > 0x39) {
                s += 7;
            }
            p -= 4;
            n[(p >> 2)] = s;
            // Exactly eight nibbles are taken, so sign bits shifted in by `>>=` never reach the
            // output.
            r >>= 4;
        }
        return bb_std_lang.fromChars(n);
    }
    
    // Keeps only the low byte (last two hex digits) of each value
    public static String intArrayToHexString(int[] i) {
        String outString = "";
        int counter = 0;
        while (counter < bb_std_lang.length(i)) {
            String tmpString = toHex(i[counter]);
            // For 0xAB, `toHex` gives "000000AB" and the slice keeps "AB".
            outString = (outString + bb_std_lang.slice(tmpString, 6, 8));
            ++counter;
        }
        return outString;
    }
    
    public final String encrypt(String text, String key) {
        int[] val = rc4.Encrypt(text, key);
        return intArrayToHexString(val);
    }
}
