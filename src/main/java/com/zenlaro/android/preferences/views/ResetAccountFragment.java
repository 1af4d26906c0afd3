/*
 * The reset button posts a master reset with the host activity and then a profile delete request.
 * When the delete finishes, the host ZapperActivity is marked as having its account deleted and is
 * asked to switch to the normal graph. When it fails, the button is enabled again so the user can
 * retry. The binding lives only between onCreateView and onDestroyView.
 */
package com.zenlaro.android.preferences.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlaro.android.account.events.DeleteUserProfileFailed;
import com.zenlaro.android.account.events.DeleteUserProfileFinished;
import com.zenlaro.android.account.events.DeleteUserProfileStarted;
import com.zenlaro.android.account.events.MasterResetStarted;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.databinding.FragmentResetAccountBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached from a forgotten PIN: wipes the local data and deletes the profile, so the user
 * registers again without a PIN.
 */
public class ResetAccountFragment extends BaseFragment {

    private FragmentResetAccountBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentResetAccountBinding.inflate(inflater, container, false);
        binding.btnReset.setOnClickListener(v -> {
            // Disabled before posting, so repeated taps don't post the reset again while the
            // delete is running.
            binding.btnReset.setEnabled(false);
            eventBus.post(new MasterResetStarted(getActivity()));
            eventBus.post(new DeleteUserProfileStarted());
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
    }

    /**
     * Casts the host activity, so this needs the fragment to be attached to a ZapperActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserProfileFinished event) {
        ((ZapperActivity) getActivity()).setAccountDeleted(true);
        ((ZapperActivity) getActivity()).changeToNormalGraphIfRegistered();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserProfileFailed event) {
        // The failure can arrive after onDestroyView has cleared the binding.
        if (binding != null) {
            binding.btnReset.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
