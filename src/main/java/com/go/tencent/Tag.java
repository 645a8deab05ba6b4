package com.go.tencent;

/**
 * Plain id and name holder; fields are package-visible.
 */
public class Tag
{
	int id;
	String name;

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

}
