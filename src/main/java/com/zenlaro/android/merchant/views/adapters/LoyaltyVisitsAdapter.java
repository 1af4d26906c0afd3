/*
 * Draws a loyalty card as a row of slots, one per entry in visits; true marks a completed visit. A
 * plain slot shows either a completed icon, or an outlined icon with its 1-based number. Slots
 * whose number matches a tier, and always the last slot, show a reward icon instead, filled or
 * grey depending on the same flag. The tiers list is optional, and the one-argument constructor
 * leaves it null.
 */
package com.zenlaro.android.merchant.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.merchant.services.model.Tiers;

import java.util.List;

public class LoyaltyVisitsAdapter extends RecyclerView.Adapter<LoyaltyVisitsAdapter.VisitViewHolder> {
    private List<Boolean> visits;
    private List<Tiers> tiers;

    public LoyaltyVisitsAdapter(List<Boolean> visits) {
        this.visits = visits;
    }

    public LoyaltyVisitsAdapter(List<Boolean> visits, List<Tiers> tiers) {
        this.visits = visits;
        this.tiers = tiers;
    }

    @Override
    public VisitViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_loyalty_visit, parent, false);
        VisitViewHolder viewHolder = new VisitViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VisitViewHolder viewHolder, int position) {
        boolean bool = visits.get(position);

        if (bool) {
            // The number is hidden here, so a recycled holder does not show a stale label over the
            // completed icon.
            viewHolder.ivVisit.setImageResource(R.drawable.complete);
            viewHolder.tvNumber.setVisibility(View.GONE);
        } else {
            viewHolder.ivVisit.setImageResource(R.drawable.visit_border);
            // Numbers are 1-based: position 0 shows "1".
            viewHolder.tvNumber.setText(String.valueOf(position + 1));
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
        }

        // With 10 visits and a tier of 5, position 4 becomes a reward slot. The loop stops at the
        // first tier that matches, and tiers that match no slot are ignored.
        if (tiers != null && tiers.size() > 0) {
            for (Tiers tierObj : tiers) {
                if (position + 1 == tierObj.tier) {
                    if (bool) {
                        viewHolder.ivVisit.setImageResource(R.drawable.reward_complete);
                    } else {
                        viewHolder.ivVisit.setImageResource(R.drawable.grey_reward);
                    }
                    // The text is cleared as well as hidden, so a recycled holder carries no
                    // number into a reward slot.
                    viewHolder.tvNumber.setText("");
                    viewHolder.tvNumber.setVisibility(View.GONE);
                    break;
                }
            }
        }

        // The final slot is always a reward slot, whatever the tiers say; with 10 visits this is
        // position 9.
        if (position + 1 == getItemCount()) {
            if (bool) {
                viewHolder.ivVisit.setImageResource(R.drawable.reward_complete);
            } else {
                viewHolder.ivVisit.setImageResource(R.drawable.grey_reward);
            }

            viewHolder.tvNumber.setText("");
            viewHolder.tvNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (visits != null) {
            return visits.size();
        }

        return 0;
    }

    public static class VisitViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvNumber;
        public AppCompatImageView ivVisit;

        public VisitViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            ivVisit = itemView.findViewById(R.id.ivVisit);
        }
    }
}
