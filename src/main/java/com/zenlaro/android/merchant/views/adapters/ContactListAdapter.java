/*
 * Shows contacts as RecyclerView rows, each with a name, a phone number (formatted when possible)
 * and a radio button that mirrors the contact's selected flag. Tapping a row sends two things to
 * the listener set through setOnItemClickListener: the holder's current binding position and a key
 * made of name plus number. The adapter holds the caller's list by reference, so changes to that
 * list or a swap through setContactDataList appear only after the caller notifies the adapter.
 */
package com.zenlaro.android.merchant.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.merchant.interfaces.OnContactClickListener;
import com.zenlaro.android.merchant.util.DeviceUtils;

import java.util.ArrayList;

import la.droid.lib.comun.StringUtils;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.VoucherViewHolder> {

    /**
     * Must be set before any row is tapped, because the click lambda calls it directly with no
     * null check.
     */
    public OnContactClickListener onContactClickListener;
    private String TAG = ContactListAdapter.class.getSimpleName();
    private ArrayList<DeviceUtils.ContactData> contactDataList;

    public ContactListAdapter(ArrayList<DeviceUtils.ContactData> contactDataList) {
        this.contactDataList = contactDataList;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_list_item, parent, false);
        VoucherViewHolder viewHolder = new VoucherViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VoucherViewHolder viewHolder, int position) {
        // Uses the index passed in for this bind, which is valid even while updates are pending.
        DeviceUtils.ContactData contactData = contactDataList.get(position);

        viewHolder.tvContactName.setText(contactData.getName());

        try {
            // If formatting throws for any reason, the row falls back to the raw, unformatted
            // number.
            viewHolder.tvContactNumber.setText(StringUtils.formatPhoneNumber(contactData.getPhoneNumber()));
        } catch (Exception ex) {
            viewHolder.tvContactNumber.setText(contactData.getPhoneNumber());
        }


        // This is set on every bind so that a recycled holder does not keep the previous contact's
        // check state.
        viewHolder.rdb_select_contact.setChecked(contactData.getSelected());

        // The position is read at click time, so it reflects moves made since the bind; it can be
        // NO_POSITION (-1) if the item has since been removed. For example, name "Ann" with number
        // "0821234567" gives the key "Ann0821234567".
        viewHolder.layoutContactItem.setOnClickListener((v) -> onContactClickListener.onItemClick(viewHolder.getBindingAdapterPosition(), contactData.getName() + contactData.getPhoneNumber()));
    }


    public void setOnItemClickListener(OnContactClickListener onItemClickListener) {
        this.onContactClickListener = onItemClickListener;
    }

    /**
     * Only the reference is replaced and no notify call is made here, so the caller must trigger
     * the refresh.
     */
    public void setContactDataList(ArrayList<DeviceUtils.ContactData> contactDataList) {
        this.contactDataList = contactDataList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        if (contactDataList == null) {
            return 0;
        }

        return contactDataList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binds reuse the cached
     * references.
     */
    public static class VoucherViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvContactName;
        public AppCompatTextView tvContactNumber;
        public AppCompatRadioButton rdb_select_contact;
        public RelativeLayout layoutContactItem;


        public VoucherViewHolder(View itemView) {
            super(itemView);
            tvContactName = itemView.findViewById(R.id.tvContactName);
            tvContactNumber = itemView.findViewById(R.id.tvContactNumber);
            rdb_select_contact = itemView.findViewById(R.id.rdb_select_contact);
            layoutContactItem = itemView.findViewById(R.id.layoutContactItem);
        }
    }
}
