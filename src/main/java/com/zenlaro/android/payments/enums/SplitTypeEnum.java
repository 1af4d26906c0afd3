/*
 * Ties each bill-split mode to a numeric id and looks the mode up by that id.
 */
package com.zenlaro.android.payments.enums;

import java.io.Serializable;

public enum SplitTypeEnum implements Serializable {

    PEOPLE(2),
    OWN_AMOUNT(3),
    NONE(0);

    private int id;

    SplitTypeEnum(int id) {
        this.id = id;
    }

    /**
     * The ids are 2, 3 and 0; any other id, such as 1, falls back to NONE.
     */
    public static  SplitTypeEnum getSplitTypeEnum (int id){
        for(SplitTypeEnum ate :values()){
            if(ate.getId() == id){
                return ate;
            }
        }
        return NONE;
    }

    public int getId() {
        return id;
    }
}
