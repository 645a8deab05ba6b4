/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.go.photo.Util;

class EmptyHolder {
}
