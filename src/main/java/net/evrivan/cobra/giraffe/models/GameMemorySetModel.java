/*
 * Pairs a list of media keys with Rules holding lists of days of week, month and year, months,
 * difficulty names and a boxed weight.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class GameMemorySetModel {
    public int id;
    public Rules rules;
    public List<MediaModelKeyOnly> medias;

    public static class Rules {
        public List<Integer> daysOfWeek;
        public List<Integer> daysOfMonth;
        public List<Integer> daysOfYear;
        public List<Integer> monthsOfYear;

        public List<String> difficulty;
        public Integer weight;
    }
}
