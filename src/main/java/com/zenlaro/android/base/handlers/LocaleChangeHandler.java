package com.zenlaro.android.base.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenlaro.android.R;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.SyncDataChangesStarted;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;

import java.util.Locale;

/**
 * Class to handle local change. If it can not be handle at the moment, it will be stored to handle it when possible
 */

public class LocaleChangeHandler
{
    /**
     * State values are 0 for normal, 1 for a changed locale not yet shown, 2 for the dialog shown
     * and 3 for a restart the user accepted. Returns true while the activity must not go on
     * normally.
     */
    public static boolean handlePossiblyChangedLocale(final Activity activity, final ConfigurationBroker configurationBroker, final EventBus eventBus)
    {
        String oldLocale = configurationBroker.getLastLocale();
        String newLocale = Locale.getDefault().getLanguage();

        // Only the language code is compared, so a change in region alone never triggers this.
        if (!oldLocale.equals(newLocale))
        {
            // the new locale is new in the sense that it has not been handled yet
            if (configurationBroker.getChangedLocalState() == 0)
            {
                configurationBroker.setChangedLocalState(1);
            }
        }
        else if (configurationBroker.getChangedLocalState() != 3 && configurationBroker.getChangedLocalState() != 0)
        {
            // the locale is unchanged, so reset to normal state
            configurationBroker.setChangedLocalState(0);
        }

        // The state is updated before this check, so it stays current even while tracking is off.
        if (!((ZapperApplication) activity.getApplication()).isLocaleTrackingEnabled())
        {
            // locale tracking can be turned off
            return false;
        }

        switch (configurationBroker.getChangedLocalState())
        {
            case 0:
                // nothing to do
                return false;
            case 1:
                // tell the user that changing the locale requires a restart
                // mark the restart dialog as shown
                configurationBroker.setChangedLocalState(2);
                // Moved to the UI thread because this may be called from any thread, and the
                // dialog must be built there.
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Not cancelable, so the only way out is the restart button and the state
                        // cannot remain at 2 because of a dismissal.
                        builder.setCancelable(false);
                        builder.setTitle(R.string.must_restart_title);
                        builder.setMessage(R.string.must_restart_body);
                        builder.setPositiveButton(R.string.must_restart_button_title, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // the user accepted the restart
                                configurationBroker.setChangedLocalState(3);

                                // SyncDataChangesStarted reseeds local data when the stored locale
                                // differs from the current one.
                                eventBus.post(new SyncDataChangesStarted());

                                dialog.dismiss();
                                activity.finish();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });

                return true;
            case 2:
                // the restart dialog is already showing, nothing more to do
                return true;
            // State 3 remains set, so each later call finishes the activity again until the stored
            // locale matches and the state is reset.
            case 3:
                // the restart was accepted, so finish the activity
                if (!activity.isFinishing())
                {
                    activity.finish();
                }
                return true;
            default:
                return false;
        }
    }
}
