/*
 * Hypertension levels that Gson maps from "no", "pre" and "yes", each paired with display text and
 * a numeric score.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 * An enum describing the various hypertension states derived from Cyclops
 * videochat.
 */
public enum VideoVitalsHypertension {
  @SerializedName("no") NO,
  @SerializedName("pre") PRE,
  @SerializedName("yes") YES;

  /**
   * The trailing return is needed because Java does not treat a switch over an enum as exhaustive.
   * With the three current constants it is never reached.
   */
  public String displayText() {
    switch(this) {
      case NO: return "Normal HT";
      case PRE: return "Prehypertension";
      case YES: return "HT Phase 1";
    }
    return "HT Unknown";
  }

  /**
   * Gives 0, 1 and 2 in declaration order, matching each constant's ordinal. The -1 is only a
   * fallback for the compiler.
   */
  public float valueForCyclops() {
    switch(this) {
      case NO: return 0.0f;
      case PRE: return 1.0f;
      case YES: return 2.0f;
    }
    return -1.0f;
  }
}
