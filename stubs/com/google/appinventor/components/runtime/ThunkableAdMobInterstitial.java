// Plain stand-in for the interstitial ad network, not rebuilt here: it keeps the unit id and test
// mode and records that a load was asked; it fetches and shows nothing.
package com.google.appinventor.components.runtime;

public class ThunkableAdMobInterstitial implements Component {
  private String adUnitId;
  private boolean testMode;
  private int loadsAsked;

  public ThunkableAdMobInterstitial(Form container) {
  }

  public void AdUnitID(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String AdUnitID() {
    return adUnitId;
  }

  public void TestMode(boolean testMode) {
    this.testMode = testMode;
  }

  public boolean TestMode() {
    return testMode;
  }

  public void LoadAd() {
    loadsAsked++;
  }

  /**
   * How many times a load was asked.
   */
  public int LoadsAsked() {
    return loadsAsked;
  }
}
