package com.zenlaro.android.base.util;

import com.android.zapperpayments.Model.SplitBillDetails;
import com.android.zapperpayments.Model.SplitMetaData;
import com.zenlaro.android.payments.enums.SplitTypeEnum;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.io.Serializable;

/**
 * Holds a split bill while the user edits it. Until it is applied the transaction reads and
 * writes its amount here; applying hands the split details to the payment data.
 */
public class SplitBillUtil implements Serializable {

    /**
     * Upper bound for split-by; pay-for is bounded by split-by instead.
     */
    private static final int MAX_PEOPLE = 99;

    // Control indexes of the split-by and pay-for plus/minus buttons
    private static final int PLUS_PEOPLE_BY = 0;
    private static final int MINUS_PEOPLE_BY = 1;
    private static final int PLUS_PEOPLE_FOR = 2;
    private static final int MINUS_PEOPLE_FOR = 3;

    private final SplitBillDetails splitBillDetails;
    private long amount;
    private long amountForDisplay;
    private boolean applied;

    public SplitBillUtil(int splitType, long originalBillAmount) {
        this.splitBillDetails = new SplitBillDetails(splitType, new SplitMetaData(0, 1, 1, 0));
        this.amount = originalBillAmount;
        this.amountForDisplay = originalBillAmount;
    }

    public boolean isApplied() {
        return applied;
    }

    /**
     * With a transaction, its payment data gets these split details when applied, or no split when
     * not. Returns the split details.
     */
    public SplitBillDetails setIsApplied(boolean applied, TransactionPayment transactionPayment) {
        this.applied = applied;
        // Without a transaction only the flag changes.
        if (transactionPayment != null) {
            // Clearing sends a fresh NONE split, so the edits kept here can be applied again
            // later.
            transactionPayment.getPaymentData().setSplitBillDetails(applied ? splitBillDetails
                    : new SplitBillDetails(SplitTypeEnum.NONE.getId(), new SplitMetaData(0, 1, 1, 0)));
        }
        return splitBillDetails;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmountForDisplay() {
        return amountForDisplay;
    }

    public void setAmountForDisplay(long amountForDisplay) {
        this.amountForDisplay = amountForDisplay;
    }

    public SplitBillDetails getSplitBillDetails() {
        return splitBillDetails;
    }

    public int getSplitType() {
        return splitBillDetails.getSplitType();
    }

    public void setSplitType(int splitType) {
        splitBillDetails.setSplitType(splitType);
    }

    public int getPeopleBy() {
        return splitBillDetails.getSplitMetaData().getPeopleBy();
    }

    public int getPeopleFor() {
        return splitBillDetails.getSplitMetaData().getPeopleFor();
    }

    // The number of people the bill is split between, 1 to MAX_PEOPLE
    public void adjustPeopleBy(boolean increase) {
        SplitMetaData metaData = splitBillDetails.getSplitMetaData();
        // Uses the same checks that enable the buttons, so pressing a disabled control changes
        // nothing.
        if (increase ? isControlButtonValid(PLUS_PEOPLE_BY) : isControlButtonValid(MINUS_PEOPLE_BY)) {
            // Lowering split-by leaves pay-for alone; shouldDecrement reports when pay-for is then
            // above split-by.
            metaData.setPeopleBy(metaData.getPeopleBy() + (increase ? 1 : -1));
        }
    }

    // The number of people this payer pays for, 1 to the split-by count
    public void adjustPeopleFor(boolean increase) {
        SplitMetaData metaData = splitBillDetails.getSplitMetaData();
        // The minus side tests pay-for above 1, the same test as MINUS_PEOPLE_FOR.
        if (increase ? isControlButtonValid(PLUS_PEOPLE_FOR) : metaData.getPeopleFor() > 1) {
            metaData.setPeopleFor(metaData.getPeopleFor() + (increase ? 1 : -1));
        }
    }

    public boolean isControlButtonValid(int controlIndex) {
        int peopleBy = getPeopleBy();
        int peopleFor = getPeopleFor();
        switch (controlIndex) {
            case PLUS_PEOPLE_BY:
                return peopleBy < MAX_PEOPLE;
            case MINUS_PEOPLE_BY:
                return peopleBy > 1;
            case PLUS_PEOPLE_FOR:
                return peopleFor < peopleBy;
            // Any other index, including MINUS_PEOPLE_FOR, is taken as the pay-for minus button.
            default:
                return peopleFor > 1;
        }
    }

    // Whether the count behind the control went past its limit, e.g. pay-for above split-by
    public boolean shouldDecrement(int controlIndex) {
        // Every index but MINUS_PEOPLE_FOR checks split-by against MAX_PEOPLE.
        return controlIndex == MINUS_PEOPLE_FOR ? getPeopleFor() > getPeopleBy() : getPeopleBy() > MAX_PEOPLE;
    }

    // A people split that leaves the payer less than the whole bill
    public boolean isValidSplitPeople() {
        // Pay-for equal to split-by covers the whole bill, so it does not count as a split.
        return getSplitType() == SplitTypeEnum.PEOPLE.getId() && getPeopleFor() < getPeopleBy();
    }

    public boolean isValidOwnAmount(long originalBillAmount) {
        long ownAmount = splitBillDetails.getSplitMetaData().getOwnAmount();
        // The own amount must lie strictly between 0 and the bill, e.g. 1 to 9999 for a 10000-cent
        // bill.
        return getSplitType() == SplitTypeEnum.OWN_AMOUNT.getId() && ownAmount > 0 && ownAmount < originalBillAmount;
    }

    // Sets the payer's own amount, in cents
    public void addOwnAmount(long ownAmount) {
        splitBillDetails.getSplitMetaData().setOwnAmount(ownAmount);
    }
}
