package com.dalrario.oversea.platform.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kwai.lite.video.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void showsTheTraceAndTheProcessAndCopiesTheTrace() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ErrorActivity.class)
                .putExtra("Exception", new IllegalStateException("boom"))
                .putExtra("Proc", "kwai.lite.video:push");
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();

        String trace = ((TextView) activity.findViewById(R.id.contentTv)).getText().toString();
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom\nat "));
        String title = ((TextView) activity.findViewById(R.id.titleTv)).getText().toString();
        assertTrue(title, title.endsWith("\nkwai.lite.video:push"));

        activity.findViewById(R.id.copyBt).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
