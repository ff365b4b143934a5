// Stand-in for App Inventor, which loads this extension; no registry serves it.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
  Activity $context();
  Form $form();
}
