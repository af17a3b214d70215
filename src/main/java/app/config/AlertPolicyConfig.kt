package app.config

/**
 * The policy chosen for one scene: its mode ([policyType]: 1, 2 dialogs, 3, 4 notifications), the
 * notification layout height ("40dp", "90dp", "160dp"), the server copies and the plan id.
 */
class AlertPolicyConfig(
    val policyType: Int,
    val layoutDp: String,
    val titles: List<String>,
    val contents: List<String>,
    val planId: String,
)
