/*
 * Callback through which a fetched token string is handed back to the caller.
 */
package com.torvevo.jurong.ui.miniprogram;

public interface MiniProgramListener {

    void onMiniToken(String token);
}
