/*
 * Dialog where the user edits a text about a property and picks where on Facebook to post it. The
 * constructor inflates the layout and wires the buttons and the show listener. When the dialog is
 * shown, it closes at once if there is no active session. Otherwise it offers the own feed,
 * requests the pages the user may publish to, and prefills the text from Formatter. On OK it
 * stores Message, PublishToPageId and PageAccessToken in public fields, then calls the listener
 * that reads them.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;
import org.json.JSONObject;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.Facebook;
import tct.agente_inmobiliario.common.Formatter;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;
import tct.agente_inmobiliario.view.controls.InmoApp_RadioGroup;

@EBean
public class FacebookPublishMessageAlertDialog extends AlertDialog implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    public Property Property;
    @Bean
    Formatter Formatter;
    @Bean
    Facebook facebook;
    /**
     * Both maps are keyed by the page name shown in the radio group, and LinkedHashMap keeps
     * response order. They stay null until the pages response is parsed, and two pages with the
     * same name leave one entry.
     */
    private Map<String, String> facebookPageIds;
    private Map<String, String> facebookPageTokens;
    /**
     * Set by onClick from the maps. The value is null when the selected label has no page entry,
     * for example the own-feed option.
     */
    public String PublishToPageId;
    public String PageAccessToken;
    @RootContext
    android.content.Context context;
    InmoApp_EditText view_dialog_facebook_publish_message_edit_text;
    InmoApp_RadioGroup view_dialog_facebook_publish_message_select_feed;
    public OnWriteFacebookPublishMessageListener OnWriteFacebookPublishMessageListener;
    /**
     * Holds the edit field's text as read at OK time, for the listener to use.
     */
    public String Message;

    public FacebookPublishMessageAlertDialog(Context context) {
        super(context);

        setTitle(R.string.view_dialog_facebook_publish_message_title);

        // A null parent is used because the dialog hosts the view through setView.
        View view = this.getLayoutInflater().inflate(R.layout.view_dialog_facebook_publish_message, null);
        setView(view);

        this.view_dialog_facebook_publish_message_edit_text = (InmoApp_EditText) view.findViewById(R.id.view_dialog_facebook_publish_message_edit_text);
        this.view_dialog_facebook_publish_message_select_feed = (InmoApp_RadioGroup) view.findViewById(R.id.view_dialog_facebook_publish_message_select_feed);

        this.view_dialog_facebook_publish_message_edit_text.setHint(context.getString(R.string.view_dialog_facebook_publish_message_edit_text_hint));
        this.view_dialog_facebook_publish_message_edit_text.setMultiline(true);

        this.setButton(BUTTON_POSITIVE, context.getText(R.string.Ok), this);
        this.setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), this);

        // Feed options and the pages request wait for onShow. Until this constructor has returned,
        // the subclass has not yet assigned facebook, context or Formatter.
        this.setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if( !facebook.isSessionActive() )
            dialog.dismiss();
        else{
            this.view_dialog_facebook_publish_message_select_feed.setHint(context.getString(R.string.view_dialog_facebook_publish_message_select_feed_hint));
            // This first list has two options, own feed and a second placeholder entry. The list
            // is rebuilt when the pages response arrives.
            ArrayList<String> items = new ArrayList<>();
            items.add(context.getString(R.string.view_dialog_facebook_publish_message_select_feed_option_my_feed));
            items.add(context.getString(R.string.view_dialog_facebook_publish_message_select_feed_option_searching_pages));
            this.view_dialog_facebook_publish_message_select_feed.setValue(context.getString(R.string.view_dialog_facebook_publish_message_select_feed_option_my_feed));
            this.view_dialog_facebook_publish_message_select_feed.setItems(items.toArray(new String[]{}));
            // The callback rebuilds the choices as the own feed followed by each page name in
            // response order. Two pages "A" and "B" give three options and two entries in each
            // map. A malformed response or a missing field throws into the catch. The options then
            // stay as they were, and the maps may be partly filled.
            this.facebook.getPagesAllowedToPublish(new GraphRequest.Callback(){
                @Override
                public void onCompleted(GraphResponse graphResponse) {
                    try {
                        LogHelper.i(graphResponse.getRawResponse());
                        ArrayList<String> items = new ArrayList<>();
                        items.add(context.getString(R.string.view_dialog_facebook_publish_message_select_feed_option_my_feed));
                        // Each rebuild selects the own feed again.
                        view_dialog_facebook_publish_message_select_feed.setValue(context.getString(R.string.view_dialog_facebook_publish_message_select_feed_option_my_feed));

                        JSONArray arr = graphResponse.getJSONObject().getJSONArray("data");
                        facebookPageIds = new LinkedHashMap<>();
                        facebookPageTokens = new LinkedHashMap<>();
                        for (int i = 0; i < arr.length(); i++) {
                            String pageName = ((JSONObject) arr.get(i)).get("name").toString();
                            facebookPageIds.put(pageName, ((JSONObject) arr.get(i)).get("id").toString());
                            facebookPageTokens.put(pageName, ((JSONObject) arr.get(i)).get("access_token").toString());
                            items.add(pageName);
                        }
                        view_dialog_facebook_publish_message_select_feed.setItems(items.toArray(new String[]{}));
                    }
                    catch (Exception e) {
                        LogHelper.e(e);
                    }
                }
            });
            // The prefill runs right after the request is sent, without waiting for the response.
            // Property must already be set for Formatter.Text to use it.
            this.view_dialog_facebook_publish_message_edit_text.setValue( Formatter.Text(Property, false, false) );
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if( which == BUTTON_POSITIVE ){
            this.Message = view_dialog_facebook_publish_message_edit_text.getText();
            // Page maps are only filled once the pages request has completed; until then the own feed is used
            this.PublishToPageId = facebookPageIds != null ? facebookPageIds.get(this.view_dialog_facebook_publish_message_select_feed.getValue()) : null;
            this.PageAccessToken = facebookPageTokens != null ? facebookPageTokens.get(this.view_dialog_facebook_publish_message_select_feed.getValue()) : null;

            // The listener is only called for OK; Cancel just closes the dialog.
            if(OnWriteFacebookPublishMessageListener != null)
                OnWriteFacebookPublishMessageListener.OnWriteFacebookPublishMessage();
        }
    }

    public interface OnWriteFacebookPublishMessageListener {
        void OnWriteFacebookPublishMessage();
    }
}
