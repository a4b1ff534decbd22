/*
 * Computes darts statistics for one player from a SQLite table by filtering rows on player name,
 * Stat, Hist, game type and a Data range, then adding up scores per throw slot or per sector.
 * Before any call, the caller must set table, plName, GameType, game and the two dividers. Each
 * method opens its own MyDBHelper connection and closes it, and writes its results into shared
 * fields instead of returning them. The two EveryThrowData methods fill favScoresArray with ten
 * score totals and count throwsNumb. The two FavSectorData methods fill syData with rounded
 * percentages, sort the sectors as FavourScoresDSector objects, and copy five chosen sectors into
 * the fdouble/fSector/fSectorGames fields.
 */
package com.bramevan.Statistics;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.appcompat.app.AppCompatActivity;
import com.bramevan.Common.MyDBHelper;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Stat_Tr_Pie extends AppCompatActivity {

    /**
     * syData is replaced by each FavSectorData call with one rounded percentage per index 0..21,
     * where index 21 stands for Bull.
     */
    double[] sxData;
    double[] syData;
    /**
     * Replaced on every call: the EveryThrowData methods store ten score totals in it, while the
     * FavSectorData methods leave it as 22 zeros.
     */
    int[] favScoresArray;
    MyDBHelper myDBHelper;
    int dbVer = MyDBHelper.dbVer;


    /**
     * Both counters are reset to 0 at the start of every query method, so they only reflect the
     * most recent call.
     */
    int throwsNumb = 0;
    int legsNumb = 0;
    private String GameType;
    String plName = "pl1", table;
    /**
     * The sector method divides by these per leg, using dividerForPercentBull for index 21 and
     * dividerForPercent for the rest. The double method ignores both and divides by 30.
     */
    int dividerForPercent = 1, dividerForPercentBull = 1;
    int i = 0;
    /**
     * Selects worst-sector mode when it equals "SSectorWorstSector" or "DSectorWorstDouble", and
     * best mode otherwise. It must be non-null before either FavSectorData method runs, because
     * equals is called on it.
     */
    String game;

    /**
     * Five result slots. In best mode slot 1 holds the highest percentage. In worst mode slot 5
     * holds the lowest non-zero one. Slots the worst mode cannot fill keep whatever value an
     * earlier call left.
     */
    double fdouble1hits = 0, fdouble2hits = 0, fdouble3hits = 0, fdouble4hits = 0, fdouble5hits = 0;
    String fSector1, fSector2, fSector3, fSector4, fSector5;
    int fSector1Games, fSector2Games, fSector3Games, fSector4Games, fSector5Games;

    /**
     * Orders sectors by hits alone, while sector and games travel with each entry through the
     * sort. Because Comparable is used raw, comparing against any other type throws
     * ClassCastException from the cast.
     */
    final class FavourScoresDSector implements Comparable {
        public int hits, games;
        public String sector;

        /**
         * The argument order is hits, sector, games. Callers pass the rounded percentage first and
         * the leg count last.
         */
        public FavourScoresDSector(int mTemp, String mSector, int mFavour) {
            sector = mSector;
            hits = mTemp;
            games = mFavour;
        }

        @Override
        public int compareTo(Object obj) {
            FavourScoresDSector T = (FavourScoresDSector) obj;
            // Ties return 0, and Arrays.sort on objects is stable, so equal percentages keep their
            // ascending sector-index order.
            if (hits < T.hits) {
                return -1;
            } else if (hits > T.hits) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Sums the player's scores per throw slot for the current GameType. A row counts only when its
     * Hist is "-", NumClickOk is non-zero, and the player's own score is not "-". The totals land
     * in favScoresArray[0..9], and throwsNumb counts the rows that qualified.
     */
    void getThrowsAndLegsNumb_AndWriteEveryThrowData_ScoresGame(String start, String finish) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String players, hist, scoresStr1, scoresStr2;
        int i, scores = 0, numPlayers = 2;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        List<List<Integer>> mainArr = new ArrayList<>();
        mainArr.add(new ArrayList<Integer>());
        List<Integer> ArrThDiv = new ArrayList<Integer>();
        for (i = 0; i < 10; i++) ArrThDiv.add(i, 0);
        favScoresArray = new int[10];
        String HistOne = "1", HistDis = "-", pl1Nm, pl2Nm, Pl1Sc, Pl2Sc;
        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;
        int ArrayNo = 0, customThrow = 0;

        String selection;
        String[] selectionArgs;
        // HistDis "-" is used both as the Stat filter here and as the Hist check inside the loop.
        selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{GameType, plName, plName, HistDis, start, finish};
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    players = cursor.getString(cursor.getColumnIndex("Hist"));
                    // Rows with Hist "1" only add to legsNumb. They then fail the Hist "-" test
                    // below, so they never add scores.
                    if (players.equals(HistOne))
                        legsNumb++;
                    hist = cursor.getString(cursor.getColumnIndex("Hist"));
                    if (hist.equals(HistDis)) {
                        // With only one player, pl2Nm stays " " and can never equal plName, so
                        // only seat 1 can match.
                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        pl2Nm = " ";
                        if (numPlayers == 2)
                            pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        // Rows whose NumClickOk is 0 are skipped entirely, even though they passed
                        // the query.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            //Lista wyników gracza pl1
                            Pl1Sc = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                            //Lista wyników gracza pl2
                            Pl2Sc = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                            //Sprawdzenie czy wybrany gracz jest gracza 1 czy gracza 2
                            if ((pl1Nm.equals(plName) && !Pl1Sc.equals("-")) | (pl2Nm.equals(plName) && !Pl2Sc.equals("-"))) {
                                throwsNumb++;

                                scoresStr1 = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                                scoresStr2 = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                                if (pl1Nm.equals(plName) && !scoresStr1.equals("-")) {
                                    // The score column read here as a string has already been
                                    // checked to differ from "-", and is now read as an int.
                                    scores = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                    // ArrNum starts at 1. For example, Player1ArrNum 3 with score
                                    // 60 adds 60 to slot index 2.
                                    ArrayNo = customThrow - 1;
                                } else if (pl2Nm.equals(plName) && !scoresStr2.equals("-")) {
                                    scores = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                    ArrayNo = customThrow - 1;
                                }
                                // Slot numbers above 10 are dropped rather than added.
                                if (ArrayNo < 10) {
                                    ArrThDiv.set(ArrayNo, ArrThDiv.get(ArrayNo) + scores);
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // Copies the ten list totals into the int array that is exposed as the result.
        for (i = 0; i < 10; i++) {
            favScoresArray[i] = ArrThDiv.get(i);
        }

    }


    /**
     * Does the same per-slot summing as the ScoresGame variant and produces the same outputs, but
     * adds the score to the slot without first comparing ArrayNo against 10.
     */
    void getThrowsAndLegsNumb_AndWriteEveryThrowData_Sector(String start, String finish) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String players, hist, scoresStr1, scoresStr2;
        int i, scores = 0, numPlayers = 2;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        List<List<Integer>> mainArr = new ArrayList<>();
        mainArr.add(new ArrayList<>());
        List<Integer> ArrThDiv = new ArrayList<Integer>();
        for (i = 0; i < 10; i++) ArrThDiv.add(i, 0);
        favScoresArray = new int[10];
        String HistOne = "1", HistDis = "-", pl1Nm, pl2Nm, Pl1Sc, Pl2Sc;


        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;
        int ArrayNo = 0, customThrow = 0;

        String selection;
        String[] selectionArgs;
        selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{GameType, plName, plName, HistDis, start, finish};

        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    players = cursor.getString(cursor.getColumnIndex("Hist"));
                    if (players.equals(HistOne))
                        legsNumb++;
                    hist = cursor.getString(cursor.getColumnIndex("Hist"));
                    if (hist.equals(HistDis)) {
                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        pl2Nm = " ";
                        if (numPlayers == 2)
                            pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            //Lista wyników gracza pl1
                            Pl1Sc = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                            //Lista wyników gracza pl2
                            Pl2Sc = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                            //Sprawdzenie czy wybrany gracz jest gracza 1 czy gracza 2
                            if ((pl1Nm.equals(plName) && !Pl1Sc.equals("-")) | (pl2Nm.equals(plName) && !Pl2Sc.equals("-"))) {
                                throwsNumb++;

                                scoresStr1 = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                                scoresStr2 = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                                if (pl1Nm.equals(plName) && !scoresStr1.equals("-")) {
                                    scores = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                    ArrayNo = customThrow - 1;
                                } else if (pl2Nm.equals(plName) && !scoresStr2.equals("-")) {
                                    scores = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                    ArrayNo = customThrow - 1;
                                }

                                // The list has exactly ten entries, so ArrNum must be 1..10. Any
                                // other value makes get/set throw IndexOutOfBoundsException.
                                ArrThDiv.set(ArrayNo, ArrThDiv.get(ArrayNo) + scores);

                            }
                        }
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        for (i = 0; i < 10; i++) {
            favScoresArray[i] = ArrThDiv.get(i);
        }

    }


    /**
     * Turns finished legs from sector-training games into a per-sector average percentage, sorts
     * the sectors, then stores either the best five or the worst five non-zero ones in the slot
     * fields. Each matching row is one leg, and the sector it belongs to is read from the end of
     * GameType.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(String start, String finish) {

//Metoda podzielona na trzy cz??ci:
        //1. Pobieranie z bazy danzch interesuj??cych zmiennych i wstawianie ich do odpowiednich list;
        //2. Zbieranie danych do liczenia ??redniej punkt??w danego dania oraz sortowanie wyniku;
        //3. Przypisanie zmiennym globalnym informacji na temat najlepszych/najgorszych sektor??w;
        //Do metody s?? pobierane 2 parametry: start,finish - okres obowiazywania niniejszej statystyki;

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String GameTypeDB, gameNameDB, pl1Nm, pl2Nm;
        int i, scores = 0, intGameTypeDB = 0, numPlayers = 2;
        // These four game types are excluded by the query below, so only sector games are parsed.
        String Game1 = "27", Game2 = "BR", Game3 = "DDV", Game4 = "Scores", HistOne = "1", HistDis = "-";
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

//Lista list W CELU pobraina i uporz??dkowania ilo??ci sektor??w w zale??no??ci od wyniku.
        List<Integer> ArrHit = new ArrayList<>();// Ilo???? trafie?? danego sektora
        List<Integer> ArrPkt = new ArrayList<>();// Ilo???? punkt??w wynikaj??ca z liczby trafie??

        for (i = 0; i < 22; i++) {//Dodanie zer do wszystkich komuurek w celu unikni??cia b????du braku listy, gdy wykorzystamy metod??: List.set(i).
            ArrHit.add(i, 0);
            ArrPkt.add(i, 0);
        }
        this.syData = new double[22];
        this.sxData = new double[22];
        favScoresArray = new int[22];
        FavourScoresDSector[] FavSector = new FavourScoresDSector[22];

        String selection;
        String[] selectionArgs;


        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;

        // Hist = "1" limits the query to finished legs, so each row returned is exactly one leg.
        selection = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{Game1, Game2, Game3, Game4, plName, plName, HistDis, HistOne, start, finish};
        //0.Wybrane s?? wszystkie gry z wykluczeniem DDV,Scores,27 i BR;
        //1.W kolumnie "Nazw?? gracza" musi si?? znale??? nazwa aktywnego gracza;
        //2.W kolumnie "Stat." musi by?? wpisane to co w HistDis;
        //3.W kolumnie "Hist" musi by?? wpisane to co w HistOne, czyli informacja o tym ??e leg si?? zako??czyl;
        //4.W kolumnia "Data" musi si?? znale??? w okresie miedzy dla kt??rego ma by?? liczona statystyka;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Every returned row is a leg, so legsNumb counts all rows, including those
                    // where plName turns out to sit in neither seat.
                    legsNumb++;
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    pl2Nm = " ";
                    if (numPlayers == 2)
                        pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    GameTypeDB = cursor.getString(cursor.getColumnIndex("GameType"));
                    // Points come from the seat that matches plName. If neither seat matches, the
                    // leg still counts as played, with 0 points.
                    if (pl1Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    else if (pl2Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                    else
                        scores = 0;
                    // Numer sektora zapisany jest w nazwie gry po pierwszych 6 znakach
                    gameNameDB = GameTypeDB.substring(6);
                    // The GameType text from its sixth character onward must be "Bull", which maps
                    // to index 21, or a number from 0 to 21. Anything else makes parseInt or set
                    // throw.
                    if (gameNameDB.equals("Bull"))
                        intGameTypeDB = 21;
                    else intGameTypeDB = Integer.parseInt(gameNameDB);
                    // ArrHit counts legs per sector and ArrPkt adds up their points.
                    ArrHit.set(intGameTypeDB, ArrHit.get(intGameTypeDB) + 1);
                    ArrPkt.set(intGameTypeDB, ArrPkt.get(intGameTypeDB) + scores);
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        for (i = 0; i < 22; i++) {//Pobieranie odpowiednich danych z tablicy do zmiennych dla wykresu
            {
                // Sectors with no legs get 0, which also avoids dividing by zero.
                if (ArrHit.get(i) != 0) {
                    // The percentage is points×100/(divider×legs). For example, with
                    // dividerForPercent 15, two legs totalling 21 points give 2100/30 = 70.0.
                    if (i == 21)
                        syData[i] = (double) ArrPkt.get(i) * 100.0 / (dividerForPercentBull * (double) ArrHit.get(i));//Dla BULL
                    else
                        syData[i] = (double) ArrPkt.get(i) * 100.0 / (dividerForPercent * (double) ArrHit.get(i));//Dla sektor??w
                    // Rounds to one decimal, half up, so for example 66.666… becomes 66.7.
                    syData[i] = (new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP)).doubleValue();
                } else
                    syData[i] = 0;

                String labels = "S" + String.valueOf(i);
                if (i == 21)
                    labels = "BULL";
                // The rounded percentage becomes hits (66.7 becomes 67) and the leg count becomes
                // games. The label is "S" plus the index, or "BULL" at index 21.
                FavSector[i] = new FavourScoresDSector((int) Math.round(syData[i]), labels, (int) Math.round(ArrHit.get(i)));
            }

        }

//Sortowanie tablicy
        Arrays.sort(FavSector);
        // Worst mode starts at the lowest non-zero percentage after the ascending sort. Sectors
        // with no legs and sectors that scored 0 are both skipped.
        if (game.equals("SSectorWorstSector")) {
//Szukanie pierwszego niezerowego elementu
            int firstNotNull = 0;
            for (i = 0; i <= 21; i++) {
                // If every percentage is 0, no break happens and firstNotNull stays 0, so the
                // worst slots take sorted entries 0..4, all of them zero.
                if (FavSector[i].hits != 0) {
//Jaki?? pole z niezerowym wynikiem znalalo si?? w tablicy. Wpisujemy j?? w indeks tablicy.
                    firstNotNull = i;
                    break;
                }
            }
            // Each guard keeps the index at or below 21. For example, firstNotNull 19 fills slots
            // 3, 4 and 5 from indices 21, 20 and 19, and leaves slots 1 and 2 as they were.
            if (firstNotNull <= 17) {
                fdouble1hits = FavSector[firstNotNull + 4].hits;
                fSector1 = FavSector[firstNotNull + 4].sector;
                fSector1Games = FavSector[firstNotNull + 4].games;
            }
            if (firstNotNull <= 18) {
                fdouble2hits = FavSector[firstNotNull + 3].hits;
                fSector2 = FavSector[firstNotNull + 3].sector;
                fSector2Games = FavSector[firstNotNull + 3].games;
            }
            if (firstNotNull <= 19) {
                fdouble3hits = FavSector[firstNotNull + 2].hits;
                fSector3 = FavSector[firstNotNull + 2].sector;
                fSector3Games = FavSector[firstNotNull + 2].games;
            }
            if (firstNotNull <= 20) {
                fdouble4hits = FavSector[firstNotNull + 1].hits;
                fSector4 = FavSector[firstNotNull + 1].sector;
                fSector4Games = FavSector[firstNotNull + 1].games;
            }
            // firstNotNull never exceeds 21, so slot 5 is always written in worst mode.
            if (firstNotNull <= 21) {
                fdouble5hits = FavSector[firstNotNull].hits;
                fSector5 = FavSector[firstNotNull].sector;
                fSector5Games = FavSector[firstNotNull].games;
            }
        } else {
            // Best mode reads the top five from the end of the ascending array, so slot 1 gets the
            // highest percentage. Among equal percentages, the higher sector index sorts later and
            // wins the earlier slot.
            fdouble1hits = FavSector[21].hits;
            fdouble2hits = FavSector[20].hits;
            fdouble3hits = FavSector[19].hits;
            fdouble4hits = FavSector[18].hits;
            fdouble5hits = FavSector[17].hits;
            fSector1 = FavSector[21].sector;
            fSector2 = FavSector[20].sector;
            fSector3 = FavSector[19].sector;
            fSector4 = FavSector[18].sector;
            fSector5 = FavSector[17].sector;
            fSector1Games = FavSector[21].games;
            fSector2Games = FavSector[20].games;
            fSector3Games = FavSector[19].games;
            fSector4Games = FavSector[18].games;
            fSector5Games = FavSector[17].games;
        }
    }

    /**
     * Does the same aggregation and selection as the sector method, but for doubles. It applies no
     * game-type filter, reads the sector from GameType after its seventh character, divides by a
     * fixed 30 per leg, and labels entries "D" plus the index.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_Double(String start, String finish) {
//Metoda podzielona na trzy cz??ci:
        //1. Pobieranie z bazy danzch interesuj??cych zmiennych i wstawianie ich do odpowiednich list;
        //2. Zbieranie danych do liczenia ??redniej punkt??w danego dania oraz sortowanie wyniku;
        //3. Przypisanie zmiennym globalnym informacji na temat najlepszych/najgorszych sektor??w;
        //Do metody s?? pobierane 2 parametry: start,finish - okres obowiazywania niniejszej statystyki;

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String HistOne = "1", HistDis = "-";
        String GameTypeDB, gameNameDB;
        int i, scores = 0, intGameTypeDB = 0, numPlayers = 2;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

//Lista list W CELU pobraina i uporz??dkowania ilo??ci sektor??w w zale??no??ci od wyniku.
        List<Integer> ArrHit = new ArrayList<>();// Ilo???? trafie?? danego sektora
        List<Integer> ArrPkt = new ArrayList<>();// Ilo???? punkt??w wynikaj??ca z liczby trafie??

        for (i = 0; i < 22; i++) {//Dodanie zer do wszystkich komuurek w celu unikni??cia b????du braku listy, gdy wykorzystamy metod??: List.set(i).
            ArrHit.add(i, 0);
            ArrPkt.add(i, 0);
        }
        this.syData = new double[22];
        this.sxData = new double[22];
        favScoresArray = new int[22];
        FavourScoresDSector[] FavSector = new FavourScoresDSector[22];

        String selection;
        String[] selectionArgs;


        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;
        // With no GameType condition, every finished leg of plName in the date range is parsed.
        // The table must therefore hold only rows whose GameType follows this suffix rule.
        selection = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{plName, plName, HistDis, HistOne, start, finish};
        //1.W kolumnie "Nazw?? gracza" musi si?? znale??? nazwa aktywnego gracza;
        //2.W kolumnie "Stat." musi by?? wpisane to co w HistDis;
        //3.W kolumnie "Hist" musi by?? wpisane to co w HistOne, czyli informacja o tym ??e leg si?? zako??czyl;
        //4.W kolumnia "Data" musi si?? znale??? w okresie miedzy dla kt??rego ma by?? liczona statystyka;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    legsNumb++;
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    String pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String pl2Nm = " ";
                    if (numPlayers == 2)
                        pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    GameTypeDB = cursor.getString(cursor.getColumnIndex("GameType"));
                    if (pl1Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    else if (pl2Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                    else
                        scores = 0;
                    // Numer sektora zapisany jest w nazwie gry po pierwszych 7 znakach
                    gameNameDB = GameTypeDB.substring(7);
                    // The text from the seventh character on must be "Bull", which maps to 21, or
                    // a number from 0 to 21. Otherwise parseInt or set throws.
                    if (gameNameDB.equals("Bull"))
                        intGameTypeDB = 21;
                    else intGameTypeDB = Integer.parseInt(gameNameDB);
                    ArrHit.set(intGameTypeDB, ArrHit.get(intGameTypeDB) + 1);
                    ArrPkt.set(intGameTypeDB, ArrPkt.get(intGameTypeDB) + scores);
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        for (i = 0; i < 22; i++) {//Pobieranie odpowiednich danych z tablicy do zmiennych dla wykresu
            {
                if (ArrHit.get(i) != 0) {
                    // The divisor is fixed at 30 per leg. For example, three legs totalling 45
                    // points give 4500/90 = 50.0.
                    syData[i] = (double) ArrPkt.get(i) * 100.0 / (30 * (double) ArrHit.get(i));//Dla sektor??w
                    syData[i] = (new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP)).doubleValue();
                } else
                    syData[i] = 0;

                String labels = "D" + String.valueOf(i);
                if (i == 21)
                    labels = "BULL";
                // Stores the rounded percentage as hits and the leg count as games, in the same
                // way as the sector variant.
                FavSector[i] = new FavourScoresDSector((int) Math.round(syData[i]), labels, (int) Math.round(ArrHit.get(i)));
            }

        }

//Sortowanie tablicy
        Arrays.sort(FavSector);
        // Worst-double mode mirrors the worst-sector selection: slot 5 gets the lowest non-zero
        // percentage, and slots beyond the available entries keep earlier values.
        if (game.equals("DSectorWorstDouble")) {
//Szukanie pierwszego niezerowego elementu
            int firstNotNull = 0;
            for (i = 0; i <= 21; i++) {
                if (FavSector[i].hits != 0) {
//Jaki?? pole z niezerowym wynikiem znalalo si?? w tablicy. Wpisujemy j?? w indeks tablicy.
                    firstNotNull = i;
                    break;
                }
            }
            // Each guard keeps the index at or below 21. For example, firstNotNull 17 fills all
            // five slots from indices 21 down to 17.
            if (firstNotNull <= 17) {
                fdouble1hits = FavSector[firstNotNull + 4].hits;
                fSector1 = FavSector[firstNotNull + 4].sector;
                fSector1Games = FavSector[firstNotNull + 4].games;
            }
            if (firstNotNull <= 18) {
                fdouble2hits = FavSector[firstNotNull + 3].hits;
                fSector2 = FavSector[firstNotNull + 3].sector;
                fSector2Games = FavSector[firstNotNull + 3].games;
            }
            if (firstNotNull <= 19) {
                fdouble3hits = FavSector[firstNotNull + 2].hits;
                fSector3 = FavSector[firstNotNull + 2].sector;
                fSector3Games = FavSector[firstNotNull + 2].games;
            }
            if (firstNotNull <= 20) {
                fdouble4hits = FavSector[firstNotNull + 1].hits;
                fSector4 = FavSector[firstNotNull + 1].sector;
                fSector4Games = FavSector[firstNotNull + 1].games;
            }
            if (firstNotNull <= 21) {
                fdouble5hits = FavSector[firstNotNull].hits;
                fSector5 = FavSector[firstNotNull].sector;
                fSector5Games = FavSector[firstNotNull].games;
            }
        } else {
            // Best mode fills slot 1 from the highest sorted percentage through slot 5 from the
            // fifth-highest, and always writes all five slots.
            fdouble1hits = FavSector[21].hits;
            fdouble2hits = FavSector[20].hits;
            fdouble3hits = FavSector[19].hits;
            fdouble4hits = FavSector[18].hits;
            fdouble5hits = FavSector[17].hits;
            fSector1 = FavSector[21].sector;
            fSector2 = FavSector[20].sector;
            fSector3 = FavSector[19].sector;
            fSector4 = FavSector[18].sector;
            fSector5 = FavSector[17].sector;
            fSector1Games = FavSector[21].games;
            fSector2Games = FavSector[20].games;
            fSector3Games = FavSector[19].games;
            fSector4Games = FavSector[18].games;
            fSector5Games = FavSector[17].games;
        }
    }
}
