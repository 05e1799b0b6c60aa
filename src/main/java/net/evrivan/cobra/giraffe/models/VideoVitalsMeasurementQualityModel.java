/*
 * Quality report for one video vitals measurement: profile id, optional result id, time, tool
 * version, three string maps of quality and settings data, and a list of errors.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.ArrayList;
import java.util.HashMap;

import net.evrivan.cobra.gson.IJsonTarget;

import org.joda.time.DateTime;

//Video Vitals Measurement Quality Report model
public class VideoVitalsMeasurementQualityModel implements IJsonTarget {
    /**
     * Non-static inner class, so creating one in code needs an enclosing report instance.
     */
    public class Error {
        public String type;
        public String message;
    }
    public long profile_id;
    /**
     * Boxed, so it may be null, unlike profile_id.
     */
    public Long result_id;
    public DateTime timestamp;
    public String cyclops_version;

    public HashMap<String, String> image_quality;
    public HashMap<String, String> signal_quality;
    public HashMap<String, String> settings;
    public ArrayList<Error> errors;
}
