// Stand-in for App Inventor, which loads this extension; no registry serves it.
package com.google.appinventor.components.annotations;

public enum PropertyCategory { APPEARANCE }
