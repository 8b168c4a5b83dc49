/*
 * Assigns a UserRepository to the activity's package-private field, which routeToLocationStep
 * reads.
 */
package com.elratec.buluttan.homewidget.common;

import com.elratec.buluttan.utils.UserRepository;

public final class WidgetRepositoryInjector {
  public static void inject(final BaseWidgetConfigActivity activity, final UserRepository repository) {

  activity.repository = repository;}
}
