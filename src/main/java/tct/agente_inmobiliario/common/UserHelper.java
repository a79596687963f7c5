package tct.agente_inmobiliario.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class UserHelper
{
    @RootContext
    Context context;

    /**
     * The device's Google e-mail accounts, in the order AccountManager gives them.
     */
    public List<String> getEmailAccounts()
    {
        List<String> emails = new ArrayList<String>();
        for (Account account : AccountManager.get(context).getAccountsByType("com.google"))
            emails.add(account.name);
        return emails;
    }

    /**
     * The first Google account, or "" when the device has none.
     */
    public String getEmailAccount()
    {
        List<String> emails = getEmailAccounts();
        return emails.isEmpty() ? "" : emails.get(0);
    }
}
