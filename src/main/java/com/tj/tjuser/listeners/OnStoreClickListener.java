/*
 * Single callback with no arguments and no result, so a lambda can implement it.
 */
package com.tj.tjuser.listeners;

public interface OnStoreClickListener {
    public void onStoreClick();
}
