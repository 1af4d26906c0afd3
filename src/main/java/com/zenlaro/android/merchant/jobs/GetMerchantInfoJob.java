/*
 * Loads the customer's merchants, flattens their vouchers and loyalty cards into two sorted lists,
 * caches them, and posts one sticky finished event. Merchant info is fetched first, then either
 * nearby merchants or customer info, depending on getNearby. The merchants are sorted by distance
 * before flattening, so the nearest merchant owns any group voucher shared with others. Each
 * voucher and card points to a trimmed copy of its merchant. Both cache writes happen only when a
 * response arrived.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.cache.enums.CacheEnum;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.GetMerchantJobFailed;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.repository.MerchantRepository;
import com.zenlaro.android.merchant.services.model.Loyalty;
import com.zenlaro.android.merchant.services.model.Merchant;
import com.zenlaro.android.merchant.services.model.Voucher;
import com.zenlaro.android.merchant.services.response.MerchantResponse;
import com.zenlaro.android.merchant.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class GetMerchantInfoJob extends BaseInjectorJob {

    private String searchString;
    private double latitude;
    private double longitude;
    /**
     * When false, onRun replaces latitude and longitude with the account's stored coordinates.
     */
    private boolean hasLocation;
    private boolean getNearby;

    public GetMerchantInfoJob(String searchString, double lat, double lng, boolean hasLocation, boolean getNearby) {
        // The job is not persistent, so the queue doesn't keep it across a process restart.
        super(new Params(Priority.HIGH.getId()).setPersistent(false));
        this.searchString = searchString;
        this.latitude = lat;
        this.longitude = lng;
        this.hasLocation = hasLocation;
        this.getNearby = getNearby;
    }

    @Override
    public void onRun() throws Throwable {

        if (!isConnected()) {
            eventBus.post(new GetMerchantJobFailed());
        } else {
            // Fetched before the merchant lookup and passed through unchanged in the finished
            // event.
            JSONObject userDetail = merchantsBroker.getMerchantInfo();
            if (!hasLocation) {
                latitude = mAccountBroker.getAccountInfo().getLatitude();
                longitude = mAccountBroker.getAccountInfo().getLongitude();
            }
            // The nearby branch sends an empty establishment and query string. Only the
            // customer-info branch lowercases the search, so a null searchString throws there but
            // not in the nearby branch.
            MerchantResponse response = this.getNearby ? merchantsBroker.getNearby(String.valueOf(latitude), String.valueOf(longitude), searchString, "", false, "") :
                    merchantsBroker.getCustomerInfo(String.valueOf(latitude), String.valueOf(longitude), searchString.toLowerCase(), false);

            // The list is sorted in place, ascending by distance; for example, distances 2.5, 0.8,
            // 1.2 become 0.8, 1.2, 2.5. Lists of zero or one merchant are left as they are.
            if (response != null && response.merchants != null && response.merchants.size() > 1) {

                Collections.sort(response.merchants, new Comparator<Merchant>() {
                            @Override
                            public int compare(Merchant bo1, Merchant bo2) {

                                if (bo1.distance > bo2.distance)
                                    return 1;
                                else if (bo1.distance < bo2.distance)
                                    return -1;
                                else
                                    return 0;
                            }

                        }
                );
            }

            List<Voucher> voucherArrayList = new ArrayList<>();
            List<Loyalty> loyaltyArrayList = new ArrayList<>();
            if (response != null && response.merchants != null) {
                for (Merchant merchant : response.merchants) {

                    // The copy takes only the fields listed below, not the merchant's vouchers or
                    // loyalty cards, so each voucher and card links to a merchant without nested
                    // lists.
                    Merchant merchantClone = new Merchant();
                    // A null name is replaced with "" on the response merchant itself as well as
                    // on the copy.
                    merchant.name = merchant.name == null ? "" : merchant.name;
                    merchantClone.name = merchant.name;
                    merchantClone.currency = merchant.currency;
                    merchantClone.isMerchantFinderMerchant = merchant.isMerchantFinderMerchant;
                    merchantClone.units = merchant.units;
                    merchantClone.distance = merchant.distance;
                    merchantClone.amount = merchant.amount;
                    merchantClone.amountType = merchant.amountType;
                    merchantClone.searchFilter = merchant.searchFilter;
                    merchantClone.zapperMerchantId = merchant.zapperMerchantId;
                    merchantClone.mapLink = merchant.mapLink;
                    merchantClone.coordinates = merchant.coordinates;

                    if (merchant.vouchers != null) {
                        // The labelled loop lets a duplicate group voucher skip straight to the
                        // next voucher. For example, if merchants at 0.5 km and 2 km both list
                        // group voucher 42, only the first one, linked to the nearer merchant, is
                        // kept. Non-group vouchers are never de-duplicated, and each check scans
                        // the whole list so far.
                        vouchersLoop:
                        for (Voucher voucher : merchant.vouchers) {
                            // Group vouchers are shared between merchants; keep only the first occurrence
                            if (voucher.isGroupVoucher) {
                                for (Voucher voucher1 : voucherArrayList) {
                                    if (voucher1.customerVoucherId == voucher.customerVoucherId) {
                                        continue vouchersLoop;
                                    }
                                }
                            }
                            // This sets the merchant on the response's own voucher object, so the
                            // response passed in the event sees the same link.
                            voucher.merchant = merchantClone;
                            voucherArrayList.add(voucher);
                        }
                    }

                    if (merchant.loyaltyCards != null) {
                        for (Loyalty loyaltyCard : merchant.loyaltyCards) {
                            loyaltyCard.merchant = merchantClone;
                            loyaltyArrayList.add(loyaltyCard);
                        }
                    }
                }
            }
            // The sorted results replace both lists before they are cached and posted.
            voucherArrayList = Utils.sortVouchers(voucherArrayList);
            loyaltyArrayList = Utils.sortLoyaltyCards(loyaltyArrayList);
            // A null response (a failed load) keeps the cached lists; subscribers treat the
            // result event's null customer info as the failure.
            if (response != null) {
                MerchantRepository.saveCachedVouchers(getApplicationContext(), voucherArrayList);
                MerchantRepository.saveCachedLoyalty(getApplicationContext(), loyaltyArrayList);
                try {
                    // A failure in this cache write is logged and swallowed, so the finished event
                    // is still posted.
                    cacheRepository.cacheData(CacheEnum.LOYALTY_CARDS.getId(), loyaltyArrayList);
                } catch (Exception es) {
                    ZapperLog.e("GetMerchantInfoJob", es.getMessage(), es);
                }
            }
            // Posted sticky, so subscribers that register later still receive the latest result.
            // It is also posted when the response is null, with empty lists.
            eventBus.postSticky(new GetMerchantJobFinished(userDetail, response, voucherArrayList, loyaltyArrayList));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // A cancellation posts a plain, non-sticky failure event.
        eventBus.post(new GetMerchantJobFailed());
    }
}
