/*
 * One day's weight as an int, with the date kept as a plain string.
 */
package net.evrivan.cobra.giraffe.models;

public class WellnessDailySummary {
    public String date;
    public int weight;
}
