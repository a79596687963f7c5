/*
 * Shows a property's images in a swipeable full-screen pager, opened on one chosen image. Each
 * resume reloads the property by PropertyId and the chosen image by ImageId. It then swaps in the
 * property's own image instance with the same Path and gives the full list to the pager adapter,
 * with that image's position selected.
 */
package tct.agente_inmobiliario.activities;

import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Toast;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.ViewPagerAdapter;
import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.Property;

@EActivity(R.layout.activity_full_image)
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_INDETERMINATE_PROGRESS})
public class FullImageActivity extends BaseActivity {

    @Extra("imageId")
    Integer ImageId;

    @Bean
    ViewPagerAdapter ViewPagerAdapter;

    Property Property;

    @ViewById(R.id.activity_full_image_image_pager)
    ViewPager ViewPager;

    @Override
    public void onResume() {
        super.onResume();
        loadUi();
    }

    void loadUi() {
        // The action bar is hidden on every load, so the pager fills the screen.
        this.getSupportActionBar().hide();
        Property = PropertyRepository.Find(PropertyId);

        Image selectedImage = ImageRepository.Find(ImageId);

        // The match is on Path. The repository's Image is replaced by the list's own instance so
        // indexOf below can find it. Paths are compared without a break, so the last matching
        // entry wins.
        for (Image image : Property.getImages()) {
            if (selectedImage.Path.equals(image.Path))
                selectedImage = image;
        }

        // An empty list still reaches the adapter below after the toast, so the pager shows
        // nothing.
        if (Property.getImages().size() == 0) {
            Toast.makeText(this, getString(R.string.PropertyHasNoImages), Toast.LENGTH_LONG).show();
        }

        ViewPagerAdapter.Images = Property.getImages();
        ViewPager.setAdapter(ViewPagerAdapter);
        ViewPager.setCurrentItem(Property.getImages().indexOf(selectedImage));

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen; super.onBackPressed is not called.
        finish();
    }

}
