/*
 * Adds a name to the inherited id, compares two instances by both fields and prints them as a
 * short readable string.
 */
package com.go.facebook;

public class NamedFacebookType extends FacebookType
{
  public String name;

  @Override
  public boolean equals(Object obj)
  {
    if ((obj instanceof NamedFacebookType))
    {
      NamedFacebookType other = (NamedFacebookType)obj;
      // The name is compared first, then the id; two nulls count as equal, so a pair with all
      // fields null matches.
      if (this.name == null ? other.name == null : this.name.equals(other.name))
        return this.id == null ? other.id == null : this.id.equals(other.id);
    }
    return false;
  }

  public String getName()
  {
    return this.name;
  }

  @Override
  public String toString()
  {
    return "name = " + this.name + ", id = " + this.id;
  }
}
