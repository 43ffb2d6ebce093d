/*
 * Converts a mapping track selector's mapped track info and per-renderer selections into an
 * ExoPlayer Tracks object. Each track group of each renderer becomes one entry recording adaptive
 * support, per-track support levels and whether a selection covers each track. Unmapped groups are
 * appended afterwards with zero support and nothing selected. buildFromSelections turns an array
 * holding at most one selection per renderer into lists before delegating.
 */
package trackselection;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public final class TrackSelectionHelper {
  public static Tracks buildTrackSelectorResult(
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
      List<? extends TrackSelection>[] trackSelectionsByRendererIndex) {
    ImmutableList.Builder<Tracks.Group> trackSelectionsBuilder = ImmutableList.builder();
    for (int rendererIndex = 0;
        rendererIndex < mappedTrackInfo.getRendererCount();
        rendererIndex++) {
      TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
      List<? extends TrackSelection> trackSelections =
          trackSelectionsByRendererIndex[rendererIndex];
      for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
        TrackGroup trackGroup = trackGroups.get(groupIndex);
        // Any nonzero adaptive-support value counts as adaptive; tracks exceeding device
        // capabilities are left out of the check.
        boolean adaptiveSupported = mappedTrackInfo.getAdaptiveSupport(
                rendererIndex, groupIndex, /* includeCapabilitiesExceededTracks= */ false) !=
            0;
        int[] trackSupport = new int[trackGroup.length];
        boolean[] trackSelected = new boolean[trackGroup.length];
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
          trackSupport[trackIndex] =
              mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex);
          trackSelected[trackIndex] = false;
          for (int i = 0; i < trackSelections.size(); i++) {
            TrackSelection selection = trackSelections.get(i);
            // A track counts as selected only if a selection uses this exact group and contains
            // the track, e.g. a selection on group G with tracks {0,2} marks indices 0 and 2 true
            // and leaves 1 false.
            if (selection.getTrackGroup().equals(trackGroup)
                && selection.indexOf(trackIndex) != -1) {
              trackSelected[trackIndex] = true;
              break;
            }
          }
        }
        Tracks.Group trackSelectionInfo =
            new Tracks.Group(trackGroup, adaptiveSupported, trackSupport, trackSelected);
        trackSelectionsBuilder.add(trackSelectionInfo);
      }
    }
    TrackGroupArray unassociatedTrackGroups = mappedTrackInfo.getUnmappedTrackGroups();
    for (int groupIndex = 0; groupIndex < unassociatedTrackGroups.length; groupIndex++) {
      TrackGroup trackGroup = unassociatedTrackGroups.get(groupIndex);
      int[] trackSupport = new int[trackGroup.length];
      // New int arrays already hold zeros, so unmapped tracks report support 0 either way.
      Arrays.fill(trackSupport, 0);
      boolean[] trackSelected = new boolean[trackGroup.length];
      Tracks.Group trackSelectionInfo =
          new Tracks.Group(trackGroup, /* adaptiveSupported= */ false, trackSupport,
              trackSelected);
      trackSelectionsBuilder.add(trackSelectionInfo);
    }
    return new Tracks(trackSelectionsBuilder.build());
  }

  public static Tracks buildFromSelections(
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo, TrackSelection[] selections) {
    @SuppressWarnings("unchecked")
    List<? extends TrackSelection>[] trackSelectionsByRendererIndex = new List[selections.length];
    for (int i = 0; i < selections.length; i++) {
      TrackSelection selection = selections[i];
      // A null selection becomes an empty list, so none of that renderer's tracks show as
      // selected.
      trackSelectionsByRendererIndex[i] =
          selection != null ? ImmutableList.of(selection) : ImmutableList.of();
    }
    return buildTrackSelectorResult(mappedTrackInfo, trackSelectionsByRendererIndex);
  }
}
