/*
 * Gives DAO access to Image rows and marks one image of a property as its main one.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.Property;

@EBean
public class ImageRepository extends BaseRepository<Image> {

    public ImageRepository(Context context) {
        super(context);
    }

    @Override
    public RuntimeExceptionDao<Image, Integer> getRuntimeDao() {
        return _dbHelper.getRuntimeExceptionDao(Image.class);
    }

    public void SetImageAsMain(Property property, Image image) throws Exception {

        // Clears IsMain on every image in property.Images and saves each, then sets it on the
        // passed image only if some entry has the same IdImage. The final update saves the passed
        // image last, so its value wins even if it is the same object as a list entry; with no
        // match it is saved with its current IsMain.
        for (Image img : property.Images) {
            img.IsMain = false;
            getRuntimeDao().update(img);

            if (img.IdImage == image.IdImage)
                image.IsMain = true;
        }

        getRuntimeDao().update(image);
    }
}
