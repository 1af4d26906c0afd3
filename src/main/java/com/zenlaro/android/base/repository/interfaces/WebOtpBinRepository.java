/*
 * Declares storage for card BIN ranges, saved singly or as a list, with a membership test on an
 * int card number segment.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.zenlaro.android.base.model.webotp.BinRange;

import java.util.List;

public interface WebOtpBinRepository extends Repository {

    // CRUD on BinRange
    void save(BinRange binInfo);
    void save(List<BinRange> binRangeList);
    boolean containedInActiveBinRange(int cardNumberSegment);
    String getMaxLastModifiedDate();
    void clearTable();
    void seedInitialValues();

}
