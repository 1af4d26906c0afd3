/*
 * Lists card schemes, each with its card drawable, the number prefixes that identify it and the
 * digit counts allowed. UNKNOWN has empty arrays, so a prefix loop over all values never matches
 * it.
 */
package la.droid.lib.zapper.constant;

import com.zenlaro.android.R;

/**
 * Card schemes, recognised by the BIN prefixes of the card number and its allowed lengths.
 */
public enum CreditCardTypesEnum {
    /**
     * One leading digit identifies VISA, so any number starting with 4 matches, at 13, 16 or 19
     * digits.
     */
    VISA(R.drawable.img_card_visa, new String[]{"4"}, new int[]{13, 16, 19}),
    MASTERCARD(R.drawable.img_card_mastercard, new String[]{"51", "52", "53", "54", "55"}, new int[]{16}),
    AMEX(R.drawable.img_card_amex, new String[]{"34", "37"}, new int[]{15}),
    /**
     * Diners prefixes have mixed lengths: "300" to "305" need three digits and "36" and "38" need
     * two, which a startsWith check handles alike.
     */
    DINERS(R.drawable.img_card_diners, new String[]{"300", "301", "302", "303", "304", "305", "36", "38"}, new int[]{14}),
    UNKNOWN(R.drawable.img_card_default, new String[]{}, new int[]{});

    private final int drawableId;
    private final String[] binRanges;
    private final int[] cardLengths;

    CreditCardTypesEnum(int drawableId, String[] binRanges, int[] cardLengths) {
        this.drawableId = drawableId;
        this.binRanges = binRanges;
        this.cardLengths = cardLengths;
    }

    public int getDrawableId() {
        return drawableId;
    }

    /**
     * Both getters return the enum's own arrays rather than copies, so callers must treat them as
     * read-only or the change applies everywhere.
     */
    public String[] getBinRanges() {
        return binRanges;
    }

    public int[] getCardLengths() {
        return cardLengths;
    }
}
