/*
 * Builds and shows a spinner-style date-of-birth picker that starts on the account's stored date,
 * or on the date 18 years before today if none is stored. newInstance puts the AccountModel into
 * the fragment arguments, and onCreateDialog reads it back to set the start date and the allowed
 * range. Choosing a date posts DateOfBirthSelectedStarted and every dismissal posts
 * DateOfBirthSelectionDismissed, both on eventBus. The fragment only posts events and subscribes
 * to none.
 */
package com.zenlaro.android.account.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.zenlaro.android.R;
import com.zenlaro.android.account.events.DateOfBirthSelectedStarted;
import com.zenlaro.android.account.events.DateOfBirthSelectionDismissed;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends BaseDialogFragment
        implements DatePickerDialog.OnDateSetListener {
    /**
     * Start date fields filled in onCreateDialog from mCalendar; month is zero-based, following
     * Calendar.MONTH.
     */
    int year, month, day;

    /**
     * Argument key under which newInstance stores the AccountModel and onCreateDialog reads it
     * back.
     */
    public static final String ACCOUNT_MODEL = "selected_date_of_birth";

    /*---------------------------------------------------------------------------------------------
     * Fragment Creation
     *-------------------------------------------------------------------------------------------*/
    public static DatePickerDialogFragment newInstance(AccountModel accountModel) {
        DatePickerDialogFragment frag = new DatePickerDialogFragment();

        Bundle args = new Bundle();
        // The model must be Serializable to travel in the arguments Bundle, so it survives
        // fragment re-creation.
        args.putSerializable(ACCOUNT_MODEL, accountModel);
        frag.setArguments(args);

        return frag;
    }

    /*---------------------------------------------------------------------------------------------
     * DialogFragment override methods
     *-------------------------------------------------------------------------------------------*/
    Calendar mCalendar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Bundle args = getArguments();

        // Starts at the current moment and is then either replaced by the stored date or moved
        // back 18 years.
        mCalendar = Calendar.getInstance();

        // get user's previously stored date of birth
        AccountModel accountModel = (AccountModel) args.getSerializable(ACCOUNT_MODEL);
        // Needs a non-null model in the arguments; a null one would throw here.
        Date storedDateOfBirth = accountModel.getDateOfBirth();

        // if no date stored, default to 18 years ago
        // otherwise, use the stored date as default
        if (storedDateOfBirth != null) {
            mCalendar.setTime(storedDateOfBirth);
        } else {
            // With no stored date, the picker opens on today's day and month 18 years earlier.
            mCalendar.add(Calendar.YEAR, -18);
        }

        // set the previously stored date to initialize date dialog picker
        year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH gives 0 for January, the same zero-based form DatePickerDialog expects.
        month = mCalendar.get(Calendar.MONTH);
        day = mCalendar.get(Calendar.DAY_OF_MONTH);

        // create date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                R.style.ZapperLightDialog, this, year, month, day);

        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The latest choosable date is the current moment, so future birth dates can't be picked.
        datePicker.setMaxDate(new Date().getTime());

        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -100);
        // The earliest choosable date is 100 years before now, passed through
        // mAccountBroker.getZeroTimeDate before taking its milliseconds.
        datePicker.setMinDate(mAccountBroker.getZeroTimeDate(c.getTime()).getTime());

        // Sets the shown date again after the bounds are applied, with no change listener.
        datePicker.init(year, month, day, null);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);

        // return date picker dialog
        return datePickerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // Runs on every dismissal, including when the dialog closes after a date is set, so
        // subscribers can get this event after DateOfBirthSelectedStarted.
        eventBus.post(new DateOfBirthSelectionDismissed());
    }

    /*---------------------------------------------------------------------------------------------
     * DatePickerDialog Interface methods
     *-------------------------------------------------------------------------------------------*/
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Only year, month and day are replaced; the time of day stays as the current time from
        // getInstance.
        c.set(year, monthOfYear, dayOfMonth);

        eventBus.post(new DateOfBirthSelectedStarted(c.getTime()));
    }

    /*---------------------------------------------------------------------------------------------
     * Event Subscription
     *-------------------------------------------------------------------------------------------*/
    @Override
    public void register() {
    }

    /**
     * Both subscription hooks are empty, so this fragment listens to no events.
     */
    @Override
    public void unregister() {
    }
}
