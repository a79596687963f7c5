/*
 * Grid of a property's images. loadGridView fetches the property again by PropertyId and replaces
 * the adapter's items. It runs after view injection and again on each take, pick or delete
 * callback, so the grid follows those changes. A tap opens the full-screen pager on that image
 * only if its file exists. A long press opens a menu dialog holding the image, with this activity
 * as its delete listener.
 */
package tct.agente_inmobiliario.activities;

import android.widget.GridView;
import android.widget.Toast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.ImageGalleryAdapter;
import tct.agente_inmobiliario.common.FileHelper;
import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.dialogs.DeleteImageAlertDialog;
import tct.agente_inmobiliario.view.dialogs.ImageGalleryLongClickMenuAlertDialog;

@EActivity(R.layout.activity_image_gallery)
public class ImageGalleryActivity extends MenuActivity implements DeleteImageAlertDialog.OnDeleteImageListener {

    @ViewById
    GridView ImageGalleryActivity_ImageGridView;

    @Bean
    ImageGalleryAdapter ImageGalleryAdapter;

    @Bean
    ImageGalleryLongClickMenuAlertDialog ImageGalleryLongClickMenuAlertDialog;

    Property _property;

    @ItemClick(R.id.ImageGalleryActivity_ImageGridView)
    void itemClick(Image item) {
        if (FileHelper.FileExists(item.Path)) {
            // When the file is missing, the tap does nothing and gives no feedback.
            FullImageActivity_.intent(this).PropertyId(PropertyId).ImageId(item.IdImage).start();
        }
    }

    @ItemLongClick(R.id.ImageGalleryActivity_ImageGridView)
    void itemLongClick(Image item) {
        ImageGalleryLongClickMenuAlertDialog.Image = item;
        // Registering this activity means a deletion made from the menu calls OnDeleteImage, which
        // reloads the grid.
        ImageGalleryLongClickMenuAlertDialog.OnDeleteImageListener = this;
        ImageGalleryLongClickMenuAlertDialog.show(getFragmentManager(), "fragment_image_longclick_menu");
    }

    private void loadGridView() {
        _property = PropertyRepository.Find(PropertyId);

        // The toast is informational only; the empty list is still set so the grid clears.
        if (_property.getImages().size() == 0) {
            Toast.makeText(this, this.getString(R.string.PropertyHasNoImages), Toast.LENGTH_SHORT).show();
        }

        ImageGalleryAdapter.items = _property.getImages();
        ImageGalleryActivity_ImageGridView.setAdapter(ImageGalleryAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen; super.onBackPressed is not called.
        finish();
    }

    @Override
    public void OnTakeImages() {
        loadGridView();
    }

    @Override
    public void OnPickImages() {
        loadGridView();
    }

    @AfterViews
    public void afterViews() {
        loadGridView();

        // _property is assigned inside loadGridView, so the title must be set after that call.
        setTitle(_property.Address);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void OnDeleteImage() {
        loadGridView();
    }
}
