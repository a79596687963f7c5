/*
 * Holds one entry of the paid-user XML list, with every field kept as raw text.
 */
package tct.agente_inmobiliario.subscription;

public class NonGooglePaidSubscriptionUser
{
	public String EmailAccount;
	public String AgreementGroup;
	public String PaidAmmount;
	public String PurchaseSubscriptionDate;
	public String EndSubscriptionDate;	
}
