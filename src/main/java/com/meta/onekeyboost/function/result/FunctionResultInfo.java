/*
 * Plain mutable holder for one recommendation entry: a type code, three display strings and the
 * Function that a click opens, which ResultFinishListener passes on.
 */
package com.meta.onekeyboost.function.result;

import com.meta.onekeyboost.function.base.Function;

public final class FunctionResultInfo {

    public int type;
    public String title;

    public String subtitle;

    public String summary;

    public Function recommendType;
    public FunctionResultInfo(int type, String title, String subtitle, String summary, Function recommendType) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.recommendType = recommendType;
    }
}
