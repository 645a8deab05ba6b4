package com.go.tencent;

import java.io.Serializable;

/**
 * Plain id and name holder; fields are package-visible.
 */
public class Tag implements Serializable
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
