package com.meta.onekeyboost.function.result

/** The "back to main" row that RecommendAdapter.setNativeAdsData places in the recommend list. */
class ResultConstants
