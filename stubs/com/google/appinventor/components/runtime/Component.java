// Stand-in for the component runtime: a small working replacement, written from this project's callers.
package com.google.appinventor.components.runtime;

/**
 * A component of a screen, or the screen itself.
 */
public interface Component {
}
