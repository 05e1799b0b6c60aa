package net.evrivan.cobra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.evrivan.cobra.http.HttpBuilder;
import net.evrivan.cobra.http.HttpGenericContext;
import net.evrivan.cobra.http.HttpMethod;

import okio.Okio;

import org.joda.time.DateTime;

/**
 * <p>
 * The system of Canaries.
 */
public class Canary {

    private static final String LOGTAG = "Canary";
    private static final String UPLOAD_URL = "https://reports.example/log";
    private static final String USER_AGENT = "canary/5";


    public static void LogException(final Context ctx, Throwable e) {
        LogException(ctx, null, e);
    }


    public static void LogException(final Context ctx, final String tag, final Throwable e) {
        CobraUtil.WhoAmI("Canary.LogException");
        final String uuid = UUID.randomUUID().toString().replace("-", "");

        Logg.w(LOGTAG, "Logging " + e.getClass().getSimpleName() + " (" + uuid + ") ..", e);

        if (e instanceof UnknownHostException) {
            // UnknownHostException is whitelisted and never reported.
            Logg.i(LOGTAG, "Skip (UnknownHostException is whitelisted)");
            return;
        }

        DateTime ts;
        ts = DateTime.parse("2019-01-01");
        if (ts.isAfterNow()) {
            // The device clock is clearly wrong, don't report
            Logg.w(LOGTAG, "Skip (Current time is incorrect)");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                LogExceptionInner(ctx, uuid, tag, e);
            }

        }, LOGTAG).start();
    }


    private static void LogExceptionInner(Context ctx, String uuid, String tag, Throwable e) {
        Logg.v(LOGTAG, "LogExceptionInner (" + uuid + ") ..");

        try {
            Map<String, Object> o = new HashMap<String, Object>();
            o.put("REPORT_ID", uuid);
            o.put("ANDROID_ID", Snowfox.GetDeviceIdentifier(ctx));
            o.put("STACK_TRACE", CollectStacktrace(e));
            o.put("PACKAGE_NAME", ctx.getPackageName());

            String buildClass = CollectConstants(android.os.Build.class, "");
            String buildVersionClass = CollectConstants(android.os.Build.VERSION.class, Build.VERSION.class.getSimpleName());
            o.put("BUILD", buildClass + buildVersionClass);

            o.put("PID", android.os.Process.myPid());
            o.put("UID", android.os.Process.myUid());
            o.put("PHONE_MODEL", android.os.Build.MODEL);
            o.put("ANDROID_VERSION", android.os.Build.VERSION.RELEASE);
            o.put("BRAND", android.os.Build.BRAND);
            o.put("PRODUCT", android.os.Build.PRODUCT);

            o.put("TOTAL_MEM_SIZE", Long.toString(getTotalInternalMemorySize()));
            o.put("AVAILABLE_MEM_SIZE", Long.toString(getAvailableInternalMemorySize()));
            o.put("FILE_PATH", getApplicationFilePath(ctx));
            o.put("SETTINGS_SYSTEM", CollectSystemSettings(ctx));
            o.put("SETTINGS_SECURE", CollectSecureSettings(ctx));
            o.put("APP_VERSION_CODE", Integer.toString(GetVersionCodeSafe(ctx)));
            o.put("APP_VERSION_NAME", GetAppVersionSafe(ctx));

            o.put("DEVICE_ID", getTelephonyId(ctx));
            o.put("LOGCAT", CollectLogCat(null));
            o.put("EVENTSLOG", CollectLogCat("events"));
            o.put("RADIOLOG", CollectLogCat("radio"));

            o.put("USER_IP", getLocalIpAddress());

            Logg.v(LOGTAG, "Uploading Report #" + uuid + " ..");
            new HttpBuilder(new HttpGenericContext(USER_AGENT), HttpMethod.POST, UPLOAD_URL)
                    .Use("data", JsonUtil.Stringify(o))
                    .Use("tag", tag)
                    .GetResponse()
                    .closeSafe();
            Logg.d(LOGTAG, "Uploaded Report #" + uuid);
        } catch (Throwable e2) {
            // We don't know what to do here, stay calm.
            Logg.w(LOGTAG, e2.getClass().getSimpleName() + " during Report #" + uuid, e2);
        }
    }


    private static String CollectStacktrace(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        while (e != null) {
            e.printStackTrace(printWriter);
            e = e.getCause();
        }
        String stacktrace = writer.toString();
        printWriter.close();
        return stacktrace;
    }


    private static String CollectConstants(Class<?> c, String prefix) {
        StringBuilder result = new StringBuilder();
        Field[] fields = c.getFields();
        for (Field f : fields) {
            if (prefix != null && !prefix.isEmpty()) {
                result.append(prefix).append('.');
            }
            result.append(f.getName()).append("=");
            try {
                result.append(f.get(null));
            } catch (IllegalArgumentException e) {
                result.append("N/A");
            } catch (IllegalAccessException e) {
                result.append("N/A");
            }
            result.append("\n");
        }
        return result.toString();
    }


    private static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }


    private static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }


    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getTelephonyId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }


    private static String CollectLogCat(String logBuffer) {
        try {
            String buffer = logBuffer != null ? " -b" + logBuffer : "";
            Process process = Runtime.getRuntime().exec("logcat -t 500 -v time" + buffer);
            String result = Okio.buffer(Okio.source(process.getInputStream())).readUtf8();
            process.destroy();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    private static String CollectSystemSettings(Context ctx) {
        StringBuilder result = new StringBuilder();
        for (Field f : Settings.System.class.getFields()) {
            try {
                if (f.isAnnotationPresent(Deprecated.class)) {
                    continue;
                }
                if (f.getType() == String.class) {
                    String c = Settings.System.getString(ctx.getContentResolver(), (String) f.get(null));
                    if (c != null) {
                        result.append(f.getName());
                        result.append("=");
                        result.append(c);
                        result.append("\n");
                    }
                }
            } catch (Exception e) {
                // should never occur.
            }
        }
        return result.toString();
    }


    private static String CollectSecureSettings(Context ctx) {
        StringBuilder result = new StringBuilder();
        for (Field f : Settings.Secure.class.getFields()) {
            try {
                if (f.isAnnotationPresent(Deprecated.class)) {
                    continue;
                }
                if (f.getType() == String.class) {
                    String c = Settings.Secure.getString(ctx.getContentResolver(), (String) f.get(null));
                    if (c != null) {
                        result.append(f.getName());
                        result.append("=");
                        result.append(c);
                        result.append("\n");
                    }
                }
            } catch (Exception e) {
                // should never occur.
            }
        }
        return result.toString();
    }


    private static int GetVersionCodeSafe(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }


    private static String GetAppVersionSafe(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }


    private static String getApplicationFilePath(Context ctx) {
        File file = ctx.getFilesDir();
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }


    private static String getLocalIpAddress() {
        StringBuilder out = new StringBuilder();
        try {
            boolean isFirst = true;
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (!isFirst) {
                            out.append('\n');
                        }
                        out.append(inetAddress.getHostAddress());
                        isFirst = false;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return out.toString();
    }
}
