package com.zenlaro.android.merchant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenlaro.android.merchant.model.api.ItemisedVoucherRules;
import com.zenlaro.android.model.Payment.BillItem;
import com.zenlaro.android.base.util.CalculationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Zapper Voucher Model, stored with OrmLite
 */
@DatabaseTable(tableName = "voucherModel")
public class VoucherModel implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    public int primaryId;

    @SerializedName("Id")
    @Expose
    @DatabaseField(columnName = "voucherId")
    public long voucherId;

    @SerializedName("StartUTCDate")
    @Expose
    @DatabaseField(columnName = "startUTCDate")
    public String startUTCDate;

    @SerializedName("EndUTCDate")
    @Expose
    @DatabaseField(columnName = "endUTCDate")
    public String endUTCDate;

    @SerializedName("Status")
    @Expose
    @DatabaseField(columnName = "status")
    public int status;

    @SerializedName("ImageUrl")
    @Expose
    @DatabaseField(columnName = "imageUrl")
    public String imageUrl;

    @SerializedName("AmountType")
    @Expose
    @DatabaseField(columnName = "amountType")
    public int amountType;

    @SerializedName("Amount")
    @Expose
    @DatabaseField(columnName = "amount")
    public int amount;

    @SerializedName("CapAmount")
    @Expose
    @DatabaseField(columnName = "capAmount")
    public int capAmount;

    @SerializedName("MinAmount")
    @Expose
    @DatabaseField(columnName = "minAmount")
    public int minAmount;

    @SerializedName("CurrencyIsoCode")
    @Expose
    @DatabaseField(columnName = "currencyISOCode")
    public String currencyIsoCode;

    @SerializedName("IsRedeemMultiple")
    @Expose
    @DatabaseField(columnName = "isRedeemMultiple")
    public boolean isRedeemMultiple;

    /* For runtime */
    public long amountValue = 0;

    // Whether is voucher is disabled/greyed out
    // This is because voucher is itemised and merchant match is existing but item match is not
    public boolean isDisabled;


    /**
     * Not a database field, so these ranges are lost when the voucher is loaded from the database
     * unless they are reloaded separately.
     */
    @SerializedName("ValidDateTimeRanges")
    @Expose
    public List<VoucherDateTimeRangeModel> validDateTimeRange;

    @SerializedName("Itemised")
    @Expose
    public ItemisedVoucherRules itemised;

    /**
     * Rebuilt on every call to updateAppliedVoucherDetails and emptied when the voucher cannot
     * apply.
     */
    private List<ItemisedVoucherDetail> appliedVoucherDetails = new ArrayList<>();
    private List<ItemisedVoucherDetail> matchedVoucherDetails = new ArrayList<>();

    @SerializedName("MerchantIds")
    @Expose
    public List<Long> merchantIds;

    /**
     * Single merchant for this instance at runtime, unlike merchantIds, which lists every merchant
     * from the server.
     */
    public Long merchantId;

    @SerializedName("VersionNumber")
    @Expose
    @DatabaseField(columnName = "versionNumber")
    public long versionNumber;

    @SerializedName("OrderIndex")
    @Expose
    @DatabaseField(columnName = "orderIndex")
    public int orderIndex;

    @SerializedName("DisplayType")
    @Expose
    @DatabaseField(columnName = "displayType")
    public int displayType;

    /**
     * Stored locally only; never sent to or read from the server.
     */
    @DatabaseField(columnName = "isDirty")
    public boolean isDirty;

    public boolean isSelected;

    public VoucherModel() { }

    public VoucherModel(long voucherId, String startUTCDate, String endUTCDate, int status, String imageUrl,
                        int amountType, int amount, int capAmount, int minAmount, String currencyIsoCode,
                        boolean isRedeemMultiple, List<VoucherDateTimeRangeModel> validDateTimeRange,
                        ItemisedVoucherRules itemised, List<Long> merchantIds,
                        long versionNumber, int orderIndex, int displayType) {
        this.voucherId = voucherId;
        this.startUTCDate = startUTCDate;
        this.endUTCDate = endUTCDate;
        this.status = status;
        this.imageUrl = imageUrl;
        this.amountType = amountType;
        this.amount = amount;
        this.capAmount = capAmount;
        this.minAmount = minAmount;
        this.currencyIsoCode = currencyIsoCode;
        this.isRedeemMultiple = isRedeemMultiple;
        this.validDateTimeRange = validDateTimeRange;
        this.itemised = itemised;
        this.merchantIds = merchantIds;
        this.versionNumber = versionNumber;
        this.orderIndex = orderIndex;
        this.displayType = displayType;
        this.isDirty = false;
    }

    public VoucherAmountType getAmountType() {
        return VoucherAmountType.getVoucherAmountType(amountType);
    }

    /**
     * A rules object that has no rules does not count as itemised.
     */
    public boolean isItemisedVoucher() {
        return itemised != null && itemised.hasRules();
    }

    /**
     * Does this voucher match enough number of items
     * Only the total number of matching items is checked, not which exact items matched.
     */
    public boolean matchesItemisedBill(List<BillItem> billItems) {
        // A voucher is not applicable if no items
        if (billItems == null || billItems.isEmpty()) {
            return false;
        }

        // Also a voucher is not applicable if no rules
        if (itemised == null) {
            return false;
        }

        // Only the match rule is checked here; the apply rule has no effect on this result.
        int inventoryType = itemised.matchRule.inventoryType;

        // Every rule id starts at zero, so ids that are not listed are never counted.
        Map<Integer, Integer> map = new HashMap<>();
        for (int id : itemised.matchRule.billItemIds) {
            map.put(id, 0);
        }

        for (BillItem item : billItems) {
            if (inventoryType == VoucherRule.TYPE_ITEM) {
                int id = item.merchantInventoryId;
                if (map.containsKey(id)) {
                    map.put(id, map.get(id) + item.quantity);
                }
            } else if (inventoryType == VoucherRule.TYPE_GROUP) {
                if (item.groupMerchantInventoryIds != null) {
                    for (int groupId : item.groupMerchantInventoryIds) {
                        if (map.containsKey(groupId)) {
                            map.put(groupId, map.get(groupId) + item.quantity);
                        }
                    }
                }
            }
        }

        // Does number of items matches from mapping
        int mappedItems = 0;
        // Counts are added up across all ids. For example, 2 of id A plus 1 of id B meets an
        // itemCount of 3.
        for (int item : map.keySet()) {
            mappedItems += map.get(item);
        }
        return (mappedItems >= itemised.matchRule.itemCount);
    }

    // An open ended voucher is one which doesn't has an end date
    public boolean isOpenEnded() {
        return endUTCDate == null;
    }

    /**
     * Update the models of the items that needs to be discounted
     */
    public void updateAppliedVoucherDetails(final List<BillItem> billItems) {
        // Cleared first, so a call that returns early never leaves results from an earlier bill
        // behind.
        appliedVoucherDetails = new ArrayList<>();
        matchedVoucherDetails = new ArrayList<>();

        // Return early for error conditions
        if (billItems == null || billItems.isEmpty() || itemised == null) {
            return;
        }

        // Get distinct bill items
        final List<BillItemCalculation> distinctBillItems = getDistinctBillItems(billItems);

        // Using distinct items go through and get field detail for those that are matches discount
        final VoucherItemsModel matchRule = itemised.matchRule;
        final VoucherItemsModel applyRule = itemised.applyRule;
        int matchCount = 0;
        int applyCount = 0;
        // Units are visited cheapest first, so the cheapest units that fit each rule are matched
        // and discounted. The same unit can count for both the match rule and the apply rule.
        for (BillItemCalculation calculation : distinctBillItems) {
            // Match rules
            if ((matchCount < matchRule.itemCount)
                    && ((matchRule.inventoryType == VoucherRule.TYPE_GROUP && matchRule.contains(calculation.groupInventoryIds))
                    || (matchRule.inventoryType == VoucherRule.TYPE_ITEM && matchRule.contains(calculation.inventoryId)))) {
                matchedVoucherDetails.add(new ItemisedVoucherDetail(calculation.inventoryId, calculation.unitPrice));
                matchCount++;
            }

            // Apply rules
            if ((applyCount < applyRule.itemCount)
                    && ((applyRule.inventoryType == VoucherRule.TYPE_GROUP && applyRule.contains(calculation.groupInventoryIds))
                    || (applyRule.inventoryType == VoucherRule.TYPE_ITEM && applyRule.contains(calculation.inventoryId)))) {
                appliedVoucherDetails.add(new ItemisedVoucherDetail(calculation.inventoryId, calculation.unitPrice));
                applyCount++;
            }
        }

        // If the number of items fetched is less than itemCount in rule, it means not enough items for discount
        // The discount will not apply properly so disable the voucher
        if (matchCount < matchRule.itemCount || applyCount < applyRule.itemCount) {
            appliedVoucherDetails = new ArrayList<>();
            matchedVoucherDetails = new ArrayList<>();
            isDisabled = true;
        } else {
            isDisabled = false;
        }
    }

    /**
     * Get copy of bill items with quantity expanded into individual entries
     * The item list returned is sorted by price in ascending order
     */
    private List<BillItemCalculation> getDistinctBillItems(final List<BillItem> billItems) {
        List<BillItemCalculation> list = new ArrayList<>();
        for (BillItem item : billItems) {
            // A quantity of zero or less adds no units.
            for (int i = 0; i < item.quantity; i++) {
                BillItemCalculation calculation = new BillItemCalculation();
                calculation.unitPrice = item.unitPrice;
                calculation.inventoryId = item.merchantInventoryId;

                // Create groupInventoryIds list from the group ids array
                if (item.groupMerchantInventoryIds != null) {
                    // A copy, so later changes to the bill item's array do not affect the
                    // calculation.
                    calculation.groupInventoryIds = new ArrayList<>(item.groupMerchantInventoryIds.length);
                    for (int id : item.groupMerchantInventoryIds) {
                        calculation.groupInventoryIds.add(id);
                    }
                } else {
                    calculation.groupInventoryIds = new ArrayList<>();
                }

                list.add(calculation);
            }
        }

        // Sort by price in ascending order
        Collections.sort(list);
        return list;
    }

    /**
     * Get the discount value for this itemised voucher
     */
    public long getItemisedDiscountValue(final List<BillItem> billItems) {
        // Return early for error conditions
        if (billItems == null || billItems.isEmpty() || itemised == null) {
            return 0;
        }

        // Get distinct bill items
        final List<BillItemCalculation> distinctBillItems = getDistinctBillItems(billItems);

        // Using distinct items go through and calculate cumulative unit prices
        final VoucherItemsModel applyRule = itemised.applyRule;
        int count = 0;
        // An int total, so the sum of very large prices can overflow before it is widened to long.
        int total = 0;
        for (BillItemCalculation calculation : distinctBillItems) {

            // If we reach rule limit, we stop
            if (count >= applyRule.itemCount) {
                break;
            }

            // If item matches rule, add to total
            if ((applyRule.inventoryType == VoucherRule.TYPE_GROUP && applyRule.contains(calculation.groupInventoryIds))
                    || (applyRule.inventoryType == VoucherRule.TYPE_ITEM && applyRule.contains(calculation.inventoryId))){
                total += calculation.unitPrice;
                ++count;
            }
        }

        // If the number of items fetched is less than itemCount in rule, it means not enough items for discount.
        if (count < applyRule.itemCount) {
            // Too few qualifying units means no discount at all, not a partial one.
            return 0;
        }

        return getDiscountValue(total);
    }

    /**
     * Get the discount value for this voucher
     */
    public long getDiscountValue(final long billAmount) {
        // Percentage results are limited by capAmount, where 0 means no cap. Fixed itemised
        // discounts are limited to the item total; other fixed discounts always return the full
        // amount, even when it is larger than billAmount.
        if (getAmountType() == VoucherAmountType.PERCENTAGE) {
            // Calculate percentage discount
            final int calculatedAmount = CalculationUtil.getCalculatedPercentageAmount(billAmount, amount);
            if (capAmount == 0) {
                return calculatedAmount;
            } else {
                return (calculatedAmount > capAmount)
                        ? capAmount
                        : calculatedAmount;
            }
        } else if (isItemisedVoucher() && billAmount < amount) {
            return billAmount;
        } else {
            return amount;
        }
    }

    public List<ItemisedVoucherDetail> getAppliedVoucherDetails() {
        // Returns the live internal list, not a copy.
        return appliedVoucherDetails;
    }


    public List<ItemisedVoucherDetail> getMatchedVoucherDetails() {
        return matchedVoucherDetails;
    }

    /**
     * Inner class rather than nested static, so each instance holds a reference to its
     * VoucherModel.
     */
    class BillItemCalculation implements Comparable<BillItemCalculation> {
        private int unitPrice;
        private int inventoryId;
        private List<Integer> groupInventoryIds;

        @Override
        public int compareTo(final BillItemCalculation another) {
            // Subtraction can overflow if prices have opposite signs and very large sizes.
            return unitPrice - another.unitPrice;
        }
    }
}
