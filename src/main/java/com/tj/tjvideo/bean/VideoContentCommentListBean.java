package com.tj.tjvideo.bean;

/**
 * 视频内容的一条评论（VideoContentBean 里的类型；没有读取它的代码）
 */
public class VideoContentCommentListBean {
}
