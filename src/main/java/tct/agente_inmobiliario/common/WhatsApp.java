/*
 * Sends text, text with a picture, or several pictures directly to WhatsApp by pinning each intent
 * to its package, so no chooser appears. Every overload goes through start, which sets the package
 * and swallows a failed launch.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class WhatsApp
{
    private static final String WHATSAPP_APP_ID = "com.whatsapp";

    public static void share(Context context, String text)
    {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    /**
     * The text goes with the first image as its caption.
     */
    public static void share(Context context, String text, ArrayList<Uri> images)
    {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Only images.get(0) is sent; an empty list throws IndexOutOfBoundsException here, before
        // start and outside its try.
        intent.putExtra(Intent.EXTRA_STREAM, images.get(0));
        start(context, intent);
    }

    public static void share(Context context, ArrayList<Uri> images)
    {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        // No text goes with the multiple-image share.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        start(context, intent);
    }

    /**
     * Without WhatsApp installed, startActivity throws and the error is only logged.
     */
    private static void start(Context context, Intent intent)
    {
        try
        {
            intent.setPackage(WHATSAPP_APP_ID);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            LogHelper.e(e);
        }
    }
}
