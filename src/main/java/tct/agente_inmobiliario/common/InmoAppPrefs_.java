/*
 * Gives typed access to the private "InmoAppPrefs" SharedPreferences file, with one reader method
 * and one editor method per key declared in InmoAppPrefs. Each reader method returns a
 * StringPrefField bound to a literal key with "" as its default. edit() returns an editor whose
 * methods return chainable fields that queue writes until the editor's apply(). The reader and the
 * editor must use the same key literals, because data already stored under a key is only found
 * again by that exact string.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class InmoAppPrefs_
        extends SharedPreferencesHelper {

    public InmoAppPrefs_(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; every instance built from any
        // Context opens the same named file.
        super(context.getSharedPreferences("InmoAppPrefs", Context.MODE_PRIVATE));
    }

    /**
     * Each call returns a new editor on the same SharedPreferences, so separate editors don't
     * share pending writes.
     */
    public InmoAppPrefs_.InmoAppPrefsEditor_ edit() {
        return new InmoAppPrefs_.InmoAppPrefsEditor_(getSharedPreferences());
    }

    /**
     * The key literal is the stored name; renaming it here without the editor and the interface
     * would leave existing values unreadable.
     */
    public StringPrefField CompanyName() {
        return stringField("CompanyName", "");
    }

    public StringPrefField Address() {
        return stringField("Address", "");
    }

    public StringPrefField Agent() {
        return stringField("Agent", "");
    }

    public StringPrefField License() {
        return stringField("License", "");
    }

    public StringPrefField Phone() {
        return stringField("Phone", "");
    }

    public StringPrefField Email() {
        return stringField("Email", "");
    }

    public StringPrefField WebSite() {
        return stringField("WebSite", "");
    }

    public StringPrefField Facebook() {
        return stringField("Facebook", "");
    }

    public StringPrefField Twitter() {
        return stringField("Twitter", "");
    }

    public StringPrefField Logo() {
        return stringField("Logo", "");
    }

    /**
     * Dates are stored as plain strings; the format is whatever the writer chose, and an empty
     * string is returned when none was written.
     */
    public StringPrefField LastRestoreDate() {
        return stringField("LastRestoreDate", "");
    }

    public StringPrefField LastBackupDate() {
        return stringField("LastBackupDate", "");
    }

    /**
     * get() yields "" when unset, while getOr(x) returns x only when the key is absent; a stored
     * "" is returned as is.
     */
    public StringPrefField EnableInterestedClientsPhoneCallsNotifications() {
        return stringField("EnableInterestedClientsPhoneCallsNotifications", "");
    }

    public StringPrefField EnableCompactShareFormat() {
        return stringField("EnableCompactShareFormat", "");
    }

    /**
     * Numeric settings come back as strings here; nothing in this class checks or converts them.
     */
    public StringPrefField AnnualPercentageRentRise() {
        return stringField("AnnualPercentageRentRise", "");
    }

    public StringPrefField PropertyType() {
        return stringField("PropertyType", "");
    }

    public StringPrefField ComissionPercentage() {
        return stringField("ComissionPercentage", "");
    }

    public StringPrefField ContractSignaturePercentage() {
        return stringField("ContractSignaturePercentage", "");
    }

    public StringPrefField FirstYear() {
        return stringField("FirstYear", "");
    }

    public StringPrefField SecondYear() {
        return stringField("SecondYear", "");
    }

    public StringPrefField Comission() {
        return stringField("Comission", "");
    }

    public StringPrefField ContractSignature() {
        return stringField("ContractSignature", "");
    }

    public StringPrefField WarrantyVerification() {
        return stringField("WarrantyVerification", "");
    }

    public StringPrefField WarrantyDeposit() {
        return stringField("WarrantyDeposit", "");
    }

    /**
     * Reads the free-form extra value; like every reader here it falls back to "" when the key was
     * never written.
     */
    public StringPrefField OtherValue() {
        return stringField("OtherValue", "");
    }

    public StringPrefField OtherDescription() {
        return stringField("OtherDescription", "");
    }

    /**
     * The self-referential type parameter lets each field's put call return this editor, so
     * several keys can be chained before apply().
     */
    public static final class InmoAppPrefsEditor_
            extends EditorHelper<InmoAppPrefs_.InmoAppPrefsEditor_> {

        /**
         * Package-private so editors are only obtained through edit(), which binds them to the
         * prefs file.
         */
        InmoAppPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Editor key literals mirror the reader ones above; a mismatch would write a value that
         * the reader never sees.
         */
        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> CompanyName() {
            return stringField("CompanyName");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Address() {
            return stringField("Address");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Agent() {
            return stringField("Agent");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> License() {
            return stringField("License");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Phone() {
            return stringField("Phone");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Email() {
            return stringField("Email");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> WebSite() {
            return stringField("WebSite");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Facebook() {
            return stringField("Facebook");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Twitter() {
            return stringField("Twitter");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Logo() {
            return stringField("Logo");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> LastRestoreDate() {
            return stringField("LastRestoreDate");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> LastBackupDate() {
            return stringField("LastBackupDate");
        }

        /**
         * Writes the notification switch; InterestedClientNotification only suppresses
         * notifications when the stored text is exactly "false".
         */
        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> EnableInterestedClientsPhoneCallsNotifications() {
            return stringField("EnableInterestedClientsPhoneCallsNotifications");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> EnableCompactShareFormat() {
            return stringField("EnableCompactShareFormat");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> AnnualPercentageRentRise() {
            return stringField("AnnualPercentageRentRise");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> PropertyType() {
            return stringField("PropertyType");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> ComissionPercentage() {
            return stringField("ComissionPercentage");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> ContractSignaturePercentage() {
            return stringField("ContractSignaturePercentage");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> FirstYear() {
            return stringField("FirstYear");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> SecondYear() {
            return stringField("SecondYear");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> Comission() {
            return stringField("Comission");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> ContractSignature() {
            return stringField("ContractSignature");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> WarrantyVerification() {
            return stringField("WarrantyVerification");
        }

        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> WarrantyDeposit() {
            return stringField("WarrantyDeposit");
        }

        /**
         * Pairs with the reader's OtherValue() through the same key literal.
         */
        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> OtherValue() {
            return stringField("OtherValue");
        }

        /**
         * Last editor field; any new key in InmoAppPrefs needs a matching reader method and editor
         * method here.
         */
        public StringPrefEditorField<InmoAppPrefs_.InmoAppPrefsEditor_> OtherDescription() {
            return stringField("OtherDescription");
        }
    }
}
