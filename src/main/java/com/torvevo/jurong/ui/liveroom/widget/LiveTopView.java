/*
 * Empty class with no fields or behaviour.
 */
package com.torvevo.jurong.ui.liveroom.widget;

public class LiveTopView {
}
