/*
 * Holds a crossword grid of width by height as a list of cells, each with a solution and a boxed
 * circled flag, plus a list of clues.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class GameCrosswordPuzzleData {
    public long id;
    public List<Cell> cells;
    public List<Clue> clues;
    public int width;
    public int height;

    public static class Cell {
        public String solution;
        public Boolean circled;
    }

    public static class Clue {
        public String text;
    }
}
