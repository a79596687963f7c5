// Stand-in for the Facebook SDK: holds the result type of a share.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
