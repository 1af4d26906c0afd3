/*
 * Holds a builder that subclasses the AppCompat AlertDialog.Builder; the private constructor keeps
 * the outer class from being instantiated.
 */
package la.droid.lib.zapper.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert dialogs of the library screens.
 */
public class CustomAlertDialog {

    private CustomAlertDialog() {
    }

    public static class CustomBuilder extends AlertDialog.Builder {

        public CustomBuilder(Context context) {
            super(context);
        }
    }
}
