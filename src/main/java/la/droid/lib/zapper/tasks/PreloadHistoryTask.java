package la.droid.lib.zapper.tasks;

import android.content.Context;

import java.util.List;

import la.droid.lib.model.HistoryItem;
import la.droid.lib.zapper.util.HistoryUtil;

/**
 * Reloads the scan history off the main thread after it changes and keeps the latest copy.
 */
public final class PreloadHistoryTask {

	/**
	 * volatile so that a list assigned by the loader thread is seen by readers on other threads.
	 */
	private static volatile List<HistoryItem> history;

	private PreloadHistoryTask() {
	}

	public static void preload(Context context) {
		// The thread keeps no Activity alive. When calls overlap, whichever load finishes last
		// sets history.
		final Context appContext = context.getApplicationContext();
		new Thread(() -> history = HistoryUtil.getHistory(appContext, null)).start();
	}

	// null until a preload has finished or when there is no history
	public static List<HistoryItem> getHistory() {
		return history;
	}
}
