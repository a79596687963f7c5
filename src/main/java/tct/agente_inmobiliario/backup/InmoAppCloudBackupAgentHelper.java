/*
 * Android backup agent that sends the InmoAppPrefs preferences and the dbAgente.db database file
 * to the platform's cloud backup and restores them. After each full backup or restore pass it
 * saves the current time in the same preferences, under LastBackupDate or LastRestoreDate, as
 * day/month/year with a 24-hour time.
 */
package tct.agente_inmobiliario.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;

import tct.agente_inmobiliario.common.DateHelper;

public class InmoAppCloudBackupAgentHelper extends BackupAgentHelper {

    @Override
    public void onCreate(){        
    	SharedPreferencesBackupHelper prefsBackup = new SharedPreferencesBackupHelper(this, "InmoAppPrefs");        
    	// The keys "prefsBackup" and "dbFileBackup" label each helper's data in the backup set.
    	// Renaming one means a restore no longer finds data saved under the old key.
    	addHelper("prefsBackup", prefsBackup);   
    	
    	// FileBackupHelper paths are relative to the files folder, so ../databases reaches the
    	// app's database folder.
    	FileBackupHelper dbFileBackup = new FileBackupHelper(this, "../databases/dbAgente.db");        
    	addHelper("dbFileBackup", dbFileBackup);         
    }      
    
    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
    	
    	Log.i("CloudBackupAgentHelper","onRestore Started");  
    	
    	// The timestamp is written only after the base restore returns. If that call throws
    	// IOException, no date is saved.
    	super.onRestore(data, appVersionCode, newState);
    	
    	SaveToPrefs("LastRestoreDate", DateHelper.GetCurrentDate("dd/MM/yyyy HH:mm:ss"));
    	
    	Log.i("CloudBackupAgentHelper","onRestore Complete");  
    }
    
    private void SaveToPrefs(String field, String value) {

        SharedPreferences sharedPref = this.getSharedPreferences("InmoAppPrefs",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(field, value);
        // apply writes in the background, so the value may reach disk after this method returns.
        editor.apply();
    }
    
    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
    	
    	Log.i("CloudBackupAgentHelper","onBackup Started");
    	
    	// LastBackupDate is written after the preferences have already gone to the backup, so the
    	// date saved by this run is not part of the data it just sent.
    	super.onBackup(oldState,data,newState);
    	
    	SaveToPrefs("LastBackupDate", DateHelper.GetCurrentDate("dd/MM/yyyy HH:mm:ss"));
    	
    	
    	Log.i("CloudBackupAgentHelper","onBackup Complete");
    	
    }
}
