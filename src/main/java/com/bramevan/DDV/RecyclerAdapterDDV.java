/*
 * Shows saved game-history entries as single text rows and connects each row to the app's SQLite
 * database and shared preferences. Tapping a row calls readGame to load the current game kind from
 * the first row of the "myGame" table. It then stores the row's id, or its date and game number,
 * in fields, rewrites "myGame" through sendGameAndDate, and opens a statistics activity chosen by
 * game kind and player count. Removing a row, with or without a confirmation dialog, drops it from
 * the list and deletes its history rows through delHistItem, which also relies on readGame to
 * choose the table. The string fields game, gameType, date, numbergame, DDVid and table carry
 * state between these methods, so the order of calls matters.
 */
package com.bramevan.DDV;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import com.bramevan.Statistics.Stat_CheckTr_GamesHist;
import com.bramevan.Statistics.Stat_CheckTr_GamesHist_2pl;
import com.bramevan.Statistics.Stat_x01_Tr_GamesHist;
import com.bramevan.Statistics.Stat_x01_Tr_GamesHist_2pl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerAdapterDDV extends RecyclerView.Adapter<RecyclerAdapterDDV.ViewHolder> {
    /**
     * Backing list for the rows; the constructor keeps the caller's list object, and remove
     * changes it in place.
     */
    private ArrayList<GameHistoryDDV> mDataset;
    private static final String TAG = "myLogs";

    private Context context;
    /**
     * readGame fills game and gameType with the same value, sendDate fills DDVid, and
     * sendDateForStat fills date and numbergame; sendGameAndDate reads them afterwards.
     */
    String game,gameType, game2, date, DDVDate, numbergame, gameRange, GameType, DDVGame, DDVid;
    /**
     * Table name chosen by readGame from gameType and used by delHistItem.
     */
    String table;
    String [] whereArgs;

    View mDiallog_d0_x01, mSelector_x01V, mDialog_choose_theme, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01;
    /**
     * Preference keys under "mysettings" where saveNumbers stores the range parsed from
     * check-training rows.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct", SavedNumberTo = "SavedNumberTo_ct";
    /**
     * Key under "MyPref" where savePlayerName stores the name part of a row label.
     */
    final String savedDPlayerName = "savedDPlayerName";
    Drawable mSelector_x01;

    MyDBHelper myDBHelper;
    /**
     * Each database method builds a new MyDBHelper with this version.
     */
    int dbVer = MyDBHelper.dbVer;


    SharedPreferences mSettings, sharedPreferences;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String MyPREF = "MyPref";


    /**
     * mDeletion is what the delayed runnable passes to remove, so while it is true a pending
     * removal still asks for confirmation.
     */
    boolean mDeletion = true, undoOn;
    /**
     * Delay in milliseconds before a pending removal runs.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    /**
     * pendingRemoval and isPendingRemoval look rows up here by position and compare the string
     * keys with itemsPendingRemoval.
     */
    List<String> items;
    List<String> itemsPendingRemoval;
    // helper to remove items with a delay, so we can show 'undo' options
    private Handler handler = new Handler();
    /**
     * Runnables posted for pending removals, stored under the same key as in itemsPendingRemoval.
     */
    HashMap<String, Runnable> pendingRunnables = new HashMap<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "myLogs";

        private TextView mTextView;

        private GameHistoryDDV mItem;

        public ViewHolder(View v) {
            super(v);
            // The root view is cast directly, so the root of recycler_item must be a TextView or a
            // ClassCastException follows.
            mTextView = (TextView) v;
        }

        public void setItem(GameHistoryDDV item) {
            mItem = item;
            // The row shows toString of the item, which is its player2 label.
            mTextView.setText(item.toString());
        }

        public TextView getTextView() {
            return mTextView;
        }



    }



    public RecyclerAdapterDDV(Context context, ArrayList<GameHistoryDDV> dataSet) {
        mDataset = dataSet;
        this.context = context;
    }
    /**
     * Utility class for holding details about an item in the recycler view.
     */
    public static class GameHistoryDDV {
        /**
         * The row label; click handling splits it on dots, so statistics rows depend on its
         * format.
         */
        private String mPlayer2;
        private String mDate;
        /**
         * Parsed as an int on click: 1 selects the single-player statistics activity, any other
         * number the two-player one.
         */
        private String mDateSimp;
        private String mDDV;
        private String mDDVid;
        private String mDDVnumberGame;

        public GameHistoryDDV(String player2, String dateSimp, String date, String DDV, String DDVid, String DDVnumberGame) {
            mPlayer2 = player2;
            mDate = date;
            mDateSimp = dateSimp;
            mDDV = DDV;
            mDDVid = DDVid;
            mDDVnumberGame = DDVnumberGame;
        }

        public String getPlayer2() {
            return mPlayer2;
        }

        public void setPlayer2(String text1) {
            this.mPlayer2 = text1;
        }

        public String getDate() {
            return mDate;
        }

        public String getDateSimp() {
            return mDateSimp;
        }

        public void setDate(String text3) {
            this.mDate = text3;
        }

        public void setDateSimp(String text4) {
            this.mDateSimp = text4;
        }

        public String getDDV() {
            return mDDV;
        }

        public void setDDV(String text5) {
            this.mDDV = text5;
        }

        public String getDDVid() {
            return mDDVid;
        }

        public void setDDVid(String text6) {
            this.mDDVid = text6;
        }

        public String getDDVnumberGame() {
            return mDDVnumberGame;
        }

        @Override
        public String toString() {
            return mPlayer2;
        }
    }

    public boolean isUndoOn() {
        return undoOn;
    }

    /**
     * Marks the key at position as pending, redraws that row, and posts a removal to run after
     * 3000 ms; a key that is already pending is ignored, so no second runnable is posted.
     */
    public void pendingRemoval(final int position) {
        final String item = items.get(position);
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the runnable runs rather than reusing position,
                    // because rows may have shifted during the delay.
                    remove(items.indexOf(item),mDeletion);
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * Stores the clicked range in "mysettings" under SavedNumberFrom_ct and SavedNumberTo_ct.
     */
    public void saveNumbers(View v, int clickedFrom, int clickedTo){
        mSettings = v.getContext().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(SavedNumberTo, clickedTo);
        editor.putInt(SavedNumberFrom, clickedFrom);
        editor.apply();// важно не забыть
    }

    /**
     * The item is captured before any dialog so the OK handler still deletes the database rows of
     * the right entry; with mDeletion true nothing is removed until OK is tapped, otherwise
     * removal happens at once.
     */
    public void remove (final int position, boolean mDeletion){
        final RecyclerAdapterDDV.GameHistoryDDV item = mDataset.get(position);

        if (mDeletion){ //с диалоговым окном
            Resources res = context.getResources();
            LayoutInflater factory = LayoutInflater.from(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
            mDiallog_d0_x01 = factory.inflate(R.layout.dialog_d0_x01, null);
            builder.setView(mDiallog_d0_x01)
                    .setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Current window attributes are copied first so that only the width is changed.
            lp.copyFrom(alert.getWindow().getAttributes());
            // Dialog width is 90 percent of the screen, with integer math: 1080 px gives 9 * 1080
            // / 10 = 972 px.
            lp.width = (9 * width / 10);
            alert.getWindow().setAttributes(lp);

            ImageView win_image = alert.findViewById(R.id.image_d3);
            TextView game_type = alert.findViewById(R.id.text_d3_plwin);
            final Button btn_no_x01 = alert.findViewById(R.id.btn_d3_3);

            game_type.setText(res.getText(R.string.deleteGame));
            btn_no_x01.setText("OK");
            btn_no_x01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDataset.remove(position);
                    notifyItemRemoved(position);
                    // Rebinds the rows from position onward so they match their shifted indexes.
                    notifyItemRangeChanged(position, getItemCount());
                    // Deletes the stored history by the captured item's date and game number.
                    delHistItem(item.getDate(), item.getDDVnumberGame());
                    alert.dismiss();

                }
            });

            // Tapping the image closes the dialog without deleting, and notifyDataSetChanged
            // redraws every row so the row returns to its normal look.
            win_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    notifyDataSetChanged();
                }
            });
        } else {
            // Same list update and database delete as the OK button, without asking.
            mDataset.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
            delHistItem(item.getDate(), item.getDDVnumberGame());
        }



    }

    public boolean isPendingRemoval(int position) {
        final String item = items.get(position);
        return itemsPendingRemoval.contains(item);
    }



    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item, parent, false);

        return new ViewHolder(v);
    }



    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final RecyclerAdapterDDV.GameHistoryDDV gameHistoryDDV = mDataset.get(position);
        holder.setItem(gameHistoryDDV);

        holder.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // readGame must run first: it sets game from the database, and every branch below
                // compares it.
                readGame();
                if (game.equals("DDV")) {
                    sendDate(gameHistoryDDV.getDDVid());
                    // sendGameAndDate runs after sendDate so that DDVid already holds this row's
                    // id when it is written.
                    sendGameAndDate();
                    Context context = v.getContext();
                    Intent intent = new Intent(context, FullStatActivity_DDV.class);
                    context.startActivity(intent);

                }
                // The non-short-circuit | evaluates every test, so both validate methods are
                // called even when an earlier test is true.
                if (game.equals("BRStatGames")|
                        CommonCostants.validateSectorGameStat(game)|
                        CommonCostants.validateDSectorGameStat(game)|
                        game.equals("ScoresStatGames")|
                        game.equals("27StatGames")|
                        game.equals("CTStatGames")|
                        game.equals("CTStatGames_D")) {
                    // Date and game number go into fields read by sendGameAndDate below.
                    sendDateForStat(gameHistoryDDV.getDate(), gameHistoryDDV.getDDVnumberGame());
                    // Saves the name part of the label for the statistics screen.
                    savePlayerName(v.getContext(), gameHistoryDDV.getPlayer2());
                    int intDateSimp = Integer.parseInt(gameHistoryDDV.getDateSimp());
                    if (game.equals("CTStatGames")|
                            game.equals("CTStatGames_D")) {
                        // For a label such as "3. Name. 10-20", splitting on dots gives " 10-20"
                        // at index 2, which is trimmed and split on the dash into from 10 and to
                        // 20.
                        String[] spl = gameHistoryDDV.getPlayer2().split("\\.")[2].trim().split("-");
                        int clickedFrom = Integer.parseInt(spl[0]);
                        int clickedTo = Integer.parseInt(spl[1]);
                        saveNumbers(v,clickedFrom, clickedTo);
                    }
                    sendGameAndDate();
                    Context context = v.getContext();
                    Intent intent = new Intent(context, Stat_x01_Tr_GamesHist.class);
                    Intent intent2;
                    if (game.equals("CTStatGames")|
                            game.equals("CTStatGames_D")) {
                        //Взависимоти от кол-ва играков
                            if (intDateSimp == 1) {
                                intent2 = new Intent(context, Stat_CheckTr_GamesHist.class);
                            } else {
                                intent2 = new Intent(context, Stat_CheckTr_GamesHist_2pl.class);
                            }
                    } else {
                        intent2 = intent;
                    }
                    // BR, sector, double sector, Scores and 27 games get the x01 history activity,
                    // single or two-player by intDateSimp; CT games fall through to intent2,
                    // chosen the same way between the check-training activities.
                    context.startActivity(game.equals("BRStatGames")|
                            CommonCostants.validateSectorGameStat(game)|
                            CommonCostants.validateDSectorGameStat(game)|
                            game.equals("ScoresStatGames")|
                            game.equals("27StatGames")
                            ? (intDateSimp == 1 ? new Intent(context, Stat_x01_Tr_GamesHist.class)
                            : new Intent(context, Stat_x01_Tr_GamesHist_2pl.class)) : intent2);
                }
            }
        });

        holder.getTextView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long click only shows a hint toast; returning true consumes the event so no
                // click follows.
                Resources res = context.getResources();
                Toast.makeText(context, res.getText(R.string.left_swipe), Toast.LENGTH_SHORT).show();
                return true;

            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }



    /**
     * Clears "myGame" and inserts one row with Game set from gameType, plus Game2 set to DDVid for
     * DDV, or Game2 set to date and SectorsLvl to numbergame for the statistics kinds.
     */
    public void sendGameAndDate(){
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        // Removing every row first leaves the new row as the first one, which is the row readGame
        // reads.
        database.delete("myGame", null, null);
        ContentValues values = new ContentValues();
        if (game.equals("DDV")) {
            values.put("Game", gameType);
            values.put("Game2", DDVid);
        }
        if (game.equals("BRStatGames")| game.equals("27StatGames")){
            values.put("Game", gameType);
            values.put("Game2", date);
            values.put("SectorsLvl", numbergame);
        }
        if (game.equals("CTStatGames")){
            values.put("Game", gameType);
            values.put("Game2", date);
            values.put("SectorsLvl", numbergame);
        }
        if (game.equals("CTStatGames_D")){
            values.put("Game", gameType);
            values.put("Game2", date);
            values.put("SectorsLvl", numbergame);
        }
        if (CommonCostants.validateSectorGameStat(game)|CommonCostants.validateDSectorGameStat(game)|game.equals("ScoresStatGames")){
            values.put("Game", gameType);
            values.put("Game2", date);
            values.put("SectorsLvl", numbergame);
        }

        database.insert("myGame", null, values);
        database.close();
    }

    public void savePlayerName(Context context, String DPlayerName){

        // For "3. Name. 10-20", splitting on ". " gives "Name" at index 1; a label without ". "
        // throws ArrayIndexOutOfBoundsException.
        String savedNamePlayer = DPlayerName.split("\\. ")[1];
        sharedPreferences = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(savedDPlayerName, savedNamePlayer);
        editor.apply();// важно не забыть

    }

    /**
     * Stores the DDV row id for sendGameAndDate.
     */
    public void sendDate(String DDVDate){
        DDVid=DDVDate;
    }

    public void sendDateForStat(String DDVDate, String numbergame){
        date = DDVDate;
        this.numbergame = numbergame;
    }


    /**
     * Deletes the stored history for one game from the table chosen by readGame, with a filter
     * that depends on gameType.
     */
    public void delHistItem(String myDate, String histNumber){
        readGame();
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        String whereClause;
        // DDV rows match by GameType "DDV", Stat "-", date and game number.
        if (gameType.equals("DDV")) {
            whereClause = "GameType = ? AND Stat = ? AND Data = ? AND numberGame = ?";
            whereArgs = new String[] {"DDV", "-", myDate, histNumber};
        }else if (gameType.equals("CTStatGames")) {
            // Check-training rows have their own table, so the filter leaves out GameType.
            whereClause = "Stat = ? AND Data = ? AND numberGame = ?";
            whereArgs = new String[] {"-", myDate, histNumber};
        }else if (gameType.equals("CTStatGames_D")) {
            whereClause = "Stat = ? AND Data = ? AND numberGame = ?";
            whereArgs = new String[] {"-", myDate, histNumber};
        }else if (gameType.equals("CRStatGames")) {
            // Cricket history is matched by date alone, so every row with that date is deleted.
            whereClause = "Data = ?";
            whereArgs = new String[] {myDate};
        } else {
            // The remaining kinds share one filter and differ only in the GameType value.
            whereClause = "GameType = ? AND Stat = ? AND Data = ? AND numberGame = ?";
            if (gameType.equals("BRStatGames")) {
                whereArgs = new String[] {"BR", "-", myDate, histNumber};
            }else if (gameType.equals("27StatGames")) {
                whereArgs = new String[] {"27", "-", myDate, histNumber};
            }else if (gameType.equals("ScoresStatGames")) {
                whereArgs = new String[] {"Scores", "-", myDate, histNumber};
            }else if (gameType.equals("BullStatGames")) {
                whereArgs = new String[] {"SectorBull", "-", myDate, histNumber};
            }else if (gameType.equals("DBullStatGames")) {
                whereArgs = new String[] {"DSectorBull", "-", myDate, histNumber};
            }else if (CommonCostants.validateDSectorGameStat(game)) {
                // Only numbers 1 to 20 are tried; for example "DS5StatGames" matches at i = 5 and
                // gives GameType "DSector5".
                for (int i = 1; i <= 20; i++) {
                    if (gameType.equals("DS" + i + "StatGames")) {
                        whereArgs = new String[]{"DSector" + i, "-", myDate, histNumber};
                    }
                }
            }else{
                // For example "S7StatGames" matches at i = 7 and gives GameType "Sector7".
                for (int i = 1; i <= 20; i++) {
                    if (gameType.equals("S" + i + "StatGames")) {
                        whereArgs = new String[]{"Sector" + i, "-", myDate, histNumber};
                    }
                }
            }
        }
        // Any exception from the delete is printed and ignored, and the database is closed either
        // way.
        try {
            database.delete(table, whereClause, whereArgs);
        } catch (Exception e){
            e.printStackTrace();
        }

        database.close();

    }

    /**
     * Reads Game from the first row of "myGame"; with an empty table game keeps its earlier value.
     * The table then defaults to Training_table and is switched to Double_Training_table for
     * double sector games, Check_Training_table for CT games and Cricket_table for CRStatGames.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = db.query("myGame", null, null, null,null,null, null);

        if (cursor.moveToFirst()) {

            int gameColIndex = cursor.getColumnIndex("Game");
            game = cursor.getString(gameColIndex);
        }
        cursor.close();
        database.close();
        gameType = game;
        // Later checks override this default, so the last matching test decides the table.
        table = "Training_table";
        if(CommonCostants.validateDSectorGameStat(gameType)){
            table = "Double_Training_table";
        }
        if(gameType.equals("CTStatGames")|gameType.equals("CTStatGames_D")) {
            table = "Check_Training_table";
        }
        if(gameType.equals("CRStatGames")) {
            table = "Cricket_table";
        }
    }
}
