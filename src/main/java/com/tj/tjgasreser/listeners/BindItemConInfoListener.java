/*
 * Declares one parameterless callback method that implementers provide.
 */
package com.tj.tjgasreser.listeners;

public interface BindItemConInfoListener {
    void onConInfoGasCode();
}
