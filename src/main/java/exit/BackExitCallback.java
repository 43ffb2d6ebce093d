package exit;

import com.velbeno.drabelia.tiny.TalreRexHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run on the second back press of the home screen once no split download is waited on: leaves
 * the home screen through TalreRexHomeActivity.exitTiny.
 */
public final class BackExitCallback implements Function0<Unit> {
    public final TalreRexHomeActivity activity;

    public BackExitCallback(TalreRexHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return TalreRexHomeActivity.exitTiny(activity);
    }
}
