package com.torvevo.jurong.event;

/**
 * 视听页切换栏目的消息：column 栏目名，position 栏目位置
 */
public class VideoEvent {

    public String column;
    public int position;
}
