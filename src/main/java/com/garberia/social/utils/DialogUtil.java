package com.garberia.social.utils;

import com.brilelin.frame.dialog.DialogFactory;

/**
 * 对话框工具：与框架的 DialogFactory 相同（showDialog2Btn 等）
 */
public class DialogUtil extends DialogFactory {
}
