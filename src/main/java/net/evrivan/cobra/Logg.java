package net.evrivan.cobra;

import android.util.Log;

import net.evrivan.cobra.logg.LoggOutput;
import net.evrivan.cobra.logg.LoggOutput_Android;
import net.evrivan.cobra.logg.LoggOutput_Default;

/**
 * A quick inline solution to steal Android's Log functions.
 *
 * @see android.util.Log
 */
public class Logg {

    private static final String LOGTAG = "Logg";
    private static volatile LoggOutput out;


    static {
        try {
            /* fails when not running on android */
            Log.v(LOGTAG, "Starting ...");
            Logg.SetOutput(new LoggOutput_Android());
            Logg.i(LOGTAG, "Using Android Log output");
        } catch (Throwable e) {
            /* Use our own logger if this didn't work */
            Logg.SetOutput(new LoggOutput_Default());
            Logg.i(LOGTAG, "Using Default Log output");
        }
    }


    public enum Level {
        ERROR, WARNING, INFO, DEBUG, VERBOSE
    }


    /* Public Exposition */
    public static void v(String tag, String msg) {
        out.log(Level.VERBOSE, tag, msg, null);
    }


    public static void d(String tag, String msg) {
        out.log(Level.DEBUG, tag, msg, null);
    }


    public static void i(String tag, String msg) {
        out.log(Level.INFO, tag, msg, null);
    }


    public static void w(String tag, String msg) {
        out.log(Level.WARNING, tag, msg, null);
    }


    public static void w(String tag, Throwable tr) {
        out.log(Level.WARNING, tag, tr.getClass().getSimpleName(), tr);
    }


    public static void w(String tag, String msg, Throwable tr) {
        out.log(Level.WARNING, tag, msg, tr);
    }


    public static void e(String tag, String msg) {
        out.log(Level.ERROR, tag, msg, null);
    }


    public static void e(String tag, Throwable tr) {
        out.log(Level.ERROR, tag, tr.getClass().getSimpleName(), tr);
    }


    public static void e(String tag, String msg, Throwable tr) {
        out.log(Level.ERROR, tag, msg, tr);
    }


    public static void Clear() {
        out.clear();
    }


    public static void SetOutput(LoggOutput output) {
        Logg.out = output;
    }


}
