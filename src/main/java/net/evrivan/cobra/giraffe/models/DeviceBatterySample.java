/*
 * Captures one battery reading at a timestamp with its level, voltage, temperature, charge Status
 * and Plugged source.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.annotations.SerializedName;

import net.evrivan.cobra.gson.IJsonTarget;

import org.joda.time.DateTime;

public class DeviceBatterySample implements IJsonTarget {
    public enum Status {
        @SerializedName("unknown") UNKNOWN,
        @SerializedName("charging") CHARGING,
        @SerializedName("discharging") DISCHARGING,
        @SerializedName("not_charging") NOT_CHARGING,
        @SerializedName("full") FULL,
    }

    public enum Plugged {
        @SerializedName("unknown") UNKNOWN,
        @SerializedName("unplugged") UNPLUGGED,
        @SerializedName("ac") AC,
        @SerializedName("usb") USB,
        @SerializedName("wireless") WIRELESS,
    }

    public DateTime timestamp;
    public int level;
    public int voltage;
    public int temperature;
    public Status status;
    public Plugged plugged;
}
