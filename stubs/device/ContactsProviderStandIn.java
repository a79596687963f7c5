// Stand-in for the phone's contacts provider (authority "com.android.contacts"), which Robolectric lacks.
// It keeps one small in-memory table of contacts (id, name, phone, email) and answers the ContactsContract
// calls this app makes: queries of contacts, contacts/<id>, contacts/lookup/<key>[/<id>] (the lookup key is
// the id), phone_lookup/<number> (numbers compared by PhoneNumberUtils.compare), data, data/phones and
// data/emails, with selections made of "column = ?" clauses joined by AND; inserts of a raw contact and of
// its name, phone and email data rows (ContentProvider's default applyBatch runs these inserts in order and
// resolves the RAW_CONTACT_ID back references from the returned URIs). Updates and deletes change nothing.
// The app does not install it: the start and the tests register it with
// Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY)
// and can fill it through the returned instance's add(name, phone, email).
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsProviderStandIn extends ContentProvider {

    static class Contact {
        long id;
        String name, phone, email;
    }

    /**
     * Insertion order is kept, so rows come back in id order; query ignores its sortOrder
     * argument, unlike the real provider.
     */
    private final Map<Long, Contact> contacts = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized long add(String name, String phone, String email) {
        Contact c = new Contact();
        c.id = nextId++;
        c.name = name;
        c.phone = phone;
        c.email = email;
        contacts.put(c.id, c);
        return c.id;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table = path.isEmpty() ? "" : path.get(0);
        String sub = path.size() > 1 ? path.get(1) : null;
        List<ContentValues> rows = new ArrayList<>();
        for (Contact c : contacts.values()) {
            if (table.equals("contacts")) {
                // For contacts/lookup/<key>/<id> only the last segment, the id, is matched, so the
                // lookup key itself is never checked.
                if (sub == null || c.id == Long.parseLong(uri.getLastPathSegment()))
                    rows.add(row(c, Contacts._ID, c.id));
            } else if (table.equals("phone_lookup")) {
                if (c.phone != null && PhoneNumberUtils.compare(c.phone, uri.getLastPathSegment())) {
                    ContentValues row = row(c, PhoneLookup._ID, c.id);
                    row.put(PhoneLookup.NUMBER, c.phone);
                    rows.add(row);
                }
            } else if (table.equals("data")) {
                if (sub == null && !TextUtils.isEmpty(c.name))
                    rows.add(dataRow(c, 1, StructuredName.CONTENT_ITEM_TYPE, c.name));
                if ((sub == null || sub.equals("phones")) && !TextUtils.isEmpty(c.phone))
                    rows.add(dataRow(c, 2, Phone.CONTENT_ITEM_TYPE, c.phone));
                if ((sub == null || sub.equals("emails")) && !TextUtils.isEmpty(c.email))
                    rows.add(dataRow(c, 3, Email.CONTENT_ITEM_TYPE, c.email));
            }
        }
        if (selection != null) {
            int arg = 0;
            for (String clause : selection.split("(?i)\\s+AND\\s+")) {
                String[] parts = clause.split("=");
                String column = parts[0].trim(), value = parts[1].trim();
                value = value.equals("?") ? selectionArgs[arg++] : value.replace("'", "");
                for (int i = rows.size() - 1; i >= 0; i--)
                    if (!value.equals(rows.get(i).getAsString(column)))
                        rows.remove(i);
            }
        }
        // With no projection the real provider returns its default columns; here the columns are
        // those of the first matching row, or only _ID when nothing matched.
        String[] columns = projection != null ? projection
                : rows.isEmpty() ? new String[]{Contacts._ID} : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++)
                values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    private static ContentValues row(Contact c, String idColumn, long id) {
        ContentValues row = new ContentValues();
        row.put(idColumn, id);
        row.put(Data.CONTACT_ID, c.id);
        row.put(Contacts.DISPLAY_NAME, c.name);
        row.put(Contacts.LOOKUP_KEY, String.valueOf(c.id));
        row.put(Contacts.HAS_PHONE_NUMBER, TextUtils.isEmpty(c.phone) ? 0 : 1);
        return row;
    }

    private static ContentValues dataRow(Contact c, int kind, String mimeType, String value) {
        // Data row ids are derived, not stored: contact 4's phone row is 4 * 10 + 2 = 42, the same
        // id that insert puts in its returned URI.
        ContentValues row = row(c, Data._ID, c.id * 10 + kind);
        row.put(Data.RAW_CONTACT_ID, c.id);
        row.put(Data.MIMETYPE, mimeType);
        row.put(Data.DATA1, value);
        return row;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        if (table.equals("raw_contacts"))
            return ContentUris.withAppendedId(RawContacts.CONTENT_URI, add(null, null, null));
        if (!table.equals("data"))
            return null;
        Contact c = contacts.get(values.getAsLong(Data.RAW_CONTACT_ID));
        String mimeType = values.getAsString(Data.MIMETYPE), value = values.getAsString(Data.DATA1);
        int kind = 1;
        if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType))
            c.name = value;
        else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            c.phone = value;
            kind = 2;
        } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
            c.email = value;
            kind = 3;
        }
        return ContentUris.withAppendedId(Data.CONTENT_URI, c.id * 10 + kind);
    }

    @Override
    public String getType(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty() || !path.get(0).equals("contacts"))
            return null;
        // Only contacts URIs have a type here, while the real provider also names the types of
        // data, raw contact and lookup URIs.
        return path.size() > 1 ? Contacts.CONTENT_ITEM_TYPE : Contacts.CONTENT_TYPE;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
