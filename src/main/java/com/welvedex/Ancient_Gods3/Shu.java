package com.welvedex.Ancient_Gods3;

import com.google.appinventor.components.runtime.Form;

/**
 * The Shu screen, opened by the button of the same name. It has nothing on it yet, so its title is
 * its name.
 */
public class Shu extends Form {
}
