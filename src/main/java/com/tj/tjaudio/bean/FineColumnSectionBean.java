package com.tj.tjaudio.bean;

/**
 * 精品栏目的标题行
 */
public class FineColumnSectionBean {
}
