/*
 * Declares the app's private settings as string keys: agency contact details, logo path,
 * backup/restore dates, feature switches and saved calculator inputs. AndroidAnnotations turns it
 * into InmoAppPrefs_, whose reader and editor use these method names as the stored keys. Every key
 * defaults to the empty string, so numeric and on/off values are kept as text and callers must
 * parse or compare them.
 */
package tct.agente_inmobiliario.common;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * UNIQUE scope stores everything in one file named after the interface, matching the
 * "InmoAppPrefs" name used in InmoAppPrefs_.
 */
@SharedPref(value=SharedPref.Scope.UNIQUE)

public interface InmoAppPrefs
{
    @DefaultString("")
    String CompanyName();
    @DefaultString("")
    String Address();
    @DefaultString("")
    String Agent();
    @DefaultString("")
    String License();
    @DefaultString("")
    String Phone();
    @DefaultString("")
    String Email();
    @DefaultString("")
    String WebSite();
    @DefaultString("")
    String Facebook();
    @DefaultString("")
    String Twitter();
    @DefaultString("")
    String Logo();
    @DefaultString("")
    String LastRestoreDate();
    @DefaultString("")
    String LastBackupDate();
    /**
     * Stored as a string; InterestedClientNotification reads it with getOr("true") and only an
     * exact "false" turns notifications off.
     */
    @DefaultString("")
    String EnableInterestedClientsPhoneCallsNotifications();
    @DefaultString("")
    String EnableCompactShareFormat();

    /**
     * These values are kept as text; converting them to numbers is left to the code that reads
     * them.
     */
    @DefaultString("")
    String AnnualPercentageRentRise();
    @DefaultString("")
    String PropertyType();
    @DefaultString("")
    String ComissionPercentage();
    @DefaultString("")
    String ContractSignaturePercentage();
    @DefaultString("")
    String FirstYear();
    @DefaultString("")
    String SecondYear();
    @DefaultString("")
    String Comission();
    @DefaultString("")
    String ContractSignature();
    @DefaultString("")
    String WarrantyVerification();
    @DefaultString("")
    String WarrantyDeposit();

    @DefaultString("")
    String OtherValue();
    @DefaultString("")
    String OtherDescription();
}
