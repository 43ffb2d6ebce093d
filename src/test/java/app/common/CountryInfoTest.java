/*
 * Checks the country info streams that hot start feeds. Values reach observers whether they
 * subscribe before or after the value is set, and they also reach the request client. A reset
 * errors both waiting and new observers until a value is set again. The test application and fresh
 * preferences are swapped in before each test and restored after it.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.system.AppEnvironment;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CountryInfoTest {
  private Application previous;

  @Before
  public void useTheTestApplication() {
    previous = AppEnvironment.application;
    AppEnvironment.application = RuntimeEnvironment.getApplication();
    TinyPrefs.sharedPrefs = null;
  }

  @After
  public void restore() {
    AppEnvironment.application = previous;
    TinyPrefs.sharedPrefs = null;
  }

  @Test
  public void hotStartValuesReachLateObserversAndRequests() {
    TestObserver<String> early = CountryInfo.observe().test();
    CountryInfo.setBucket("b7");

    // Only the early observer's last value is checked; any value it got before that is ignored.
    assertEquals("b7", early.values().get(early.values().size() - 1));
    CountryInfo.observe().test().assertValue("b7");
    assertEquals("b7", FissionRequestClient.getBucket());
  }

  @Test
  public void aFailedHotStartErrorsTheWaitersUntilTheNextValue() {
    TestObserver<String> waiting = CountryInfo.observe().test();
    CountryInfo.reset();
    // A second reset in a row keeps the stream in its error state.
    CountryInfo.reset();

    waiting.assertError(IllegalStateException.class);
    CountryInfo.observe().test().assertError(IllegalStateException.class);

    // Setting a country ends the error state for new observers.
    CountryInfo.setCurrentCountry("BR");
    CountryInfo.observe().test().assertValue("BR");
    assertEquals("BR", FissionRequestClient.getCountryInfo());
  }
}
