/*
 * Builds the intents that screens start for calendar events, the camera, gallery picks, contacts,
 * calls and the store page, and turns a gallery result into file paths. Both
 * ProcessPickImagesResult overloads gather URIs and pass them to ToPaths, which resolves each one
 * through GetPath and checks that the file exists.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.takepic.TakePictureHelper;

@EBean
public class IntentHelper
{
    @RootContext
    Activity Activity;
    @Bean
    TakePictureHelper TakePictureHelper;
    @Bean
    ImageHelper ImageHelper;

    public Intent CreateAppointment(String title)
    {
        return new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title);
    }

    public Intent TakePicture(Uri output)
    {
        // The camera writes the full-size picture to output instead of returning a thumbnail in
        // the result extras.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public Intent PickSingleImageFromGallery()
    {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }

    public Intent PickMultipleImagesFromGallery()
    {
        // With EXTRA_ALLOW_MULTIPLE, the picks come back in ClipData, which is why
        // ProcessPickImagesResult reads getClipData before getData.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    public Intent PickContact()
    {
        return new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
    }

    public Intent InsertContact()
    {
        return new Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE);
    }

    public Intent PhoneCall(String phoneNumber)
    {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; the number goes into the
        // tel: URI without encoding.
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
    }

    public Intent OpenInmoAppInPlayStore()
    {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Activity.getPackageName()));
    }

    /**
     * Paths of the picked images, as they are on this device. Null when nothing was picked or an
     * image is not a file on this device (e.g. a cloud picture), so nothing is added.
     */
    public List<String> ProcessPickImagesResult(Context context, Intent data)
    {
        List<Uri> uris = new ArrayList<Uri>();
        // Multi-select results arrive in ClipData and single picks in getData. When neither is
        // present the list stays empty and ToPaths returns null.
        ClipData clip = data.getClipData();
        if (clip != null)
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null)
            uris.add(data.getData());
        return ToPaths(context, uris);
    }

    public List<String> ProcessPickImagesResult(Context context, String[] imagesUri)
    {
        List<Uri> uris = new ArrayList<Uri>();
        if (imagesUri != null)
            for (String s : imagesUri) uris.add(Uri.parse(s));
        return ToPaths(context, uris);
    }

    private List<String> ToPaths(Context context, List<Uri> uris)
    {
        List<String> paths = new ArrayList<String>();
        for (Uri uri : uris)
        {
            String path = GetPath(context, uri);
            // All or nothing: a URI with no local file, such as a content URI whose DATA column is
            // null, discards the paths already collected.
            if (path == null || !FileHelper.FileExists(path))
                return null;
            paths.add(path);
        }
        return paths.isEmpty() ? null : paths;
    }

    private String GetPath(Context context, Uri uri)
    {
        if (uri == null) return null;
        // A URI with no scheme is taken as a bare file path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        if (!"content".equals(uri.getScheme())) return null;

        Cursor cursor = context.getContentResolver()
                .query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor == null) return null;
        try
        {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        finally
        {
            cursor.close();
        }
    }
}
