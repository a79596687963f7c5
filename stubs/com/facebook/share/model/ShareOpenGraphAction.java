// Stand-in for the Facebook SDK: an open-graph action; the builder only takes the values (nothing is sent).
package com.facebook.share.model;

import java.util.ArrayList;

public class ShareOpenGraphAction {
    public static class Builder {
        public Builder setActionType(String actionType) {
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            return this;
        }

        public Builder putPhotoArrayList(String key, ArrayList<SharePhoto> photos) {
            return this;
        }

        public Builder putString(String key, String value) {
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction();
        }
    }
}
