/*
 * Stores a SavedStateOwner as a view's tag under the view_tree_saved_state_registry_owner id.
 */
package savedstate.viewtree;

import android.view.View;

import kwai.lite.video.R;

public final class ViewTreeOwnerUtil {
    public static final void setSavedStateOwner(View view, SavedStateOwner savedStateOwner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner);
    }
}
