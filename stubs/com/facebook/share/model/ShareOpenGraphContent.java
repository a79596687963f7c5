// Stand-in for the Facebook SDK: the content of an open-graph share; the builder only takes the values (nothing is sent).
package com.facebook.share.model;

public class ShareOpenGraphContent {
    public static class Builder {
        public Builder setPreviewPropertyName(String name) {
            return this;
        }

        public Builder setAction(ShareOpenGraphAction action) {
            return this;
        }

        public ShareOpenGraphContent build() {
            return new ShareOpenGraphContent();
        }
    }
}
