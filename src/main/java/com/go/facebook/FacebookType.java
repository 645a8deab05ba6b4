/*
 * Base type for Graph API objects, holding the public id string.
 */
package com.go.facebook;

public class FacebookType
{
  public String id;

  public String getId()
  {
    return this.id;
  }
}
