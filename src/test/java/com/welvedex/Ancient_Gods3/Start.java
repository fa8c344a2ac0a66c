/*
 * Drives the app from Maven: finds the launcher activity whose class name ends with the screen
 * property (GODS by default), builds it and prints its title and button texts. It then taps each
 * name in the comma-separated tap property and prints the screen and title each tap opens. Nothing
 * is asserted, so unknown screens or buttons are only reported.
 */
package com.welvedex.Ancient_Gods3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.google.appinventor.components.runtime.Form;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does what the launcher and a person's eyes and finger do.
 * mvn -q test -Dtest=Start -Dscreen=GODDESS -Dtap=Isis,Nut
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    String screen = System.getProperty("screen", "GODS");
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    String launchable = null;
    for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launch, 0)) {
      // Only activities declared for MAIN and LAUNCHER are found; matching a dot plus the name
      // keeps GODS from matching a class like XGODS, and a later match wins.
      if (info.activityInfo.name.endsWith("." + screen)) {
        launchable = info.activityInfo.name;
      }
    }
    if (launchable == null) {
      System.out.println("No launchable screen " + screen);
      return;
    }
    ActivityController<? extends Form> controller = Robolectric.buildActivity(Class.forName(launchable).asSubclass(Form.class), launch).setup();
    List<Button> buttons = ScreensTest.buttons(controller.get());
    List<String> texts = ScreensTest.texts(buttons);
    System.out.println("Screen " + screen + ": title " + controller.get().getTitle());
    for (String text : texts) {
      System.out.println("  button " + text);
    }
    // An unset tap property splits to one empty string, skipped below; -Dtap=Isis,Nut taps Isis,
    // then Nut.
    for (String tap : System.getProperty("tap", "").split(",")) {
      if (tap.isEmpty()) {
        continue;
      }
      if (!texts.contains(tap)) {
        System.out.println("Tap " + tap + ": no such button on " + screen);
        continue;
      }
      buttons.get(texts.indexOf(tap)).performClick();
      Intent started = shadowOf(app).getNextStartedActivity();
      if (started == null) {
        System.out.println("Tap " + tap + ": no screen opened");
        continue;
      }
      controller.pause();
      ActivityController<?> opened = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
      // For a class in the app's package the short class name is the dot-led rest, so .Isis prints
      // as Isis.
      System.out.println("Tap " + tap + ": opened " + started.getComponent().getShortClassName().substring(1) + ", title " + ((Activity) opened.get()).getTitle());
      // Pausing the opened screen and resuming this one brings it back in front, so the next tap
      // acts on it as the active form.
      opened.pause();
      controller.resume();
    }
  }
}
