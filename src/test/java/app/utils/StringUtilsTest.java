package app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

  @Test
  public void ipLiteralHostsAreRecognisedWithoutLookup() {
    assertTrue(StringUtils.isIpAddress("10.0.0.1"));
    assertTrue(StringUtils.isIpAddress("[::1]"));
    assertFalse(StringUtils.isIpAddress("m.example.com"));
    assertFalse(StringUtils.isIpAddress("999.1.1.1"));
    assertFalse(StringUtils.isIpAddress(null));
  }
}
