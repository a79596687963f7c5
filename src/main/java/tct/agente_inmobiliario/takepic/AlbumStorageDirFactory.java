/*
 * Abstract source of the directory where a named picture album is stored.
 */
package tct.agente_inmobiliario.takepic;

import java.io.File;

abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
