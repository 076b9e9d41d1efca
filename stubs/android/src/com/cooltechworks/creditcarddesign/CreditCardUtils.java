// Stand-in for the creditcarddesign library (com.github.cooltechworks:creditcarddesign), which no
// registry here serves: card number formatting, Luhn check and masked display.
package com.cooltechworks.creditcarddesign;

public final class CreditCardUtils {
    public enum CardType { VISA_CARD, MASTER_CARD, AMEX_CARD, DISCOVER_CARD, UNKNOWN }

    private CreditCardUtils() {}

    /** Digits only, in groups of four joined by " - ". */
    public static String handleCardNumber(String input) {
        String digits = input == null ? "" : input.replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 4) {
            if (i > 0) out.append(" - ");
            out.append(digits, i, Math.min(i + 4, digits.length()));
        }
        return out.toString();
    }

    public static boolean isValidCardNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.length() < 12 || digits.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    public static CardType parseBrand(String brand) {
        String b = brand == null ? "" : brand.toLowerCase().replaceAll("[^a-z]", "");
        if (b.startsWith("visa")) return CardType.VISA_CARD;
        if (b.startsWith("master")) return CardType.MASTER_CARD;
        if (b.startsWith("amex") || b.startsWith("americanexpress")) return CardType.AMEX_CARD;
        if (b.startsWith("discover")) return CardType.DISCOVER_CARD;
        return CardType.UNKNOWN;
    }

    /** Masked number ending in last4, grouped like the brand's cards (Amex 4-6-5, others 4-4-4-4). */
    public static String formatLastFour(CardType type, String last4, String separator) {
        return type == CardType.AMEX_CARD
                ? "••••" + separator + "••••••" + separator + "•" + last4
                : "••••" + separator + "••••" + separator + "••••" + separator + last4;
    }
}
