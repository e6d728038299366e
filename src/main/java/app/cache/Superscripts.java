/*
 * Converts an int to Unicode superscript characters by indexing a ten-entry digit table with each
 * decimal digit's value, and puts a superscript minus in front of negatives.
 */
package app.cache;

public class Superscripts {

    public static final Character[] superscriptDigits = new Character[]{
            '\u2070', '\u00B9', '\u00B2', '\u00B3', '\u2074',
            '\u2075', '\u2076', '\u2077', '\u2078', '\u2079'
    };

    public static String toSuperscript(int number) {
        String unsigned;
        String formatted = "";

        if (number < 0) {
            formatted += Character.valueOf('\u207B');
            unsigned = Integer.toString(number).substring(1);
        } else {
            unsigned = Integer.toString(number);
        }

        for (int charIndex = 0; charIndex < unsigned.length(); charIndex++) {
            // For -42, the minus is emitted first, and then the digits of "42" select entries 4
            // and 2.
            formatted += superscriptDigits[Character.getNumericValue(unsigned.charAt(charIndex))];
        }

        return formatted;
    }

}
