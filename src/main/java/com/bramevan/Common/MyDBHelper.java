/*
 * Builds and maintains the SQLite store for game state and training history through
 * SQLiteOpenHelper: onCreate lays down the current game tables, and onUpgrade brings older files
 * forward by version thresholds by creating missing tables, adding columns and seeding
 * Players_table with a stored player name. The other methods take an already open SQLiteDatabase
 * and inspect or trim the trailing rows of a game table, where Hist = 1 or a numberGame other than
 * "-" marks a finished row. They also rename a player across tables, drop legacy tables and copy
 * rows from legacy history tables into Training_table. Whole-file byte copies export, import or
 * install the database and report the outcome in a Toast. The only state carried between calls is
 * lastPlayerName, which the copyLastPlayer methods set and writeLastPlayerToPlayersTable reads.
 */
package com.bramevan.Common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.bramevan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each instance opens the file named by DATABASE_NAME at the version passed to its constructor.
 * The helper-managed connection and the extra read-write handle that openDB stores in dbObj are
 * both released by close().
 */
public class MyDBHelper extends SQLiteOpenHelper {

    final String LOG_TAG = "myLogs";

    public static final String DATE_INPUT_FORMAT = "d MMM yyyy, HH:mm:ss";
    public static final String DATE_OUTPUT_FORMAT = "yyyy-MM-dd HH:mm:ss:sss";
    /**
     * Name given to SQLiteOpenHelper and also to getDatabasePath in checkDB, openDB, backup and
     * importDB, so all of them address the same file. It has no ".db" suffix, unlike DB_NAME
     * below.
     */
    public static final String DATABASE_NAME = "myDB1";
    /**
     * The highest threshold tested in onUpgrade is 22 (oldVersion < 22), so a helper built with 22
     * runs every migration block for any older file, while a file already at 22 skips them all.
     */
    public static int dbVer = 22;


    /**
     * Table names for the per-mode history, table, stat and best tables. In this class they are
     * used by the delete_* methods, which drop them one by one, while the migrations in the
     * ReWrite_Training_table_From_* methods name their source tables as literals.
     */
    public static final String TABLE_myhistCR = "myhistCR";
    public static final String TABLE_myhistBR = "myhistBR";
    public static final String TABLE_myhistBR2 = "myhistBR2";
    public static final String TABLE_myhist27 = "myhist27";
    public static final String TABLE_myhist272 = "myhist272";
    public static final String TABLE_myhistBull = "myhistBull";
    public static final String TABLE_myhistBull2 = "myhistBull2";
    public static final String TABLE_myhistS15 = "myhistS15";
    public static final String TABLE_myhistS16 = "myhistS16";
    public static final String TABLE_myhistS17 = "myhistS17";
    public static final String TABLE_myhistS18 = "myhistS18";
    public static final String TABLE_myhistS19 = "myhistS19";
    public static final String TABLE_myhistS20 = "myhistS20";
    public static final String TABLE_myhistS152 = "myhistS152";
    public static final String TABLE_myhistS162 = "myhistS162";
    public static final String TABLE_myhistS172 = "myhistS172";
    public static final String TABLE_myhistS182 = "myhistS182";
    public static final String TABLE_myhistS192 = "myhistS192";
    public static final String TABLE_myhistS202 = "myhistS202";

    public static final String TABLE_myhistScores = "myhistScores";
    public static final String TABLE_myhistScores2 = "myhistScores2";
    public static final String TABLE_myhistDC = "myhistDC";
    public static final String TABLE_myhistDDV = "myhistDDV";
    public static final String TABLE_mytableCR = "mytableCR";
    public static final String TABLE_mytableBR = "mytableBR";
    public static final String TABLE_mytableBR2 = "mytableBR2";
    public static final String TABLE_mytableScores = "mytableScores";
    public static final String TABLE_mytableScores2 = "mytableScores2";
    public static final String TABLE_mystatScores = "mystatScores";
    public static final String TABLE_mystatScores2 = "mystatScores2";
    public static final String TABLE_mytableS20 = "mytableS20";
    public static final String TABLE_mystatS20 = "mystatS20";
    public static final String TABLE_mystatS202 = "mystatS202";
    public static final String TABLE_mystatS2036 = "mystatS2036";
    public static final String TABLE_mytableS202 = "mytableS202";
    public static final String TABLE_mytableS2036 = "mytableS2036";
    public static final String TABLE_mybestS20 = "mybestS20";
    public static final String TABLE_mybestS15 = "mybestS15";
    public static final String TABLE_mybestS16 = "mybestS16";
    public static final String TABLE_mybestS17 = "mybestS17";
    public static final String TABLE_mybestS18 = "mybestS18";
    public static final String TABLE_mybestS19 = "mybestS19";
    public static final String TABLE_mybestBull = "mybestBull";
    public static final String TABLE_mybestBR = "mybestBR";
    public static final String TABLE_mybest27 = "mybest27";
    public static final String TABLE_mybestDDV = "mybestDDV";
    public static final String TABLE_mybestScores = "mybestScores";
    public static final String TABLE_mystat27 = "mystat27";
    public static final String TABLE_mystat2736 = "mystat2736";
    public static final String TABLE_mytable27 = "mytable27";
    public static final String TABLE_mytable2736 = "mytable2736";
    public static final String TABLE_mystat272 = "mystat272";
    public static final String TABLE_mytable272 = "mytable272";
    public static final String TABLE_mystatBR = "mystatBR";
    public static final String TABLE_mystatBR2 = "mystatBR2";
    public static final String TABLE_mystatBR36 = "mystatBR36";
    public static final String TABLE_mystatScores36 = "mystatScores36";
    public static final String TABLE_mytableBR36 = "mytableBR36";
    public static final String TABLE_mytableScores36 = "mytableScores36";
    public static final String TABLE_mystatDDV = "mystatDDV";
    public static final String TABLE_mytableDDV = "mytableDDV";
    public static final String TABLE_mystatDC = "mystatDC";
    public static final String TABLE_mytableDC = "mytableDC";
    public static final String TABLE_mysettingsBR = "mysettingsBR";
    public static final String TABLE_FullStatDDV = "FullStatDDV";
    public static final String TABLE_DateFullHistDDV = "DateFullHistDDV";
    public static final String TABLE_FullHistX01 = "FullHistX01";
    public static final String TABLE_FullStatX01 = "FullStatX01";
    public static final String TABLE_DateFullHist = "DateFullHist";
    public static final String TABLE_Pl1DHist = "Pl1DHist";
    public static final String TABLE_Pl2DHist = "Pl2DHist";
    public static final String TABLE_FullHistX01Details = "FullHistX01Details";
    public static final String TABLE_FullHistX01DetailsTemp = "FullHistX01DetailsTemp";
    public static final String TABLE_mystatDCUnite = "mystatDCUnite";
    public static final String TABLE_mySectorsLvl = "mySectorsLvl";
    public static final String TABLE_myGame = "myGame";
    public static final String TABLE_Training_table = "Training_table";
    public static final String TABLE_Double_Training_table = "Double_Training_table";
    public static final String TABLE_Check_Training_table = "Check_Training_table";
    public static final String TABLE_x01_table = "x01_table";
    public static final String TABLE_x01_table_tmp = "x01_table_tmp";
    public static final String TABLE_Cricket_table = "Cricket_table";
    public static final String TABLE_Cricket_3pl_table = "Cricket_3pl_table";
    public static final String TABLE_x01_3_table = "x01_3_table";

    /**
     * Column names used to build the ALTER TABLE statements below, so each statement and the code
     * that reads the column (for example getPairGame with COLUMN_Pair) share one spelling.
     */
    public static final String COLUMN_Game3 = "Game3";
    public static final String COLUMN_Game4 = "Game4";
    public static final String COLUMN_DataStat = "DataStat";
    public static final String COLUMN_Pair = "Pair";
    public static final String COLUMN_PlayerThrowPair = "PlayerThrowPair";
    public static final String COLUMN_Pl12Name = "Pl12Name";
    public static final String COLUMN_Pl22Name = "Pl22Name";

    /**
     * Update_cricket_table applies the four CR statements in order. Each adds to an older
     * Cricket_table one of the columns Pair, PlayerThrowPair, Pl12Name and Pl22Name, which
     * Create_Cricket_table already declares, so upgraded and freshly created files end with the
     * same columns.
     */
    private static final String DATABASE_CR_ALTER1 = "ALTER TABLE "
            + TABLE_Cricket_table + " ADD COLUMN " + COLUMN_Pair
            + " integer;";
    private static final String DATABASE_CR_ALTER2 = "ALTER TABLE "
            + TABLE_Cricket_table + " ADD COLUMN " + COLUMN_PlayerThrowPair
            + " integer;";
    private static final String DATABASE_CR_ALTER3 = "ALTER TABLE "
            + TABLE_Cricket_table + " ADD COLUMN " + COLUMN_Pl12Name
            + " text;";
    private static final String DATABASE_CR_ALTER4 = "ALTER TABLE "
            + TABLE_Cricket_table + " ADD COLUMN " + COLUMN_Pl22Name
            + " text;";

    /**
     * ALTER1 to ALTER4 add to an older x01_table the Pair, PlayerThrowPair, Pl12Name and Pl22Name
     * columns that Create_x01_table already declares. Update_x01_table runs them together in one
     * transaction.
     */
    private static final String DATABASE_X01_ALTER1 = "ALTER TABLE "
            + TABLE_x01_table + " ADD COLUMN " + COLUMN_Pair
            + " integer;";
    private static final String DATABASE_X01_ALTER2 = "ALTER TABLE "
            + TABLE_x01_table + " ADD COLUMN " + COLUMN_PlayerThrowPair
            + " integer;";
    private static final String DATABASE_X01_ALTER3 = "ALTER TABLE "
            + TABLE_x01_table + " ADD COLUMN " + COLUMN_Pl12Name
            + " text;";
    private static final String DATABASE_X01_ALTER4 = "ALTER TABLE "
            + TABLE_x01_table + " ADD COLUMN " + COLUMN_Pl22Name
            + " text;";
    private static final String DATABASE_X01_ALTER5 = "ALTER TABLE "
            + TABLE_x01_table + " ADD COLUMN " + COLUMN_DataStat
            + " text;";

    private static final String DATABASE_myGames_ALTER1 = "ALTER TABLE "
            + TABLE_myGame + " ADD COLUMN " + COLUMN_Game3
            + " text;";

    private static final String DATABASE_myGames_ALTER2 = "ALTER TABLE "
            + TABLE_myGame + " ADD COLUMN " + COLUMN_Game4
            + " text;";

    MyDBHelper myDBHelper;
    /**
     * Context exactly as passed to the constructor. It supplies getDatabasePath and is the Toast
     * context, while the context field below holds its application context and serves assets and
     * string resources.
     */
    private Context mContext;
    /**
     * Separate read-write handle opened by openDB on the same file as the helper's own connection.
     * close() closes it before the helper's connection, and it stays null until openDB runs.
     */
    private SQLiteDatabase dbObj;

    Context context;

    public static int numStrings;

    String[] idSrtingsArray;
    String[] numSrtingsArray;
    String[] numSrtingsArrayFormatted;

    public static String DB_NAME = DATABASE_NAME + ".db";
    public static String DB_PATH = "//data//com.bramevan//databases//myDB1";

    /**
     * Set by copyLastPlayerFromTrainingTable or copyLastPlayerFromX01Table and read by
     * writeLastPlayerToPlayersTable during onUpgrade. A copy method leaves it untouched when its
     * table is empty, so a value found earlier survives a later empty lookup.
     */
    String lastPlayerName;

    /**
     * dbVer is handed straight to SQLiteOpenHelper, which compares it with the version stored in
     * the file to choose between onCreate and onUpgrade.
     */
    public MyDBHelper(Context context, int dbVer) {
        super(context, DATABASE_NAME, null, dbVer);
        mContext = context;

        this.context = context.getApplicationContext();
    }

    /**
     * SQLiteOpenHelper calls this when the file has no version yet, inside its own transaction. It
     * creates the nine current tables with plain CREATE TABLE and no IF NOT EXISTS, so running it
     * against a file that already holds any of them throws and the whole creation rolls back.
     */
    public void onCreate(SQLiteDatabase db) {
        Create_myGame(db);
        Create_Cricket_table(db);
        Create_Training_table(db);
        Create_x01_table(db);
        Create_Players_table(db);
        Create_x01_3_table(db);
        Create_Double_Training_table(db);
        Create_Check_Training_table(db);
        Create_Cricket_3pl_table(db);
    }

    /**
     * Each block tests oldVersion on its own, so every step whose threshold lies above the old
     * version runs. A file at 18 gets the 19, 20, 21 and 22 steps, and a file at 21 gets only the
     * Cricket_3pl_table creation. SQLiteOpenHelper runs this inside its transaction, so the nested
     * transactions in the helpers below join it.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Players_table first appeared at 17, so older files get it created here. It is then
        // seeded with Pl1Name of the last Training_table row, or of the last x01_table row when
        // the training lookup gives nothing usable.
        if (oldVersion < 17) {
            Create_Players_table(db);
            copyLastPlayerFromTrainingTable(db);
            // A name counts as missing when it is null, empty or the literal text "null". For
            // example, a last Training_table row with Pl1Name "null" falls through to the
            // x01_table lookup, and if that also gives nothing, no Players_table row is written.
            if (lastPlayerName == null || lastPlayerName.isEmpty() || lastPlayerName.equals("null") ) {
                copyLastPlayerFromX01Table(db);
                if (lastPlayerName == null || lastPlayerName.isEmpty() || lastPlayerName.equals("null") ) {
                    // skip, no last player found in either table
                } else writeLastPlayerToPlayersTable(db);
            } else writeLastPlayerToPlayersTable(db);
        }
        // This step runs after the seeding above even though its threshold is lower. The seeding
        // reads only Pl1Name, not the columns added here, so the order between the two blocks has
        // no effect on the result.
        if (oldVersion < 16) {
            Update_x01_table(db);
        }
        // Double_Training_table arrived at 19. Because of the plain CREATE TABLE, this must not
        // run on a file that already has it, which the version test ensures as long as the stored
        // version is accurate.
        if (oldVersion < 19) {
            Create_Double_Training_table(db);
        }
        if (oldVersion < 20) {
            Create_Check_Training_table(db);
        }
        // The Cricket columns arrived at 21, so a file at 20 or below gets the four ALTER
        // statements, which supply the columns Create_Cricket_table now declares directly.
        if (oldVersion < 21) {
            Update_cricket_table(db);
        }
        // A file at 21 gets only this step. Its Cricket_table already carries the columns added at
        // 21.
        if (oldVersion < 22) {
            Create_Cricket_3pl_table(db);
        }
    }

    /**
     * Holds the sector level and the game names. Game3 and Game4 appear only in the ALTER strings
     * above, not in this definition.
     */
    void Create_myGame(SQLiteDatabase db) {
        db.execSQL("create table myGame ("
                +"id integer primary key autoincrement,"+"SectorsLvl integer,"+"Game text,"+"Game2 text"
                + ");");
    }

    /**
     * Fixed-width row schema with six player slots (Pl1 to Pl6) for each per-player field. Data
     * and DataHist hold text, and Hist is the integer that ClearAppendix and getUnfinishedGame
     * treat as the finished marker when it equals 1.
     */
    void Create_Training_table(SQLiteDatabase db) {
        db.execSQL("create table Training_table ("
                + "id integer primary key autoincrement,"
                +"Stat integer,"
                +"Hist integer,"
                +"GameType text,"
                +"numPlayers integer,"
                +"First integer,"
                +"numberGame integer,"
                +"Data text,"
                +"DataHist text,"
                +"NumClickOk integer,"
                +"Pl1Name text,"
                +"Pl2Name text,"
                +"Pl3Name text,"
                +"Pl4Name text,"
                +"Pl5Name text,"
                +"Pl6Name text,"
                +"Player1Res text,"
                +"Player2Res text,"
                +"Player3Res text,"
                +"Player4Res text,"
                +"Player5Res text,"
                +"Player6Res text,"
                +"Player1ArrNum integer,"
                +"Player2ArrNum integer,"
                +"Player3ArrNum integer,"
                +"Player4ArrNum integer,"
                +"Player5ArrNum integer,"
                +"Player6ArrNum integer,"
                +"Player1Scores integer,"
                +"Player2Scores integer,"
                +"Player3Scores integer,"
                +"Player4Scores integer,"
                +"Player5Scores integer,"
                +"Player6Scores integer,"
                +"Player1Points integer,"
                +"Player2Points integer,"
                +"Player3Points integer,"
                +"Player4Points integer,"
                +"Player5Points integer,"
                +"Player6Points integer,"
                +"Player1In integer,"
                +"Player2In integer,"
                +"Player3In integer,"
                +"Player4In integer,"
                +"Player5In integer,"
                +"Player6In integer,"
                +"Player1Count integer,"
                +"Player2Count integer,"
                +"Player3Count integer,"
                +"Player4Count integer,"
                +"Player5Count integer,"
                +"Player6Count integer,"
                +"loseStepPl1 integer,"
                +"loseStepPl2 integer,"
                +"loseStepPl3 integer,"
                +"loseStepPl4 integer,"
                +"loseStepPl5 integer,"
                +"loseStepPl6 integer,"
                +"AntiStress integer,"
                +"histClearOn integer,"
                +"NegValue integer,"
                +"NewGame integer"
                + ");");
    }

    /**
     * Column list for a two-player game, with Pl12Name and Pl22Name as extra partner names and
     * Pair read back by getPairGame. The last append closes the parenthesis and statement, so a
     * column added after NewGame must move the ");" to the new last entry.
     */
    void Create_x01_table(SQLiteDatabase db) {

        StringBuilder sbTable = new StringBuilder("create table x01_table (");
        sbTable.append("id").append(" integer primary key autoincrement,");
        sbTable.append("GameType").append(" integer,");
        sbTable.append("Stat").append(" integer,");
        sbTable.append("Hist").append(" integer,");
        sbTable.append("Data").append(" text,");
        sbTable.append("DataHist").append(" text,");
        sbTable.append("LegNumber").append(" text,");
        sbTable.append("SetNumber").append(" text,");
        sbTable.append("numberGame").append(" integer,");
        sbTable.append("Comp").append(" integer,");
        sbTable.append("Pair").append(" integer,");
        sbTable.append("First").append(" integer,");
        sbTable.append("BeginLeg").append(" integer,");
        sbTable.append("BeginSet").append(" integer,");
        sbTable.append("PlayerThrow").append(" integer,");
        sbTable.append("PlayerThrowPair").append(" integer,");
        sbTable.append("NumClickOk").append(" integer,");
        sbTable.append("Pl1Name").append(" text,");
        sbTable.append("Pl2Name").append(" text,");
        sbTable.append("Pl12Name").append(" text,");
        sbTable.append("Pl22Name").append(" text,");
        sbTable.append("Player1Res").append(" text,");
        sbTable.append("Player2Res").append(" text,");
        sbTable.append("Player1Count").append(" text,");
        sbTable.append("Player2Count").append(" text,");
        sbTable.append("Player1CountSet").append(" text,");
        sbTable.append("Player2CountSet").append(" text,");
        sbTable.append("Player1In").append(" integer,");
        sbTable.append("Player2In").append(" integer,");
        sbTable.append("Player1ArrNum").append(" integer,");
        sbTable.append("Player2ArrNum").append(" integer,");
        sbTable.append("Player1ArrNumStep").append(" integer,");
        sbTable.append("Player2ArrNumStep").append(" integer,");
        sbTable.append("DoubleAttempt1").append(" integer,");
        sbTable.append("DoubleAttempt2").append(" integer,");
        sbTable.append("DoubleIn1").append(" integer,");
        sbTable.append("DoubleIn2").append(" integer,");
        sbTable.append("Player1Begin").append(" integer,");
        sbTable.append("Player2Begin").append(" integer,");
        sbTable.append("Player1End").append(" integer,");
        sbTable.append("Player2End").append(" integer,");
        sbTable.append("DOtryBot").append(" integer,");
        sbTable.append("ThrowBot").append(" integer,");
        sbTable.append("CompLevel").append(" integer,");
        sbTable.append("DO").append(" integer,");
        sbTable.append("CheckOutMode").append(" integer,");
        sbTable.append("Sets").append(" integer,");
        sbTable.append("SetsLevel").append(" integer,");
        sbTable.append("histClearOn").append(" integer,");
        sbTable.append("NewGame").append(" integer"+");");

        db.execSQL(sbTable.toString());
    }

    /**
     * Three-player counterpart of x01_table. It has no Comp, Pair, PlayerThrowPair or bot columns,
     * so the pair helpers that read COLUMN_Pair cannot be pointed at this table.
     */
    void Create_x01_3_table(SQLiteDatabase db) {
        StringBuilder sbTable = new StringBuilder("create table x01_3_table (");
        sbTable.append("id").append(" integer primary key autoincrement,");
        sbTable.append("GameType").append(" integer,");
        sbTable.append("Stat").append(" integer,");
        sbTable.append("Hist").append(" integer,");
        sbTable.append("Data").append(" text,");
        sbTable.append("DataHist").append(" text,");
        sbTable.append("LegNumber").append(" text,");
        sbTable.append("SetNumber").append(" text,");
        sbTable.append("numberGame").append(" integer,");
        sbTable.append("First").append(" integer,");
        sbTable.append("BeginLeg").append(" integer,");
        sbTable.append("BeginSet").append(" integer,");
        sbTable.append("PlayerThrow").append(" integer,");
        sbTable.append("NumClickOk").append(" integer,");
        sbTable.append("Pl1Name").append(" text,");
        sbTable.append("Pl2Name").append(" text,");
        sbTable.append("Pl3Name").append(" text,");
        sbTable.append("Player1Res").append(" text,");
        sbTable.append("Player2Res").append(" text,");
        sbTable.append("Player3Res").append(" text,");
        sbTable.append("Player1Count").append(" text,");
        sbTable.append("Player2Count").append(" text,");
        sbTable.append("Player3Count").append(" text,");
        sbTable.append("Player1CountSet").append(" text,");
        sbTable.append("Player2CountSet").append(" text,");
        sbTable.append("Player3CountSet").append(" text,");
        sbTable.append("Player1In").append(" integer,");
        sbTable.append("Player2In").append(" integer,");
        sbTable.append("Player3In").append(" integer,");
        sbTable.append("Player1ArrNum").append(" integer,");
        sbTable.append("Player2ArrNum").append(" integer,");
        sbTable.append("Player3ArrNum").append(" integer,");
        sbTable.append("Player1ArrNumStep").append(" integer,");
        sbTable.append("Player2ArrNumStep").append(" integer,");
        sbTable.append("Player3ArrNumStep").append(" integer,");
        sbTable.append("DoubleAttempt1").append(" integer,");
        sbTable.append("DoubleAttempt2").append(" integer,");
        sbTable.append("DoubleAttempt3").append(" integer,");
        sbTable.append("DoubleIn1").append(" integer,");
        sbTable.append("DoubleIn2").append(" integer,");
        sbTable.append("DoubleIn3").append(" integer,");
        sbTable.append("Player1Begin").append(" integer,");
        sbTable.append("Player2Begin").append(" integer,");
        sbTable.append("Player3Begin").append(" integer,");
        sbTable.append("Player1End").append(" integer,");
        sbTable.append("Player2End").append(" integer,");
        sbTable.append("Player3End").append(" integer,");
        sbTable.append("DO").append(" integer,");
        sbTable.append("CheckOutMode").append(" integer,");
        sbTable.append("Sets").append(" integer,");
        sbTable.append("SetsLevel").append(" integer,");
        sbTable.append("histClearOn").append(" integer,");
        sbTable.append("NewGame").append(" integer"+");");
        db.execSQL(sbTable.toString());
    }

    /**
     * Player roster with an autoincrement id. PlName is the column that
     * writeLastPlayerToPlayersTable fills and that ReWrite_Players_table_with_new_player renames.
     */
    void Create_Players_table(SQLiteDatabase db) {
        StringBuilder sbTable = new StringBuilder("create table Players_table (");
        sbTable.append("id").append(" integer primary key autoincrement,");
        sbTable.append("PlName").append(" text,");
        sbTable.append("SomeData").append(" text,");
        sbTable.append("SomeData1").append(" text"+");");
        db.execSQL(sbTable.toString());
    }

    /**
     * A single concatenated string lists per-sector Left/Right counters for sectors 15 to 20 and
     * 25, along with both players' names and partner names. numberGame is declared integer, but
     * getUnfinishedGameCricket and ClearAppendixCricket read it as text and compare it with "-".
     */
    void Create_Cricket_table(SQLiteDatabase db) {
        StringBuilder sbTable = new StringBuilder("create table Cricket_table ("+
                "id"+" integer primary key autoincrement,"+
                "Data text,"+"DataHist text,"+"numberGame integer,"+"Player1Count integer,"+
                "Player2Count integer,"+"PlGo integer,"+"CricketType integer,"+"numberClick integer,"+"maxIn integer,"+
                "sector20Left integer,"+"sector19Left integer,"+"sector18Left integer,"+"sector17Left integer,"+"sector16Left integer,"+"sector15Left integer,"+"sector25Left integer,"+
                "sector20Right integer,"+"sector19Right integer,"+"sector18Right integer,"+"sector17Right integer,"+"sector16Right integer,"+"sector15Right integer,"+"sector25Right integer,"+
                "sectorLegCountLeft integer,"+"sectorLegCountRight integer,"+"sectorAllCountLeft integer,"+"sectorAllCountRight integer," +
                "Pl1Name text,"+"Pl2Name text,"+"Pl12Name text,"+"Pl22Name text,"+
                "Player1Dart integer,"+"Player2Dart integer,"+"Player1Res integer,"+"Player2Res integer," +
                "Player1ArrNum integer,"+"Player2ArrNum integer,"+"First integer,"+
                "NewGame integer,"+"Comp integer,"+"Pair integer,"+"CompLevel integer,"+"histClearOn integer," +
                "SleftRight integer,"+"PlayerThrowPair integer"+ ");");

        db.execSQL(sbTable.toString());
    }

    /**
     * Three-side Cricket layout that adds Center counterparts for every Left/Right sector and leg
     * counter and a third player slot. Unlike Cricket_table, it has no Pl12Name, Pl22Name or
     * PlayerThrowPair column.
     */
    void Create_Cricket_3pl_table(SQLiteDatabase db) {
        StringBuilder sbTable = new StringBuilder("create table Cricket_3pl_table ("+
                "id"+" integer primary key autoincrement,"+
                "Data text,"+"DataHist text,"+"numberGame integer,"+
                "Player1Count integer,"+"Player2Count integer,"+"Player3Count integer,"+
                "PlGo integer,"+"CricketType integer,"+"numberClick integer,"+"maxIn integer,"+
                "sector20Left integer,"+"sector19Left integer,"+"sector18Left integer,"+"sector17Left integer,"+"sector16Left integer,"+"sector15Left integer,"+"sector25Left integer,"+
                "sector20Center integer,"+"sector19Center integer,"+"sector18Center integer,"+"sector17Center integer,"+"sector16Center integer,"+"sector15Center integer,"+"sector25Center integer,"+
                "sector20Right integer,"+"sector19Right integer,"+"sector18Right integer,"+"sector17Right integer,"+"sector16Right integer,"+"sector15Right integer,"+"sector25Right integer,"+
                "sectorLegCountLeft integer,"+"sectorLegCountCenter integer,"+"sectorLegCountRight integer,"+"sectorAllCountLeft integer,"+"sectorAllCountCenter integer,"+"sectorAllCountRight integer," +
                "Pl1Name text,"+"Pl2Name text,"+"Pl3Name text,"+
                "Player1Dart integer,"+"Player2Dart integer,"+"Player3Dart integer,"+
                "Player1Res integer,"+"Player2Res integer,"+"Player3Res integer," +
                "Player1ArrNum integer,"+"Player2ArrNum integer,"+"Player3ArrNum integer,"+
                "First integer,"+
                "NewGame integer,"+"Comp integer,"+"Pair integer,"+"CompLevel integer,"+"histClearOn integer," +
                "SleftRight integer"+ ");");

        db.execSQL(sbTable.toString());
    }

    //****** Creating Double Training ******
    void Create_Double_Training_table(SQLiteDatabase db) {
        // Same column list as Training_table under another name. It is created both in onCreate
        // and in onUpgrade for files below version 19.
        db.execSQL("create table Double_Training_table ("
                +"id integer primary key autoincrement,"+
                        "Stat integer,"+
                        "Hist integer,"+
                        "GameType text,"+
                        "numPlayers integer,"+
                        "First integer,"+
                        "numberGame integer,"+
                        "Data text,"+"DataHist text,"+
                        "NumClickOk integer,"+"Pl1Name text,"+"Pl2Name text,"+"Pl3Name text,"+"Pl4Name text,"+"Pl5Name text,"+"Pl6Name text,"+
                        "Player1Res text,"+"Player2Res text,"+"Player3Res text,"+"Player4Res text,"+"Player5Res text,"+"Player6Res text,"+
                        "Player1ArrNum integer,"+"Player2ArrNum integer,"+"Player3ArrNum integer,"+"Player4ArrNum integer,"+"Player5ArrNum integer,"+"Player6ArrNum integer,"+
                        "Player1Scores integer,"+"Player2Scores integer,"+"Player3Scores integer,"+"Player4Scores integer,"+"Player5Scores integer,"+"Player6Scores integer,"+
                        "Player1Points integer,"+"Player2Points integer,"+"Player3Points integer,"+"Player4Points integer,"+"Player5Points integer,"+"Player6Points integer,"+
                        "Player1In integer,"+"Player2In integer,"+"Player3In integer,"+"Player4In integer,"+"Player5In integer,"+"Player6In integer,"+
                        "Player1Count integer,"+"Player2Count integer,"+"Player3Count integer,"+"Player4Count integer,"+"Player5Count integer,"+"Player6Count integer,"+
                        "loseStepPl1 integer,"+"loseStepPl2 integer,"+"loseStepPl3 integer,"+"loseStepPl4 integer,"+"loseStepPl5 integer,"+"loseStepPl6 integer,"+
                        "AntiStress integer,"+"histClearOn integer,"+"NegValue integer,"+"NewGame integer"
                + ");");
    }

    //****** Creating Checkout Training ******
    void Create_Check_Training_table(SQLiteDatabase db) {
        // Same six-slot column list as Training_table and Double_Training_table. It is created in
        // onCreate and in onUpgrade for files below version 20.
        db.execSQL("create table Check_Training_table ("
                +"id integer primary key autoincrement,"+
                "Stat integer,"+
                "Hist integer,"+
                "GameType text,"+
                "numPlayers integer,"+
                "First integer,"+
                "numberGame integer,"+
                "Data text,"+"DataHist text,"+
                "NumClickOk integer,"+"Pl1Name text,"+"Pl2Name text,"+"Pl3Name text,"+"Pl4Name text,"+"Pl5Name text,"+"Pl6Name text,"+
                "Player1Res text,"+"Player2Res text,"+"Player3Res text,"+"Player4Res text,"+"Player5Res text,"+"Player6Res text,"+
                "Player1ArrNum integer,"+"Player2ArrNum integer,"+"Player3ArrNum integer,"+"Player4ArrNum integer,"+"Player5ArrNum integer,"+"Player6ArrNum integer,"+
                "Player1Scores integer,"+"Player2Scores integer,"+"Player3Scores integer,"+"Player4Scores integer,"+"Player5Scores integer,"+"Player6Scores integer,"+
                "Player1Points integer,"+"Player2Points integer,"+"Player3Points integer,"+"Player4Points integer,"+"Player5Points integer,"+"Player6Points integer,"+
                "Player1In integer,"+"Player2In integer,"+"Player3In integer,"+"Player4In integer,"+"Player5In integer,"+"Player6In integer,"+
                "Player1Count integer,"+"Player2Count integer,"+"Player3Count integer,"+"Player4Count integer,"+"Player5Count integer,"+"Player6Count integer,"+
                "loseStepPl1 integer,"+"loseStepPl2 integer,"+"loseStepPl3 integer,"+"loseStepPl4 integer,"+"loseStepPl5 integer,"+"loseStepPl6 integer,"+
                "AntiStress integer,"+"histClearOn integer,"+"NegValue integer,"+"NewGame integer"
                + ");");
    }

    /**
     * Creates a two-slot variant under the same name, Double_Training_table. Because both use
     * plain CREATE TABLE, only one of the two definitions can exist at a time, and calling this
     * while the six-slot table exists throws.
     */
    void Create_Double_Training_table_Short(SQLiteDatabase db) {
        db.execSQL("create table Double_Training_table ("
                +"id integer primary key autoincrement,"+
                "Stat integer,"+
                "Hist integer,"+
                "GameType text,"+
                "numPlayers integer,"+
                "First integer,"+
                "numberGame integer,"+
                "Data text,"+"DataHist text,"+
                "NumClickOk integer,"+"Pl1Name text,"+"Pl2Name text,"+
                "Player1Res text,"+"Player2Res text,"+
                "Player1ArrNum integer,"+"Player2ArrNum integer,"+
                "Player1Scores integer,"+"Player2Scores integer,"+
                "Player1Points integer,"+"Player2Points integer,"+
                "Player1In integer,"+"Player2In integer,"+
                "Player1Count integer,"+"Player2Count integer,"+
                "loseStepPl1 integer,"+"loseStepPl2 integer,"+
                "AntiStress integer,"+"histClearOn integer,"+"NegValue integer,"+"NewGame integer"
                + ");");
    }

    /**
     * If an ALTER throws, setTransactionSuccessful is skipped and endTransaction rolls back the
     * statements already run. An older x01_table therefore gains all four columns or none, and the
     * exception still propagates to onUpgrade.
     */
    void Update_x01_table(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL(DATABASE_X01_ALTER1);
            db.execSQL(DATABASE_X01_ALTER2);
            db.execSQL(DATABASE_X01_ALTER3);
            db.execSQL(DATABASE_X01_ALTER4);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Uses the same all-or-nothing pattern as Update_x01_table. Because ADD COLUMN fails when the
     * column already exists, this must run only on a Cricket_table built before version 21.
     */
    void Update_cricket_table(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL(DATABASE_CR_ALTER1);
            db.execSQL(DATABASE_CR_ALTER2);
            db.execSQL(DATABASE_CR_ALTER3);
            db.execSQL(DATABASE_CR_ALTER4);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // opens the app's database (the file the helper writes) read-only and logs the rows of table "bank"
    private boolean checkDB() {
        // The return value depends only on whether openDatabase produced a handle. If opening
        // throws SQLiteException, checkDB stays null and the result is false; if a later query
        // throws, the handle is closed and the result is still true.
        SQLiteDatabase checkDB = null;
        try {
            String myPath = mContext.getDatabasePath(DATABASE_NAME).toString();
            Log.i("myPath ......", myPath);

            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

            Log.i("myPath ......", myPath);

            if (checkDB == null) {
                return false;
            } else {
                Cursor c = checkDB.rawQuery("SELECT * FROM " + "bank", null);
                Log.i("Cursor.......", c.getString(0));

                String retrieving[] = new String[80];

                int i = 0;
                String res = "";

                c.moveToFirst();

                while (!c.isAfterLast()) {

                    res = res + "\n" + " Id:" + c.getString(0) + "\t"
                            + "Type:" + c.getString(1) + "\t" + "Bal:"
                            + c.getString(2);

                    retrieving[i] = res;
                    res = "";
                    Log.i("DB values.........", retrieving[i]);
                    i++;
                    c.moveToNext();
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        // The handle is closed here rather than inside the try block, so it is released both after
        // the row loop and after a caught SQLiteException.
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB == null ? false : true;
    }

    /**
     * Copies the bundled asset myDC_Statistics.db byte for byte to a fixed absolute path under
     * /data/com.bramevan/databases/ and creates or overwrites that file.
     */
    public void copyDB() throws IOException {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            myInput = context.getAssets().open("myDC_Statistics.db");
            Log.i("Input Stream....", "" + myInput);
            String outFileName = "/data/com.bramevan/databases/" + "myDC_Statistics.db";

            myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            // InputStream.read returns -1 at end of stream, so the loop stops there. Each chunk is
            // at most 1024 bytes, and a 2500-byte asset, for example, is written as 1024, 1024 and
            // 452.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
                Log.i("Content.... ", "" + length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            Log.v("error", e.toString());
            // The IOException is logged and rethrown, so callers see the failure. The finally
            // block still runs first and closes whichever streams were opened.
            throw e;
        } finally {
            if (myInput != null) myInput.close();
            if (myOutput != null) myOutput.close();
        }


    }

    /**
     * Opens a second, read-write connection to the helper's own file and keeps it in dbObj.
     * Failure surfaces as the SQLException in the signature, and dbObj then keeps its previous
     * value.
     */
    public void openDB() throws SQLException {
        String myPath = mContext.getDatabasePath(DATABASE_NAME).toString();
        dbObj = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        Log.i("open DB......", dbObj.toString());
    }

    /**
     * Closes the extra openDB handle, if any, before letting SQLiteOpenHelper close its own
     * connection. synchronized matches the superclass method it overrides.
     */
    public synchronized void close() {
        if (dbObj != null)
            dbObj.close();
        super.close();
    }

    /**
     * Copies the current database file to outFileName in 1024-byte chunks. Any exception,
     * including a missing source file or an unwritable target, is caught, and a short Toast with
     * the exportDB_unable string is shown instead of the success one.
     */
    public void backup(String outFileName) {
        // Database path
        String inFileName = mContext.getDatabasePath(DATABASE_NAME).toString();
        try {
            File dbFile = new File(inFileName);
            FileInputStream fis = new FileInputStream(dbFile);
            OutputStream output = null;
            try {
            // Open the output file as the output stream
            output = new FileOutputStream(outFileName);
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // Close the streams
            output.flush();
            output.close();
            fis.close();
            } finally {
                if (output != null) output.close();
                fis.close();
            }
            // Reached only when every read and write completed without throwing, so the success
            // Toast never follows a partial copy that failed partway.
            Toast.makeText(mContext, context.getResources().getString(R.string.exportDB_OK), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, context.getResources().getString(R.string.exportDB_unable), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the helper's database file with the bytes of inFileName. No schema or version
     * check is done, so the imported file's stored version decides whether the next
     * getWritableDatabase call runs onUpgrade.
     */
    public void importDB(String inFileName) {
        // Database path
        String outFileName = mContext.getDatabasePath(DATABASE_NAME).toString();
        try {
            File dbFile = new File(inFileName);
            // Open the import file as the input stream
            InputStream input = new FileInputStream(dbFile);
            OutputStream output = null;
            try {
            // Open the database file as the output stream
            output = new FileOutputStream(outFileName);
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // Close the streams
            output.flush();
            output.close();
            input.close();
            } finally {
                if (output != null) output.close();
                input.close();
            }
            // The result is reported only by Toast; nothing is returned to the caller, so success
            // and failure are not visible in code.
            Toast.makeText(mContext, context.getResources().getString(R.string.importDB_OK), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, context.getResources().getString(R.string.importDB_unable), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Walks TargetTable from its last row back toward the first, deleting each row whose Hist is
     * not 1. It stops at the first row with Hist = 1, which is kept, or after the first row. For
     * Hist values 1, 1, 0, 0 the last two rows are deleted; for 0, 0 both go.
     */
    public void ClearAppendix(SQLiteDatabase db, String TargetTable){
        db.beginTransaction();
        Cursor traning;
        traning = db.query(TargetTable, null, null, null, null, null, null);
        int ID;
        int Hist = 0;
        try {
            // An empty table skips the loop, and the transaction is still marked successful with
            // nothing changed.
            if (traning.moveToLast()) { //last  to first
                while (Hist != 1) {
                    ID = traning.getInt(traning.getColumnIndex("id"));
                    Hist = traning.getInt(traning.getColumnIndex("Hist"));
                    // When there is no earlier row, the current row is the first one. It is
                    // deleted if unfinished, and Hist is forced to 1 only to end the loop, not to
                    // record any value.
                    if (traning.moveToPrevious() != true ){
                        if (Hist != 1) db.delete(TargetTable, "id" +" = " + ID, null);
                        Hist = 1;

                    }else{
                        if (Hist != 1) { db.delete(TargetTable, "id" +" = " + ID, null);}
                    }
                }
            }else{
                traning.close();
            }
            db.setTransactionSuccessful();
        } finally {
            if (traning != null) {
                traning.close();
            }
            db.endTransaction();
        }
    }

    /**
     * Leaves the first row alone and walks forward from the second, deleting rows whose DataHist
     * is null, empty or the text "null" until it meets a row with a real value or runs past the
     * last row. For values x, null, "", abc, null, rows 2 and 3 go and rows 4 and 5 stay.
     */
    public void ClearInvalidDataHist(SQLiteDatabase db, String TargetTable){
        db.beginTransaction();
        Cursor traning;
        traning = db.query(TargetTable, null, null, null, null, null, null);
        int ID;
        String DataHist = null;
        try {
            if (traning.moveToFirst()) {
                // the first row is skipped
                if (!traning.moveToNext()) DataHist = "DataHist";
                // DataHist starts as null, so the loop body runs at least once whenever a second
                // row exists.
                while (DataHist == null || DataHist.isEmpty() || DataHist.equalsIgnoreCase("null")) {
                    ID = traning.getInt(traning.getColumnIndex("id"));
                    DataHist = traning.getString(traning.getColumnIndex("DataHist"));
                    // On the last row, the placeholder ends the loop after the possible delete, so
                    // an invalid final row is removed and the loop does not read past the end.
                    if (traning.moveToNext() != true ){
                        if (DataHist == null || DataHist.isEmpty() || DataHist.equalsIgnoreCase("null")) db.delete(TargetTable, "id" +" = " + ID, null);
                        DataHist = "DataHist";

                    }else{
                        if (DataHist == null || DataHist.isEmpty() || DataHist.equalsIgnoreCase("null")) {
                            db.delete(TargetTable, "id" +" = " + ID, null);
                        }
                    }
                }
            }else{
                traning.close();
            }
            db.setTransactionSuccessful();
        } finally {
            if (traning != null) {
                traning.close();
            }
            db.endTransaction();
        }
    }

    /**
     * Reads only the row the unordered query returns last. It returns true when that row's Hist is
     * anything but 1, and also for an empty table, because Hist keeps its initial 0.
     */
    public boolean unfinishedGameExist(SQLiteDatabase db, String TargetTable){
        boolean res = false;
        db.beginTransaction();
        Cursor traning;
        traning = db.query(TargetTable, null, null, null, null, null, null);
        int ID;
        int Hist=0;
        try {
            if (traning.moveToLast()) {
                ID = traning.getInt(traning.getColumnIndex("id"));
                Hist = traning.getInt(traning.getColumnIndex("Hist"));
            }else{
                traning.close();
            }
            db.setTransactionSuccessful();
        } finally {
            if (traning != null) {
                traning.close();
            }
            db.endTransaction();
        }
        // The decision comes after the transaction ends, so the cursor is already closed and only
        // the copied Hist value is used.
        if (Hist != 1) res = true;
        return res;
    }

    /**
     * Returns 1 only when the last row's Pair column holds 1, and 0 otherwise, including for an
     * empty table. TargetTable must have a Pair column, so x01_table and Cricket_table qualify but
     * x01_3_table does not.
     */
    public int getPairGame(SQLiteDatabase db, String TargetTable){
        int getPair = 0;
        db.beginTransaction();
        Cursor traning;
        traning = db.query(TargetTable, null, null, null, null, null, null);
        int ID;
        try {
            if (traning.moveToLast()) {
                ID = traning.getInt(traning.getColumnIndex("id"));
                getPair = traning.getInt(traning.getColumnIndex(COLUMN_Pair));
            }else{
                traning.close();
            }
            db.setTransactionSuccessful();
        } finally {
            if (traning != null) {
                traning.close();
            }
            db.endTransaction();
        }
        // Collapses any stored value to 0 or 1. A Pair of 2, for example, is reported as 0.
        if(getPair == 1) getPair = 1;
        else getPair = 0;
        return getPair;
    }

//unfinished game
    public int getUnfinishedGame(SQLiteDatabase db, String TargetTable){
        // Returns 0 when the last row's Hist is 1 and 1 otherwise. An empty table gets Hist = 0 in
        // the else branch and so reports 1, the same answer unfinishedGameExist gives as a
        // boolean.
        int getUG = 0;
        db.beginTransaction();
        Cursor traning;
        traning = db.query(TargetTable, null, null, null, null, null, null);
        int ID;
        int Hist;
        try {
            if (traning.moveToLast()) {
                ID = traning.getInt(traning.getColumnIndex("id"));
                Hist = traning.getInt(traning.getColumnIndex("Hist"));

            }else{
                traning.close();
                Hist = 0;
            }
            db.setTransactionSuccessful();
        } finally {
            if (traning != null) {
                traning.close();
            }
            db.endTransaction();
        }
        // Inverts the marker: Hist 1 means a finished game (0), and any other value means an
        // unfinished one (1).
        if(Hist == 1) getUG = 0;
        else getUG = 1;
        return getUG;
    }

//unfinished game Cricket
    public int getUnfinishedGameCricket(SQLiteDatabase db, String TargetTable){
        // Cricket tables use numberGame rather than Hist: the last row holding the text "-" counts
        // as unfinished (1). An empty table is given the placeholder "1" and reports 0, which is
        // the opposite of getUnfinishedGame for an empty table.
        int getUG = 0;
        db.beginTransaction();
        Cursor traning;
        traning = db.query(TargetTable, null, null, null, null, null, null);
        String numGameCount;
        try {
            if (traning.moveToLast()) {
                numGameCount = traning.getString(traning.getColumnIndex("numberGame"));

            }else{
                traning.close();
                numGameCount = "1";
            }
            db.setTransactionSuccessful();
        } finally {
            if (traning != null) {
                traning.close();
            }
            db.endTransaction();
        }
        if(numGameCount.equals("-")) getUG = 1;
        else getUG = 0;
        return getUG;
    }

    /**
     * Cricket counterpart of ClearAppendix. It walks back from the last row deleting rows whose
     * numberGame is "-", and stops at the first row holding anything else, which is kept. For
     * numberGame values 3, 4, -, - the two trailing rows are removed.
     */
    public void ClearAppendixCricket(SQLiteDatabase db, String TargetTable){
        db.beginTransaction();
        Cursor traning;
        traning = db.query(TargetTable, null, null, null, null, null, null);
        int ID;
        // Starting from "-" makes the while condition true, so the loop reads the last row at
        // least once.
        String numGameCount = "-";
        try {
            if (traning.moveToLast()) { //last  to first
                while (numGameCount.equals("-")) {
                    ID = traning.getInt(traning.getColumnIndex("id"));
                    numGameCount = traning.getString(traning.getColumnIndex("numberGame"));
                    // When the first row is reached, it is deleted if it is still "-", and the
                    // placeholder "1" then ends the loop.
                    if (traning.moveToPrevious() != true ){
                        if (numGameCount.equals("-")) db.delete(TargetTable, "id" +" = " + ID, null);
                        numGameCount = "1";

                    }else{
                        if (numGameCount.equals("-")) {db.delete(TargetTable, "id" +" = " + ID, null);}
                    }
                }
            }else{
                traning.close();
            }
            db.setTransactionSuccessful();
        } finally {
            if (traning != null) {
                traning.close();
            }
            db.endTransaction();
        }
    }

    /**
     * Same four columns as Players_table under the name Players_table_tmp. Plain CREATE TABLE
     * means it throws if that table already exists.
     */
    void Create_Players_table_tmp(SQLiteDatabase db) {
        StringBuilder sbTable = new StringBuilder("create table Players_table_tmp (");
        sbTable.append("id").append(" integer primary key autoincrement,");
        sbTable.append("PlName").append(" text,");
        sbTable.append("SomeData").append(" text,");
        sbTable.append("SomeData1").append(" text"+");");
        db.execSQL(sbTable.toString());
    }

    /**
     * Renames every Players_table row whose PlName equals Old_PlName, so duplicate names are all
     * changed. The names are bound as parameters, and String.valueOf turns a null argument into
     * the text "null", which matches only rows holding that text, not SQL NULL.
     */
    public void ReWrite_Players_table_with_new_player(SQLiteDatabase db, String Old_PlName, String New_PlName){
        db.beginTransaction();
        try {
            // Rewrite name data of players into the table Players_table
            db.execSQL("UPDATE " + "Players_table" + " SET " + "PlName" +  " = ? " + "WHERE " + "PlName" +  " = ?",
                    new Object[]{String.valueOf(New_PlName), String.valueOf(Old_PlName)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Pl1Name and Pl2Name are updated by two separate statements, so a row with the old name in
     * both slots gets both replaced. Pl3Name to Pl6Name are left as they are, and both statements
     * commit or roll back together.
     */
    public void ReWrite_Training_table_with_new_player(SQLiteDatabase db, String Old_PlName, String New_PlName){
        db.beginTransaction();
        try {
            // Rewrite name data of players into the table Training
            db.execSQL("UPDATE " + MyDBHelper.TABLE_Training_table + " SET " + "Pl1Name" +  " = ? " + "WHERE " + "Pl1Name" +  " = ?",
                    new Object[]{String.valueOf(New_PlName), String.valueOf(Old_PlName)});
            db.execSQL("UPDATE " + MyDBHelper.TABLE_Training_table + " SET " + "Pl2Name" +  " = ? " + "WHERE " + "Pl2Name" +  " = ?",
                    new Object[]{String.valueOf(New_PlName), String.valueOf(Old_PlName)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renames the old name in Pl1Name and Pl2Name of Cricket_table. The partner columns Pl12Name
     * and Pl22Name are not part of either statement.
     */
    public void ReWrite_Cricket_table_with_new_player(SQLiteDatabase db, String Old_PlName, String New_PlName){
        db.beginTransaction();
        try {
            // Rewrite name data of players into the table Cricket
            db.execSQL("UPDATE " + MyDBHelper.TABLE_Cricket_table + " SET " + "Pl1Name" +  " = ? " + "WHERE " + "Pl1Name" +  " = ?",
                    new Object[]{String.valueOf(New_PlName), String.valueOf(Old_PlName)});
            db.execSQL("UPDATE " + MyDBHelper.TABLE_Cricket_table + " SET " + "Pl2Name" +  " = ? " + "WHERE " + "Pl2Name" +  " = ?",
                    new Object[]{String.valueOf(New_PlName), String.valueOf(Old_PlName)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same two-statement rename for x01_table, limited to Pl1Name and Pl2Name and run as one
     * transaction.
     */
    public void ReWrite_x01_table_with_new_player(SQLiteDatabase db, String Old_PlName, String New_PlName){
        db.beginTransaction();
        try {
            // Rewrite name data of players into the table x01
            db.execSQL("UPDATE " + MyDBHelper.TABLE_x01_table + " SET " + "Pl1Name" +  " = ? " + "WHERE " + "Pl1Name" +  " = ?",
                    new Object[]{String.valueOf(New_PlName), String.valueOf(Old_PlName)});
            db.execSQL("UPDATE " + MyDBHelper.TABLE_x01_table + " SET " + "Pl2Name" +  " = ? " + "WHERE " + "Pl2Name" +  " = ?",
                    new Object[]{String.valueOf(New_PlName), String.valueOf(Old_PlName)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Takes Pl1Name from whichever row the unordered query returns last and stores it in
     * lastPlayerName. An empty table leaves the field unchanged, and a NULL cell gives a null
     * string, which onUpgrade treats as missing.
     */
    public void copyLastPlayerFromTrainingTable(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            Cursor traning;
            traning = db.query(TABLE_Training_table, null, null, null, null, null, null);
            if (traning.moveToLast()) {
                lastPlayerName = traning.getString(traning.getColumnIndex("Pl1Name"));
                traning.close();
            }else{
                traning.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same lookup on x01_table. onUpgrade calls it only after the Training_table lookup gave
     * nothing usable, so a value found here replaces that result.
     */
    public void copyLastPlayerFromX01Table(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            Cursor traning;
            traning = db.query(TABLE_x01_table, null, null, null, null, null, null);
            if (traning.moveToLast()) {
                lastPlayerName = traning.getString(traning.getColumnIndex("Pl1Name"));
                traning.close();
            }else{
                traning.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one Players_table row holding only PlName. id is assigned by autoincrement and
     * SomeData and SomeData1 stay NULL; onUpgrade calls this only after checking that
     * lastPlayerName is non-empty and not "null".
     */
    public void writeLastPlayerToPlayersTable(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("PlName", lastPlayerName);
            db.insert("Players_table", null, cv);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Drops only Double_Training_table; the database file itself stays. Like every drop method
     * here, it uses DROP TABLE without IF EXISTS, so it throws when the table is absent, and
     * isTableExists can be checked first.
     */
    void deleteDB(SQLiteDatabase db) {
         db.execSQL("drop table "+TABLE_Double_Training_table);
    }

    void delete_mySectorsLvl(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mySectorsLvl);
    }

    void delete_mysettingsBR(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mysettingsBR);
    }

    /**
     * Each delete_* method below drops exactly the one table named by its constant. None wraps its
     * statement in a transaction, so a call inside onUpgrade joins the helper's transaction and a
     * failed drop aborts it.
     */
    void delete_mytableCR(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableCR);
    }

    void delete_myhistCR(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistCR);
    }

    void delete_mytableBR(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableBR);
    }

    void delete_mytableBR2(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableBR2);
    }

    void delete_mytableBR36(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableBR36);
    }

    void delete_mystatBR(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatBR);
    }

    void delete_mystatBR2(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatBR2);
    }

    void delete_mystatBR36(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatBR36);
    }

    void delete_myhistBR(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistBR);
    }

    void delete_myhistBR2(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistBR2);
    }

    void delete_mybestBR(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestBR);
    }

    void delete_mytableScores(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableScores);
    }

    void delete_mytableScores2(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableScores2);
    }

    void delete_mytableScores36(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableScores36);
    }

    void delete_mystatScores(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatScores);
    }

    void delete_mystatScores2(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatScores2);
    }

    void delete_mystatScores36(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatScores36);
    }

    void delete_myhistScores(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistScores);
    }

    void delete_myhistScores2(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistScores2);
    }

    /**
     * The S15 to S20 and Bull drop methods come in plain and "2" pairs matching the table
     * constants above. Dropping one of a pair does not touch the other.
     */
    void delete_mytableS20(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableS20);
    }

    void delete_myhistS20(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS20);
    }

    void delete_myhistS19(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS19);
    }

    void delete_myhistS18(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS18);
    }

    void delete_myhistS17(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS17);
    }

    void delete_myhistS16(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS16);
    }

    void delete_myhistS15(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS15);
    }

    void delete_myhistBull(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistBull);
    }

    void delete_myhistS202(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS202);
    }

    void delete_myhistS192(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS192);
    }

    void delete_myhistS182(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS182);
    }

    void delete_myhistS172(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS172);
    }

    void delete_myhistS162(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS162);
    }

    void delete_myhistS152(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistS152);
    }

    void delete_myhistBull2(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistBull2);
    }

    void delete_mytableS202(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableS202);
    }

    void delete_mytableS2036(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableS2036);
    }

    void delete_mystatS20(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatS20);
    }

    void delete_mystatS202(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatS202);
    }

    void delete_mystatS2036(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatS2036);
    }

    void delete_mybestS15(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestS15);
    }

    void delete_mybestS16(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestS16);
    }

    void delete_mybestS17(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestS17);
    }

    void delete_mybestS18(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestS18);
    }

    void delete_mybestS19(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestS19);
    }

    void delete_mybestS20(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestS20);
    }

    void delete_mybestBull(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestBull);
    }

    void delete_mybest27(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybest27);
    }

    void delete_mybestDDV(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestDDV);
    }

    void delete_mybestScores(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mybestScores);
    }

    void delete_mytable27(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytable27);
    }
	
	 void delete_mytable272(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytable272);
    }

    void delete_mytable2736(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytable2736);
    }

    void delete_mystat27(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystat27);
    }

    void delete_mystat272(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystat272);
    }

    void delete_mystat2736(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystat2736);
    }

    void delete_myhist27(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhist27);
    }

    void delete_myhist272(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhist272);
    }

	/**
	 * Drops mytableDDV. The DDV history rows themselves are copied into Training_table by
	 * ReWrite_Training_table_From_myhistDDV, which must run before myhistDDV is dropped.
	 */
	void delete_mytableDDV(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableDDV);
    }

    void delete_myhistDDV(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistDDV);
    }

    void delete_mystatDDV(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatDDV);
    }

    void delete_FullStatDDV(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_FullStatDDV);
    }

    void delete_DateFullHistDDV(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_DateFullHistDDV);
    }

    void delete_mytableDC(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mytableDC);
    }

    void delete_mystatDC(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatDC);
    }

    void delete_myhistDC(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_myhistDC);
    }

    void delete_FullHistX01(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_FullHistX01);
    }

    void delete_FullStatX01(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_FullStatX01);
    }

    void delete_mystatDCUnite(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_mystatDCUnite);
    }

    void delete_DateFullHist(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_DateFullHist);
    }

    void delete_Pl1DHist(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_Pl1DHist);
    }

    void delete_Pl2DHist(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_Pl2DHist);
    }

    void delete_FullHistX01Details(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_FullHistX01Details);
    }

    /**
     * Last of the single-table drops. Dropping a table that does not exist throws SQLiteException
     * from execSQL, so callers must check first or catch the exception.
     */
    void delete_FullHistX01DetailsTemp(SQLiteDatabase db) {
        db.execSQL("drop table "+TABLE_FullHistX01DetailsTemp);
    }

    /**
     * sqlite_master has one row per table, index, trigger or view, and tbl_name holds the owning
     * table's name, so DISTINCT keeps the result to at most one row. Any row at all counts as
     * existing.
     */
    public boolean isTableExists(SQLiteDatabase db, String tableName) {
        boolean isExist = false;
        Cursor cursor = db.rawQuery(
                "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", new String[]{String.valueOf(tableName)});
        try {
            if(cursor!=null) {
                if(cursor.getCount()>0) {
                    isExist = true;
                }
            }
        } finally {
            cursor.close();
        }
        return isExist;
    }

    /**
     * Copies every myhistCR row into Cricket_table, filling only the nine listed columns. The
     * rest, including the sector counters and numberGame's "-" marker logic, depend only on the
     * copied values, and the call fails if myhistCR is absent.
     */
    void ReWrite_Cricket_table(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Cricket_table (Data, numberGame, PlGo, Pl1Name, Pl2Name, Player1Dart, Player2Dart, Player1Res, Player2Res)" +
                " select Data, numberGame, PlGo, Pl1Name, Pl2Name, Player1Dart, Player2Dart, Player1Res, Player2Res from myhistCR;");

        db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
}

    /**
     * Columns are matched by position, not by name. numberGame takes FullStatDDV.id, Pl1Name takes
     * Pl2Name, the three Scores, In and Points pairs for players 2 to 4 take the dart columns,
     * Player1Points takes Player2Points, and Player2Res and Player3Res take Player2Accuracy and
     * Player2DDV.
     */
    void ReWrite_Training_table_From_FullStatDDV(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Training_table (numberGame, Data, DataHist, Pl1Name," +
                    " Player2Scores, Player3Scores, Player4Scores, Player2In, Player3In, Player4In," +
                    " Player2Points, Player3Points, Player4Points, Player1Points, Player2Res, Player3Res)" +
                    " select id, Date, DateSimp, Pl2Name, OneDart, TwoDart, ThreeDart, FirstDart, SecondDart, ThirdDart, FirstSecondDart, FirstThirdDart, SecondThirdDart, Player2Points, Player2Accuracy, Player2DDV from FullStatDDV;");


            // Tags only rows whose GameType is still NULL, which after the insert means the rows
            // just copied, assuming earlier rows already have a GameType. Hist = 1 marks them
            // finished, so ClearAppendix and getUnfinishedGame treat them as completed history.
            // numPlayers '1' is stored as integer 1 through the column's integer affinity.
            db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'DDV', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The myhistDDV layout maps Data to DataHist (not Data) and numberGame straight across.
     * Pl2Name, Player2Accuracy, Player2Points and Player2DDV fill Pl1Name, Player2Res,
     * Player1Points and Player3Res.
     */
    void ReWrite_Training_table_From_myhistDDV(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                    " Player2Res, Player1Points, Player3Res)" +
                    " select Data, numberGame, Pl2Name, Player2Accuracy, Player2Points," +
                    " Player2DDV from myhistDDV;");


            // The insert and its tagging UPDATE share one transaction. If either fails, no
            // untagged rows remain, so the next migration's IS NULL filter cannot give them a
            // different GameType.
            db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'DDV', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every single-sector history migration from here on copies the same five columns: Data to
     * DataHist, numberGame, Pl2Name to Pl1Name, and the Player2 score and points into the Player1
     * slots. Only the source table and the GameType tag differ.
     */
    void ReWrite_Training_table_From_myhist27(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                    " Player1Scores, Player1Points)" +
                    " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                    " myhist27;");


            // Each migration must run its UPDATE before the next migration's insert. Otherwise the
            // next tag would also catch these rows, because both sets would still have GameType
            // NULL.
            db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = '27', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies myhistBull rows with the shared five-column mapping and tags them SectorBull.
     */
    void ReWrite_Training_table_From_myhistBull(SQLiteDatabase db){
    db.beginTransaction();
    try {
        db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                " Player1Scores, Player1Points)" +
                " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                " myhistBull;");


        db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'SectorBull', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

        db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
}

    /**
     * Sector15 migration. Its rows get GameType 'Sector15', and they can be told apart from the
     * other sector rows only by that tag, since the columns are identical.
     */
    void ReWrite_Training_table_From_myhistS15(SQLiteDatabase db){
    db.beginTransaction();
    try {
        db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                " Player1Scores, Player1Points)" +
                " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                " myhistS15;");


        db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'Sector15', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

        db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
}

    /**
     * Sector16 migration with the same mapping and tagging steps.
     */
    void ReWrite_Training_table_From_myhistS16(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                    " Player1Scores, Player1Points)" +
                    " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                    " myhistS16;");


            db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'Sector16', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sector17 migration with the same mapping and tagging steps.
     */
    void ReWrite_Training_table_From_myhistS17(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                    " Player1Scores, Player1Points)" +
                    " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                    " myhistS17;");


            db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'Sector17', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sector18 migration with the same mapping and tagging steps.
     */
    void ReWrite_Training_table_From_myhistS18(SQLiteDatabase db){
    db.beginTransaction();
    try {
        db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                " Player1Scores, Player1Points)" +
                " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                " myhistS18;");


        db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'Sector18', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

        db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
}

    /**
     * Sector19 migration with the same mapping and tagging steps.
     */
    void ReWrite_Training_table_From_myhistS19(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                    " Player1Scores, Player1Points)" +
                    " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                    " myhistS19;");


            db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'Sector19', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sector20 migration. Rows already in Training_table with a GameType are unaffected by its
     * UPDATE.
     */
    void ReWrite_Training_table_From_myhistS20(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                    " Player1Scores, Player1Points)" +
                    " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                    " myhistS20;");


            db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'Sector20', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies myhistScores with the shared mapping and tags the rows Scores. Stat is set to the
     * text '-', as in every other migration.
     */
    void ReWrite_Training_table_From_myhistScores(SQLiteDatabase db){
    db.beginTransaction();
    try {
        db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                " Player1Scores, Player1Points)" +
                " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                " myhistScores;");


        db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'Scores', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

        db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
}

    /**
     * Last legacy migration. It copies myhistBR with the shared mapping and tags the rows BR, and
     * like the others it fails if its source table has already been dropped.
     */
    void ReWrite_Training_table_From_myhistBR(SQLiteDatabase db){
    db.beginTransaction();
    try {
        db.execSQL("insert into Training_table (DataHist, numberGame, Pl1Name," +
                " Player1Scores, Player1Points)" +
                " select Data, numberGame, Pl2Name, Player2Scores, Player2Points from" +
                " myhistBR;");


        db.execSQL("UPDATE " + TABLE_Training_table + " SET numPlayers = '1', GameType = 'BR', Stat = '-', Hist = 1 WHERE GameType IS NULL" );

        db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
}

}
