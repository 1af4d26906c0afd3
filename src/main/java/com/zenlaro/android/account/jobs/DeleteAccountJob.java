/*
 * Deletes the stored account through the account broker at medium priority, then clears the saved
 * PIN, and posts no result event.
 */
package com.zenlaro.android.account.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

@SuppressWarnings("unused")
public class DeleteAccountJob extends BaseInjectorJob {

    public DeleteAccountJob() {
        super(new Params(Priority.MEDIUM.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        mAccountBroker.deleteAccount();
        // Runs only after deleteAccount returns, so if that call throws, the PIN stays stored.
        PreferenceRepository.clearPin(getApplicationContext());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
