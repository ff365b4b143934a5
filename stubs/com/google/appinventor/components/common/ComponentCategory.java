// Stand-in for App Inventor, which loads this extension; no registry serves it.
package com.google.appinventor.components.common;

public enum ComponentCategory { EXTENSION }
