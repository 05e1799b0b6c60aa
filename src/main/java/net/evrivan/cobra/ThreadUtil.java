package net.evrivan.cobra;

public class ThreadUtil {

    private static final String LOGTAG = "ThreadUtil";


    /**
     * SleepSafe(long)
     * <p>
     * Sleep the thread easily with this utility function.
     *
     * @param millis Number of milliseconds for the thread to sleep for.
     */
    public static void SleepSafe(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Logg.d(LOGTAG, "SleepSafe >> InterruptedException: " + e.getMessage());
        }
    }



}
