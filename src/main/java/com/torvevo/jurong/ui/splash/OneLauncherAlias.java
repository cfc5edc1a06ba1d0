/*
 * Empty class with no fields or methods of its own.
 */
package com.torvevo.jurong.ui.splash;

public class OneLauncherAlias {
}
