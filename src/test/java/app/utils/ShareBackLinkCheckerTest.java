/*
 * Checks that ShareBackLinkChecker treats an activity as a shared-link page only while its intent
 * carries the origin URL extra and the activity has not finished, and that a finished one cannot
 * show the dialog.
 */
package app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ShareBackLinkCheckerTest {

  @Test
  public void aSharedLinkPageCountsOnlyWhileAlive() {
    Intent intent = new Intent().putExtra(ShareBackLinkChecker.KEY_ORIGIN_URL, "https://example.com/s/1");
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class, intent).create();
    assertTrue(ShareBackLinkChecker.isShareBackLink(controller.get()));
    // An activity started without the extra is not a shared-link page.
    assertFalse(ShareBackLinkChecker.isShareBackLink(Robolectric.buildActivity(Activity.class).create().get()));

    // Only finish is called, not destroy, so the activity's finishing state alone turns both
    // checks false.
    controller.get().finish();
    assertFalse(ShareBackLinkChecker.isShareBackLink(controller.get()));
    assertFalse(ShareBackLinkChecker.canShowDialog(controller.get()));
  }
}
