/*
 * STAND-IN for the Tapjoy SDK (not served by any registry here): the interfaces the launcher
 * implements and the calls it makes, logged under the tag "Tapjoy". Nothing is fetched.
 */
package com.tapjoy;

public class TapjoyFeaturedAppObject {
}
