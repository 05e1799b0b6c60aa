package net.evrivan.cobra;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class CobraUtil {

    /**
     * The thread-safe cache instance of an OkHttp3 client.
     */
    private static final OkHttpClient cache_okhttp =
            new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();


    /**
     * To optimize for speed, the recommended implementation is to have one
     * static cache. This will provide thread-safe use of the object.
     */
    @Deprecated
    public static Gson GetGSON() {
        return JsonUtil.GetGson();
    }


    @Deprecated
    public static Gson GetGSONWithExcludes() {
        return JsonUtil.GetGSONWithExcludes();
    }


    /**
     * Obtains the default OkHttp3 client instance.
     */
    public static OkHttpClient GetDefaultHttpClient() {
        return cache_okhttp;
    }


    /**
     * Prints helpful information about the current runtime.
     */
    public static void LoggRuntimeMemory() {
        Runtime runtime = Runtime.getRuntime();
        long allocMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
        Logg.d("LoggRuntimeMemory", "** Currently using " + allocMemInMB + "MB out of " + maxHeapSizeInMB + "MB available **");
    }


    public static void WhoAmI(String tag) {
        final boolean is_main = Looper.myLooper() == Looper.getMainLooper();
        Logg.d("WhoAmI", String.format("%-30s %-40s %s", tag, Thread.currentThread(), is_main ? "** MAIN **" : ""));
    }


}
