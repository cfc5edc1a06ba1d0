/*
 * Callback contract that hands an integer reply count to its implementer.
 */
package com.torvevo.jurong.ui.liveroom.listener;

public interface CommentListener {

  void commentListener(int countCommentReply);
}
