package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's init listener (not served by any registry): told once the
 * synthesizer is ready, code 0 for success.
 */
public interface InitListener {
    void onInit(int code);
}
