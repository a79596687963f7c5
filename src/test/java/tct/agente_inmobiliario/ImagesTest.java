/*
 * Robolectric tests that drive a property's image screens: the sections list leading to the image
 * grid, the full-screen pager, adding pictures from the camera or the phone's gallery, and the
 * long-press menu that sets the main image or deletes one. Each test builds a property through the
 * repository, with real PNG files written under external storage. It then works the activities
 * through their shadows. Finally it rereads the property from the repository to check what was
 * stored.
 */
package tct.agente_inmobiliario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tct.agente_inmobiliario.activities.FullImageActivity_;
import tct.agente_inmobiliario.activities.ImageGalleryActivity_;
import tct.agente_inmobiliario.activities.PropertySectionsActivity_;
import tct.agente_inmobiliario.data.PropertyRepository;
import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.sections.engine.Section;

public class ImagesTest extends AppTest {

    /**
     * Set again before each test by repository(); the property() and images() helpers create and
     * reread properties through it.
     */
    PropertyRepository properties;

    @Before
    public void repository() {
        properties = PropertyRepository_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fotosOpensTheGridWhoseTapOpensTheFullViewOfThatImage() {
        Property property = property("a", "b");
        Activity sections = open(PropertySectionsActivity_.intent(RuntimeEnvironment.getApplication()).PropertyId(property.Id).get());
        ListView list = sections.findViewById(R.id.PropertySectionsActivity_SectionsListView);
        // Clicks the row whose Section name is "Fotos", passing its index as both the position and
        // the id.
        for (int i = 0; i < list.getCount(); i++)
            if (((Section) list.getItemAtPosition(i)).Name.equals("Fotos")) list.performItemClick(null, i, i);
        Activity gallery = open(shadowOf(sections).getNextStartedActivity());
        GridView grid = gallery.findViewById(R.id.ImageGalleryActivity_ImageGridView);
        // Two image files were written for this property, so the grid shows two cells.
        assertEquals(2, grid.getCount());

        // Tapping cell 1 must start the full view carrying the IdImage of the second stored image;
        // the -1 default makes a missing extra fail the check.
        grid.performItemClick(null, 1, 1);
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullImageActivity_.class.getName(), full.getComponent().getClassName());
        assertEquals(images(property).get(1).IdImage, full.getIntExtra("imageId", -1));

        // Removes the first image's file from disk, to check how the adapter renders an image it
        // can no longer load.
        new File(file("a")).delete();
        // Builds a row for position 0, recycles that same row for position 1 and then for position
        // 0 again: the recycled row carries no text, and a row whose file is gone ends with no
        // drawable rather than keeping the one it showed before.
        View row = grid.getAdapter().getView(0, null, grid);
        grid.getAdapter().getView(1, row, grid);
        assertEquals("", Start.texts(row));
        grid.getAdapter().getView(0, row, grid);
        assertNull(((ImageView) row.findViewById(R.id.ImageGalleryItem_SquareImageView)).getDrawable());
    }

    @Test
    public void theFullViewPagesThroughTheImagesOpenedAtTheChosenOne() {
        // Three images; the full view opened with the third one's id must hold all three pages and
        // start on index 2.
        Property property = property("a", "b", "c");
        Activity full = open(FullImageActivity_.intent(RuntimeEnvironment.getApplication())
                .PropertyId(property.Id).ImageId(images(property).get(2).IdImage).get());
        ViewPager pager = full.findViewById(R.id.activity_full_image_image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aPictureTakenWithTheCameraIsCompressedAndAdded() throws Exception {
        // A property with no images, so opening its gallery shows the PropertyHasNoImages toast.
        Property property = property();
        Activity gallery = gallery(property);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.PropertyHasNoImages), ShadowToast.getTextOfLatestToast());

        shadowOf(gallery).clickMenuItem(R.id.menu_property_take_pic);
        Intent camera = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The activity names the file the camera must fill through EXTRA_OUTPUT; the test writes a
        // picture at that path, as the camera would, and returns RESULT_OK with no data intent.
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        write(photo);
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);

        // After the result, the toast uses the plural for one image and the image is stored at
        // that same path and flagged as main. write() left a PNG there, so the JPEG header read
        // below shows the activity recompressed the file in place.
        assertEquals(gallery.getResources().getQuantityString(R.plurals.ImagesAddedToPropertyAndSetDefault, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(photo, images(property).get(0).Path);
        assertTrue(images(property).get(0).IsMain);
        byte[] head = new byte[2];
        new FileInputStream(photo).read(head);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);  // JPEG now
        assertEquals(1, ((GridView) gallery.findViewById(R.id.ImageGalleryActivity_ImageGridView)).getCount());
    }

    @Test
    public void picturesPickedFromTheGalleryAreAddedUnlessNotOnThePhone() {
        // One image to start with; the pick intent must allow choosing several pictures.
        Property property = property("a");
        Activity gallery = gallery(property);
        shadowOf(gallery).clickMenuItem(R.id.menu_property_choose_pics);
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Two media-store pictures are returned as ClipData items. With the existing image the
        // property then holds 3, and c, the last item, lands at index 2 with its media-store path.
        Uri b = media("b"), c = media("c");
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri(null, b));
        result.getClipData().addItem(new ClipData.Item(c));
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(3, images(property).size());
        assertEquals(path(c), images(property).get(2).Path);
        assertEquals(3, ((GridView) gallery.findViewById(R.id.ImageGalleryActivity_ImageGridView)).getCount());

        // A result carrying only a data URI that was never inserted into the media store; the
        // activity shows Just_Owner_Pics and the image count stays at 3.
        Intent cloud = new Intent().setData(Uri.parse("content://com.google.android.apps.photos.contentprovider/1"));
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, cloud);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Just_Owner_Pics), ShadowToast.getTextOfLatestToast());
        assertEquals(3, images(property).size());
    }

    @Test
    public void theLongPressMenuSetsTheMainImageAndDeletesAfterAsking() {
        Property property = property("a", "b");
        Activity gallery = gallery(property);
        GridView grid = gallery.findViewById(R.id.ImageGalleryActivity_ImageGridView);

        // Option 0 on cell 1 makes image 1 the main one and clears the flag on image 0.
        menu(gallery, grid, 1).performItemClick(null, 0, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.SetImageAsMainMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(images(property).get(0).IsMain);
        assertTrue(images(property).get(1).IsMain);

        // Option 1 on cell 0 only asks first: nothing is deleted until the positive button is
        // clicked and the looper idled. Afterwards image b is the only one, both in the repository
        // and in the grid.
        menu(gallery, grid, 0).performItemClick(null, 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, images(property).size());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, images(property).size());
        assertEquals(file("b"), images(property).get(0).Path);
        assertEquals(1, grid.getCount());
    }

    /** The options list of the long-press menu shown for a grid item. */
    static ListView menu(Activity gallery, GridView grid, int position) {
        // The looper is idled before the long press so pending UI work finishes. It is idled again
        // afterwards so the DialogFragment is added and showing before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        ShadowLooper.idleMainLooper();
        DialogFragment menu = (DialogFragment) gallery.getFragmentManager().findFragmentByTag("fragment_image_longclick_menu");
        assertTrue(menu.getDialog().isShowing());
        return menu.getView().findViewById(R.id.FragmentImageLongClickMenu_OptionsList);
    }

    /**
     * Opens the image grid for the given property through the generated intent builder.
     */
    Activity gallery(Property property) {
        return open(ImageGalleryActivity_.intent(RuntimeEnvironment.getApplication()).PropertyId(property.Id).get());
    }

    /** A property saved as the app saves it, with an image file for each name. */
    Property property(String... names) {
        // An active property with a fixed type and address. Create followed by Find returns the
        // object as the repository stores it, and addImages then attaches one written file per
        // name, in the order given.
        Property property = new Property();
        property.OperationType = "Venta";
        property.PropertyType = "Casa";
        property.Address = "Calle 1";
        property.IsActive = true;
        properties.Create(property);
        property = properties.Find(property.Id);
        List<String> paths = new ArrayList<>();
        for (String name : names) paths.add(write(file(name)));
        property.addImages(paths);
        return property;
    }

    List<Image> images(Property property) {
        // Rereads the property on each call and copies its Images into a new list, so assertions
        // see the repository's current state and not a stale object.
        return new ArrayList<>(properties.Find(property.Id).Images);
    }

    static String file(String name) {
        // Each name maps to a .png file directly in the external storage directory; for example,
        // "a" becomes a.png there. property() and the delete in the first test rely on this same
        // mapping.
        return new File(Environment.getExternalStorageDirectory(), name + ".png").getPath();
    }

    /** A small picture, as the camera or the phone's gallery leave it. */
    static String write(String path) {
        // Writes a 40 by 30 ARGB_8888 bitmap as PNG at quality 100. Any failure is wrapped in
        // IllegalStateException, so callers need no throws clause. The path is returned so the
        // call can be used inline.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return path;
    }

    /** A picture in the phone's media store: the content URI the gallery returns for it. */
    static Uri media(String name) {
        // Inserts a media-store row with only a display name and reads back the DATA path stored
        // for it. It then creates the parent folders and writes a picture there, so picking this
        // URI leads to a real file.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        new File(path(uri)).getParentFile().mkdirs();
        write(path(uri));
        return uri;
    }

    static String path(Uri media) {
        // Queries only the DATA column and reads it from the first row, so the URI must name an
        // existing media-store row.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(media, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
