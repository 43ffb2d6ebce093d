package com.dalrario.oversea.platform.router;

import com.velbeno.drabelia.activity.TinyDrabeliaActivity;

/**
 * Common base for the router activities; it adds nothing to TinyDrabeliaActivity.
 */
public class BaseRouterActivity extends TinyDrabeliaActivity {
}
