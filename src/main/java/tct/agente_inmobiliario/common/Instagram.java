/*
 * Sends one local image file to the Instagram app through a system chooser with an ACTION_SEND
 * intent restricted to that package. Any exception while building or launching the intent is
 * logged and swallowed.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class Instagram
{
    private static final String INSTAGRAM_APP_ID = "com.instagram.android";

    @RootContext
    Activity Activity;

    /**
     * Static and driven only by the passed Context, so it reads no bean field.
     */
    public static void share(Context context, String mediaPath)
    {
        try
        {
            Intent share = new Intent(Intent.ACTION_SEND);

            share.setType("image/*");
            // Restricting the package limits the chooser's targets to the Instagram app.
            share.setPackage(INSTAGRAM_APP_ID);

            File media = new File(mediaPath);
            Uri uri = Uri.fromFile(media);
            share.putExtra(Intent.EXTRA_STREAM, uri);

            context.startActivity(Intent.createChooser(share, "Share to"));
        }
        catch (Exception e)
        {
            LogHelper.e(e);
        }
    }
}
