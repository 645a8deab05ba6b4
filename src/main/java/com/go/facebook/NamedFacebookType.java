package com.go.facebook;

public class NamedFacebookType extends FacebookType
{
  public String name;

  /**
   * Equal only to another NamedFacebookType with the same name and the same id.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if ((paramObject instanceof NamedFacebookType))
    {
      NamedFacebookType localNamedFacebookType = (NamedFacebookType)paramObject;
      if (this.name == null ? localNamedFacebookType.name == null : this.name.equals(localNamedFacebookType.name))
        return this.id == null ? localNamedFacebookType.id == null : this.id.equals(localNamedFacebookType.id);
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
