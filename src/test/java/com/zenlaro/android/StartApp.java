package com.zenlaro.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the stand-in server, launches the launcher activity as a
 * phone would, follows the app's own start to its first screen, prints that screen's visible
 * texts and writes a screenshot to target/first-screen.png. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // Gives the launcher the same MAIN and LAUNCHER intent a home screen would send.
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // visible() attaches and lays out the window. Without it the decor view has zero size,
            // and createBitmap below would throw on a zero width or height.
            ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, next).setup().visible().get();
            TestApp.waitFor(() -> activity.getCurrentFragment() != null);
            // Advances the looper by two seconds of simulated time, so work posted with delays up
            // to that runs before the capture.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            System.out.println("First screen: " + activity.getCurrentFragment().getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Sized to the decor view; draw renders the whole window into it, and only the NATIVE
            // graphics mode gives real pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The path is relative to the working directory, so target/ must already exist or
            // FileOutputStream throws; try-with-resources closes the file even if compress fails.
            try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/first-screen.png");
        } finally {
            server.shutdown();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden or detached, so a hidden
        // branch is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Matches android.widget.TextView, so subclasses such as buttons and edit texts print too;
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first walk in child order, so texts print in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
