/*
 * Turns a phone number or contact id into a URI, resolves such a URI to the contact's id and
 * display name through find, and inserts new contacts as one batch. The exists and tryGet methods
 * chain these steps: a number or id becomes a URI, find queries it, and an id found by number is
 * turned back into a contact URI. A null or empty number or id gives a null URI, which find
 * answers with null without querying, so the chains end in null or false.
 */
package tct.agente_inmobiliario.common;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Reads and writes the phone's contacts. A lookup that finds nothing returns null.
 */
@EBean
public class PhoneContactHelper
{
    @RootContext
    Context context;

    /**
     * A PhoneLookup URI for the number, or null for a null number. The URI may match no contact.
     */
    public Uri getContactUriByPhoneNumber(String phoneNumber)
    {
        // Encoded because the number becomes a path segment, where a '+' or a space would
        // otherwise change the URI.
        if (phoneNumber == null || phoneNumber.equals("")) return null;
        return Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
    }

    public Uri getContactUriByContactId(String contactId)
    {
        if (contactId == null || contactId.equals("")) return null;
        // The id is appended unchecked; getContactId on this URI returns null when no contact has
        // that _id.
        return Uri.withAppendedPath(Contacts.CONTENT_URI, contactId);
    }

    public String getContactId(Uri contactUri)
    {
        String[] contact = find(contactUri);
        return contact == null ? null : contact[0];
    }

    public String getContactName(Uri contactUri)
    {
        String[] contact = find(contactUri);
        return contact == null ? null : contact[1];
    }

    public boolean existsContactByPhoneNumber(String phoneNumber)
    {
        // Costs one provider query; a null or empty number returns false without any query.
        return getContactId(getContactUriByPhoneNumber(phoneNumber)) != null;
    }

    public boolean existsContactByContactId(String contactId)
    {
        return getContactId(getContactUriByContactId(contactId)) != null;
    }

    /**
     * The contact's name, or the number itself when no contact has it.
     */
    public String tryGetContactName(String phoneNumber)
    {
        String name = getContactName(getContactUriByPhoneNumber(phoneNumber));
        return name == null ? phoneNumber : name;
    }

    /**
     * The contact by id, else the contact holding the number, else null.
     */
    public Uri tryGetContactUri(String contactId, String phoneNumber)
    {
        // At most two queries: one tests the id, then one looks up the number. A number matching
        // no contact yields a null id, which getContactUriByContactId turns into the null result.
        if (existsContactByContactId(contactId))
            return getContactUriByContactId(contactId);
        return getContactUriByContactId(getContactId(getContactUriByPhoneNumber(phoneNumber)));
    }

    public void addNewContact(String name, String phoneNumber, String email)
    {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The raw contact goes first with a null account type and name, so it is kept on the
        // device rather than in a synced account.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null).build());
        // data fills RAW_CONTACT_ID by back reference to the id produced by operation 0, so the
        // raw contact insert must stay first in ops.
        ops.add(data(StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        ops.add(data(Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phoneNumber)
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        // Email is optional: a null or empty address adds no row, while the name and phone rows
        // are always inserted.
        if (email != null && !email.equals(""))
            ops.add(data(Email.CONTENT_ITEM_TYPE).withValue(Email.DATA, email)
                    .withValue(Email.TYPE, Email.TYPE_WORK).build());
        try
        {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        }
        catch (Exception e)
        {
            // A failed batch is only logged, so the caller gets no sign of whether the contact was
            // created.
            LogHelper.e(e);
        }
    }

    private ContentProviderOperation.Builder data(String mimeType)
    {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mimeType);
    }

    /**
     * {id, name} of the contact a PhoneLookup URI or a contact URI (picked or by id) points to.
     */
    private String[] find(Uri contactUri)
    {
        if (contactUri == null) return null;
        Cursor cursor;
        // Any URI that is not a PhoneLookup filter is treated as a contact URI whose last path
        // segment is the _id; for example, a URI ending in /42 queries _id = 42.
        boolean lookup = contactUri.toString().startsWith(PhoneLookup.CONTENT_FILTER_URI.toString());
        if (lookup)
            cursor = context.getContentResolver().query(contactUri,
                    new String[] { PhoneLookup._ID, PhoneLookup.DISPLAY_NAME }, null, null, null);
        else
            cursor = context.getContentResolver().query(Contacts.CONTENT_URI,
                    new String[] { Contacts._ID, Contacts.DISPLAY_NAME }, "_id = ?",
                    new String[] { contactUri.getLastPathSegment() }, null);
        if (cursor == null) return null;
        try
        {
            if (!cursor.moveToFirst()) return null;
            // PhoneLookup uses the same _id and display_name column names as Contacts, so one read
            // serves both queries. When a number matches several contacts, only the first row
            // counts.
            return new String[] { cursor.getString(cursor.getColumnIndex(Contacts._ID)),
                    cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME)) };
        }
        finally
        {
            cursor.close();
        }
    }
}
