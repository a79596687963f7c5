// Stand-in for the Facebook SDK: a photo to share; the builder only takes the values (nothing is sent).
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    public static class Builder {
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setUserGenerated(boolean userGenerated) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
