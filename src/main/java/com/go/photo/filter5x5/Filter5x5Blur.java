/*
 * Configures the 5x5 base filter with binomial weights, the outer product of 1 4 6 4 1 with
 * itself, and 256, their total (16 × 16).
 */
package com.go.photo.filter5x5;

import com.go.photo.base.Filter5x5;

public class Filter5x5Blur extends Filter5x5 {
    
    private static final int mColor[][] = {
                {1, 4, 6, 4, 1}, 
                {4,16,24,16, 4}, 
                {6,24,36,24, 6}, 
                {4,16,24,16, 4}, 
                {1, 4, 6, 4, 1},
    };
    
    public Filter5x5Blur() {
        super("5x5 Blur", mColor, 256, 0);
    }

}
