/*
 * Static file utilities for existence checks, directory listing, copying and saving bitmaps; I/O
 * failures in copying and writing are logged through LogHelper rather than thrown.
 */
package tct.agente_inmobiliario.common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileHelper {
    public static boolean FileExists(final String photoPath) {
        // A null path throws NullPointerException from the File constructor.
        final File f = new File(photoPath);

        return f.exists();
    }

    /**
     * File order is whatever listFiles returns, which is unspecified. Empty when the path is not a
     * directory.
     */
    public static ArrayList<File> getFiles(String directory_path){
        final ArrayList<File> files = new ArrayList<>();

        final File f = new File(directory_path);
        File[] _files = f.listFiles();

        if (_files != null) for(File file : _files) files.add(file);

        return files;
    }

    public static void Copy(File src, File dst) {
        // Both streams close automatically through try-with-resources, even on error.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which stops the loop, and data moves in 1 KB chunks.
            // If an IOException occurs midway, dst can be left partly written.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        catch(IOException ex) {
            LogHelper.e(ex);
        }
    }

    public static void WriteToFile(String destinationFilePath, Bitmap bmp) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destinationFilePath);

            // Always writes PNG, whatever the extension of the destination name, and replaces any
            // existing file at that path.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogHelper.e(e);
        } finally {
            // Closing in finally releases the file even when opening or compressing fails.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                LogHelper.e(ex);
            }
        }
    }
}
