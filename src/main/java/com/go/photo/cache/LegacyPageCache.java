/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.go.photo.cache;

class LegacyPageCache {
}
