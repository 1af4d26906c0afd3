/*
 * RecyclerView adapter showing one row per question provider, in list order. Each position is its
 * own view type, so onCreateViewHolder asks the provider at that index for a question holder,
 * registers the observer, inflates its layout and wraps it. onBindViewHolder then styles the first
 * row, runs entry animations and binds the payment.
 */
package com.zenlaro.android.payments.adapters.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.WrappingViewHolder<BaseQuestionViewHolder>> {

	private final LayoutInflater inflater;
	private List<Interfaces.Provider<? extends BaseQuestionViewHolder>> providers;
	private final Observer observer;
	private TransactionPayment transactionPayment;
	private Context context;
	private boolean animate;
	/**
	 * Set when the last row is animated; after that, no row is animated again.
	 */
	private boolean animateOnce = false;

	/**
	 * Lets the adapter hold question holders that are not RecyclerView holders themselves, keeping
	 * the inflated view alongside.
	 */
	public static class WrappingViewHolder<T> extends RecyclerView.ViewHolder {
		private final T wrapped;

		public WrappingViewHolder(View itemView, T wrapped) {
			super(itemView);
			this.wrapped = wrapped;
		}

		public T getWrapped() {
			return wrapped;
		}
	}

	public QuestionsAdapter(Context context, List<Interfaces.Provider<? extends BaseQuestionViewHolder>> providers, Observer observer, TransactionPayment transactionPayment, boolean animate) {
		this.inflater = LayoutInflater.from(context);
		this.providers = providers;
		this.observer = observer;
		this.transactionPayment = transactionPayment;
		this.context = context;
		this.animate = animate;
	}

	@NonNull
	@Override
	public WrappingViewHolder<BaseQuestionViewHolder> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// viewType equals the position (see getItemViewType), so it is a direct index into
		// providers.
		BaseQuestionViewHolder vh = providers.get(viewType).provide();
		vh.addObserver(observer);
		View view = inflater.inflate(vh.getLayoutResourceId(), parent, false);
		view.setTag(vh.getClass().getSimpleName());
		vh.onCreateViewHolder(inflater, view);
		return new WrappingViewHolder<BaseQuestionViewHolder>(view, vh);
	}

	@Override
	public void onBindViewHolder(@NonNull WrappingViewHolder<BaseQuestionViewHolder> holder, int position) {
		// The padding and hidden separator are not reset for other positions; a view created for
		// position 0 is only reused at position 0, because view types are per position.
		if(position == 0) {
			int topPadding = (int) context.getResources().getDimension(R.dimen.dp20);
			holder.itemView.setPadding(0, topPadding, 0, 0);

			if(holder.getWrapped().separator != null) {
				holder.getWrapped().separator.setVisibility(View.INVISIBLE);
			}
		}
		if(animate) {
			// Rows animate as they bind until the last one is reached. That row animates and sets
			// animateOnce, which stops animation on later rebinds and scrolls.
			if(position + 1 == providers.size() && !animateOnce) {
				animateOnce = true;
				ZapperAnimationUtil.setRecycleViewAnimation(holder.itemView, position, 300, 350);
			}
			if(!animateOnce) {
				ZapperAnimationUtil.setRecycleViewAnimation(holder.itemView, position, 300, 350);
			}
		}
		holder.getWrapped().bind(transactionPayment);
	}


	@Override
	public int getItemCount() {
		return providers.size();
	}

	/**
	 * Replaces a null list with an empty one and returns it as a raw list, so callers share the
	 * adapter's own list.
	 */
	public List<Interfaces.Provider> getProviders() {
		if(providers == null) {
			providers = new ArrayList<>();
		}
		return (List) providers;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
}
