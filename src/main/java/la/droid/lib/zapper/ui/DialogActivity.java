package la.droid.lib.zapper.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlaro.android.R;

/**
 * Tells the user a scanned code cannot be handled; the message comes in the "dialog_message"
 * extra. The activity finishes when the dialog closes.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The OK button, a back press and an outside tap all end in the dismiss listener. That
        // finishes the activity, so no blank screen is left behind.
        new CustomAlertDialog.CustomBuilder(this)
                .setMessage(getIntent().getStringExtra("dialog_message"))
                .setPositiveButton(R.string.Zapper_General_Okay, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
