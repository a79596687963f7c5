/*
 * Plain data holder: a path string, a title, and a selection flag that starts false.
 */
package com.mitalio.pick;

public class CustomGallery {
    public String sdcardPath;
    public boolean isSeleted = false;
    public String title;
}
