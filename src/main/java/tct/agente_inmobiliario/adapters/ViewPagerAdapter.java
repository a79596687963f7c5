/*
 * Supplies a ViewPager with one ImageView per entry of Images, decoding the file at Path through
 * ImageHelper each time a page is created and removing the view when the pager drops it. The view
 * itself serves as the page key, which is why isViewFromObject compares identities.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.model.Image;

/**
 * Pager of full-size images, one page per image. Images must be assigned before the pager reads it.
 */
@EBean
public class ViewPagerAdapter extends PagerAdapter {

    @RootContext
    Context context;

    @Bean
    ImageHelper ImageHelper;

    public List<Image> Images;

    @Override
    public int getCount() {
        return Images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decoded on the UI thread at every instantiation with no cache, so a page that scrolls
        // back in is decoded again.
        imageView.setImageBitmap(ImageHelper.decodeFile(Images.get(position).Path));

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
