/*
 * Every public overload funnels into log, which returns at once while the flag is false; JvmStatic
 * lets Java call the overloads as static methods. Warn exists only in the journal form, and among
 * the journal forms only the error level takes a Throwable.
 */
package com.android.zcore.logcat

import android.util.Log

/**
 * App-wide logging through android.util.Log. The journal overloads prefix the message with a
 * journal name, e.g. "[PaymentJournal] ...". Nothing is logged until a Builder has been built.
 */
object ZapperLog {

    /**
     * Only Builder.build sets this, and nothing here clears it, so once logging is on it stays on
     * for the process.
     */
    private var enabled = false

    class Builder {
        fun build() {
            enabled = true
        }
    }

    private fun log(level: Int, tag: String?, message: String?, error: Throwable?) {
        if (!enabled) return
        // A null message becomes empty text, and an error adds its stack trace after a newline;
        // for example, message "x" with an exception logs "x", then a newline, then the trace.
        val text = (message ?: "") + if (error != null) "\n" + Log.getStackTraceString(error) else ""
        // A null tag falls back to "ZapperLog".
        Log.println(level, tag ?: "ZapperLog", text)
    }

    /**
     * String templates print null as "null", so a null journal gives "[null] msg".
     */
    private fun journal(journal: String?, message: String?) = "[$journal] $message"

    @JvmStatic fun v(tag: String?, message: String?) = log(Log.VERBOSE, tag, message, null)
    @JvmStatic fun v(tag: String?, message: String?, error: Throwable?) = log(Log.VERBOSE, tag, message, error)

    @JvmStatic fun d(tag: String?, message: String?) = log(Log.DEBUG, tag, message, null)
    @JvmStatic fun d(tag: String?, message: String?, error: Throwable?) = log(Log.DEBUG, tag, message, error)
    @JvmStatic fun d(tag: String?, journal: String?, message: String?) = log(Log.DEBUG, tag, journal(journal, message), null)

    @JvmStatic fun i(tag: String?, message: String?) = log(Log.INFO, tag, message, null)
    @JvmStatic fun i(tag: String?, message: String?, error: Throwable?) = log(Log.INFO, tag, message, error)
    @JvmStatic fun i(tag: String?, journal: String?, message: String?) = log(Log.INFO, tag, journal(journal, message), null)

    @JvmStatic fun w(tag: String?, journal: String?, message: String?) = log(Log.WARN, tag, journal(journal, message), null)

    @JvmStatic fun e(tag: String?, message: String?) = log(Log.ERROR, tag, message, null)
    @JvmStatic fun e(tag: String?, message: String?, error: Throwable?) = log(Log.ERROR, tag, message, error)
    @JvmStatic fun e(tag: String?, journal: String?, message: String?, error: Throwable?) = log(Log.ERROR, tag, journal(journal, message), error)
}
