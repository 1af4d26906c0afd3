/*
 * Displays a list of RewardsViewModel entries as RecyclerView rows, each with an icon, a
 * description and a value string. onCreateViewHolder inflates the rewards_item layout and wraps it
 * in a holder that caches the three views, and onBindViewHolder copies one model's fields into
 * them by position. The list reference passed to the constructor is kept as it is, and no method
 * here changes it or sends change notifications.
 */
package com.zenlaro.android.history.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.history.views.viewmodel.RewardsViewModel;

import java.util.List;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardsItemViewHolder> {

    public static class RewardsItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvRewardDescription;
        public AppCompatTextView tvValue;
        public AppCompatImageView ivIcon;

        public RewardsItemViewHolder(View view) {
            super(view);
            ivIcon = (AppCompatImageView) view.findViewById(R.id.ivIcon);
            tvRewardDescription = (AppCompatTextView) view.findViewById(R.id.tvRewardDescription);
            tvValue = (AppCompatTextView) view.findViewById(R.id.tvValue);
        }
    }

    private List<RewardsViewModel> rewardList;

    public RewardsAdapter(List<RewardsViewModel> rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    public RewardsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.rewards_item, parent, false);

        return new RewardsItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RewardsItemViewHolder viewHolder, int position) {
        RewardsViewModel rewardsViewModel = rewardList.get(position);
        // getImageIcon is used directly as a drawable resource id.
        viewHolder.ivIcon.setImageResource(rewardsViewModel.getImageIcon());
        viewHolder.tvRewardDescription.setText(rewardsViewModel.getRewardDescription());
        viewHolder.tvValue.setText(rewardsViewModel.getValue());
    }


    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return (null == rewardList ? 0 : rewardList.size());
    }
}
