/*
 * Copies the app's database, preferences file and picture folder to an InmoApp folder on external
 * storage and back again. It asks Android's backup manager for a cloud backup whenever a local
 * backup starts. init resolves every source and target File once, and all other methods read those
 * fields, so init must run first. The database and preferences move as plain file copies, checked
 * afterwards by existence and non-zero size, while pictures go into a deflate-compressed zip. The
 * backup and restore methods return nothing and report failures only through the log.
 */
package tct.agente_inmobiliario.backup;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.Trace;

import tct.agente_inmobiliario.common.DebugConfiguration;
import tct.agente_inmobiliario.common.FileHelper;
import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.data.DatabaseHelper;
import tct.agente_inmobiliario.takepic.TakePictureHelper;

/**
 * One shared instance per process, so every caller sees the File fields set by init.
 */
@EBean(scope = EBean.Scope.Singleton)
public class BackupHelper {

    @RootContext
    Context context;
    @Bean
    DebugConfiguration DebugConfiguration;

    @Bean
    ImageHelper imageHelper;
    @Bean
    TakePictureHelper takePictureHelper;

    /**
     * App-side database file and its two copies: a fixed-name copy used for restore and one whose
     * name starts with the schema version.
     */
    File appDbFile;
    File backupDbFile;
    File versionBackupDbFile;

    File appPrefsFile;
    File backupPrefsFile;

    File backupImgFile;

    /**
     * externalStorageDir is the InmoApp folder that receives every backup file. imagesDir is
     * whatever folder TakePictureHelper reports for pictures.
     */
    File externalStorageDir, imagesDir;

    public BackupHelper(Context context){

    }

    public void init(){

        externalStorageDir = new File(Environment.getExternalStorageDirectory(), "InmoApp");
        // The mkdirs result is not checked. If the folder cannot be made, CanWrite later returns
        // false and the backups stop there.
        if(!externalStorageDir.isDirectory())
        {
            externalStorageDir.mkdirs();
        }

        imagesDir = takePictureHelper.getPictureDir();

        appDbFile = context.getDatabasePath("dbAgente.db");
        backupDbFile = new File(externalStorageDir, "dbAgente.db");
        // With DATABASE_VERSION 3 this names the file 3_dbAgente.db, so each schema version keeps
        // its own copy beside the fixed one.
        versionBackupDbFile = new File(externalStorageDir, String.format("%s_%s", DatabaseHelper.DATABASE_VERSION, "dbAgente.db"));

        // Resolves to <filesDir>/../shared_prefs/InmoAppPrefs.xml, the shared_prefs folder next to
        // the files folder.
        appPrefsFile = new File(String.format("%s/../shared_prefs/%s", context.getFilesDir(), "InmoAppPrefs.xml"));
        backupPrefsFile = new File(externalStorageDir, "InmoAppPrefs.xml");

        backupImgFile = new File(externalStorageDir, "InmoAppImgs.zip");

    }

    /**
     * dataChanged only schedules a backup. The system calls the app's backup agent later, at a
     * time it chooses.
     */
    private void RequestCloudBackup()
    {
        BackupManager bm = new BackupManager(context);
        bm.dataChanged();
        Log.i("BackupHelper", "RequestCloudBackup");
    }

    /**
     * File.canWrite is false when the folder is missing, so this also covers a failed mkdirs in
     * init.
     */
    private boolean CanWrite()
    {
        boolean canWrite = false;
        if (externalStorageDir.canWrite())
            canWrite = true;
        else
            Log.e("BackupHelper", "DoLocalPrefsBackup - File Doesnt Exist");
        return canWrite;

    }

    public void DoLocalPrefsBackup() {


        // The cloud backup is requested before the local checks, so it is asked for even when the
        // local copy is skipped.
        RequestCloudBackup();

        if (CanWrite()) {
            if (!appPrefsFile.exists()) {
                Log.e("BackupHelper", "DoLocalPrefsBackup - File Doesnt Exist");
            } else {
                // An empty preferences file is not copied, so it cannot overwrite an earlier good
                // backup.
                if (appPrefsFile.length() == 0) {
                    Log.e("BackupHelper", "DoLocalPrefsBackup - File Size 0");
                } else {

                    FileHelper.Copy(appPrefsFile, backupPrefsFile);

                    //Veo si se realizo y tiene contenido
                    if (backupPrefsFile.exists() && backupPrefsFile.length() > 0)
                        Log.i("BackupHelper", "DoLocalPrefsBackup - Success");
                    else
                        Log.e("BackupHelper", "DoLocalPrefsBackup - Fail");
                }
            }
        }
    }

    @Trace(level = Log.INFO, tag = "Trace - BackupHelper")
    public void DoLocalDbBackup() {

        RequestCloudBackup();

        if(CanWrite()){

            if (!appDbFile.exists()) {
                Log.e("BackupHelper", "DoLocalDbBackup - File Doesnt Exist");
            } else{
                // An empty database is not copied, so it cannot replace an earlier backup with a
                // zero-byte file.
                if (appDbFile.length() == 0) {
                    Log.e("BackupHelper", "DoLocalDbBackup - File Size 0");
                }else {

                    //Realizo dos backups: uno fijo y otro con la version en el nombre
                    FileHelper.Copy(appDbFile, backupDbFile);
                    // The versioned copy is written even if the first copy failed. The check below
                    // then logs a single Fail for either case.
                    FileHelper.Copy(appDbFile, versionBackupDbFile);

                    //Veo si se realizo y tiene contenido
                    if (backupDbFile.exists() && backupDbFile.length() > 0 && versionBackupDbFile.exists() && versionBackupDbFile.length() > 0)
                        Log.i("BackupHelper", "DoLocalDbBackup - Success");
                    else
                        Log.e("BackupHelper", "DoLocalDbBackup - Fail");

                }

            }
        }


    }

    @Trace(level = Log.INFO, tag = "Trace - BackupHelper")
    public void DoLocalRestore() {

        // Runs the restores in order: database, then preferences, then pictures. Each one checks
        // its own inputs and logs its own outcome.
        DbLocalRestore();
        PrefsLocalRestore();
        ImgLocalRestore();
    }

    @Trace(level = Log.INFO, tag = "Trace - BackupHelper")
    private void ImgLocalRestore() {

        try {
            // A ZipException from opening or extracting skips the media scan and is only logged.
            ZipFile zipFile = new ZipFile(backupImgFile.getAbsolutePath());
            zipFile.extractAll(imagesDir.getAbsolutePath());

            // Every file now in the images folder goes to the media scanner, including files that
            // were there before the restore.
            ArrayList<File> filesToAdd = FileHelper.getFiles(imagesDir.getAbsolutePath());
            for(File fileToAdd : filesToAdd){
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileToAdd)));
            }

        } catch (ZipException e) {
            LogHelper.e(e);
        }

    }

    @Trace(level = Log.INFO, tag = "Trace - BackupHelper")
    void PrefsLocalRestore() {

        if (!backupPrefsFile.exists()) {
            Log.e("BackupHelper", "PrefsLocalRestore - File Doesnt Exist");
        } else {
            // The shared_prefs folder may not exist yet, so it is created before the copy.
            if (!appPrefsFile.getParentFile().isDirectory()) {
                appPrefsFile.getParentFile().mkdirs();
            }

            FileHelper.Copy(backupPrefsFile, appPrefsFile);
            // InmoAppPrefs is already loaded by then; this mode makes it read the copied file again.
            context.getSharedPreferences("InmoAppPrefs", Context.MODE_MULTI_PROCESS);

            //Veo si se realizo y tiene contenido
            if (appPrefsFile.exists() && appPrefsFile.length() > 0)
                Log.i("BackupHelper", "PrefsLocalRestore - Success");
            else
                Log.e("BackupHelper", "PrefsLocalRestore - Fail");
        }

    }

    @Trace(level = Log.INFO, tag = "Trace - BackupHelper")
    void DbLocalRestore() {

        if (!backupDbFile.exists()) {
            Log.e("BackupHelper", "DbLocalRestore - File Doesnt Exist");
        } else {
            // Creates the databases folder if it is missing, so the copy target has a parent.
            if (!appDbFile.getParentFile().isDirectory()) {
                appDbFile.getParentFile().mkdirs();
            }

            // Restores only the fixed-name backup and never reads the versioned copies. The live
            // database file is overwritten in place.
            FileHelper.Copy(backupDbFile, appDbFile);

            //Veo si se realizo y tiene contenido
            if (appDbFile.exists() && appDbFile.length() > 0)
                Log.i("BackupHelper", "DbLocalRestore - Success");
            else
                Log.e("BackupHelper", "DbLocalRestore - Fail");

        }
    }

    /**
     * Zips every file FileHelper.getFiles reports for the images folder into InmoAppImgs.zip,
     * using normal deflate and no encryption. A ZipException is only logged.
     */
    public void doLocalImgBackup() {

        try {
            
            ZipFile zipFile = new ZipFile(backupImgFile.getAbsolutePath());
            ArrayList<File> filesToAdd = FileHelper.getFiles(imagesDir.getAbsolutePath());
            ZipParameters parameters = new ZipParameters();

            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            parameters.setEncryptFiles(false);

            zipFile.addFiles(filesToAdd,parameters);


        } catch (ZipException e) {
            LogHelper.e(e);
        }

    }
}
