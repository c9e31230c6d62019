/*
 * Extends PendantConfig with the given context and adds a pixel height, which defaults to -1 when
 * omitted.
 */
package com.bytedance.ug.sdk.luckycat.api.new_pendant

import android.content.Context

data class WalletPendantConfig(
    override val context: Context,
    // 钱包悬浮球的参数
    val heightInPixel: Int = -1
) : PendantConfig(context)
