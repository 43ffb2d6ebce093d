/*
 * Checks that, with no search plugin present, the provider behind the SearchSuggestionProvider
 * authority returns no cursor and no MIME type for a suggestion query, and deletes nothing.
 */
package com.velbeno.drabelia.push.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionProviderTest {

    @Test
    public void withoutTheSearchPluginSuggestionsAreEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse("content://kwai.lite.video.SearchSuggestionProvider/search_suggest_query/dance");

        // The query term is passed both in the path and as a selection argument; neither makes a
        // difference without the plugin.
        assertNull(resolver.query(uri, null, null, new String[] {"dance"}, null));
        assertNull(resolver.getType(uri));
        // Delete reports 0 rows rather than failing.
        assertEquals(0, resolver.delete(uri, null, null));
    }
}
