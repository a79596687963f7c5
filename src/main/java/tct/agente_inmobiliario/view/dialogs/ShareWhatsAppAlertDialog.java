/*
 * Handles a tap in the WhatsApp share list by choosing what to send about the current property,
 * passing it to WhatsApp.share, and then logging an analytics event. When SimulateCalcs is set,
 * the tapped position is ignored and only the costs text is sent. Otherwise positions 0 to 3
 * choose a combined image card, the text description, up to ten raw pictures, or the costs. Each
 * tap ends by dismissing the dialog, even after a caught exception.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.analytics.TrackerHelper;
import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.WhatsApp;

@EBean
public class ShareWhatsAppAlertDialog extends BaseShareAlertDialog {

    @Bean
    ImageHelper ImageHelper;

    @Pref
    InmoAppPrefs_ Prefs;

    @Bean
    TrackerHelper TrackerHelper;

    /**
     * When true, any tap shares only the costs text, whatever position was tapped.
     */
    public boolean SimulateCalcs;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

        if(SimulateCalcs){
            ShareCosts();
        }
        else {

        // Any exception from formatting, image building or sharing is logged and swallowed, so
        // control still reaches dismiss below.
        try {

            switch (position){
                case 0 :

                    if(Property.getImagesPaths().size() > 0) {
                        // The signature goes on the card only if a logo preference is stored and
                        // the checkbox is ticked. getOr supplies an empty default, so an unset
                        // logo counts as no logo.
                        boolean includeSignature = !Prefs.Logo().getOr("").equals("") && ShareDialog_IncludeSignatureCheckBox.isChecked();
                        WhatsApp.share(Context, Formatter.ShortDescription(Property), ImageHelper.createMultiImage(Property, includeSignature));
                        TrackerHelper.TrackEvent("Property","Share","InmoCard",1);
                    }
                    else
                        Toast.makeText(Context, Context.getString(R.string.PropertyHasNoImages), Toast.LENGTH_SHORT).show();
                    break;

                case 1 :
                    String text;
                    if(ShareDialog_IncludeSignatureCheckBox.isChecked())
                        text = Formatter.TextWithSignature(Property,false,true);
                    else
                        text = Formatter.Text(Property,false,true);

                    WhatsApp.share(Context,text);
                    TrackerHelper.TrackEvent("Property","Share","Info",1);
                    break;

                case 2 :

                    if(Property.getImagesPaths().size() > 0) {

                        // At most ten URIs are built. With 14 paths, subList(0,10) keeps the first
                        // ten; with 3 paths, all three are kept.
                        ArrayList<Uri> imagesUri = new ArrayList<Uri>();

                        // Send only first ten images
                        for(String imagePath : Property.getImagesPaths()
                                .subList(0,Property.getImagesPaths().size()> 10 ? 10 : Property.getImagesPaths().size()))
                            imagesUri.add(Uri.parse(imagePath));
                        WhatsApp.share(Context, imagesUri);
                        TrackerHelper.TrackEvent("Property","Share","Pictures",1);

                        // The toast tells the user that paths beyond the tenth were not sent.
                        if(Property.getImagesPaths().size()> 10)
                            Toast.makeText(Context, Context.getString(R.string.SendingFirstTenImages), Toast.LENGTH_SHORT).show();

                    }
                    else
                        Toast.makeText(Context, Context.getString(R.string.PropertyHasNoImages), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    ShareCosts();
                    break;

            }

        } catch (Exception e) {
            LogHelper.e(e);
        }
        }

        // Runs after every branch, so the dialog closes even when nothing was shared because there
        // were no images or an error was caught.
        dismiss();
    }

    /**
     * Used by both the SimulateCalcs path and position 3. The checkbox chooses between the signed
     * and unsigned costs text.
     */
    private void ShareCosts() {
        String text;
        if(ShareDialog_IncludeSignatureCheckBox.isChecked())
            text = Formatter.CostsWithSignature(Property);
        else
            text = Formatter.Costs(Property);

        WhatsApp.share(Context,text);
        TrackerHelper.TrackEvent("Property","Share","Costs",1);
    }
}
