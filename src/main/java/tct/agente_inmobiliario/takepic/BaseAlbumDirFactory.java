package tct.agente_inmobiliario.takepic;

import android.os.Environment;

import java.io.File;

/**
 * Albums under the DCIM folder of the external storage, for devices before Froyo.
 */
final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    // Standard storage location for digital camera files
    private static final String CAMERA_DIR = "/dcim/";

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStorageDirectory() + CAMERA_DIR + albumName);
    }
}
