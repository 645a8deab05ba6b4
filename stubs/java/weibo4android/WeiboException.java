/*
 * Stand-in for weibo4android's WeiboException (the Sina Weibo client library is not on Maven
 * Central).
 */
package weibo4android;

public class WeiboException extends Exception {
    public WeiboException(String message) {
        super(message);
    }
}
