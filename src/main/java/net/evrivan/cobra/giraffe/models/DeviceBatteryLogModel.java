/*
 * Pairs a timestamp with one battery charge reading.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class DeviceBatteryLogModel {

    public DateTime timestamp;
    public int value; // battery charge level 0..100
}
