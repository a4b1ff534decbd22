package com.bramevan.Common;

import com.bramevan.R;

/**
 * Checks and values shared by the games and the statistics screens.
 * Game (myGame.Game): BigRound, Scores, 27, DDV, Sector1..Sector20, SectorBull, DSector1..DSector20, DSectorBull.
 * Statistics keys (written by Start_All_Stat and Start_Each_Stat): a family prefix and a view suffix,
 * e.g. BRStatGraph, S20StatGames, BullStatTable, DS5ThrowWeight, DBullStatPointsGraph.
 */
public class CommonCostants {

    // Sector1 … Sector20, SectorBull
    public static boolean validateSectorGame(String game) {
        return game != null && game.startsWith("Sector") && isSectorName(game.substring(6));
    }

    // DSector1 … DSector20, DSectorBull
    public static boolean validateDSectorGame(String game) {
        return game != null && game.startsWith("DSector") && isSectorName(game.substring(7));
    }

    private static boolean isSectorName(String sector) {
        if (sector.equals("Bull")) {
            return true;
        }
        try {
            int n = Integer.parseInt(sector);
            return n >= 1 && n <= 20 && String.valueOf(n).equals(sector);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // "S" + 1..20 or "Bull", then suffix (single sector); "DS" + 1..20 or "DBull", then suffix (double)
    private static boolean isSectorKey(String key, boolean dbl, String suffix) {
        if (key == null || !key.endsWith(suffix)) return false;
        String s = key.substring(0, key.length() - suffix.length());
        if (dbl) {
            if (!s.startsWith("D")) return false;
            s = s.substring(1);
        }
        return s.equals("Bull") || s.startsWith("S") && !s.endsWith("Bull") && isSectorName(s.substring(1));
    }

    // Sector1..Sector20
    public static boolean validateSectorGameWithoutBull(String game) {
        return validateSectorGame(game) && !game.equals("SectorBull");
    }

    public static boolean validateSectorGameStat(String key) {
        return isSectorKey(key, false, "StatGames");
    }

    public static boolean validateDSectorGameStat(String key) {
        return isSectorKey(key, true, "StatGames");
    }

    public static boolean validateSectorGameStatGraph(String key) {
        return isSectorKey(key, false, "StatGraph");
    }

    public static boolean validateDSectorGameStatGraph(String key) {
        return isSectorKey(key, true, "StatGraph");
    }

    public static boolean validateSectorGameStatGraphBest(String key) {
        return isSectorKey(key, false, "StatGraphBest");
    }

    public static boolean validateDSectorGameStatGraphBest(String key) {
        return isSectorKey(key, true, "StatGraphBest");
    }

    public static boolean validateSectorGameStatPointsGraph(String key) {
        return isSectorKey(key, false, "StatPointsGraph");
    }

    public static boolean validateDSectorGameStatPointsGraph(String key) {
        return isSectorKey(key, true, "StatPointsGraph");
    }

    public static boolean validateSectorGameStatTable(String key) {
        return isSectorKey(key, false, "StatTable");
    }

    public static boolean validateDSectorGameStatTable(String key) {
        return isSectorKey(key, true, "StatTable");
    }

    public static boolean validateSectorGameThrowWeight(String key) {
        return isSectorKey(key, false, "ThrowWeight");
    }

    public static boolean validateDSectorGameThrowWeight(String key) {
        return isSectorKey(key, true, "ThrowWeight");
    }

    // Families of Start_Each_Stat: the mode key from Start_All_Stat and every key its buttons store
    // (x01Stat, x01StatGames, x01StatAverages, x01FavScores, x01WinLegsPie ...)
    public static boolean validateX01StatType(String key) {
        return key != null && key.startsWith("x01");
    }

    // 27Stat, 27StatGames, 27StatGraph, 27StatGraphBest, 27StatGraphLine, 27StatTable, 27StatPointsGraph, 27FavDouble, 27WorstDouble
    public static boolean validate27StatType(String key) {
        return key != null && key.startsWith("27");
    }

    // BRStat, BRStatGames, BRStatGraph ... BRFavSector, BRWorstSector
    public static boolean validateBRStatType(String key) {
        return key != null && key.startsWith("BR");
    }

    // CheckTR, CTStatGames, CTStatGames_D, CTStat_D, CTStatBest_N, CTStatBest_D, CTStatTable, CTFavSectors, CTWorstSectors
    public static boolean validateCTStatType(String key) {
        return key != null && (key.equals("CheckTR") || key.startsWith("CT"));
    }

    // DDVStat, DDV, DDVStatGraph, DDVHits, DDVStatTable
    public static boolean validateDDVStatType(String key) {
        return key != null && key.startsWith("DDV");
    }

    // ScoresStat, ScoresStatGames, ScoresStatGraph, ScoresStatGraphBest, ScoresThrowWeight, ScoresStatTable,
    // ScoresStatTotalsGamesAll, ScoresFavScores
    public static boolean validateScoresStatType(String key) {
        return key != null && key.startsWith("Scores");
    }

    // Game -> GameType stored in the training tables: BigRound is kept as BR, the other games under their own name
    public static String trainingGameType(String game) {
        return game.equals("BigRound") ? "BR" : game;
    }

    // DSector20 -> D20, DSectorBull -> D25 (the label of the dart buttons)
    public static String trainingDGameGetDoubleSectorName(String game) {
        String n = game.substring("DSector".length());
        return "D" + (n.equals("Bull") ? "25" : n);
    }

    // points for one mark in a sector game: the sector's number, 25 for the bull
    // (TabFragment1_br2 asks it for DSector games too, before it takes dsectorGameStep)
    public static int sectorGameStep(String game) {
        String n = game.substring(game.indexOf("Sector") + "Sector".length());
        return n.equals("Bull") ? 25 : Integer.parseInt(n);
    }

    // points for one hit in a double-sector game: each hit of the double counts 1, as in TabFragment1_br
    public static int dsectorGameStep(String game) {
        return 1;
    }

    private static final int[] RANKS = {R.string.br_kms, R.string.br_1r, R.string.br_2r, R.string.br_3r,
            R.string.br_1u, R.string.br_2u, R.string.br_3u};

    // the rank of the first threshold the result reaches, "" below the last
    private static String rank(int result, int[] thresholds) {
        for (int i = 0; i < thresholds.length; i++) {
            if (result >= thresholds[i]) return ThemeUtils.mContext.getString(RANKS[i]);
        }
        return "";
    }

    public static String rankBR(int result) {
        return rank(result, new int[]{750, 660, 550, 420, 390, 320, 250});
    }

    // Sector 20 has no third youth rank
    public static String rankS20(int result) {
        return rank(result, new int[]{720, 600, 540, 460, 400, 360});
    }

    public static String rankScores(int result) {
        return rank(result, new int[]{760, 660, 560, 510, 470, 430, 390});
    }
}
