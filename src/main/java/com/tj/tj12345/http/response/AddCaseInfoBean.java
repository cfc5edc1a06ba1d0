package com.tj.tj12345.http.response;

/**
 * 新增诉求回答的 custom（只看 status，不读内容）
 */
public class AddCaseInfoBean {
}
