/*
 * Shows location search results, with the typed query emphasised in each name. A query longer than
 * two characters is bolded with a span by boldifySubstring. A one- or two-character query is
 * wrapped in grey bold HTML by setHighLightedText and then rendered through HtmlCompat.
 * updateSearchString swaps the query and rebinds all rows, and taps report the current adapter
 * position to an optional listener.
 */
package com.zenlaro.android.merchant.views.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.merchant.model.LocationInfo;

import java.util.List;

public class MerchantSearchResultAdapter extends RecyclerView.Adapter<MerchantSearchResultAdapter.MerchantResultViewHolder> {
    private static final String TAG = MerchantSearchResultAdapter.class.getSimpleName();
    private List<LocationInfo> namesList;
    private OnItemClickListener onItemClickListener;
    private String searchString;
    private boolean firstLoad = true;

    public MerchantSearchResultAdapter(List<LocationInfo> namesList, String searchString) {
        this.namesList = namesList;
        this.searchString = searchString;
    }

    @Override
    public MerchantResultViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_merchant_search_result, parent, false);
        MerchantResultViewHolder viewHolder = new MerchantResultViewHolder(view);
        return viewHolder;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void onBindViewHolder(final MerchantResultViewHolder viewHolder, int x) {
        LocationInfo locationInfo = namesList.get(x);

        // The last row hides its divider: with 5 results, that is position 4.
        if (x >= namesList.size() - 1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        }

        // Choosing the path: the query "ca" takes the HTML branch, "caf" takes the bold-span
        // branch, and an empty or null query shows the plain name.
        if (searchString != null && searchString.length() > 0) {
            if (searchString.length() > 2) {
                viewHolder.tvTitle.setText(boldifySubstring(locationInfo.getName(), searchString));
            } else {
                viewHolder.tvTitle.setText(HtmlCompat.fromHtml(setHighLightedText(locationInfo.getName(), searchString), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        } else viewHolder.tvTitle.setText(locationInfo.getName());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    onItemClickListener.onItemClick(position, getItemViewType(position));
                }
            }
        });
    }

    public void updateSearchString(String searchString) {
        this.searchString = searchString;
        // Highlighting depends on the query, not on the data, so every visible row must be
        // rebound.
        this.notifyDataSetChanged();
    }

    /**
     * Only the first case-insensitive match is bolded. Indices found in the lowercased copy are
     * applied to the original: "Blue Cafe" with "caf" gives start 5 and end 8, which bolds "Caf".
     * If there is no match, the text is returned unstyled.
     */
    public static Spanned boldifySubstring(String originalString, String substring) {
        SpannableString resultString = new SpannableString(originalString);

        // Check if substring exists in the string
        if (originalString.toLowerCase().contains(substring.toLowerCase())) {
            int startIndex = originalString.toLowerCase().indexOf(substring.toLowerCase());
            int endIndex = startIndex + substring.length();

            // Apply bold style to the substring range
            resultString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return resultString;
    }

    /**
     * Returns text unchanged for queries longer than two characters. For one or two characters, it
     * replaces every all-lowercase and all-uppercase occurrence with grey bold markup; for two
     * characters it also replaces both mixed-case forms. For example, "Cafe" with "ca" matches
     * only "Ca" and becomes a font/b-wrapped "Ca" followed by "fe".
     */
    public String setHighLightedText(String text, String textToHighlight) {
        // A null name is returned as null without touching the query.
        if (text == null)
            return null;

        // Any exception, such as a null query, is logged, and the text is returned as far as it
        // had been rewritten.
        try {
            if (textToHighlight.length() <= 2) {
                // prefix is the first character and sufix is the rest; both stay empty when the
                // query is too short to fill them.
                String prefix = "";
                if (textToHighlight.length() > 0) {
                    prefix = textToHighlight.substring(0, 1);
                }

                String sufix = "";
                if (textToHighlight.length() > 1) {
                    sufix = textToHighlight.substring(1);
                }

                String tag = "<font color='#666666'><b>" + textToHighlight.toLowerCase() + "</b></font>";
                text = text.replace(textToHighlight.toLowerCase(), tag);

                tag = "<font color='#666666'><b>" + textToHighlight.toUpperCase() + "</b></font>";
                text = text.replace(textToHighlight.toUpperCase(), tag);

                // The mixed-case forms apply only to two-character queries; for a single
                // character, the lowercase and uppercase passes already cover every case.
                if (textToHighlight.length() > 1) {
                    tag = "<font color='#666666'><b>" + prefix.toLowerCase() + sufix.toUpperCase() + "</b></font>";
                    text = text.replace(prefix.toLowerCase() + sufix.toUpperCase(), tag);

                    tag = "<font color='#666666'><b>" + prefix.toUpperCase() + sufix.toLowerCase() + "</b></font>";
                    text = text.replace(prefix.toUpperCase() + sufix.toLowerCase(), tag);
                }
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        return text;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // namesList must be non-null, because its size is read directly.
        return namesList.size();
    }

    /**
     * Caches the title and divider views once per inflated row.
     */
    public static class MerchantResultViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public LinearLayoutCompat divider;

        public MerchantResultViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            divider = itemView.findViewById(R.id.layout_divider);
        }
    }
}
