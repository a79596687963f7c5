/*
 * Chooses where new picture files go. The constructor picks a directory factory by platform
 * version. PreparePictureFile and getPictureDir both call initAlbumStorageDir, which asks the
 * factory for the "InmoApp" album directory, stores it in AlbumStorageDir and creates it if needed
 * before a file is named inside it.
 */
package tct.agente_inmobiliario.takepic;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class TakePictureHelper {
    private File AlbumStorageDir;

    private String JPEG_FILE_PREFIX = "inmoapp_";
    private String JPEG_FILE_SUFFIX = ".jpg";
    private String AlbumName = "InmoApp";
    /**
     * Includes milliseconds, so two pictures taken within one second still get different default
     * names.
     */
    private String timestampFormat = "yyyyMMdd_HHmmss.SSS";
    private AlbumStorageDirFactory AlbumDirFactory;

    public TakePictureHelper(Context context)	{
        if(AlbumDirFactory == null)	{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                AlbumDirFactory = new FroyoAlbumDirFactory();
            else
                AlbumDirFactory = new BaseAlbumDirFactory();
        }
    }

    public File PreparePictureFile()	{
        return PreparePictureFile("");
    }

    public File getPictureDir()	{
        return !initAlbumStorageDir()?null:AlbumStorageDir;
    }

    /**
     * Only an empty name is replaced by the timestamped default. Returns null when external
     * storage is not mounted or the directory cannot be made. The file itself is not created here,
     * only its path.
     */
    public File PreparePictureFile(String filename)	{
        String timeStamp = new SimpleDateFormat(timestampFormat, Locale.US).format(new Date());

        if(filename.equals(""))
        	filename = JPEG_FILE_PREFIX + timeStamp + JPEG_FILE_SUFFIX;

        File imageFile = null;

        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
        	if(!initAlbumStorageDir())
        		imageFile = null;
        	else
        		imageFile = new File(AlbumStorageDir, filename);
        }
        else
            Log.v("", "External storage is not mounted READ/WRITE.");

        return imageFile;
    }

    /**
     * mkdirs returns false both on failure and when the directory already exists, so exists()
     * tells the two apart. Only a directory that is still missing yields false.
     */
    private boolean initAlbumStorageDir()	{
    	AlbumStorageDir = AlbumDirFactory.getAlbumStorageDir(AlbumName);

        if (AlbumStorageDir != null)
            if (! AlbumStorageDir.mkdirs())
                if (! AlbumStorageDir.exists()){
                    Log.d("CameraSample", "failed to create directory");
                    return false;
                }

        return true;
    }
}
