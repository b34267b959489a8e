/*
 * Behaviour event ids, each with a readable description alongside.
 */
package com.garnolio.fj.data.model

enum class BehaviorTrigger(val value: String, val desc: String) {
    GAME_APP_EXIT("game_app_exit", "退出应用"),
    PRE_URL_JUMP("pre_url_jump", "引流跳转")
}
