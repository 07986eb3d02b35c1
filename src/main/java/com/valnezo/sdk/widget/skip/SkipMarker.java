/*
 * Empty package-private class with no fields or methods.
 */
package com.valnezo.sdk.widget.skip;

class SkipMarker {
}
