/*
 * Plain JUnit checks, with no Android runtime, of the string-matching helpers that sort game names
 * and statistics keys into families and derive labels and sector numbers from game names. Each
 * test puts accepted and refused names side by side, so a pattern that becomes looser or stricter
 * fails at once.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonCostantsTest {

    @Test
    public void gameNamesAreAcceptedOnlyInTheirOwnFamily() {
        for (String g : new String[]{"Sector1", "Sector20", "SectorBull"}) assertTrue(g, CommonCostants.validateSectorGame(g));
        // The refused names cover sectors outside 1 to 20, an extra digit after 20, the
        // double-sector prefix, another game and a bare prefix with no sector.
        for (String g : new String[]{"Sector0", "Sector21", "Sector202", "DSector20", "BigRound", "Sector"}) assertFalse(g, CommonCostants.validateSectorGame(g));
        assertTrue(CommonCostants.validateSectorGameWithoutBull("Sector7"));
        assertFalse(CommonCostants.validateSectorGameWithoutBull("SectorBull"));
        for (String g : new String[]{"DSector1", "DSector20", "DSectorBull"}) assertTrue(g, CommonCostants.validateDSectorGame(g));
        // The double family refuses an added suffix and plain single-sector names, so the two
        // families do not overlap.
        for (String g : new String[]{"DSector21", "DSectorBull36", "Sector20", "DDV"}) assertFalse(g, CommonCostants.validateDSectorGame(g));
    }

    @Test
    public void statisticsKeysMatchPrefixAndView() {
        assertTrue(CommonCostants.validateSectorGameStat("S20StatGames"));
        assertTrue(CommonCostants.validateSectorGameStat("BullStatGames"));
        // A key needs the single-sector prefix with a number from 1 to 20 or Bull, followed by the
        // view name; the double prefix, 21 and another game's prefix are all refused.
        assertFalse(CommonCostants.validateSectorGameStat("DS20StatGames"));
        assertFalse(CommonCostants.validateSectorGameStat("S21StatGames"));
        assertFalse(CommonCostants.validateSectorGameStat("ScoresStatGames"));
        assertTrue(CommonCostants.validateDSectorGameStat("DS1StatGames"));
        assertTrue(CommonCostants.validateDSectorGameStat("DBullStatGames"));
        assertFalse(CommonCostants.validateDSectorGameStat("S1StatGames"));
        assertTrue(CommonCostants.validateSectorGameStatGraph("S5StatGraph"));
        // The plain graph check refuses the Best variant, so each view suffix has to match
        // exactly.
        assertFalse(CommonCostants.validateSectorGameStatGraph("S5StatGraphBest"));
        assertTrue(CommonCostants.validateSectorGameStatGraphBest("S5StatGraphBest"));
        assertTrue(CommonCostants.validateDSectorGameStatGraphBest("DBullStatGraphBest"));
        assertTrue(CommonCostants.validateSectorGameStatPointsGraph("BullStatPointsGraph"));
        assertFalse(CommonCostants.validateDSectorGameStatPointsGraph("BRStatPointsGraph"));
        assertTrue(CommonCostants.validateDSectorGameStatTable("DS19StatTable"));
        assertTrue(CommonCostants.validateSectorGameThrowWeight("S1ThrowWeight"));
        assertFalse(CommonCostants.validateSectorGameThrowWeight("ScoresThrowWeight"));
        assertTrue(CommonCostants.validateDSectorGameThrowWeight("DS2ThrowWeight"));
    }

    @Test
    public void statisticsFamiliesTakeTheirModeAndEveryViewKey() {
        assertTrue(CommonCostants.validateBRStatType("BRStat") && CommonCostants.validateBRStatType("BRWorstSector"));
        assertTrue(CommonCostants.validateX01StatType("x01Stat") && CommonCostants.validateX01StatType("x01WinLegsPie"));
        assertTrue(CommonCostants.validate27StatType("27Stat") && CommonCostants.validate27StatType("27FavDouble"));
        assertTrue(CommonCostants.validateCTStatType("CheckTR") && CommonCostants.validateCTStatType("CTStatBest_N"));
        assertTrue(CommonCostants.validateDDVStatType("DDVStat") && CommonCostants.validateDDVStatType("DDV"));
        assertTrue(CommonCostants.validateScoresStatType("ScoresStat") && CommonCostants.validateScoresStatType("ScoresThrowWeight"));
        // Keys from other families must fail all six checks; the non-short-circuit | evaluates
        // every check, so none is skipped.
        for (String k : new String[]{"S20Stat", "DSectorStat", "CRStat", "BullStatGames"}) {
            assertFalse(k, CommonCostants.validateBRStatType(k) | CommonCostants.validateX01StatType(k) | CommonCostants.validate27StatType(k)
                    | CommonCostants.validateCTStatType(k) | CommonCostants.validateDDVStatType(k) | CommonCostants.validateScoresStatType(k));
        }
    }

    @Test
    public void gameTypeLabelsAndSteps() {
        // Big Round maps to its short label, while Scores and a double-sector name come back
        // unchanged.
        assertEquals("BR", CommonCostants.trainingGameType("BigRound"));
        assertEquals("Scores", CommonCostants.trainingGameType("Scores"));
        assertEquals("DSector7", CommonCostants.trainingGameType("DSector7"));
        assertEquals("D20", CommonCostants.trainingDGameGetDoubleSectorName("DSector20"));
        assertEquals("D25", CommonCostants.trainingDGameGetDoubleSectorName("DSectorBull"));
        // The step is the sector number taken from the name, with Bull counting as 25 and the
        // double prefix ignored, while the double-sector step for Bull is 1.
        assertEquals(20, CommonCostants.sectorGameStep("Sector20"));
        assertEquals(3, CommonCostants.sectorGameStep("Sector3"));
        assertEquals(25, CommonCostants.sectorGameStep("SectorBull"));
        assertEquals(7, CommonCostants.sectorGameStep("DSector7"));
        assertEquals(1, CommonCostants.dsectorGameStep("DSectorBull"));
    }
}
