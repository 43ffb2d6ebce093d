/*
 * Contract for binders that find and fill views in content.
 */
package tordalia.dialog;

import android.view.View;

public interface ViewBinder {

    void bindView(View view);
}
