package com.welvedex.Ancient_Gods3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
      if (info.activityInfo.name.endsWith("." + screen)) {
        launchable = info.activityInfo.name;
      }
    }
    if (launchable == null) {
      System.out.println("No launchable screen " + screen);
      return;
    }
    ActivityController<?> controller = Robolectric.buildActivity(Class.forName(launchable).asSubclass(Activity.class), launch).setup();
    Activity activity = (Activity) controller.get();
    ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("Screen " + screen + ": title " + activity.getTitle());
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof Button) {
        System.out.println("  button " + ((Button) layout.getChildAt(i)).getText());
      }
    }
    for (String tap : System.getProperty("tap", "").split(",")) {
      if (tap.isEmpty()) {
        continue;
      }
      View button = null;
      for (int i = 0; i < layout.getChildCount(); i++) {
        if (layout.getChildAt(i) instanceof Button && ((Button) layout.getChildAt(i)).getText().toString().equals(tap)) {
          button = layout.getChildAt(i);
        }
      }
      if (button == null) {
        System.out.println("Tap " + tap + ": no such button on " + screen);
        continue;
      }
      button.performClick();
      Intent started = shadowOf(app).getNextStartedActivity();
      if (started == null) {
        System.out.println("Tap " + tap + ": no screen opened");
        continue;
      }
      controller.pause();
      ActivityController<?> opened = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
      System.out.println("Tap " + tap + ": opened " + started.getComponent().getShortClassName().substring(1) + ", title " + ((Activity) opened.get()).getTitle());
      opened.pause();
      controller.resume();
    }
  }
}
