/*
 * Vital sign readings for one profile at one time, each stored as a float, with systolic and
 * diastolic pressure as separate fields.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.gson.IJsonTarget;

import org.joda.time.DateTime;

//Video Vitals Measurement Results model
public class VideoVitalsResultsModel implements IJsonTarget {
	public long profile_id;
	public DateTime timestamp;
	public float heart_rate;
	public float respiration;
	public float blood_pressure_systolic;
	public float blood_pressure_diastolic;
	public float oxygen_saturation;
}
