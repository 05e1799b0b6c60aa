/*
 * Weather conditions that Gson maps to lowercase JSON names.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 * An enum listing all the allowed weather conditions.
 */
public enum WeatherCondition {
  @SerializedName("unknown")      UNKNOWN,
  @SerializedName("clear") 	      CLEAR,
  @SerializedName("rain")         RAIN,
  @SerializedName("storm")        STORM,
  @SerializedName("snow")         SNOW,
  @SerializedName("sleet")        SLEET,
  @SerializedName("windy")        WINDY,
  @SerializedName("fog")          FOG,
  @SerializedName("cloudy")       CLOUDY,
  @SerializedName("partlycloudy") PARTLYCLOUDY;

  /**
   * Matches the constant name exactly, case included, so "CLEAR" gives CLEAR but the JSON form
   * "clear" gives null. "partlycloudy" also gives null, and so does null input.
   */
  public static WeatherCondition Parse(String name) {
    for(WeatherCondition condition : WeatherCondition.values()) {
      if(condition.name().equals(name)) {
        return condition;
      }
    }
    return null;
  }
}
