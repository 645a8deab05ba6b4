/*
 * Clears the cache's "read" folder, then opens MainActivity and finishes itself so this screen is
 * not left on the back stack.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.go.util.GoPhotoUtil;

public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          
        GoPhotoUtil.clearCache(GoPhotoUtil.getCacheDir(this)+"/read", 0);
        
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    
}
