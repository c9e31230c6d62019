// Stand-in for the luckycat SDK's PendantConfig (an outside SDK that can't be had): only what
// WalletPendantConfig uses, the context that the pendant is shown in.
package com.bytedance.ug.sdk.luckycat.api.new_pendant

import android.content.Context

open class PendantConfig(open val context: Context)
