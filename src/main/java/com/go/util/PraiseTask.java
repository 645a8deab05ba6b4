/*
 * Performs one like or favourite on a photo and returns the same parameter map as the Callable's
 * result. The map's "app_type" picks the platform and "app_content" is the PraiseContent passed to
 * the matching UploadService method; nothing is done without a network connection, and an unknown
 * type is a no-op.
 */
package com.go.util;

import com.go.photo.Util.PraiseContent;
import com.go.sina.NetTools;

import java.util.HashMap;
import java.util.concurrent.Callable;

class PraiseTask implements Callable {
    final UploadService service;
    private HashMap params;

    public PraiseTask(UploadService svc, HashMap params) {
        this.params = params;
        service = svc;
    }

    @Override
    public HashMap call() {
        /**
         * 点赞
         */
        long temp = System.currentTimeMillis();
        // temp starts the clock for the timeout; the same elapsed-time test also bounds the
        // Facebook wait loop below.
        if (NetTools.checkNetConnection(service
                .getApplicationContext()) >= 1 && (System.currentTimeMillis() - temp) < service.timeoutMillis) {
            int type = (Integer) params.get("app_type");
            PraiseContent content = (PraiseContent) params.get("app_content");
            switch (type) {
                case 4:
                    service.sinaLike(content);
                    break;
                case 2:
                    service.facebookFavorite(content);
                    // After the Facebook call the task polls content.isDone() every 25 seconds
                    // until it is done or timeoutMillis has passed since temp.
                    try {
                        // 等待点赞完成
                        while (!content.isDone() && (System.currentTimeMillis() - temp) < service.timeoutMillis) {
                            Thread.sleep(25000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    service.twitterFavorite(content);
                    break;
                case 5:
                    service.flickrFavorite(content);
                    break;
                case 7:
                    service.tencentFavorite(content);
                    break;
                case 6:
                    service.tumblrLike(content);
                    break;
            }
        }
        return params;
    }
}
