/*
 * Backs up and restores the app's database through MyDBHelper using a folder on external storage
 * named after the app's name, placed under Download on API 26 and above and at the storage root
 * otherwise. Backup asks for a name in a dialog and passes the composed path to backup; restore
 * lists that folder's files in a dialog and passes the chosen file's path to importDB. Both first
 * call Permissions.verifyStoragePermissions and build the folder path independently, so the two
 * paths must be kept in step.
 */
package com.bramevan.backup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;

import java.io.File;

public class LocalBackup {
    private StartActivity activity;
    private Context context;

    public LocalBackup(final StartActivity activity, final Context c) {
        this.activity = activity;
        // The activity is kept for permissions and dialogs, while strings are read through the
        // application context.
        this.context = c.getApplicationContext();
    }

    /**
     * outFileName is a prefix: the written path is prefix + typed text + ".db", e.g. "/backups/"
     * and "club" give "/backups/club.db".
     */
    public void performBackup(final MyDBHelper db, final String outFileName) {
        // Check for the needed permissions
        Permissions.verifyStoragePermissions(this.activity);

        // Create the folder for dart backups if not exist
        File folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + this.activity.getResources().getString(R.string.app_name));
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + this.activity.getResources().getString(R.string.app_name));
        }
        boolean success = true;

        // Check if folder already exist
        if (!folder.exists()) {
            // If mkdirs returns false, no dialog appears and the unableCreateDB toast is shown
            // instead.
            success = folder.mkdirs();
        }

        if (success) {
            // Folder already exists or folder was created successfully, proceed with backup
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustomBuckup));

            builder.setTitle(this.context.getResources().getString(R.string.nameDB));

            // Set up the input
            final EditText input = new EditText(this.activity);
            input.setTextColor(activity.getResources().getColor(R.color.colorPrimaryText));
            // Specify the type of input expected;
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(input);

            // Set up the buttons
            builder.setPositiveButton(this.context.getResources().getText(R.string.saveDB), (dialog, which) -> {
                String m_Text = input.getText().toString();
                // Empty input still saves, giving outFileName + ".db".
                String toFileName = outFileName + m_Text + ".db";
                db.backup(toFileName);
            });

            // Cancel only closes the dialog; nothing is written.
            builder.setNegativeButton(this.context.getResources().getText(R.string.action_undo), (dialog, which) -> dialog.cancel());

            builder.show();
        } else {
            // Handle error if folder creation failed
            Toast.makeText(this.activity, this.context.getResources().getText(R.string.unableCreateDB), Toast.LENGTH_SHORT).show();
        }
    }

    public void performRestore(final MyDBHelper db) {
        // Check for the needed permissions
        Permissions.verifyStoragePermissions(this.activity);

        File folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + this.activity.getResources().getString(R.string.app_name));
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + this.activity.getResources().getString(R.string.app_name));
        }
        if (folder.exists()) {
            // Every entry in the folder is listed, not only .db files, in the order listFiles
            // returns them.
            File[] files = folder.listFiles();
            if (files == null) {
                Toast.makeText(this.activity, this.context.getResources().getText(R.string.unableRestore), Toast.LENGTH_SHORT).show();
                return;
            }
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this.activity, R.layout.select_dialog_item_custom);
            for (File file : files) {
                // Adapter rows are added in the same order as files, so a tapped row index selects
                // the matching file.
                arrayAdapter.add(file.getName());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustomBuckup));

            builder.setTitle(this.context.getResources().getText(R.string.restoreDB));

            builder.setNegativeButton(this.context.getResources().getText(R.string.action_undo), (DialogInterface.OnClickListener) (dialog, which) -> dialog.dismiss());
            builder.setAdapter(arrayAdapter, (dialog, which) -> {
                try {
                    // which is the tapped row index, used directly as the index into files.
                    db.importDB(files[which].getPath());
                } catch (Exception ex) {
                    // Any failure while importing is reported only by this toast.
                    Toast.makeText(this.activity, this.context.getResources().getText(R.string.unableRestore), Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();
        } else
            Toast.makeText(this.activity, this.context.getResources().getText(R.string.noBackupFolder), Toast.LENGTH_SHORT).show();
    }
}
