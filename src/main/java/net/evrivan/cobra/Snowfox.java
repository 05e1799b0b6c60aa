package net.evrivan.cobra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * When getting snow, you want to have a good Snowfox to dig you through it.
 */
public class Snowfox {

    private static String deviceIdentifier;


    /**
     * Get this device's identifier.
     *
     * @param ctx Context
     * @return Device ID
     */
    public static String GetDeviceIdentifier(Context ctx) {
        if (deviceIdentifier == null) {
            deviceIdentifier = ReadDeviceIdentifier(ctx);
        }
        return deviceIdentifier;
    }


    /**
     * Reads the device identifier and returns it; on some devices it is read from a file.
     *
     * @param ctx Context
     * @return Identifier; could be null
     */
    @SuppressLint({"HardwareIds", "SdCardPath"})
    private static String ReadDeviceIdentifier(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        switch (Build.DEVICE) {
            case "acer_a8202":
                return ReadFile("/data/examplepad/identifier");
            case "gta7lite":
                return ReadFile("/sdcard/examplepad/identifier");
            default:
                return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }


    private static String ReadFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
