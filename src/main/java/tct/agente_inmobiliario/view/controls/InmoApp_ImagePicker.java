/*
 * Fragment that shows one image and a text link that opens the gallery to pick another. The picked
 * path is stored in ImagePath, the listener is told, and setImageView draws a decoded preview.
 * setValue does the same for an existing path but without a callback.
 */
package tct.agente_inmobiliario.view.controls;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.FileHelper;
import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.common.IntentHelper;

@EFragment(R.layout.view_control_image_picker)
public class InmoApp_ImagePicker extends Fragment {
	@ViewById
    ImageView ImagePicker_ImageView;
	@ViewById
    TextView ImagePicker_TextView;
	@Bean
	IntentHelper _IntentHelper;
	@Bean
	ImageHelper ImageHelper;
	public String ImagePath;
	OnPickImageListener OnPickImageListener;
	
	public interface OnPickImageListener {
		public void OnPickImage();
	}
	
	@OnActivityResult(1)
    void onChooseSingleImageResult(int resultCode, Intent data)	{
    	if(resultCode == Activity.RESULT_OK && data!=null) {
			// Only the first path from the result is kept.
			ImagePath = _IntentHelper.ProcessPickImagesResult(getActivity(),data).get(0);
			if(OnPickImageListener != null)	{
				// The listener runs before the preview is drawn, and can read the new path through
				// getImagePath.
				OnPickImageListener.OnPickImage();
			}
			setImageView();
		}
    }
	
	@Click(R.id.ImagePicker_TextView)
	void TextViewClick()	{
		startActivityForResult(_IntentHelper.PickSingleImageFromGallery(), 1);
	}
	
	public void bind(OnPickImageListener onPickImageListener)	{
		OnPickImageListener = onPickImageListener; 
	}
	
	public void setValue(String Value)	{
		// An empty value is ignored, leaving the current image and path unchanged.
		if(!Value.equals("")) {
			ImagePath = Value;
			setImageView();
		}
	}
	
	void setImageView()	{
		// A path to a missing file leaves the view and label as they were, although ImagePath
		// still holds that path.
		if(FileHelper.FileExists(ImagePath))	{
			// Passes 200 by 200 as the size to decode at.
			ImagePicker_ImageView.setImageBitmap(ImageHelper.decodeFile(ImagePath, 200, 200));
			ImagePicker_TextView.setText(R.string.ImagePicker_ChangeImage);
		}
	}
	
	public String getImagePath()	{
		return ImagePath;
	}
}
