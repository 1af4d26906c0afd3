/*
 * Maps the integer codes 0 and 1 to ACTIVE and DELETED.
 */
package com.zenlaro.android.base.model.webotp;

public enum BinRangeStatus {

    ACTIVE(0),
    DELETED(1);

    private int id;

    BinRangeStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans values() in order. An unknown id such as 2 matches nothing and returns null, so
     * callers must check the result before using it.
     */
    public static BinRangeStatus getBinRangeStatus(int id) {
        for (BinRangeStatus e : BinRangeStatus.values()) {
            if (e.getId() == id) return e;
        }
        return null;
    }
}
