/*
 * Snapshots telephony state at a timestamp: network operator, country and type, phone number, data
 * state and SIM details, all as strings.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class DeviceTelephonyStateLogModel {

    public DateTime timestamp;

    public String network_operator;
    public String network_country;
    public String network_type;
    public String phone_number;
    public String data_state;
    public String sim_serial;
    public String sim_state;
}
