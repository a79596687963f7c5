package tct.agente_inmobiliario.takepic;

import android.os.Environment;

import java.io.File;

/**
 * Albums under the public pictures folder, from Froyo on.
 */
final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }
}
