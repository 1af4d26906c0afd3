/*
 * Defines three merchant security levels keyed by ids 0 to 2. getType scans values() and returns
 * the matching level, or null for any id outside that range, so callers must handle null.
 */
package la.droid.lib.zapper.constant;

/**
 * The possible Zapper security levels.
 */
public enum MerchantSecurityEnum {
    PASSCODE_NOT_REQUIRED(0),
    PASSCODE_IF_UNSECURE(1),
    PASSCODE_ALWAYS(2);

    private int id;

    MerchantSecurityEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static MerchantSecurityEnum getType(int id) {
        for (MerchantSecurityEnum mse : MerchantSecurityEnum.values()) {
            if (mse.getId() == id) {
                return mse;
            }
        }
        return null;
    }
}
