package la.droid.lib.zapper.util;

import la.droid.lib.zapper.constant.CreditCardTypesEnum;

/**
 * Card number helpers.
 */
public final class CreditCardUtil {

    private CreditCardUtil() {
    }

    // A card is supported when its number starts with a BIN of a known scheme (Mastercard
    // 2-series 2221-2720 included)
    public static boolean getCreditCardSupported(String cardNumber) {
        // cardNumber must not be null. Only spaces are removed.
        String number = cardNumber.replace(" ", "");
        // The 2-series check needs four leading digits. For example, "2500 1234" gives bin 2500,
        // which is accepted. Shorter input is matched only against the enum prefixes.
        if (number.matches("\\d{4}.*")) {
            int bin = Integer.parseInt(number.substring(0, 4));
            if (bin >= 2221 && bin <= 2720) {
                return true;
            }
        }
        for (CreditCardTypesEnum type : CreditCardTypesEnum.values()) {
            for (String binRange : type.getBinRanges()) {
                if (number.startsWith(binRange)) {
                    return true;
                }
            }
        }
        return false;
    }
}
