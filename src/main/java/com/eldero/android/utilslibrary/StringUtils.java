/*
 * Small string checks: emptiness, blankness and the format of an ID card number.
 */
package com.eldero.android.utilslibrary;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        // Whitespace counts as content here, unlike in isSpace.
        return s == null || s.length() == 0;
    }

    /** Null, empty or only whitespace. */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A mainland ID card number: 18 characters with a valid check digit, or the old 15 digits. */
    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        // A 15-digit number passes on its digits alone; no check digit is tested.
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 picks the
        // expected check character from checks. For example, a remainder of 2 expects X.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // Upper-casing the last character lets a lower-case x pass as well.
        return Character.toUpperCase(id.charAt(17)) == checks[sum % 11];
    }
}
