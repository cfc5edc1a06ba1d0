package com.tj.tjvideo.bean;

/**
 * 视频内容的模板样式（VideoContentBean 里的类型；没有读取它的代码）
 */
public class VideoContentTemplateStyleBean {
}
