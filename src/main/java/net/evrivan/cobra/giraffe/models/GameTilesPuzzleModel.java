/*
 * Holds one tiles puzzle's single media key and text, with Rules listing days, months and a boxed
 * weight but no difficulty.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class GameTilesPuzzleModel {
    public int id;
    public Rules rules;
    public MediaModelKeyOnly media;
    public String text;

    public static class Rules {
        public List<Integer> daysOfWeek;
        public List<Integer> daysOfMonth;
        public List<Integer> daysOfYear;
        public List<Integer> monthsOfYear;

        public Integer weight;
    }
}
