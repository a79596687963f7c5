// Replaces AndroidAnnotations 3.3.2's HasViews (compiled first, so it wins): API 26+ declares findViewById
// generic, and this generic declaration lets the `_` classes compile; the erasure is the same as the library's.
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {
    <T extends View> T findViewById(int id);
}
