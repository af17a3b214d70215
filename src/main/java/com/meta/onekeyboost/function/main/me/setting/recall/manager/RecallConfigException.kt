/*
 * An IllegalArgumentException whose message ends with the given index.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

class RecallConfigException(index: Int) :
    IllegalArgumentException("未配置完全错误下标::${index}")
