/*
 * Supplies FilterIC an identity 4x4 matrix with 256 in the fourth column of the first three rows,
 * every divisor 1 and zero offsets.
 */
package com.go.photo.filteric;

import com.go.photo.base.FilterIC;

public class FilterICWhiteAlpha extends FilterIC {
private static final int[][] mColor = { 
    { 1, 0, 0, 256 }, 
    { 0, 1, 0, 256 }, 
    { 0, 0, 1, 256 }, 
    { 0, 0, 0,   1 } };

private static final int[] mDivisor  = { 1, 1, 1, 1 };
private static final int[] mOffset = { 0, 0, 0, 0 };

public FilterICWhiteAlpha() {
    super("IC White Alpha", mColor, mDivisor, mOffset);
}
}
