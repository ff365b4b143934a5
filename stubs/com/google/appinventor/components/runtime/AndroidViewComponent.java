// Stand-in for App Inventor, which loads this extension; no registry serves it.
package com.google.appinventor.components.runtime;

import android.view.View;

// A component shown on the screen, such as a Label.
public abstract class AndroidViewComponent {
  public abstract View getView();
}
