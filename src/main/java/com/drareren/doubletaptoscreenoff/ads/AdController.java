/*
 * Empty final subclass whose instances AdManager hands to its loading call.
 */
package com.drareren.doubletaptoscreenoff.ads;

public final class AdController extends i.a.a.b {
}
