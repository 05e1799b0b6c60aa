/*
 * Request payload that describes a device for registration, with one public field per key:
 * hardware, carrier, locale, build, push tokens and disk space.
 */
package net.evrivan.cobra.giraffe.request;

public class DeviceRegisterRequest extends AbstractGiraffeRequest
{
    /**
     * Every field uses a boxed type or a reference, so each one stays null until it is set instead
     * of defaulting to zero.
     */
    public Float battery_percent;
    public String carrier;
    public String client;
    public String identifier;
    public String language;
    public String mdn;
    public String model;
    public String network;
    public String serial;
    public String sim;
    public String telephony;
    public String timezone;
    public String vendor_id;
    public Integer os;
    public Integer build;
    public String version;
    public String push_gcm;
    public String push_dingo;
    public String push_apn;
    public String push_apn_voip;
    public Long disk_free_bytes;
    public Long disk_total_bytes;
    public Object advanced;
}
