/*
 * Inserts a separator every three characters counting from the right, so ("1234567", ",") gives
 * "1,234,567".
 */
package com.galdatix.sevenseassolitaire;

class SpecShop {

	public static String thousandSeparator(String text, String separator) {
		String rValue;

		int[] temp;
		int cnt, i;
		rValue = "";

		temp = bb_std_lang.toChars(text);
		cnt = 1;

		for (i = bb_std_lang.length(temp); i >= 1; i--) {
			rValue = ((char) (temp[(i - 1)])) + rValue;

			// The i > 1 test keeps a separator off the front, so "123456" gives "123,456".
			if ((cnt % 3 == 0) && (i > 1)) {
				rValue = separator + rValue;
			}

			cnt++;
		}

		return rValue;
	}
}
