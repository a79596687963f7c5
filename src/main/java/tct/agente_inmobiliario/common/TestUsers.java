/*
 * Decides whether the device belongs to a test user by comparing its e-mail-like account names
 * with a list read from a raw XML resource. The list is loaded once in the constructor.
 * getIsTestUser also needs _context, which TestUsers_ sets after construction.
 */
package tct.agente_inmobiliario.common;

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
public class TestUsers implements Serializable
{
    private static final long serialVersionUID = -6783196772661417614L;

    /**
     * Holds the test e-mail addresses. It is replaced with the list parsed in the constructor.
     */
    List<String> TestUsers;

    public TestUsers(final Context context)
    {
        // Loads the list of test user e-mails from the raw XML resource
        final XStream xstream = new XStream(new DomDriver());

        xstream.alias("TestUsers", TestUsers.class);
        xstream.alias("TestUser", String.class);
        xstream.addImplicitCollection(TestUsers.class, "TestUsers", "TestUser", String.class);

        // XStream builds a separate TestUsers object from the XML. Only its list is kept in this
        // instance.
        this.TestUsers = ((TestUsers) xstream.fromXML(context.getResources().openRawResource(R.raw.test_users))).TestUsers;
    }

    @RootContext
    Context _context;

    /**
     * Walks every device account and returns true at the first account whose name exactly equals,
     * case-sensitively, a listed test user. No accounts or no match gives false.
     */
    public boolean getIsTestUser()
    {
        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;

        final AccountManager accountManager = AccountManager.get(_context);

        final Account[] accounts = accountManager.getAccounts();

        for (Account account : accounts)
        {
            // Account names that are not e-mail addresses are skipped without being compared.
            if (emailPattern.matcher(account.name).matches())
            {
                final String possibleEmail = account.name;

                for (final String testUser : TestUsers)
                    if(possibleEmail.equals(testUser))
                        return true;
            }
        }

        return false;
    }
}
