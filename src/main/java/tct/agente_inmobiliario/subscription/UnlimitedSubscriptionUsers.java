/*
 * Decides whether any account on the device belongs to a listed unlimited-subscription user. The
 * constructor reads the user list from a bundled XML resource with XStream.
 * getIsUnlimitedSubscriptionUser then compares each email-shaped account name against that list,
 * using the context held in _context, which the subclass fills in after construction.
 */
package tct.agente_inmobiliario.subscription;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.R;

@EBean
public class UnlimitedSubscriptionUsers implements Serializable {
	private static final long serialVersionUID = -6783196772661417614L;
	@RootContext
	Context _context; 
	/**
	 * Email strings read from the resource, one entry per UnlimitedSubscriptionUser element.
	 */
	List<String> UnlimitedSubscriptionUsers;
	
	public UnlimitedSubscriptionUsers(Context context)
	{
		XStream xstream = new XStream(new DomDriver());
		xstream.alias("UnlimitedSubscriptionUsers", UnlimitedSubscriptionUsers.class);
		xstream.alias("UnlimitedSubscriptionUser", String.class);
		// Maps the repeated UnlimitedSubscriptionUser elements straight into the list field, with
		// no wrapping element around them.
		xstream.addImplicitCollection(UnlimitedSubscriptionUsers.class,"UnlimitedSubscriptionUsers","UnlimitedSubscriptionUser",String.class);
		// Only the list is kept from the parsed object, and this instance takes it over.
		UnlimitedSubscriptionUsers = ((UnlimitedSubscriptionUsers)xstream.fromXML(context.getResources().openRawResource(R.raw.unlimited_subscription_users))).UnlimitedSubscriptionUsers;
	}
	
	public boolean getIsUnlimitedSubscriptionUser() {
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(_context).getAccounts();
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				String possibleEmail = account.name;
				for(String UnlimitedSubscriptionUser : UnlimitedSubscriptionUsers)
				{
					if(possibleEmail.equals(UnlimitedSubscriptionUser))
						return true;
				}
			}
		}
		return false;
	}

}
