package com.welvedex.Ancient_Gods3;

import com.google.appinventor.components.runtime.Form;

/**
 * The Hathor screen, opened by the button of the same name. It has nothing on it yet, so its title is
 * its name.
 */
public class Hathor extends Form {
}
