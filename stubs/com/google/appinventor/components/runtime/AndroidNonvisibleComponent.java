// Stand-in for App Inventor, which loads this extension; no registry serves it.
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent {
  protected AndroidNonvisibleComponent(Form form) {
  }
}
