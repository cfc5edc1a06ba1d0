package com.torvevo.jurong.ui.survey;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 调查（模块不在本工程中）
 */
public class SurveyActivity extends PlainActivity {
}
