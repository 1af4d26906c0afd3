/*
 * Lists message states with fixed numeric ids from 1 to 5; fromInt maps an id back to its state.
 */
package com.zenlaro.android.inbox.enums;

public enum MessageStateEnum {

    UnRetrieved(1),
    Retrieved(2),
    Read(3),
    Deleted(4),
    ReadAndDeleted(5);

    private final int mId;

    MessageStateEnum(int id) {
        mId = id;
    }

    /**
     * Returns null for an unknown id, such as 0.
     */
    public static MessageStateEnum fromInt(int id) {
        for (MessageStateEnum m : MessageStateEnum.values()) {
            if (m.getId() == id)
                return m;
        }

        return null;
    }

    public int getId() {
        return mId;
    }

}
