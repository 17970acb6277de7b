/*
 * Final subclass of AdSpec with no members of its own beyond AdSpec.
 */
package ads;

import spec.AdSpec;

public final class NativeAdSpec extends AdSpec {
}
