/*
 * Plugin contract of no-argument notifications for user actions such as likes and comments.
 */
package com.velbeno.drabelia.ioc;

import com.velbeno.utility.plugin.Plugin;

public interface IUGReviewPlugin extends Plugin {

  void onLaunch();

  void onPageSelected();

  void onComment();

  void onLike();

  void onDownLoadFinish();
}
