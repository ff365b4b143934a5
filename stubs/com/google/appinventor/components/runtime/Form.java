// Stand-in for App Inventor, which loads this extension; no registry serves it.
package com.google.appinventor.components.runtime;

import android.app.Activity;

// The screen: an Activity that holds its components.
public class Form extends Activity implements ComponentContainer {
  public Activity $context() {
    return this;
  }

  public Form $form() {
    return this;
  }
}
