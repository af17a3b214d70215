/*
 * Holds the string identifiers of dialog and notification templates as compile-time constants
 * inside the kept object UiTemplate, nested in an otherwise empty class. Neither class has state
 * or behaviour. Notification identifiers fall into groups by a number that appears in both the
 * name and the value: 40, 90 and 160. Because the values are const, each one is inlined into
 * callers at compile time, so a changed value only reaches callers once they are recompiled.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import androidx.annotation.Keep

/**
 * Has no members of its own and only scopes the nested object, so references read
 * RecallConfig.UiTemplate.NAME.
 */
class RecallConfig {

    @Keep
    object UiTemplate {

        /**
         * The numbered dialog identifiers skip 2 and 3, so only dialog1, dialog4 and dialog5
         * exist.
         */
        const val STYLE_DIALOG_NORMAL_1 = "dialog1"
        const val STYLE_DIALOG_NORMAL_4 = "dialog4"
        const val STYLE_DIALOG_NORMAL_5 = "dialog5"

        /**
         * Special dialogs use a camel-case suffix instead of a number, as in dialogCharging.
         */
        const val STYLE_DIALOG_CHARGE = "dialogCharging"
        const val STYLE_DIALOG_INSTALL = "dialogInstall"

        /**
         * Each value here is notification_40_ plus the style suffix, and a name ending in _2 after
         * a number keeps that _2 in the value, so STYLE4_2 gives notification_40_style4_2.
         */
        const val NOTIFICATION_40_STYLE1 =           "notification_40_style1"
        const val NOTIFICATION_40_STYLE2 =           "notification_40_style2"
        const val NOTIFICATION_40_STYLE3 =           "notification_40_style3"
        const val NOTIFICATION_40_STYLE4 =           "notification_40_style4"
        const val NOTIFICATION_40_STYLE4_2 =           "notification_40_style4_2"
        const val NOTIFICATION_40_STYLE5 =           "notification_40_style5"
        const val NOTIFICATION_40_STYLE5_2 =           "notification_40_style5_2"
        const val NOTIFICATION_40_STYLE6 =           "notification_40_style6"
        const val NOTIFICATION_40_STYLE6_2 =           "notification_40_style6_2"

        /**
         * Styles 7 to 14 have no _2 variants, unlike styles 4, 5 and 6.
         */
        const val NOTIFICATION_40_STYLE7 =           "notification_40_style7"
        const val NOTIFICATION_40_STYLE8 =           "notification_40_style8"
        const val NOTIFICATION_40_STYLE9 =           "notification_40_style9"
        const val NOTIFICATION_40_STYLE10 =           "notification_40_style10"
        const val NOTIFICATION_40_STYLE11 =           "notification_40_style11"
        const val NOTIFICATION_40_STYLE12 =           "notification_40_style12"
        const val NOTIFICATION_40_STYLE13 =           "notification_40_style13"
        const val NOTIFICATION_40_STYLE14 =           "notification_40_style14"

        /**
         * For Charging and Install the underscore is dropped in the value, so STYLE_Charging_3
         * gives notification_40_styleCharging3. Listing 3 before 2 has no effect on any value.
         */
        const val NOTIFICATION_40_STYLE_Charging =           "notification_40_styleCharging"
        const val NOTIFICATION_40_STYLE_Charging_3 =           "notification_40_styleCharging3"
        const val NOTIFICATION_40_STYLE_Charging_2 =           "notification_40_styleCharging2"
        const val NOTIFICATION_40_STYLE_Install =           "notification_40_styleInstall"
        const val NOTIFICATION_40_STYLE_Install_3 =           "notification_40_styleInstall3"
        const val NOTIFICATION_40_STYLE_Install_2 =           "notification_40_styleInstall2"


        /**
         * This group mirrors the 40 group with the prefix notification_90_ and runs one step
         * further, to style15.
         */
        const val NOTIFICATION_90_STYLE1 =           "notification_90_style1"
        const val NOTIFICATION_90_STYLE2 =           "notification_90_style2"
        const val NOTIFICATION_90_STYLE3 =           "notification_90_style3"
        const val NOTIFICATION_90_STYLE4 =           "notification_90_style4"
        const val NOTIFICATION_90_STYLE4_2 =           "notification_90_style4_2"
        const val NOTIFICATION_90_STYLE5 =           "notification_90_style5"
        const val NOTIFICATION_90_STYLE5_2 =           "notification_90_style5_2"
        const val NOTIFICATION_90_STYLE6 =           "notification_90_style6"
        const val NOTIFICATION_90_STYLE6_2 =           "notification_90_style6_2"

        const val NOTIFICATION_90_STYLE7 =           "notification_90_style7"
        const val NOTIFICATION_90_STYLE8 =           "notification_90_style8"
        const val NOTIFICATION_90_STYLE9 =           "notification_90_style9"
        const val NOTIFICATION_90_STYLE10 =           "notification_90_style10"
        const val NOTIFICATION_90_STYLE11 =           "notification_90_style11"
        const val NOTIFICATION_90_STYLE12 =           "notification_90_style12"
        const val NOTIFICATION_90_STYLE13 =           "notification_90_style13"
        const val NOTIFICATION_90_STYLE14 =           "notification_90_style14"
        const val NOTIFICATION_90_STYLE15 =           "notification_90_style15"

        /**
         * The same suffix rule applies here, so STYLE_Install_2 gives
         * notification_90_styleInstall2.
         */
        const val NOTIFICATION_90_STYLE_Charging =           "notification_90_styleCharging"
        const val NOTIFICATION_90_STYLE_Charging_2 =           "notification_90_styleCharging2"
        const val NOTIFICATION_90_STYLE_Charging_3 =           "notification_90_styleCharging3"
        const val NOTIFICATION_90_STYLE_Install =           "notification_90_styleInstall"
        const val NOTIFICATION_90_STYLE_Install_2 =           "notification_90_styleInstall2"
        const val NOTIFICATION_90_STYLE_Install_3 =           "notification_90_styleInstall3"


        /**
         * This group stops at style6_2 and has no styles from 7 onward.
         */
        const val NOTIFICATION_160_STYLE1 =           "notification_160_style1"
        const val NOTIFICATION_160_STYLE2 =           "notification_160_style2"
        const val NOTIFICATION_160_STYLE3 =           "notification_160_style3"
        const val NOTIFICATION_160_STYLE4 =           "notification_160_style4"
        const val NOTIFICATION_160_STYLE4_2 =           "notification_160_style4_2"
        const val NOTIFICATION_160_STYLE5 =           "notification_160_style5"
        const val NOTIFICATION_160_STYLE5_2 =           "notification_160_style5_2"
        const val NOTIFICATION_160_STYLE6 =           "notification_160_style6"
        const val NOTIFICATION_160_STYLE6_2 =           "notification_160_style6_2"


        /**
         * Only the base and 2 variants of Charging and Install exist in this group, with no 3
         * variant.
         */
        const val NOTIFICATION_160_STYLE_Charging =           "notification_160_styleCharging"
        const val NOTIFICATION_160_STYLE_Charging_2 =           "notification_160_styleCharging2"
        const val NOTIFICATION_160_STYLE_Install =           "notification_160_styleInstall"
        const val NOTIFICATION_160_STYLE_Install_2 =           "notification_160_styleInstall2"

    }
}
