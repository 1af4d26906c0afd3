/*
 * Maps integer address relation ids 0 to 3 to enum constants; getAddressType scans values() in
 * declaration order and returns the matching constant, or null for any other id.
 */
package la.droid.lib.zapper.constant;

/**
 * The Address relation types.
 */
public enum AddressTypeEnum {
    ALL(0),
    SHIPPING_ONLY(1),
    BILLING_ONLY(2),
    UK_ONLY(3);

    private int mID;

    AddressTypeEnum(int id) {
        mID = id;
    }

    public int getId() {
        return mID;
    }

    public static AddressTypeEnum getAddressType(int id) {
        for (AddressTypeEnum ate : AddressTypeEnum.values()) {
            if (ate.getId() == id) {
                return ate;
            }
        }
        return null;
    }
}
