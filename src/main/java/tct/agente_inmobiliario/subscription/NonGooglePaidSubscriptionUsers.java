/*
 * Loads a list of users who paid outside Google Play from a raw XML resource and matches it
 * against the device's email accounts. The constructor fills the list through XStream, while
 * userHelper is set only after construction, so the lookups depend on that later wiring.
 * getIsPaidSubscriptionUser also requires the stored end date to lie in the future, whereas
 * getPaidSubscriptionUser matches on email alone.
 */
package tct.agente_inmobiliario.subscription;

import android.content.Context;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.DateHelper;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.UserHelper;

@EBean
public class NonGooglePaidSubscriptionUsers implements Serializable {

	private static final long serialVersionUID = -6783196772661417614L;

	@RootContext
	Context _context;

	@Bean
	UserHelper userHelper;

	List<NonGooglePaidSubscriptionUser> NonGooglePaidSubscriptionUsers;

	public boolean getIsPaidSubscriptionUser() {

		try {

			for (String email : userHelper.getEmailAccounts()) {

				for (NonGooglePaidSubscriptionUser user : NonGooglePaidSubscriptionUsers) {

					// Dates use the yyyy-MM-dd HH:mm:ss pattern; a single unparsable end date
					// aborts the whole search and yields false, even if a later entry would match.
					Date date = DateHelper.Parse(user.EndSubscriptionDate, "yyyy-MM-dd HH:mm:ss");
							
							
					// An entry ending at 2030-01-01 00:00:00 counts as paid only until that
					// instant.
					if (email.equals(user.EmailAccount) && (new Date()).before(date))
						return true;
				}
			}
		} 
		catch (ParseException e) {

			LogHelper.e(e);
		}

		return false;
	}

	public NonGooglePaidSubscriptionUser getPaidSubscriptionUser() {

		for (String email : userHelper.getEmailAccounts()) {

			for (NonGooglePaidSubscriptionUser user : NonGooglePaidSubscriptionUsers) {

				// Returns the first match in account order, whether or not its subscription has
				// ended.
				if (email.equals(user.EmailAccount))
					return user;
			}
		}

		return null;
	}

	public NonGooglePaidSubscriptionUsers(Context context) {

		XStream xstream = new XStream(new DomDriver());
		xstream.alias("NonGooglePaidSubscriptionUsers", NonGooglePaidSubscriptionUsers.class);
		xstream.alias("NonGooglePaidSubscriptionUser", NonGooglePaidSubscriptionUser.class);
		xstream.addImplicitCollection(NonGooglePaidSubscriptionUsers.class, "NonGooglePaidSubscriptionUsers", "NonGooglePaidSubscriptionUser", NonGooglePaidSubscriptionUser.class);

		// The resource is parsed into a separate instance of this class, and only its list is
		// kept.
		NonGooglePaidSubscriptionUsers = ((NonGooglePaidSubscriptionUsers) xstream.fromXML(context.getResources().openRawResource(R.raw.non_google_paid_subscription_users))).NonGooglePaidSubscriptionUsers;
	}
}
