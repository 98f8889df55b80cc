/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.pelvolin.videocall.livevideocall;

class EmptyPlaceholder {
}
