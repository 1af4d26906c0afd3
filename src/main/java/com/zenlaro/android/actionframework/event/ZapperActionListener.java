package com.zenlaro.android.actionframework.event;

/**
 * Receives every action the web content can ask for.
 */
public interface ZapperActionListener extends Contract.ShareActionListener, Contract.NavigateActionListener,
        Contract.PaymentActionListener, Contract.InitializedActionListener, Contract.ViewActivatedActionListener,
        Contract.RequestInformationActionListener, Contract.DynamicPaymentActionListener, Contract.HistoryActionListener,
        Contract.BarcodeActionListener, Contract.CreditCardActionListener, Contract.UnsupportedActionListener,
        Contract.CalendarActionListener, Contract.AnalyticListener, Contract.GenericDataListener, Contract.GoForwardListener,
        Contract.GoBackListener, Contract.ExternalBrowserListener, Contract.UpdateSystemTrayListener,
        Contract.UpdateHeaderBarListener, Contract.LaunchOSSettingsListener, Contract.UpdateZapperClientCampaignListener,
        Contract.RateUsListener, Contract.PaymentUpdatedListener, Contract.InstructionListener, Contract.FailActionListener,
        Contract.BottomSheetListener, Contract.DisplayWebviewListener, Contract.CopyClipBoardListener,
        Contract.ActivityFeedListener, Contract.ContactListener {
}
