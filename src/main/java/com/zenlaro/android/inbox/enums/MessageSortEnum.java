/*
 * Orders inbox messages: each constant is a Comparator with its own key order, and each also
 * carries a numeric id and a column name. Static helpers supply the shared keys: date and id
 * reversed so that larger comes first, discount type and value with larger first, and earliest
 * expiry first, with missing voucher data placed last. getComparator chains constants, and
 * decending flips any comparator.
 */
package com.zenlaro.android.inbox.enums;

import com.zenlaro.android.inbox.model.MessageModel;

import java.util.Comparator;

public enum MessageSortEnum implements Comparator<MessageModel> {

    /**
     * Newest received first; sortByReceivedDate supplies the tie-breakers.
     */
    DateReceived(1, "DeviceMessageCreatedUTCDate") {
        @Override
        public int compare(MessageModel message1, MessageModel message2) {
            return sortByReceivedDate(message1, message2);
        }

    },
    RestaurantName(2, "MerchantName") {
        @Override
        public int compare(MessageModel message1, MessageModel message2) {
            // Messages without voucher metadata go last; two such messages count as equal.
            if (message1.VoucherMetaData == null || message2.VoucherMetaData == null)
                return message1.VoucherMetaData == null ? (message2.VoucherMetaData == null ? 0 : 1) : -1;

            // With both metadata present, orders by discount value ascending, so 5 comes before
            // 10, the opposite of compareDiscountValue.
            return Integer.valueOf(message1.VoucherMetaData.DiscountValue).compareTo
                    (Integer.valueOf(message2.VoucherMetaData.DiscountValue));
        }

    },
    Value(3, "DiscountValue") {
        @Override
        public int compare(MessageModel message1, MessageModel message2) {
            // Key order is discount amount type descending, then discount value descending, then
            // earliest expiry first. Each later key decides only when the earlier ones tie.
            int compareDiscountAmountType = compareDiscountAmountType(message1, message2);
            if (compareDiscountAmountType == 0) {
                compareDiscountAmountType = compareDiscountValue(message1, message2);
            }
            if (compareDiscountAmountType == 0) {
                return compareExpiry(message1, message2);
            }

            return compareDiscountAmountType;
        }
    },
    ExpiryDate(4, "ExpiryDate") {
        @Override
        public int compare(MessageModel message1, MessageModel message2) {

            // Earliest expiry first, with messages lacking an expiry last. Equal or both-missing
            // expiries fall back to the larger discount first.
            int compareExpiry = compareExpiry(message1, message2);
            if (compareExpiry == 0) {
                return compareDiscountValue(message1, message2);
            }

            return compareExpiry;
        }

    },
    /**
     * Produces the same ordering as DateReceived, under a different id and column name.
     */
    None(5, "None") {
        @Override
        public int compare(MessageModel message1, MessageModel message2) {
            return sortByReceivedDate(message1, message2);
        }

    };

    private int sortId;
    private String sortByColumnName;

    MessageSortEnum(int sortId, String sortByColumnName) {
        this.sortId = sortId;
        this.sortByColumnName = sortByColumnName;
    }

    public static MessageSortEnum getMessageSortBy(int id) {

        for (MessageSortEnum mse : MessageSortEnum.values()) {
            if (mse.getSortId() == id) {
                return mse;
            }
        }

        // Returns null, not a default, for an id outside 1 to 5, so callers must check the result.
        return null;
    }

    private static int sortByReceivedDate(MessageModel message1, MessageModel message2) {

        // Multiplying by -1 reverses the natural order, so the later date sorts first.
        Integer compareTo = message1.DeviceMessageCreatedUTCDate.compareTo(message2.DeviceMessageCreatedUTCDate) * -1;
        if (compareTo == 0) { // tie breaker: compare the online message ids
            // Both ids are wrapped as Long and compared in reverse, so the higher id comes first.
            compareTo = Long.valueOf(message1.MessageId)
                    .compareTo(Long.valueOf(message2.MessageId)) * -1;
        }
        if (compareTo == 0) {
            compareTo = compareDiscountValue(message1, message2);
        }
        if (compareTo == 0) {
            compareTo = compareExpiry(message1, message2);
        }
        return compareTo;
    }

    /**
     * Negates whatever other returns: -1 becomes 1, and 0 stays 0.
     */
    public static Comparator<MessageModel> decending(final Comparator<MessageModel> other) {
        return new Comparator<MessageModel>() {
            @Override
            public int compare(MessageModel o1, MessageModel o2) {
                return other.compare(o1, o2) * -1;
            }
        };
    }

    public static Comparator<MessageModel> getComparator(final MessageSortEnum... multipleOptions) {
        return new Comparator<MessageModel>() {
            @Override
            public int compare(MessageModel o1, MessageModel o2) {
                // Options are tried in the given order and the first non-zero result wins. With no
                // options, every pair compares equal.
                for (MessageSortEnum mse : multipleOptions) {
                    int result = mse.compare(o1, o2);
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
            }
        };
    }

    public static int compareExpiry(MessageModel message1, MessageModel message2) {
        // Returns non-zero only when at least one message has an expiry date. A message with a
        // date sorts before one without.
        if ((message1.VoucherMetaData != null && message1.VoucherMetaData.ExpiryDate != null)
                || (message2.VoucherMetaData != null && message2.VoucherMetaData.ExpiryDate != null)) {
            if (message1.VoucherMetaData != null && message1.VoucherMetaData.ExpiryDate != null) {
                if (message2.VoucherMetaData != null && message2.VoucherMetaData.ExpiryDate != null) {
                    // Both dates are non-null here, so this is a plain ascending compare: the
                    // earlier expiry comes first.
                    return compareNullable(message1.VoucherMetaData.ExpiryDate, message2.VoucherMetaData.ExpiryDate);
                }
                return -1;
            } else {
                return 1;
            }
        }
        return 0;
    }

    public static int compareDiscountValue(MessageModel message1, MessageModel message2) {
        // Messages without metadata sort after those with it, and two such messages tie.
        if (message1.VoucherMetaData == null && message2.VoucherMetaData == null) {
            return 0;
        }
        if (message1.VoucherMetaData == null) {
            return 1;
        } else if (message2.VoucherMetaData == null) {
            return -1;
        } else {
            // Negating compareNullable puts the larger discount first and a null discount after
            // any value. For example, 20 versus 10 gives a negative result, so 20 leads.
            return compareNullable(message1.VoucherMetaData.DiscountValue,
                    message2.VoucherMetaData.DiscountValue) * -1;
        }
    }

    public static int compareDiscountAmountType(MessageModel message1, MessageModel message2) {
        if (message1.VoucherMetaData == null && message2.VoucherMetaData == null) {
            return 0;
        }
        if (message1.VoucherMetaData == null) {
            return 1;
        } else if (message2.VoucherMetaData == null) {
            return -1;
        } else {
            return compareNullable(message1.VoucherMetaData.DiscountAmountType,
                    message2.VoucherMetaData.DiscountAmountType) * -1;
        }
    }

    /**
     * Null sorts before any value and two nulls are equal; non-null values use their natural
     * order.
     */
    static <T extends Comparable<T>> int compareNullable(T a, T b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }


    private int getSortId() {
        return sortId;
    }

    public String getColumnNameToSortBy() {
        return sortByColumnName;
    }
}
