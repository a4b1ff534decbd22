/*
 * Shows saved game history entries, one TextView row each, and lets an entry be reopened or
 * deleted. The adapter keeps the list it is given and reads it on every bind, so removals change
 * that same list. A tap calls sendGame, which replaces the selection row in myGame with a FullHist
 * or FullHist_dbl marker and the entry's date, then starts MainActivity. remove drops an entry
 * either at once or after a confirmation dialog, then calls delHistItem to delete the x01_table
 * rows whose Data equals the entry's date. pendingRemoval schedules such a remove after a delay.
 */
package com.bramevan.x01;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    int mColorPrimary;
    int mColorPrimary2;
    int mColorPrimaryDark;
    int mColorPrimaryLight;
    int mColorPrimaryText;
    int mColorSecondaryText;
    int mColorPrimarySText;
    int mColorAccent;
    int mColorAccent2;
    int mColorAccentDart;
    int mColorFilter;
    int mColorBackground;
    int mColorBegin;
    int mColorBeginNo;
    private static final String TAG = "myLogs";

    View mSelector_x01V;
    Drawable mSelector_x01;
    View mDialog_choose_theme;
    View mDiallog_d4_x01;
    View mDiallog_d3_x01;
    View mDiallog_d2_x01;
    View mDiallog_d0_x01;

    int doubles_r;

    /**
     * Delay in milliseconds between pendingRemoval posting its runnable and that runnable calling
     * remove.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String APP_PREFERENCES = "mysettings";
    SharedPreferences mSettings;

    MyDBHelper myDBHelper;
    List<String> items;
    /**
     * Item strings that are already scheduled; pendingRemoval checks this list so a repeat call
     * for the same string posts no second runnable.
     */
    List<String> itemsPendingRemoval;
    /**
     * Passed as the b flag of remove by the delayed runnable; true makes the removal wait for the
     * confirmation dialog.
     */
    boolean mDeletion = true;
    boolean undoOn;
    private Handler handler = new Handler(); // hanlder for running delayed runnables
    HashMap<String, Runnable> pendingRunnables = new HashMap<>(); // map of items to pending runnables
    int dbVer = MyDBHelper.dbVer;

    /**
     * One history entry: two player strings joined for display, the full date that keys both the
     * myGame selection and the x01_table delete, a short date, and a doubles flag where 1 selects
     * the FullHist_dbl marker.
     */
    public static class GameHistory {
        private String mPlayer1;
        private String mPlayer2;

        private int mDoubles;
        private String mDate;
        private String mDateSimp;

        public GameHistory(String player1, String player2, String date, String dateSimp, int doubles) {
            this.mPlayer1 = player1;
            this.mPlayer2 = player2;
            this.mDate = date;
            this.mDateSimp = dateSimp;
            this.mDoubles = doubles;
        }

        /**
         * Leaves the players and dates null, so toString shows "null null" for such an entry.
         */
        GameHistory(int doubles) {
            this.mDoubles = doubles;
        }

        public String getPlayer1() {
            return mPlayer1;
        }

        public void setPlayer1(String mPlayer1) {
            this.mPlayer1 = mPlayer1;
        }

        public String getPlayer2() {
            return mPlayer2;
        }

        public void setPlayer2(String mPlayer2) {
            this.mPlayer2 = mPlayer2;
        }

        public int getDoubles() {
            return mDoubles;
        }

        public void setDoubles(int mDoubles) {
            this.mDoubles = mDoubles;
        }

        public String getDate() {
            return mDate;
        }

        public String getDateSimp() {
            return mDateSimp;
        }

        public void setDate(String mDate) {
            this.mDate = mDate;
        }

        public void setDateSimp(String mDateSimp) {
            this.mDateSimp = mDateSimp;
        }

        @Override
        public String toString() {
            return mPlayer1 + " " + mPlayer2;
        }
    }

    /**
     * The inflated row root must itself be a TextView; otherwise the cast in the constructor
     * throws ClassCastException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "myLogs";

        private GameHistory mItem;
        private TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            mTextView = (TextView) itemView;
        }

        public void setItem(GameHistory item) {
            this.mItem = item;
            mTextView.setText(item.toString());
        }

        public TextView getTextView() {
            return mTextView;
        }
    }

    /**
     * The caller's list, held as given rather than copied, so entries removed here also disappear
     * from the caller's list.
     */
    private ArrayList<GameHistory> mDataset;
    private Context context;

    public RecyclerAdapter(Context context, ArrayList<GameHistory> myDataset) {
        mDataset = myDataset;
        this.context = context;
    }

    public boolean isUndoOn() {
        return undoOn;
    }

    /**
     * Looks up the row's string in items. Only if that string is not yet pending does it mark it,
     * refresh the row, and post a runnable that calls remove after PENDING_REMOVAL_TIMEOUT.
     */
    public void pendingRemoval(final int position) {
        String item = items.get(position);
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up again when the runnable runs, because earlier rows
                    // may have gone during the delay. That index is then used on mDataset, so
                    // items must follow mDataset's order and still contain the string.
                    remove(items.indexOf(item),mDeletion);
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * With b false the entry goes at once; with b true a dialog opens and the entry goes only when
     * OK is pressed. Either way the row is removed, then a change is notified from that position
     * onward so the shifted rows are rebound.
     */
    public void remove(final int position, boolean b) {

        // Fetched before any removal so that its date is still available for delHistItem.
        GameHistory myitem = mDataset.get(position);

        if (b == false) {
            mDataset.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
            delHistItem(myitem.getDate());
        } else {
            Resources res;
            res = context.getResources();
            final LayoutInflater inflater = LayoutInflater.from(context);

            final AlertDialog.Builder alert_no_win = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
            // Not cancelable, so back or an outside tap cannot close the dialog; only the OK
            // button and the close image do.
            alert_no_win.setView(inflater.inflate(R.layout.dialog_d0_x01, null)).setCancelable(false);
            final AlertDialog dialog_no_win = alert_no_win.create();
            dialog_no_win.show();

            WindowManager.LayoutParams layoutParams =  new WindowManager.LayoutParams();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            layoutParams.copyFrom(dialog_no_win.getWindow().getAttributes());
            // Width is nine tenths of the screen width in integer pixels, e.g. 1080 px gives 972
            // px; copying the current attributes first keeps every other window setting.
            layoutParams.width = width * 9 /10;
            dialog_no_win.getWindow().setAttributes(layoutParams);

            ImageView close = dialog_no_win.findViewById(R.id.image_d3);
            Button next = dialog_no_win.findViewById(R.id.btn_d3_3);
            TextView text = dialog_no_win.findViewById(R.id.text_d3_plwin);

            text.setText(res.getText(R.string.deleteGame));
            next.setText("OK");

            // Removes the position captured when the dialog opened, so the list is expected not to
            // shift while the dialog is showing.
            next.setOnClickListener(v -> {
                mDataset.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getItemCount());
                delHistItem(myitem.getDate());
                dialog_no_win.dismiss();
            });

            // Closing leaves the data untouched and redraws every row.
            close.setOnClickListener(v-> {
                dialog_no_win.dismiss();
                notifyDataSetChanged();
            });

        }

    }
    public boolean isPendingRemoval(final int position) {
        String item = items.get(position);
        return itemsPendingRemoval.contains(item);
    }
    @NonNull
    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        GameHistory currentItem = mDataset.get(position);
        holder.setItem(currentItem);

        // The selection is written to myGame before MainActivity is started.
        holder.getTextView().setOnClickListener(v -> {
            sendGame(currentItem.getDate(), currentItem.getDoubles());
            Context c = v.getContext();
            c.startActivity(new Intent(c, MainActivity.class));
        });
        // Returning true consumes the long press, so the tap listener does not also fire; the
        // toast only shows the left_swipe text.
        holder.getTextView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Resources res;
                res = context.getResources();
                CharSequence left_swipe = res.getText(R.string.left_swipe);
                CharSequence left_text = "";
                left_text = left_swipe;
                Toast.makeText(context, left_text, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Empties myGame and then inserts one row, so afterwards the table holds at most this
     * selection.
     */
    public void sendGame(String date, int doubles) {

        // создаем объект для данных
        ContentValues cv = new ContentValues();
        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        // подключаемся к БД
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        db.delete("myGame", null, null);

        cv.put("Game", "FullHist");

        if (doubles == 1) {
            // ContentValues keeps one value per key, so this put replaces FullHist; e.g. doubles 1
            // with date d stores Game FullHist_dbl and Game2 d.
            cv.put("Game", "FullHist_dbl");
        }

        cv.put("Game2", date);

        // вставляем запись
        db.insert("myGame", null, cv);

        // закрываем подключение к БД
        db.close();

    }
    /**
     * Deletes every x01_table row whose Data equals the date, so all rows sharing that date go
     * together; the date is bound as an argument, not spliced into the SQL.
     */
    public void delHistItem(String date) {

        myDBHelper = new MyDBHelper(context.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

            try {
                String table = "x01_table";
                String whereClause = "Data = ? ";
                String whereArgs[] = {date};
                db.delete(table, whereClause, whereArgs);

            } catch (Exception e) {
                // A failing delete is printed and swallowed, so the connection below is still
                // closed.
                e.printStackTrace();
            }

        db.close();

    }
}
