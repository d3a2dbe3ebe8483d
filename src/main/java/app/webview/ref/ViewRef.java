/*
 * Holds a View weakly; get() returns null once the garbage collector reclaims it.
 */
package app.webview.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {

    public ViewRef(View referent) {
        super(referent);
    }
}
