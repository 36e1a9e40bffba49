package com.fenrebex.area.bean;

import androidx.annotation.Keep;

/**
 * 代码混淆接口
 */
@Keep
public interface NoProguard {
}
