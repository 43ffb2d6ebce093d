package savedstate.viewtree;

import lifecycle.LifecycleSource;

/**
 * A lifecycle source that also exposes its saved state registry.
 */
public interface SavedStateOwner extends LifecycleSource {
    StateRegistry getSavedStateRegistry();
}
