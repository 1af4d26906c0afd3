/*
 * Builds a bottom sheet with a title, a body and tile row, a positive button, a negative button
 * and up to four extra buttons from values stored in the fragment's arguments bundle. Builder
 * collects these values and newInstance copies them into the bundle. onCreateView reads them back
 * through hasArgument to decide what to show. Taps are forwarded to a Parcelable listener kept in
 * the same bundle. The listener is re-read on each view creation and cleared on detach. A
 * spannable body can be supplied separately through setSpannableTileString, either before or after
 * the view exists.
 */
package com.zenlaro.android.base.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;

public class BottomSheetFragment extends BaseBottomSheetDialogFragment {


	public static final String BOTTOM_SHEET_FRAGMENT = "BottomSheetFragment";
	private static final String ARG_TITLE = "title";
	private static final String ARG_BODY = "body";
	private static final String ARG_TILE_BUTTON = "tilebutton";
	private static final String ARG_POSITIVE_BTN = "postiveBtnText";
	private static final String ARG_NEGATIVE_BTN = "negativeBtnText";
	private static final String ARG_EXTRA_BTN_1_TEXT = "extraBtnText1";
	private static final String ARG_EXTRA_BTN_2_TEXT = "extraBtnText2";
	private static final String ARG_EXTRA_BTN_3_TEXT = "extraBtnText3";
	private static final String ARG_EXTRA_BTN_4_TEXT = "extraBtnText4";
	private static final String ARG_POSITIVE_BTN_COLOR = "postiveBtnColor";
	private static final String ARG_NEGATIVE_BTN_COLOR = "negativeBtnColor";
	private static final String ARG_EXTRA_BTN_1_COLOR = "extarBtnColor1";
	private static final String ARG_EXTRA_BTN_2_COLOR = "extarBtnColor2";
	private static final String ARG_EXTRA_BTN_3_COLOR = "extarBtnColor3";
	private static final String ARG_EXTRA_BTN_4_COLOR = "extarBtnColor4";
	private static final String ARG_EXTRA_SPANNABLE_GRAVITY = "extraSpannableGravity";
	private static final String ARG_LISTENER = "listener";
	private static final String ARG_TEXT_ALIGN_LEFT = "align_left";
	private AppCompatTextView titleTv;
	private AppCompatTextView bodyTv;
	private Button positiveBtn;
	private Button negativeBtn;
	private Button extraBtn1;
	private Button extraBtn2;
	private Button extraBtn3;
	private Button extraBtn4;
	private ImageView ivChevron;
	private LinearLayoutCompat layoutTileButton;
	private OnBottomSheetListener mListener;
	/**
	 * Set only through setSpannableTileString and not stored in the arguments. When present,
	 * onCreateView shows it instead of the plain body string.
	 */
	private SpannableString spannableString;

	/**
	 * A null argument is ignored. If the body view already exists the text is applied at once,
	 * using the gravity saved by the builder, or START when there are no arguments. Otherwise it
	 * is only stored and applied by onCreateView.
	 */
	public void setSpannableTileString(SpannableString spannableTileString) {
		if(spannableTileString!=null){
			this.spannableString = spannableTileString;
			if(bodyTv!=null) {
				bodyTv.setText(spannableTileString, TextView.BufferType.SPANNABLE);
				if(getArguments()!=null) {
					bodyTv.setGravity(getArguments().getInt(ARG_EXTRA_SPANNABLE_GRAVITY, Gravity.START));
				}else{
					bodyTv.setGravity(Gravity.START);
				}
			}
		}
	}

	public BottomSheetFragment() {

	}

	/**
	 * Every builder value is written, including nulls and zeros, so later checks must go through
	 * hasArgument rather than containsKey. The listener goes into the bundle as a Parcelable,
	 * which is why OnBottomSheetListener extends Parcelable.
	 */
	private static BottomSheetFragment newInstance(Builder builder) {
		BottomSheetFragment fragment = new BottomSheetFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, builder.title);
		args.putString(ARG_BODY, builder.body);
		args.putBoolean(ARG_TEXT_ALIGN_LEFT, builder.textAlignLeft);
		args.putBoolean(ARG_TILE_BUTTON, builder.tileButton);
		args.putString(ARG_POSITIVE_BTN, builder.positiveText);
		args.putString(ARG_NEGATIVE_BTN, builder.negativeText);
		args.putString(ARG_EXTRA_BTN_1_TEXT,builder.exBtn1Text);
		args.putString(ARG_EXTRA_BTN_2_TEXT,builder.exBtn2Text);
		args.putString(ARG_EXTRA_BTN_3_TEXT,builder.exBtn3Text);
		args.putString(ARG_EXTRA_BTN_4_TEXT,builder.exBtn4Text);
		args.putInt(ARG_POSITIVE_BTN_COLOR, builder.positiveColor);
		args.putInt(ARG_NEGATIVE_BTN_COLOR, builder.negativeColor);
		args.putInt(ARG_EXTRA_BTN_1_COLOR, builder.exBtn1Color);
		args.putInt(ARG_EXTRA_BTN_2_COLOR, builder.exBtn2Color);
		args.putInt(ARG_EXTRA_BTN_3_COLOR, builder.exBtn3Color);
		args.putInt(ARG_EXTRA_BTN_4_COLOR, builder.exBtn4Color);
		args.putInt(ARG_EXTRA_SPANNABLE_GRAVITY, builder.exSpannableGravity);

		args.putParcelable(ARG_LISTENER, builder.bottomSheetListener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs on every dismissal, including the one triggered by the negative button, so
	 * onDialogCancelled also follows onNegativeBtnPressed.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if(mListener!=null){
			mListener.onDialogCancelled();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sheet, container, false);

		titleTv = view.findViewById(R.id.title);
		bodyTv = view.findViewById(R.id.body);
		negativeBtn = view.findViewById(R.id.negativeBtn);
		positiveBtn = view.findViewById(R.id.positiveBtn);
		extraBtn1 = view.findViewById(R.id.extraBtn1);
		extraBtn2 = view.findViewById(R.id.extraBtn2);
		extraBtn3 = view.findViewById(R.id.extraBtn3);
		extraBtn4 = view.findViewById(R.id.extraBtn4);
		ivChevron = view.findViewById(R.id.ivChevron);
		layoutTileButton = view.findViewById(R.id.layoutTileButton);

		// A title that was never set is stored as null, and hasArgument then returns false, so the
		// title view is hidden.
		if (hasArgument(ARG_TITLE)) {
			titleTv.setText(getArguments().getString(ARG_TITLE));
		} else {
			titleTv.setVisibility(View.GONE);
		}


		// The tile row is shown only together with a body. When a body exists, a spannable string
		// takes priority over the body string.
		if (hasArgument(ARG_BODY)) {
			int spannableGravity = getArguments().getInt(ARG_EXTRA_SPANNABLE_GRAVITY, Gravity.START);
			if(spannableString==null) {
				bodyTv.setText(getArguments().getString(ARG_BODY));
				// ARG_TEXT_ALIGN_LEFT is always written by newInstance, so the flag alone decides
				// the outcome. With it false, a plain body keeps the layout's own gravity. A
				// spannable body always gets the saved gravity.
				if (getArguments() != null && getArguments().containsKey(ARG_TEXT_ALIGN_LEFT)) {
					if (getArguments().getBoolean(ARG_TEXT_ALIGN_LEFT)) {
						bodyTv.setGravity(spannableGravity);
					}
				}
			}else{
				bodyTv.setText(spannableString, TextView.BufferType.SPANNABLE);
				bodyTv.setGravity(spannableGravity);
			}
			layoutTileButton.setVisibility(View.VISIBLE);
			// Without a listener a tap on the tile row does nothing.
			layoutTileButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mListener != null) {
						mListener.onTileButtonPressed();
					}
				}
			});

			// The chevron shows only when setTileButton(true) was called on the builder; every
			// other case hides it.
			if (getArguments() != null && getArguments().containsKey(ARG_TILE_BUTTON)) {
				boolean showChevron = getArguments().getBoolean(ARG_TILE_BUTTON, false);
				if(showChevron){
					ivChevron.setVisibility(View.VISIBLE);
				}else{
					ivChevron.setVisibility(View.GONE);
				}
			}else{
				ivChevron.setVisibility(View.GONE);
			}
		} else {
			bodyTv.setVisibility(View.GONE);
			layoutTileButton.setVisibility(View.GONE);
		}

		// The positive button is always shown, and its text is read without a presence check.
		positiveBtn.setText(getArguments().getString(ARG_POSITIVE_BTN));
		positiveBtn.setTypeface(null, Typeface.BOLD);

		if (hasArgument(ARG_NEGATIVE_BTN)) {
			negativeBtn.setText(getArguments().getString(ARG_NEGATIVE_BTN));
			negativeBtn.setTypeface(null, Typeface.BOLD);
		} else {
			negativeBtn.setVisibility(View.GONE);
		}
		// Colours are drawable resource ids and are applied without a check. A colour never set is
		// 0, and setBackgroundResource(0) removes the button's background.
		positiveBtn.setBackgroundResource(getArguments().getInt(ARG_POSITIVE_BTN_COLOR));
		negativeBtn.setBackgroundResource(getArguments().getInt(ARG_NEGATIVE_BTN_COLOR));

		// Read after the body and buttons are set up but before any click can arrive. This
		// restores the listener that onDetach cleared.
		if (hasArgument(ARG_LISTENER)) {
			mListener = getArguments().getParcelable(ARG_LISTENER);
		}

		// A button is made visible only when its text is non-null. Its background is replaced only
		// when the colour id is non-zero. For example, setExBtn1("More", 0) shows the button but
		// leaves the layout's background in place.
		if(hasArgument(ARG_EXTRA_BTN_1_TEXT)){
			extraBtn1.setVisibility(View.VISIBLE);
			extraBtn1.setText(getArguments().getString(ARG_EXTRA_BTN_1_TEXT));
			if(hasArgument(ARG_EXTRA_BTN_1_COLOR)){
				extraBtn1.setBackground(ContextCompat.getDrawable(getContext(),getArguments().getInt(ARG_EXTRA_BTN_1_COLOR)));
			}
		}

		if(hasArgument(ARG_EXTRA_BTN_2_TEXT)){
			extraBtn2.setVisibility(View.VISIBLE);
			extraBtn2.setText(getArguments().getString(ARG_EXTRA_BTN_2_TEXT));
			if(hasArgument(ARG_EXTRA_BTN_2_COLOR)){
				extraBtn2.setBackground(ContextCompat.getDrawable(getContext(),getArguments().getInt(ARG_EXTRA_BTN_2_COLOR)));
			}
		}

		if(hasArgument(ARG_EXTRA_BTN_3_TEXT)){
			extraBtn3.setVisibility(View.VISIBLE);
			extraBtn3.setText(getArguments().getString(ARG_EXTRA_BTN_3_TEXT));
			if(hasArgument(ARG_EXTRA_BTN_3_COLOR)){
				extraBtn3.setBackground(ContextCompat.getDrawable(getContext(),getArguments().getInt(ARG_EXTRA_BTN_3_COLOR)));
			}
		}

		if(hasArgument(ARG_EXTRA_BTN_4_TEXT)){
			extraBtn4.setVisibility(View.VISIBLE);
			extraBtn4.setText(getArguments().getString(ARG_EXTRA_BTN_4_TEXT));
			if(hasArgument(ARG_EXTRA_BTN_4_COLOR)){
				extraBtn4.setBackground(ContextCompat.getDrawable(getContext(),getArguments().getInt(ARG_EXTRA_BTN_4_COLOR)));
			}
		}

		// The sheet dismisses itself here only when a listener is present; without one the tap
		// does nothing.
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onNegativeBtnPressed();
					dismiss();
				}
			}
		});

		// Unlike the negative button, this does not dismiss the sheet; closing it is left to the
		// listener.
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onPositiveBtnPressed();
				}
			}
		});

		// The stored listener is cast to the interface level that declares this button's callback.
		// Because the interfaces extend one another, an OnBottomSheet4ButtonListener satisfies all
		// four casts.
		extraBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnBottomSheet1ButtonListener)mListener).onExtra1BtnPressed();
			}
		});

		extraBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnBottomSheet2ButtonListener)mListener).onExtra2BtnPressed();
			}
		});

		extraBtn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnBottomSheet3ButtonListener)mListener).onExtra3BtnPressed();
			}
		});

		extraBtn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnBottomSheet4ButtonListener)mListener).onExtra4BtnPressed();
			}
		});

		return view;
	}

	/**
	 * Treats a key as present only when its value is meaningful: a non-null String, a non-zero
	 * int, a non-null Parcelable or a true boolean. For example, a colour of 0 or
	 * setTileButton(false) both count as absent. A missing bundle, a key of any other type and any
	 * exception all give false.
	 */
	private boolean hasArgument(String argNegativeBtn) {
		try {
		if (getArguments() == null)
			return false;
		if (getArguments().containsKey(argNegativeBtn)) {
			if (getArguments().get(argNegativeBtn) instanceof String) {
				return getArguments().getString(argNegativeBtn) != null;
			} else if (getArguments().get(argNegativeBtn) instanceof Integer) {
				return getArguments().getInt(argNegativeBtn) != 0;
			} else if (getArguments().get(argNegativeBtn) instanceof Parcelable) {
				return getArguments().getParcelable(argNegativeBtn) != null;
			} else if (getArguments().get(argNegativeBtn) instanceof Boolean) {
				return getArguments().getBoolean(argNegativeBtn);
			}
		}
	} catch (Exception e) {
		ZapperLog.e(BOTTOM_SHEET_FRAGMENT, e.getMessage(), e);
	}
		return false;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped so the fragment holds no reference to the listener while detached; onCreateView
		// takes it again from the arguments.
		mListener = null;
	}

	// Interface that handles the button clicks
	public interface OnBottomSheetListener extends Parcelable {
		void onNegativeBtnPressed();

		void onPositiveBtnPressed();

		void onTileButtonPressed();

		void onDialogCancelled();
	}

	public interface OnBottomSheet1ButtonListener extends OnBottomSheetListener {
		void onExtra1BtnPressed();
	}

	public interface OnBottomSheet2ButtonListener extends OnBottomSheet1ButtonListener {
		void onExtra2BtnPressed();
	}

	public interface OnBottomSheet3ButtonListener extends OnBottomSheet2ButtonListener {
		void onExtra3BtnPressed();
	}

	public interface OnBottomSheet4ButtonListener extends OnBottomSheet3ButtonListener {
		void onExtra4BtnPressed();
	}


	// Builder class
	public static class Builder {

		private String title;
		private String body;
		private boolean tileButton;
		private String positiveText;
		private String negativeText;
		private String exBtn1Text;
		private String exBtn2Text;
		private String exBtn3Text;
		private String exBtn4Text;
		private int positiveColor;
		private int negativeColor;
		private int exBtn1Color;
		private int exBtn2Color;
		private int exBtn3Color;
		private int exBtn4Color;
		private OnBottomSheetListener bottomSheetListener;
		private boolean textAlignLeft;
		private int exSpannableGravity = Gravity.START;

		public Builder() {
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setBody(String body) {
			this.body = body;
			return this;
		}

		public Builder setTileButton(boolean enabled) {
			this.tileButton = enabled;
			return this;
		}

		/**
		 * The colour is a drawable resource id, applied with setBackgroundResource.
		 */
		public Builder setPositive(String text, int color) {
			positiveText = text;
			positiveColor = color;
			return this;
		}

		public Builder setNegative(String text, int color) {
			negativeText = text;
			negativeColor = color;
			return this;
		}

		public Builder setBottomSheetListener(OnBottomSheetListener listener) {
			bottomSheetListener = listener;
			return this;
		}

		public Builder setExBtn1(String text, int color) {
			this.exBtn1Text = text;
			this.exBtn1Color = color;
			return this;
		}

		public Builder setExBtn2(String text, int color) {
			this.exBtn2Text = text;
			this.exBtn2Color = color;
			return this;
		}

		public Builder setExBtn3(String text, int color) {
			this.exBtn3Text = text;
			this.exBtn3Color = color;
			return this;
		}

		public Builder setExBtn4(String text, int color) {
			this.exBtn4Text = text;
			this.exBtn4Color = color;
			return this;
		}

		public Builder setTextAlignLeft(boolean aligned){
			this.textAlignLeft = aligned;
			return this;
		}

		/**
		 * Applied to a spannable body always, and to a plain body only when setTextAlignLeft(true)
		 * is also set.
		 */
		public Builder setSpannableGravity(int gravity){
			this.exSpannableGravity = gravity;
			return this;
		}



		public BottomSheetFragment build() {
			return newInstance(this);
		}
	}
}
