package com.bramevan.Common;

/**
 * Checks and values shared by the games and the statistics screens.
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
}
