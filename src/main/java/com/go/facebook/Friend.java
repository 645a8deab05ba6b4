/*
 * Holds one friend's id and name in an always-created NamedFacebookType.
 */
package com.go.facebook;

public class Friend
{
  public NamedFacebookType mFriendInfo = new NamedFacebookType();
}
