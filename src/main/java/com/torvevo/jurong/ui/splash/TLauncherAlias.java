/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.torvevo.jurong.ui.splash;

public class TLauncherAlias {

}
