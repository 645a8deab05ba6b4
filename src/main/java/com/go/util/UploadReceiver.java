/*
 * Routes GO photo broadcasts to the activity that registered this receiver, choosing the handler
 * by intent action, compared case-insensitively. Share-upload results go to a SubscribeActivity,
 * comment results to a comment, subscribe or single-picture screen, association results to the
 * share or friends screen, follow failures to the focus or friends screen, comment deletions to
 * CommentActivity and third-party logins to LoginActivity. Several branches cast the activity
 * without checking its type, so receiving those actions in another activity throws
 * ClassCastException.
 */
package com.go.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.go.GOPhoto.CommentActivity;
import com.go.GOPhoto.FocusActivity;
import com.go.GOPhoto.FriendsActivity;
import com.go.GOPhoto.LoginActivity;
import com.go.GOPhoto.ShareActivity;
import com.go.GOPhoto.SinglePicActivity;
import com.go.GOPhoto.SubscribeActivity;

import java.io.Serializable;

public class UploadReceiver extends BroadcastReceiver {

    /**
     * The one activity every result is delivered to; its runtime type decides which method is
     * called.
     */
    private Activity activity;

    public static final String ACTION_GOPHOTO_REUPLOAD = "android.intent.action.gophoto.reupload";

    public UploadReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is dereferenced directly, so an intent with no action throws
        // NullPointerException.
        if (intent.getAction().equalsIgnoreCase("android.intent.action.gophoto.upload.share")) {
            // 分享内容上传服务结果通知
            Bundle bundle = intent.getExtras();
            // Cast without a type check: share results assume a SubscribeActivity registered this
            // receiver.
            SubscribeActivity sbActivity = (SubscribeActivity) activity;
            // upload_status selects the outcome; the failure cases pass no URL, type 0 and false.
            int uploadStatus = bundle.getInt("upload_status");
            switch (uploadStatus) {
                case UploadService.NETWORK_FAILURE: {
                    sbActivity.uploadReceiver(UploadService.NETWORK_FAILURE, null, 0, false);
                    break;
                }
                case UploadService.UPLOAD_FAILED: {
                    sbActivity.uploadReceiver(UploadService.UPLOAD_FAILED, null, 0, false);
                    break;
                }
                case UploadService.UPLOAD_SUCCEED: {
                    // The image uid is set before uploadReceiver runs, so the activity already has
                    // it when handling success.
                    String imgUid = bundle.getString("upload_imguid");
                    sbActivity.setImgUid(imgUid);
                    String url = bundle.getString("upload_share_url");
                    sbActivity.uploadReceiver(UploadService.UPLOAD_SUCCEED, url, 0, false);
                    break;
                }
                case UploadService.UPLOAD_SHARE: {
                    // For a share, the second argument is the status id rather than a URL,
                    // together with the share type and the upload_result boolean.
                    int type = bundle.getInt("upload_share_type");
                    boolean saveOrRemove = bundle.getBoolean("upload_result");
                    String statusId = bundle.getString("upload_statusid");
                    sbActivity.uploadReceiver(UploadService.UPLOAD_SHARE, statusId, type, saveOrRemove);
                    break;
                }
                case UploadService.UPLOAD_SHARE_MSG_ID: {
                    /**
                     * 获得点评分享id
                     */
                    int result = bundle.getInt("upload_result");
                    // upload_result here is an int: 1 carries one share id per platform, -1 and 2
                    // pass nulls for all of them, and any other value is ignored.
                    String imgId = bundle.getString("upload_img_id");
                    switch (result) {
                        case 1:
                            String weiboId = bundle.getString("upload_weibo_id");
                            String twWeiboId = bundle.getString("upload_twitter_id");
                            String fkShareId = bundle.getString("upload_facebook_id");
                            String flkShareId = bundle.getString("upload_flickr_id");
                            String tumblrShareId = bundle.getString("upload_tumblr_id");
                            String qqShareId = bundle.getString("upload_tencent_id");
                            // Argument order differs from the extraction order: the Facebook id
                            // comes before the Twitter id.
                            sbActivity.setShareMsgId(weiboId, fkShareId, twWeiboId, flkShareId, tumblrShareId, qqShareId, imgId,
                                    result);
                            break;
                        case -1:
                        case 2:
                            sbActivity.setShareMsgId(null, null, null, null, null, null, imgId, result);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Appreciation results carry only the image uid, under the key "imgUid" rather
                // than an upload_ prefixed key.
                case UploadService.UPLOAD_TRANSFER_APPRECIATION: {
                    // 点赞
                    String imgId = bundle.getString("imgUid");
                    sbActivity.showAppreciationResult(imgId);
                    break;
                }
                default:
                    break;
            }
        } else if (intent.getAction().equalsIgnoreCase("android.intent.action.gophoto.upload.comment")) {
            // 点评上传结果通知
            Bundle bundle = intent.getExtras();
            // upload_comment_type picks the handler: 1 is the comment upload itself, 2 to 7 are
            // passed as the id to showTransferResult, and any other value ends a transfer using
            // upload_commentid.
            int id = bundle.getInt("upload_comment_type");
            String comment = bundle.getString("upload_comment");
            // Comment results are checked by activity type, so other activities ignore them
            // instead of failing a cast.
            if (activity instanceof CommentActivity) {
                CommentActivity cmActivity = (CommentActivity) activity;
                switch (id) {
                    case 1:
                        // The status is passed on as a Serializable, not interpreted here.
                        cmActivity.showUploadCommentResult(
                                bundle.getSerializable("upload_comment_status"), comment);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        cmActivity.showTransferResult(bundle.getInt("upload_status"), id, comment);
                        break;
                    default:
                        cmActivity.transferCommentOver(bundle.getInt("upload_commentid"));
                        break;
                }
            } else if (activity instanceof SubscribeActivity) {
                ((SubscribeActivity) activity).showUploadCommentResult(comment, bundle.getInt("upload_status"), id);
            } else if (activity instanceof SinglePicActivity) {
                ((SinglePicActivity) activity).showUploadCommentResult(comment, bundle.getInt("upload_status"), id);
            }
        } else if (intent.getAction().equalsIgnoreCase("android.intent.action.gophoto.upload.userid")) {
            // 第三方平台获取用户id结果通知
            Bundle bundle = intent.getExtras();
            // 用户信息结果
            Serializable result = bundle.getSerializable("upload_associate_result");
            // The threads in this package send 1 for Twitter, 2 for Facebook, 5 for Flickr, 6 for
            // Tumblr and 7 for Tencent, with either the loaded account status or the string
            // "exception" as the result.
            int type = bundle.getInt("upload_associate_type");
            // Activities other than ShareActivity and FriendsActivity ignore association results.
            if (activity instanceof ShareActivity) {
                ((ShareActivity) activity).setShareSetting(type, result);
            } else if (activity instanceof FriendsActivity) {
                ((FriendsActivity) activity).canGetFriends(result, type);
            }
        }else if(intent.getAction().equalsIgnoreCase("android.intent.action.gophoto.upload.follow")){
          // Follow failures carry no extras; the delete-comment and third-party branches below
          // cast without checking, to CommentActivity and LoginActivity, the latter reading
          // "thirdLogin" (default false) and "thirdType" (default -1).
          if (activity instanceof FocusActivity) {
              ((FocusActivity) activity).showFailResult();
          }else if(activity instanceof FriendsActivity){
              ((FriendsActivity)activity).showFailResult();
          }
        } else if (intent.getAction().equalsIgnoreCase("android.intent.action.gophoto.upload.delete.comment")) {
            // 点评回调
            Bundle bundle = intent.getExtras();
            ((CommentActivity) activity).showDeleteResult(bundle.getSerializable("delete_comment_status"));
        } else if (intent.getAction().equalsIgnoreCase("android.intent.action.gophoto.upload.third_party")) {
            // 第三方结果通知登陆回调
            ((LoginActivity) activity).showThirdPartyLoginResult(intent.getBooleanExtra("thirdLogin", false),
                    intent.getIntExtra("thirdType", -1));
        }
    }

}
