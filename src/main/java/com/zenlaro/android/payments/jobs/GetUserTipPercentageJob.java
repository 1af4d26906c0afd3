/*
 * Background job that resolves the user's preferred tip percentage and posts it as a string in
 * GetUserTipPercentageFinished. It falls back to 10.0 when the stored value is -1 or anything
 * fails.
 */
package com.zenlaro.android.payments.jobs;

import android.content.Context;

import com.android.zappercode.ZapperCode;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.base.model.pickers.TipPercentagePickerModel;
import com.zenlaro.android.payments.events.GetUserTipPercentageFinished;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

import java.util.List;

public class GetUserTipPercentageJob extends BaseInjectorJob {
	private static final String TAG = "GetUserTipPercentageJob";
	private ZapperCode qrCode;
	private Context context;

	public GetUserTipPercentageJob(ZapperCode qrCode, Context context) {
		super(new Params(Priority.HIGH.getId()));
		this.qrCode = qrCode;
		this.context = context;
	}

	@Override
	public void onRun() throws Throwable {
		try {
			String userDefaultTip = PreferenceRepository.getUserTip(context);
			// The stored preference is used as an index into the seeded tip list, so a stored 2
			// selects the third entry's pickerValue, while -1 gets the 10.0 default.
			int userDefaultTipId = Integer.parseInt(userDefaultTip);

			if (userDefaultTipId == -1) {
				eventBus.post(new GetUserTipPercentageFinished("10.0"));
			} else {
				List<TipPercentagePickerModel> tipPercentageList = seededDataBroker.getTipPercentageList();

				eventBus.post(new GetUserTipPercentageFinished(tipPercentageList.get(userDefaultTipId).pickerValue));
			}
		} catch (Exception e) {
			eventBus.post(new GetUserTipPercentageFinished("10.0"));
		}
	}

	@Override
	protected void onCancel(int cancelReason, Throwable throwable) {
		super.onCancel(cancelReason, throwable);
	}
}
