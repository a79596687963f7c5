/*
 * ORMLite row for a contact: contact id, name and phone, plus operation type, property type,
 * bedrooms, creation date and extra notes. All are stored as text apart from the generated key.
 */
package tct.agente_inmobiliario.model;

import com.j256.ormlite.field.DatabaseField;

public class InterestedClient {
    @DatabaseField(generatedId = true)
    public int IdInterestedClient;

    @DatabaseField
    public String ContactId;

    @DatabaseField
    public String ContactName;

    @DatabaseField
    public String ContactPhoneNumber;

    @DatabaseField
    public String OperationType;

    @DatabaseField
    public String PropertyType;

    @DatabaseField
    public String CreatedOnDate;

    @DatabaseField
    public String AditionalInformation;

    @DatabaseField
    public String Bedrooms;
}
