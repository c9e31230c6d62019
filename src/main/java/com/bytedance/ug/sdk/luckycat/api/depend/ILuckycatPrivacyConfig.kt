/*
 * Declares an empty abstract class with no members or constructor parameters of its own.
 */
package com.bytedance.ug.sdk.luckycat.api.depend

abstract class ILuckycatPrivacyConfig
