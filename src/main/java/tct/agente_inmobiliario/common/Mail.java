/*
 * Builds a multi-attachment share intent for a property and starts it, preferring a mail client.
 * The logo from InmoAppPrefs is attached only when a signature is requested and the file exists.
 * Property images are attached only if their files exist. The subject combines the app name with
 * the property address, and the body comes from Formatter with or without the signature. A
 * text-send query then picks a package whose name matches Gmail or "inbox".
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.model.Property;

@EBean
public class Mail
{
    @RootContext
    Activity Activity;
    @Bean
    Formatter Formatter;
    @Pref
    InmoAppPrefs_ InmoAppPrefs;

    /**
     * The context argument is not stored here; Mail_ fills Activity, Formatter and InmoAppPrefs
     * after this constructor runs.
     */
    public Mail(Context context)
    {

    }

    public void sendMail(Property property, boolean includeSignature)
    {
        Intent intent = new Intent();

        ArrayList<Uri> uris = new ArrayList<Uri>();

        //Agregar logo de la inmobiliaria
        if (InmoAppPrefs.Logo().get().length() > 0 && includeSignature)
        {
            // The non-empty check above already read a stored path, so the fallback name would
            // only yield a File that doesn't exist.
            File logo = new File(InmoAppPrefs.Logo().getOr("logo-image-not-exist"));
            // A logo path whose file has been deleted is skipped, so no dangling Uri is attached.
            if (logo.exists())
            {
                Uri picUriLogo = Uri.fromFile(logo);
                uris.add(picUriLogo);
            }
        }

        intent.setAction(Intent.ACTION_SEND_MULTIPLE);

        //Agregar fotos de la propiedad
        ArrayList<String> picPaths = property.getImagesPaths();

        // Missing image files are dropped without notice, so the attachment list can be shorter
        // than getImagesPaths().
        for (String p : picPaths)
        {
            if (FileHelper.FileExists(p))
            {
                File pic = new File(p);
                Uri picUriLogo = Uri.fromFile(pic);
                uris.add(picUriLogo);
            }
        }

        //Definir el tipo de mensaje
        intent.setType("*/*");

        //Definir el Asunto

        intent.putExtra(Intent.EXTRA_SUBJECT,
                String.format("%s: %s",
                        Activity.getResources().getString(R.string.app_name), property.Address));

        String message;

        // Both calls pass the same two flags; only the choice of signature changes the body.
        if (includeSignature)
            message = Formatter.TextWithSignature(property, true, false);
        else
            message = Formatter.Text(property, true, false);

        intent.putExtra(
                Intent.EXTRA_TEXT,
                String.format("%s  \n\n\n%s",
                        Activity.getResources().getString(R.string.ShareOther_ThisPropertyMayBeOfYourInterest),
                        message)
        );

        //Definir los archivos adjuntos
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        // Candidates come from a plain-text ACTION_SEND query, not the multi-send intent, and the
        // first match in query order wins.
        Intent template = new Intent(Intent.ACTION_SEND);
        template.setType("text/plain");
        List<ResolveInfo> candidates = Activity.getPackageManager().queryIntentActivities(template, 0);
        for (ResolveInfo candidate : candidates)
        {
            if (candidate.activityInfo.packageName.contains("com.google.android.gm"))
            {
                intent.setPackage(candidate.activityInfo.packageName);
                break;
            }

            if (candidate.activityInfo.packageName.contains("inbox"))
            {
                intent.setPackage(candidate.activityInfo.packageName);
                break;
            }
        }

        // If no candidate matched, the intent has no package and the system resolves the send
        // itself.
        Activity.startActivity(intent);
    }
}
