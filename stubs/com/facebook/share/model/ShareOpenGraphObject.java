// Stand-in for the Facebook SDK: an open-graph object; the builder only takes the values (nothing is sent).
package com.facebook.share.model;

public class ShareOpenGraphObject {
    public static class Builder {
        public Builder putString(String key, String value) {
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject();
        }
    }
}
