/*
 * Posts a notification for a phone number that isn't yet an interested client, with actions to add
 * it or to dismiss it for good. Create looks up the number's contact and checks the repositories.
 * It then builds two PendingIntents into HomeActivity_ that carry a random notification id. The
 * screen opened by either action can later pass that id to RemoveNotification to clear the
 * notification. Database errors from the checks are logged and nothing is shown.
 */
package tct.agente_inmobiliario.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.sql.SQLException;
import java.util.Random;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.activities.HomeActivity_;
import tct.agente_inmobiliario.analytics.TrackerHelper;
import tct.agente_inmobiliario.data.DismissedPhoneNumberRepository;
import tct.agente_inmobiliario.data.InterestedClientRepository;

@EBean
public class InterestedClientNotification
{
    @RootContext
    Context context;
    @Pref
    InmoAppPrefs_ Prefs;
    @Bean
    TrackerHelper TrackerHelper;
    @Bean
    InterestedClientRepository InterestedClientRepository;
    @Bean
    DismissedPhoneNumberRepository DismissedPhoneNumberRepository;
    @Bean
    PhoneContactHelper PhoneContactHelper;

    /**
     * The id must be the one posted by Create, which is passed to HomeActivity_ in the
     * NotificationId extra.
     */
    public void RemoveNotification(int NotificationId)
    {
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotifyMgr.cancel(NotificationId);
    }

    public void Create(String phoneNumber)
    {
        try
        {
            // getOr("true") makes a never-written setting count as enabled; a stored "" also
            // passes because only the exact text "false" returns early.
            if (Prefs.EnableInterestedClientsPhoneCallsNotifications()
                     .getOr("true").equals("false"))
            {
                return;
            }

            // A null number produces no notification and no lookups.
            if (phoneNumber != null)
            {
                Uri contactUri =
                        PhoneContactHelper
                                .getContactUriByPhoneNumber(phoneNumber);

                String contactName = PhoneContactHelper.getContactName(contactUri);
                String contactId = PhoneContactHelper.getContactId(contactUri);

                // When no contact matches, the raw number is the title, and action
                // "new_with_contact_phone_number" tells the add screen it has no contact id.
                String title = contactName == null ? phoneNumber : contactName;
                String action = contactId == null ? "new_with_contact_phone_number" : "new_with_contact_id";

                // Skipped if the number is already stored, or if a contact was found whose id is
                // already stored; with no contact id only the number check applies.
                if (!InterestedClientRepository.ExistsPhoneNumber(phoneNumber) &&
                        (contactId == null || !InterestedClientRepository.ExistsContactId(contactId)))
                {
                    // Numbers the user chose to dismiss always are never notified again.
                    if (!DismissedPhoneNumberRepository.CheckIfNumberExists(phoneNumber))
                    {
                        Random rand = new Random();
                        // nextInt(1000000) returns 0..999999, so the id is 1..1000000 and never 0;
                        // it serves as both the notification id and the PendingIntent request
                        // code.
                        int mNotificationId = rand.nextInt(1000000) + 1;

                        Intent addInterestedClientIntent =
                                HomeActivity_
                                        .intent(context)
                                        .RedirectTo("interested_client_add_edit")
                                        .ContactPhoneNumber(phoneNumber)
                                        .ContactId(contactId)
                                        .Action(action)
                                        .NotificationId(mNotificationId)
                                        .get();

                        // The two intents share a request code, so distinct actions are needed to
                        // keep them as separate PendingIntents; otherwise FLAG_UPDATE_CURRENT
                        // would overwrite one's extras with the other's.
                        addInterestedClientIntent.setAction("interested_client_add_edit");

                        PendingIntent addInterestedClient =
                                PendingIntent
                                        .getActivity(context, mNotificationId,
                                                addInterestedClientIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);

                        Intent dismissAlwaysInterestedClientIntent =
                                HomeActivity_
                                        .intent(context)
                                        .RedirectTo("interested_client_dismiss")
                                        .ContactPhoneNumber(phoneNumber)
                                        .Action("dismissAlways")
                                        .NotificationId(mNotificationId)
                                        .get();

                        // This action differs from the add intent's, so the dismiss PendingIntent
                        // keeps its own "dismissAlways" extras.
                        dismissAlwaysInterestedClientIntent.setAction("interested_client_dismiss");

                        PendingIntent dismissAlwaysInterestedClient =
                                PendingIntent
                                        .getActivity(context, mNotificationId,
                                                dismissAlwaysInterestedClientIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);


                        // The analytics event is sent before the notification is posted, once per
                        // notification built.
                        TrackerHelper.TrackEvent("InterestedClient", "Notification", "", 1L);

                        //Add interested client
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setContentTitle(title)
                                .setContentText(context.getString(R.string.Notification_InterestedClient_Title))
                                .setAutoCancel(true)
                                .setContentIntent(addInterestedClient)
                                .addAction(R.drawable.ic_person_add_white,
                                        context.getString(R.string.Notification_InterestedClient_Action_Add),
                                        addInterestedClient)
                                .addAction(R.drawable.ic_delete_white,
                                        context.getString(R.string.Notification_InterestedClient_Action_Discard_Always),
                                        dismissAlwaysInterestedClient);

                        NotificationManager mNotifyMgr =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        // Posting with mNotificationId lets RemoveNotification cancel exactly this
                        // notification, and auto-cancel clears it when tapped.
                        mNotifyMgr.notify(mNotificationId, mBuilder.build());
                    }
                }
            }
        }
        catch (SQLException ex)
        {
            // Only SQLException from the repository checks is caught; the notification is not
            // posted in that case.
            LogHelper.e(ex);
        }
    }
}
