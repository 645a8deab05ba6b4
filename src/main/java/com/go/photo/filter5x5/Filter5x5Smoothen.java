/*
 * Configures the 5x5 base filter with a centre weight of 2 ringed by eight 1s, and 10, the total
 * of those nine weights.
 */
package com.go.photo.filter5x5;

import com.go.photo.base.Filter5x5;

public class Filter5x5Smoothen extends Filter5x5 {
    
    private static final int mColor[][] = {
                {0, 0, 0, 0, 0}, 
                {0, 1, 1, 1, 0}, 
                {0, 1, 2, 1, 0}, 
                {0, 1, 1, 1, 0}, 
                {0, 0, 0, 0, 0},
    };
    
    public Filter5x5Smoothen() {
        super("5x5 Smoothen", mColor, 10, 0);
    }

}
