/*
 * Backs a RecyclerView list of player rows, each a PlayersNames whose displayed text is its first
 * constructor string. Tapping a row opens a rename dialog that rejects names already in
 * Players_table and then rewrites the name across the players, training, cricket and x01 tables
 * through MyDBHelper before restarting PlayersActivity. Removal takes the row out of the in-memory
 * list and then deletes the database row by id, either at once or after a confirmation dialog, and
 * pendingRemoval can queue such a removal after a delay. Each database operation builds its own
 * MyDBHelper with the shared dbVer rather than keeping one open.
 */
package com.bramevan.Players;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerAdapterPlayers extends RecyclerView.Adapter<RecyclerAdapterPlayers.ViewHolder> {
    private static final String TAG = "myLogs";
    SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_PFS = "PlayerForStat";
    public static final String APP_PREFERENCES_THEME = "Theme";

    /**
     * Stored by reference, so every removal here also shrinks the list the caller passed in; it
     * drives both binding and getItemCount.
     */
    private ArrayList<PlayersNames> mDataset;
    private Context context;
    MyDBHelper myDBHelper;
    SharedPreferences mSharedPreferences;
    /**
     * Static, so every adapter instance shares it; a row tap sets it and the rename button later
     * reads it as the old name.
     */
    public static String playerForStat =  "Player1";
    /**
     * Read once when the adapter is built and passed to every MyDBHelper created here.
     */
    int dbVer = MyDBHelper.dbVer;

    public RecyclerAdapterPlayers(Context context, ArrayList<PlayersNames> dataSet) {
        mDataset = dataSet;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "myLogs";
        private PlayersNames mItem;
        private TextView mTextView;

        public ViewHolder(View v) {
            super(v);
            // The cast requires the root view of recycler_item to be a TextView itself.
            mTextView = (TextView) v;
        }

        public void setItem(PlayersNames item) {
            mItem = item;
            // Shows toString(), which returns the first constructor argument, not getPlayerName().
            mTextView.setText(item.toString());
        }

        public TextView getTextView() {
            return mTextView;
        }
    }

    /**
     * Delay in milliseconds before a queued removal runs.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    boolean undoOn; // is undo on
    private Handler handler = new Handler(); // hanlder for running delayed runnables
    HashMap<String, Runnable> pendingRunnables = new HashMap<>(); // map of items to pending runnables
    List<String> items;
    int doubles_r;

    public boolean isUndoOn() {
        return undoOn;
    }

    /**
     * Each item string is queued at most once; a repeat call for an item already pending does
     * nothing. After the delay the runnable calls remove with mDeletion, which is true unless
     * changed, so the confirmation dialog appears rather than an immediate delete.
     */
    public void pendingRemoval(final int position) {
        final String item = items.get(position);
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            // this will redraw the row
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up again by value when the runnable fires, because
                    // earlier rows may have been removed during the delay and shifted positions.
                    remove(items.indexOf(item), mDeletion);
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            // Keyed by the item string, so the runnable can later be found by the same value that
            // itemsPendingRemoval holds.
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    List<String> itemsPendingRemoval;
    // this is how we'll know some item is pending for removal

    @Override
    public RecyclerAdapterPlayers.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        RecyclerAdapterPlayers.ViewHolder viewHolder = new RecyclerAdapterPlayers.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterPlayers.ViewHolder holder, final int position) {
        PlayersNames player = mDataset.get(position);
        holder.setItem(player);
        final PlayersNames playersNames = mDataset.get(position);

        holder.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever lands in playerForStat here is what renamePlayersInTables receives as
                // the name to replace.
                playerForStat = playersNames.getPlayerName();
                AlertRename(playerForStat);
            }
        });

        //  Action on long press
        holder.getTextView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Resources res = context.getResources();
                Toast.makeText(context, res.getText(R.string.left_swipe), Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so the click listener does not also fire
                // and open the rename dialog.
                return true;
            }
        });
    }

    /**
     * The playersName argument is only displayed; the rename itself uses the static playerForStat,
     * which matches it when the dialog is opened from a row tap.
     */
    void AlertRename(final String playersName){
        final Resources res = context.getResources();
        LayoutInflater inflaterMan = LayoutInflater.from(context);
        final AlertDialog.Builder alert_greet = new AlertDialog.Builder(context,
                R.style.AlertDialogCustom);
        final View viewMan = inflaterMan.inflate(R.layout.dialog_rename_x01_edittext, null);
        alert_greet.setView(viewMan).setCancelable(false);
        final AlertDialog alert = alert_greet.create();
        // The dialog is shown before its window and child views are touched, since an AlertDialog
        // builds its content when first shown.
        alert.show();
        // setCancelable(false) blocks the back button, yet this still lets a tap outside dismiss
        // it.
        alert.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidthPx = metrics.widthPixels;
        Window window = alert.getWindow();
        lp.copyFrom(window.getAttributes());
        // Fixes the dialog at 90% of the screen width, e.g. 1080 px gives 1080 * 9 / 10 = 972 px.
        lp.width = (screenWidthPx * 9 / 10);
        window.setAttributes(lp);

        Button btn_rename = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_playname = (TextView) alert.findViewById(R.id.text_d3_plwin);
        text_d3_playname.setText(playersName);
        TextView title_ET = (TextView) alert.findViewById(R.id.textPlayer);
        title_ET.setText(res.getString(R.string.new_player_name));

        btn_rename.setText(res.getString(R.string.rename_player));
        btn_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText PlayerName_editText = (EditText) alert.findViewById(R.id.editTextPlayer);
                String player_name = "";
                // Empty input shows the input_player_name toast and leaves the dialog open.
                if(PlayerName_editText.getText().length() !=0){
                    player_name = PlayerName_editText.getText().toString();
                    // The check is an exact, case-sensitive match, so "bob" is accepted even when
                    // "Bob" exists.
                    boolean validatedPlName = validatePlayersName(player_name);
                    if (validatedPlName) {
                        renamePlayersInTables(playerForStat, player_name);
                        // The dialog closes only after a successful rename; a rejected name keeps
                        // it open with a toast.
                        alert.dismiss();
                    } else
                        Toast.makeText(context, alert.getContext().getResources().
                                getString(R.string.player_exists_in_base), Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(context, alert.getContext().getResources().
                            getString(R.string.input_player_name), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * All four rewrites share one writable handle, with the players list table first. The context
     * must be a PlayersActivity, because the cast below finishes it after starting a fresh copy so
     * the list reloads with the new name from the database.
     */
    void renamePlayersInTables(String playerForStat, String newPlayerName) {
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        //player Name in list Players table
        myDBHelper.ReWrite_Players_table_with_new_player(db, playerForStat, newPlayerName);
        //player Name in Training tables
        myDBHelper.ReWrite_Training_table_with_new_player(db, playerForStat, newPlayerName);
        //player Name in Cricket games tables
        myDBHelper.ReWrite_Cricket_table_with_new_player(db, playerForStat, newPlayerName);
        //player Name in x01 games table
        myDBHelper.ReWrite_x01_table_with_new_player(db, playerForStat, newPlayerName);
        db.close();

        Intent intent = new Intent(context, PlayersActivity.class);
        context.startActivity(intent);
        ((PlayersActivity) context).finish();
    }

    /**
     * Returns true only when no row of Players_table has a PlName equal to the given name; it
     * scans every row instead of filtering in the query.
     */
    private boolean validatePlayersName(String PlayerName) {
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        int counter = 0;
        Cursor c = null;
        try {
            c = db.query("Players_table", null, null, null, null, null, null);
            // An empty table skips the loop, leaving counter at 0, so any name is accepted.
            if (c.moveToFirst()) {
                do {
                    String playerName = c.getString(c.getColumnIndex("PlName"));
                    if (PlayerName.equals(playerName)) {
                        counter++;
                    }
                } while (c.moveToNext());

            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }
        db.close();
        // One or more matches gives counter >= 1 and thus false, e.g. a single existing match
        // returns false.
        return counter > 0 ? false : true;
    }

    /**
     * Writes to a preferences file whose name equals the key, both APP_PREFERENCES_PFS; apply()
     * commits in the background.
     */
    void savePlayerForStat(String newPlayerForStat){
        mSharedPreferences = context.getSharedPreferences(APP_PREFERENCES_PFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(APP_PREFERENCES_PFS,newPlayerForStat);
        editor.apply();
    }

    /**
     * Holds the row text, the database id used for deletion, and the name used for renaming and
     * the delete dialog; the name has no setter, so it is fixed at construction.
     */
    public static class PlayersNames {

        private String mPlayer1;
        private int mId;
        private String mPlayerName;

        public PlayersNames(String player1, int id, String playerName) {
            mPlayer1 = player1;
            mId = id;
            mPlayerName = playerName;

        }

        public String getPlayer1() {
            return mPlayer1;
        }

        public String getPlayerName() {
            return mPlayerName;
        }

        public int getId() {
            return mId;
        }

        public void setPlayer1(String player1) {
            mPlayer1 = player1;
        }

        public void setId(int id) {
            mId = id;
        }

        @Override
        public String toString() {
            return mPlayer1;
        }
    }

    @Override

    public int getItemCount() {
            return mDataset.size();
     }

    //-------------------------------------------------------------------------------/
    //-----------------------------delete------------------------------------------
    boolean mDeletion = true;

    /**
     * With confirm_deletion false the row and its database record go at once; with true nothing
     * changes until OK is pressed in the dialog. The PlayersNames is fetched up front so its id
     * and name are still available after the list entry is gone.
     */
    public void remove(final int position, boolean confirm_deletion) {
        PlayersNames player = mDataset.get(position);

        if (!confirm_deletion) {
            mDataset.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one are rebound at their new positions, then the database row
            // is deleted by id, not by name.
            notifyItemRangeChanged(position, getItemCount());
            //  Deletion from db:
            delHistItem(player.getId());
        } else {
            final Resources res = context.getResources();
            LayoutInflater inflaterMan = LayoutInflater.from(context);
            final AlertDialog.Builder alert_greet = new AlertDialog.Builder(context,
                    R.style.AlertDialogCustom);
            final View viewMan = inflaterMan.inflate(R.layout.dialog_d0_x01, null);
            alert_greet.setView(viewMan).setCancelable(false);
            final AlertDialog alert = alert_greet.create();
            alert.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidthPx = metrics.widthPixels;
            Window window = alert.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = (screenWidthPx*9/10);
            window.setAttributes(lp);

            ImageView image_d3 = (ImageView) alert.findViewById(R.id.image_d3);
            Button btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);
            TextView text_d3_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
            text_d3_plwin.setText(res.getText(R.string.action_del_players));
            TextView text_d3_pldart = (TextView) alert.findViewById(R.id.text_d3_pldart);
            text_d3_pldart.setText(player.getPlayerName());
            // OK performs the same list removal and id-based delete as the unconfirmed path, then
            // closes the dialog.
            btn_d3_3.setText("OK");
            btn_d3_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataset.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                    //  Deletion from db:
                    delHistItem(player.getId());
                    alert.dismiss();
                }
            });
            // The image acts as the cancel control: nothing is deleted, and every row is rebound
            // even though the list is unchanged.
            image_d3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Compares by string value, so rows in items with identical text share one pending state.
     */
    public boolean isPendingRemoval(final int position) {
        final String item = items.get(position);
        return itemsPendingRemoval.contains(item);
    }

    /**
     * Clears every row of myGame and inserts one with Game = FullHist, so afterwards the table
     * holds exactly that single row.
     */
    public void sendGame(String playerName) {
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        db.delete("myGame", null, null);
        ContentValues cv = new ContentValues();
        cv.put("Game", "FullHist");
        db.insert("myGame", null, cv);
        db.close();
    }

    /**
     * Deletes only the Players_table row with this id; other tables are untouched. A failing
     * delete is caught and printed, and the database is closed either way.
     */
    public void delHistItem(int id) {
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String str_id = String.valueOf(id);
        String[] arr_id = new String[]{str_id};
        try {
            db.delete("Players_table", "id = ? ", arr_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
    }

}
