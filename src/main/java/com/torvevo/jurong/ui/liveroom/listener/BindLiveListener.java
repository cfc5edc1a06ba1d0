/*
 * Callback contract for reacting when a bound live room entry is clicked.
 */
package com.torvevo.jurong.ui.liveroom.listener;

import com.torvevo.jurong.ui.liveroom.bean.BindLiveBean;

public interface BindLiveListener {

  /**
   * 点击关联的直播间
   */
  void onClickItemBindLiveListener(BindLiveBean item);
}
