/*
 * Registers the myDB1 file from the databases folder, next to the files directory, with Android
 * backup; requestBackup marks the data changed so a backup is scheduled.
 */
package com.bramevan.Common;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupManager;
import android.app.backup.FileBackupHelper;
import android.content.Context;

public class MyBackupAgent extends BackupAgentHelper {

    @Override
    public void onCreate(){
        addHelper("myDB1", new FileBackupHelper(this,"../databases/myDB1"));
    }

    public static void requestBackup(Context context){
        BackupManager bm = new BackupManager(context);
        bm.dataChanged();
    }
}
