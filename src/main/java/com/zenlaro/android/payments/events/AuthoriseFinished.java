/*
 * Event carrying the outcome of a finished authorisation: the AuthoriseResponse, the client order
 * id and action it belongs to, and a list of voucher view models. The fields are set once in the
 * constructor and exposed only through getters.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.response.AuthoriseResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;

import java.util.List;

public class AuthoriseFinished extends EventBase {

    private AuthoriseResponse authoriseResponse;
    private String clientOrderId;
    private String action;
    private List<VoucherViewHolderModel> voucherList;

    public AuthoriseFinished (AuthoriseResponse authoriseResponse, String clientOrderId, String action, List<VoucherViewHolderModel> voucherVHList){
        this.authoriseResponse = authoriseResponse;
        this.clientOrderId = clientOrderId;
        this.action = action;
        // The list reference is stored as given, so any change the sender makes to it after
        // posting is seen by readers of this event.
        voucherList = voucherVHList;
    }


    public AuthoriseResponse getAuthoriseResponse() {
        return authoriseResponse;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getAction(){
        return action;
    }

    public List<VoucherViewHolderModel> getVoucherList() {
        return voucherList;
    }
}
