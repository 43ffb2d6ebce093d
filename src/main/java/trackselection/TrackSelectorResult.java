/*
 * Holds one track-selection outcome: per-renderer configurations, the renderers, the Tracks
 * summary and an opaque info object. Results are compared renderer by renderer.
 */
package trackselection;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.Util;

public final class TrackSelectorResult {
  public final int rendererCount;
  public final RendererConfiguration[] rendererConfigurations;
  public final Tracks trackSelections;
  public final Renderer[] renderers;

  public final Object info;

  public TrackSelectorResult(
      RendererConfiguration[] rendererConfigurations,
      Renderer[] renderers,
      Tracks trackSelections,
      Object info) {
    this.rendererConfigurations = rendererConfigurations;
    // Cloned, so later writes to the caller's array do not change this result; the configurations
    // array is kept as given.
    this.renderers = renderers.clone();
    this.trackSelections = trackSelections;
    this.info = info;
    this.rendererCount = rendererConfigurations.length;
  }

  public boolean isEquivalentTo(TrackSelectorResult other) {
    // Results with different renderer counts are never equivalent; tracks and info are not
    // compared.
    if (other == null || other.renderers.length != renderers.length) {
      return false;
    }
    for (int i = 0; i < renderers.length; i++) {
      if (!isEquivalentRenderer(other, i)) {
        return false;
      }
    }
    return true;
  }

  public boolean hasRenderer(int rendererIndex) {
    // An index outside the configurations array throws ArrayIndexOutOfBoundsException.
    return rendererConfigurations[rendererIndex] != null;
  }

  public boolean isEquivalentRenderer(TrackSelectorResult other, int rendererIndex) {
    if (other == null) {
      return false;
    }
    // Util.areEqual treats two nulls as equal, so a renderer with null configuration and null
    // renderer in both results matches.
    return Util.areEqual(rendererConfigurations[rendererIndex], other.rendererConfigurations[rendererIndex])
        && Util.areEqual(renderers[rendererIndex], other.renderers[rendererIndex]);
  }
}
