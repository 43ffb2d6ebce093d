/*
 * Plugin contract returning user info as a string map plus a verification-skip flag.
 */
package com.velbeno.drabelia.ioc;

import com.velbeno.utility.plugin.Plugin;

import java.util.Map;

public interface IUserInfoPlugin extends Plugin {

  Map<String, String> getUserInfoByLite();

  boolean skipUserTokenLoginSignVerify();
}
