/*
 * Menu fragment for a long press in the image gallery, with its options coming from the layout's
 * list. The first option marks Image as its property's main image and shows a toast. The second
 * option hands Image and the delete listener to the injected confirmation dialog and shows it.
 * Exceptions are logged, and the menu closes after every choice. Image and OnDeleteImageListener
 * must be set before the menu opens.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.data.ImageRepository;
import tct.agente_inmobiliario.model.Image;

@EBean
public class ImageGalleryLongClickMenuAlertDialog extends DialogFragment implements AdapterView.OnItemClickListener{

    @Bean
    ImageRepository ImageRepository;
    @Bean
    DeleteImageAlertDialog DeleteImageAlertDialog;
    ListView FragmentImageLongClickMenu_OptionsList;
    public Image Image;
    public DeleteImageAlertDialog.OnDeleteImageListener OnDeleteImageListener;

    /**
     * This constructor does not use its context argument. The subclass passes the context through
     * and keeps its own copy.
     */
    protected ImageGalleryLongClickMenuAlertDialog(Context context) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialog_image_longclick_menu, container, false);

        this.FragmentImageLongClickMenu_OptionsList = (ListView) view.findViewById(R.id.FragmentImageLongClickMenu_OptionsList);
        this.getDialog().setTitle(R.string.FragmentImageLongClickMenu_Title);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is attached here, after onCreateView has found the list.
        this.FragmentImageLongClickMenu_OptionsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int option, long l) {
        try{
            // Option indexes follow the row order of the layout's list. Any other position does
            // nothing but still closes the menu.
            switch(option){
                case 0:
                    this.ImageRepository.SetImageAsMain(Image.Property, Image);
                    Toast.makeText(this.getActivity(), R.string.SetImageAsMainMessage, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    DeleteImageAlertDialog.Image = Image;
                    DeleteImageAlertDialog.OnDeleteImageListener = OnDeleteImageListener;
                    DeleteImageAlertDialog.show();
                    break;
            }
        }
        catch(Exception e){
            Log.e("ImageGallery Item Long Click", "Error on image long click", e);
        }
        finally{
            // The menu is dismissed even when setting the main image throws.
            this.dismiss();
        }
    }
}
