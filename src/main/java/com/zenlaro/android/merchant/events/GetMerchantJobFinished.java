/*
 * Event delivering a merchant job's result in four parts: user detail as a raw JSONObject,
 * customer info as a MerchantResponse, and separate Voucher and Loyalty lists, all stored by
 * reference and exposed through getters only.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.model.Loyalty;
import com.zenlaro.android.merchant.services.model.Voucher;
import com.zenlaro.android.merchant.services.response.MerchantResponse;

import java.util.List;

import org.json.JSONObject;

public class GetMerchantJobFinished extends EventBase {

    private JSONObject userDetail ;
    private MerchantResponse customerInfo ;
    private List<Voucher> vouchersList ;
    private List<Loyalty> loyaltyList ;


    /**
     * Arguments come in the order user detail, customer info, vouchers, loyalty; the two lists
     * have different element types, so swapping them does not compile.
     */
    public GetMerchantJobFinished(JSONObject userDetail,MerchantResponse customerInfo,List<Voucher> vouchersList,List<Loyalty> loyaltyList){
        this.userDetail = userDetail ;
        this.customerInfo = customerInfo ;
        this.vouchersList = vouchersList ;
        this.loyaltyList = loyaltyList ;

    }

    public JSONObject getUserDetail() {
        return userDetail;
    }

    public MerchantResponse getCustomerInfo() {
        return customerInfo;
    }

    public List<Voucher> getVouchersList() {
        return vouchersList;
    }

    public List<Loyalty> getLoyaltyList() {
        return loyaltyList;
    }
}
