/*
 * Holds counters txb and rxb for one package and NetType between start and end.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.annotations.SerializedName;

import net.evrivan.cobra.gson.IJsonTarget;

import org.joda.time.DateTime;

public class DeviceNetstatsBucket implements IJsonTarget {
    public enum NetType {
        @SerializedName("wifi") WIFI,
        @SerializedName("mobile") MOBILE,
    }
    public DateTime start;
    public DateTime end;
    public NetType type;
    @SerializedName("package") public String packageName;
    public long txb;
    public long rxb;
}
