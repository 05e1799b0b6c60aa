/*
 * Profile used for video vitals measurements: name, height, weight, birthday, gender and
 * hypertension status.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.Gender;
import net.evrivan.cobra.giraffe.enums.VideoVitalsHypertension;
import net.evrivan.cobra.gson.IJsonTarget;
import net.evrivan.cobra.models.Birthday;

//Video Vitals User Profile model
public class VideoVitalsProfileModel implements IJsonTarget {
    public long id;
    public String name;
    /**
     * The field names give the units as inches and pounds, so metric values must be converted
     * before they are stored.
     */
    public float height_in;
    public float weight_lb;
    public Birthday birthday;
    public Gender gender;
    public VideoVitalsHypertension hypertension;
}
