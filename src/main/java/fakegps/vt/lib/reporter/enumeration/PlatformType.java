/*
 * Lists three platform choices and is kept from shrinker removal by @Keep.
 */
package fakegps.vt.lib.reporter.enumeration;

import androidx.annotation.Keep;

@Keep
public enum PlatformType {
    PLATFORM_FIREBASE,
    PLATFORM_DATARANGERS,
    PLATFORM_ALIPAY,
}
